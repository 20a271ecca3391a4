package app.speech;

import androidx.lifecycle.MutableLiveData;

import chips.Tag;
import collections.CollectionUtils;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;
import app.base.CalmPresenterFactory;
import core.Unit;
import app.di.component.MeasurementCursor;
import diagnostics.Logs;
import app.measurement.Measurement;
import app.measurement.User;
import functions.Callback;
import internal.Intrinsics;
import internal.Lambda;
import app.internal.utils.Closeables;
import logging.Logger2;
import listener.MigrationUtils;
import operators.MappedSource;
import reactive.Source;
import repository.RepositoryLambda;
import repository.UserRepository;
import tags.TagRecord;
import app.purchase.LambdaWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Callbacks for the vertical data view model, selected by kind. Each case casts its argument to a
 * different type.
 */
public final class VerticalDataLambda extends Lambda implements Callback {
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
                // The prompt is considered only when the count is exactly 0 and the prompt has not
                // been shown before.
                if (count.intValue() == 0 && !model.preferences.getBoolean(model.groupPromptShownKey, false)) {
                    CalmPresenterFactory factory = model.presenterFactory;
                    boolean showPrompt;
                    try {
                        showPrompt = factory.getConfig().getBoolean(factory.groupPromptKey);
                    } catch (Throwable e) {
                        String message = MigrationUtils.concat("Remote config still fucked up - getGroupLink! ",
                                e.getLocalizedMessage());
                        Logs.write(factory.tag, message);
                        // If the config cannot be read, the prompt is shown anyway.
                        showPrompt = true;
                    }
                    if (showPrompt) {
                        VerticalDataViewModel.setLiveValue(model.groupPromptLive, Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1:
                Intrinsics.checkNotNullParameter((MeasurementCursor) o, "it");
                return !this.model.isRatingShown;
            case 2: {
                MeasurementCursor cursor = (MeasurementCursor) o;
                Intrinsics.checkNotNullParameter(cursor, "measurementsCursor");
                int height;
                try {
                    // Scans the rows until it finds a positive height; a closed or empty cursor
                    // gives 0.
                    if (!cursor.isClosed() && cursor.moveToFirst()) {
                        do {
                            height = cursor.getMeasurement().height;
                        } while (height <= 0 && !cursor.isClosed() && cursor.moveToNext());
                    } else {
                        height = 0;
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        // The cursor is closed on both paths, with the error attached when the
                        // scan failed.
                        Closeables.closeFinally(cursor, e);
                    }
                }
                Closeables.closeFinally(cursor, null);
                VerticalDataViewModel model = this.model;
                model.isRatingShown = true;
                // If no positive height was found, for example when every row is 0, the default
                // height is used.
                return height < 1 ? model.defaultHeight : height;
            }
            case 3:
                Intrinsics.checkNotNullParameter((MeasurementCursor) o, "it");
                return !this.model.isFirstLoad;
            case 4: {
                MeasurementCursor cursor = (MeasurementCursor) o;
                Intrinsics.checkNotNullParameter(cursor, "measurementsCursor");
                float weight;
                try {
                    boolean closed = cursor.isClosed();
                    weight = 0.0F;
                    if (!closed && cursor.moveToFirst()) {
                        do {
                            weight = cursor.getMeasurement().weight;
                        } while (!(weight > 0.0F) && !cursor.isClosed() && cursor.moveToNext());
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Closeables.closeFinally(cursor, e);
                    }
                }
                Closeables.closeFinally(cursor, null);
                VerticalDataViewModel model = this.model;
                model.isFirstLoad = true;
                // A value below 1 falls back to the default, so a found weight of 0.5 still
                // becomes defaultWeight.
                return weight < 1.0F ? model.defaultWeight : weight;
            }
            case 5: {
                Throwable e = (Throwable) o;
                Intrinsics.checkNotNullParameter(e, "it");
                VerticalDataViewModel model = this.model;
                boolean measurementLoading = model.loadingState.measurementLoading;
                // Clears only the tags-loading flag and keeps the measurement flag as it was.
                VerticalDataViewModel.setLoadingState(model, new LoadingState(measurementLoading, false));
                Logger2.ErrorLog.logError(e);
                return Unit.INSTANCE;
            }
            case 6: {
                List list = (List) o;
                VerticalDataViewModel model = this.model;
                boolean measurementLoading = model.loadingState.measurementLoading;
                VerticalDataViewModel.setLoadingState(model, new LoadingState(measurementLoading, false));
                MutableLiveData tagsLive = model.tagsLive;
                Intrinsics.checkNotNull(list);
                Iterable iterable = list;
                ArrayList<TagRecord> namedRecords = new ArrayList<>();
                // Records with a null name are dropped before mapping, so every Tag has a name.
                for (Object item : iterable) {
                    if (((TagRecord) item).name != null) {
                        namedRecords.add((TagRecord) item);
                    }
                }
                int size = CollectionUtils.collectionSize(namedRecords);
                ArrayList<Tag> tags = new ArrayList<>(size);
                for (TagRecord record : namedRecords) {
                    long id = record.id;
                    String name = record.name;
                    Intrinsics.checkNotNull(name);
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
                    model.isCalmDownShown = true;
                    model.dispatchEvent(new CalmDownEvent(result));
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Throwable e = (Throwable) o;
                StateMarker marker = StateMarker.calm;
                this.model.dispatchEvent(marker);
                return Unit.INSTANCE;
            }
            case 9: {
                Throwable e = (Throwable) o;
                Logger2.ErrorLog.logError(e);
                VerticalDataViewModel model = this.model;
                model.resetProgress();
                model.dispatchEvent(StateMarker.calm);
                return Unit.INSTANCE;
            }
            case 10: {
                Long tick = (Long) o;
                MutableLiveData dateLive = this.model.dateLive;
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                VerticalDataViewModel.setLiveValue(dateLive, instance);
                return Unit.INSTANCE;
            }
            case 11: {
                Intrinsics.checkNotNullParameter((User) o, "it");
                UserRepository repository = this.model.repositories.users;
                Source source = repository.dao.observeAll();
                RepositoryLambda loader = new RepositoryLambda(repository, 2);
                LambdaWrapper wrapper = new LambdaWrapper(loader, 16);
                return new MappedSource(source, wrapper, 1).build();
            }
            case 12: {
                MeasurementCursor cursor = (MeasurementCursor) o;
                VerticalDataViewModel model = this.model;
                boolean tagsLoading = model.loadingState.tagsLoading;
                // Clears only the measurement-loading flag.
                VerticalDataViewModel.setLoadingState(model, new LoadingState(false, tagsLoading));
                if (cursor.moveToFirst()) {
                    Measurement measurement = cursor.getMeasurement();
                    VerticalDataViewModel.setLiveValue(model.systolicLive, measurement.systolic);
                    VerticalDataViewModel.setLiveValue(model.diastolicLive, measurement.diastolic);
                    VerticalDataViewModel.setLiveValue(model.pulseLive, measurement.pulse);
                    model.updateCategory(measurement.systolic, measurement.diastolic);
                } else {
                    // With no rows the category is set from 0/0 using the default-argument mask 3.
                    VerticalDataViewModel.updateCategoryDefault(model, 0, 0, 3);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                int intValue = ((Number) o).intValue();
                VerticalDataViewModel.setLiveValue(this.model.heightLive, intValue);
                return Unit.INSTANCE;
            }
            default: {
                float floatValue = ((Number) o).floatValue();
                VerticalDataViewModel.setLiveValue(this.model.weightLive, floatValue);
                return Unit.INSTANCE;
            }
        }
    }
}
