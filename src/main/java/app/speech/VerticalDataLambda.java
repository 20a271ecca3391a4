/*
 * Bundles many one-argument callbacks for VerticalDataViewModel into one class, with the int kind
 * choosing which body runs. The bodies react to stream values and errors. Some decide whether to
 * show a prompt, scan a measurement cursor for the first usable oxygen saturation or weight, turn
 * categories into tags, or check a pre-check result against a limit of 20. Others copy a number,
 * the current time or the latest measurement into the model's LiveData. Cases 1 and 2 work in
 * pairs through ratingShown, and cases 3 and 4 through firstLoad: the first of each pair passes
 * only while its flag is false, and the second sets it.
 */
package app.speech;

import androidx.lifecycle.MutableLiveData;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;
import app.base.CalmPresenterFactory;
import app.di.component.MeasurementCursor;
import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.query.MeasurementQuery;
import app.view.Category;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import logging.Logs;
import tags.Tag;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class VerticalDataLambda extends Lambda implements Function1 {
    /**
     * Selects the case in invoke. Values 0 to 13 each have their own case, and all other values
     * use the weight update.
     */
    public final int kind;
    public final VerticalDataViewModel model;

    public VerticalDataLambda(VerticalDataViewModel model, int kind) {
        super(1);
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                Integer count = (Integer) o;
                Intrinsics.checkNotNull(count);
                VerticalDataViewModel model = this.model;
                // The prompt is considered only when the count is zero and the intro preference is
                // still false or missing.
                if (count.intValue() == 0 && !model.getPreferences().getBoolean(model.getIntroKey(), false)) {
                    CalmPresenterFactory factory = model.getRemoteConfigController();
                    boolean showPrompt;
                    try {
                        showPrompt = factory.getConfig().getBoolean(factory.groupLinkKey);
                    } catch (Throwable e) {
                        String message = "Remote config still fucked up - getGroupLink! "
                                + e.getLocalizedMessage();
                        Logs.log(factory.tag, message);
                        showPrompt = true;
                    }
                    if (showPrompt) {
                        VerticalDataViewModel.setLiveValue(model.getEvents(), Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                Intrinsics.checkNotNullParameter((MeasurementCursor) o, "it");
                // Returns true while ratingShown is false; case 2 sets it to true after reading a
                // cursor.
                return !this.model.isRatingShown();
            case 2: {
                MeasurementCursor cursor = (MeasurementCursor) o;
                Intrinsics.checkNotNullParameter(cursor, "measurementsCursor");
                int height;
                try {
                    // Walks the rows until one has a positive oxygenSaturation or the rows run
                    // out. A closed or empty cursor gives 0.
                    if (!cursor.isClosed() && cursor.moveToFirst()) {
                        do {
                            height = cursor.getMeasurement().oxygenSaturation;
                        } while (height <= 0 && !cursor.isClosed() && cursor.moveToNext());
                    } else {
                        height = 0;
                    }
                } catch (Throwable e) {
                    // The error is rethrown after the cursor is closed with it attached, so a
                    // failed read still releases the cursor.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                // On success the cursor is closed here, so the caller must not reuse it.
                CloseableKt.closeFinally(cursor, null);
                VerticalDataViewModel model = this.model;
                model.setRatingShown(true);
                // If no positive saturation was found, for example when every row is 0, the
                // default is used.
                return height < 1 ? model.getMaxValue() : height;
            }
            case 3:
                Intrinsics.checkNotNullParameter((MeasurementCursor) o, "it");
                return !this.model.isFirstLoad();
            case 4: {
                MeasurementCursor cursor = (MeasurementCursor) o;
                Intrinsics.checkNotNullParameter(cursor, "measurementsCursor");
                float weight;
                try {
                    boolean closed = cursor.isClosed();
                    weight = 0.0F;
                    // Stops at the first row whose weight is above 0. If no row qualifies, the
                    // last row's weight remains, or 0 for an empty cursor.
                    if (!closed && cursor.moveToFirst()) {
                        do {
                            weight = cursor.getMeasurement().weight;
                        } while (!(weight > 0.0F) && !cursor.isClosed() && cursor.moveToNext());
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                CloseableKt.closeFinally(cursor, null);
                VerticalDataViewModel model = this.model;
                model.setFirstLoad(true);
                // Values below 1 also fall back. For example, rows of 0 and then 0.5 stop at 0.5
                // and still return the default weight.
                return weight < 1.0F ? model.getDefaultWeight() : weight;
            }
            case 5: {
                Throwable e = (Throwable) o;
                Intrinsics.checkNotNullParameter(e, "it");
                VerticalDataViewModel model = this.model;
                // Cases 5 and 6 both keep measurementsLoading as it is and pass false in the
                // second slot, the one case 12 fills from tagsLoading.
                boolean measurementLoading = model.getUiState().measurementsLoading;
                model.onStateChanged(new InitialisationState(measurementLoading, false));
                Timber.e(e);
                return Unit.INSTANCE;
            }
            case 6: {
                List list = (List) o;
                VerticalDataViewModel model = this.model;
                boolean measurementLoading = model.getUiState().measurementsLoading;
                model.onStateChanged(new InitialisationState(measurementLoading, false));
                MutableLiveData tagsLive = model.getTags();
                Intrinsics.checkNotNull(list);
                Iterable iterable = list;
                ArrayList<Category> namedRecords = new ArrayList<>();
                // Categories without a name are dropped before mapping, so the checkNotNull below
                // cannot fail.
                for (Object item : iterable) {
                    if (((Category) item).name != null) {
                        namedRecords.add((Category) item);
                    }
                }
                // Used only as the initial capacity of the tag list.
                int size = CollectionsKt.collectionSizeOrDefault(namedRecords, 10);
                ArrayList<Tag> tags = new ArrayList<>(size);
                for (Category record : namedRecords) {
                    long id = record.id;
                    String name = record.name;
                    Intrinsics.checkNotNull(name);
                    // Each tag keeps the category's id and name; the third argument is false for
                    // every tag.
                    tags.add(new Tag(id, name, false));
                }
                VerticalDataViewModel.setLiveValue(tagsLive, tags);
                return Unit.INSTANCE;
            }
            case 7: {
                PreCheckResult result = (PreCheckResult) o;
                float abs = Math.abs(result.systolicPercentage);
                VerticalDataViewModel model = this.model;
                // Any deviation above 20 shows the calm-down prompt instead of saving.
                if (!(abs > 20.0F) && !(Math.abs(result.diastolicPercentage) > 20.0F)
                        && !(Math.abs(result.pulsePercentage) > 20.0F)) {
                    model.saveMeasurement();
                } else {
                    // For example, a systolic deviation of -25 has absolute value 25 and lands
                    // here, while exactly 20 on every field still saves. The flag is set before
                    // the event is dispatched.
                    model.setCalmDownShown(true);
                    model.dispatchEvent(new CalmDownEvent(result));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Throwable e = (Throwable) o;
                // The error itself is ignored; only the calm marker is dispatched.
                StateMarker marker = StateMarker.calm;
                this.model.dispatchEvent(marker);
                return Unit.INSTANCE;
            }
            case 9: {
                Throwable e = (Throwable) o;
                Timber.e(e);
                VerticalDataViewModel model = this.model;
                // Unlike case 8, this logs the error and resets progress before dispatching the
                // same marker.
                model.resetProgress();
                model.dispatchEvent(StateMarker.calm);
                return Unit.INSTANCE;
            }
            case 10: {
                Long tick = (Long) o;
                MutableLiveData dateLive = this.model.getDate();
                Calendar instance = Calendar.getInstance();
                // The tick value is ignored; each tick publishes a new Calendar set to the current
                // time.
                instance.setTimeInMillis(System.currentTimeMillis());
                VerticalDataViewModel.setLiveValue(dateLive, instance);
                return Unit.INSTANCE;
            }
            case 11: {
                User user = (User) o;
                Intrinsics.checkNotNullParameter(user, "it");
                // The user's measurements, queried again on each change of the measurements.
                MeasurementQuery query = this.model.getData().getMeasurements();
                // startWithItem makes the query run once at subscription, before any change
                // arrives. Every emission builds a new query for this user with the same fixed
                // arguments.
                return query.changes().startWithItem(Unit.INSTANCE)
                        .map(change -> MeasurementQuery.queryWithDefaults(query, user, 0L, 0L, 59));
            }
            case 12: {
                MeasurementCursor cursor = (MeasurementCursor) o;
                VerticalDataViewModel model = this.model;
                boolean tagsLoading = model.getUiState().tagsLoading;
                // Marks the measurements load done while keeping tagsLoading as it is.
                model.onStateChanged(new InitialisationState(false, tagsLoading));
                if (cursor.moveToFirst()) {
                    // Only the first row is read. It fills systolic, diastolic and pulse, and sets
                    // the category from the first two.
                    Measurement measurement = cursor.getMeasurement();
                    VerticalDataViewModel.setLiveValue(model.getSystolic(), measurement.systolic);
                    VerticalDataViewModel.setLiveValue(model.getDiastolic(), measurement.diastolic);
                    VerticalDataViewModel.setLiveValue(model.getPulse(), measurement.pulse);
                    model.updateCategory(measurement.systolic, measurement.diastolic);
                } else {
                    // With no rows the category is set from the current values (both defaults).
                    model.updateCategory();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                // Case 13 and the default both copy a numeric value into a LiveData, here as an
                // int and there as a float.
                int intValue = ((Number) o).intValue();
                VerticalDataViewModel.setLiveValue(this.model.getAdditionalValue(), intValue);
                return Unit.INSTANCE;
            }
            default: {
                float floatValue = ((Number) o).floatValue();
                VerticalDataViewModel.setLiveValue(this.model.getWeight(), floatValue);
                return Unit.INSTANCE;
            }
        }
    }
}
