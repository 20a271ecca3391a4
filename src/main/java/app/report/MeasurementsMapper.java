/*
 * Turns a measurements cursor into report cards, and mode picks how. Mode 0 streams: a closed or
 * empty cursor gives a single Result with no items, otherwise a CursorSource drives a debounced
 * Observable. Any other mode builds a list synchronously: six groups of summary cards from the
 * card factory, then one progress card per tag category that has grouped measurements. Mode 0
 * returns an Observable and the other modes return a List, so callers must cast to match the mode
 * they chose.
 */
package app.report;

import app.internal.utils.GraphDataHelper;

import app.di.component.MeasurementCursor;

import app.di.component.UserDataController;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ui.cards.IntelligenceProgressCardItem;

import app.view.Category;

import app.measurement.Measurement;

import cards.CardFactory;

import flows.CursorSource;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.ralbelix.myheart.R;

import text.StringFormatter;

public final class MeasurementsMapper extends Lambda implements Function1 {
    // selects which mapping invoke performs
    public final int mode;
    /**
     * Builds and binds the cards. Its data field must be a UserDataController for the category
     * step to work.
     */
    public final CardFactory renderer;

    public MeasurementsMapper(CardFactory cardFactory, int i) {
        // Arity 1, matching the single argument of Function1.
        super(1);
        this.mode = i;
        this.renderer = cardFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        CardFactory cardFactory = this.renderer;
        // The shared empty list is copied into a new ArrayList for mode 0's Result, but is
        // returned as is for an empty cursor in the other modes.
        Collection emptyList = EmptyList.INSTANCE;
        switch (this.mode) {
            case 0:
                MeasurementCursor measurementCursor = (MeasurementCursor) obj;
                Intrinsics.checkNotNullParameter(measurementCursor, "measurementsCursor");
                if (measurementCursor.isClosed() || measurementCursor.getCount() == 0) {
                    Result emptyResult = new Result(new ArrayList(emptyList));
                    return Observable.just(emptyResult);
                }
                Observable source = Observable.create(new CursorSource(measurementCursor, 20, cardFactory));
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // An emission passes only after 500 ms with no newer one, timed on the computation
                // scheduler.
                return source.debounce(500, timeUnit, Schedulers.computation());
            default:
                MeasurementCursor measurementCursor2 = (MeasurementCursor) obj;
                Intrinsics.checkNotNullParameter(measurementCursor2, "measurementsCursor");
                if (measurementCursor2.getCount() == 0) {
                    return emptyList;
                }
                ArrayList arrayList = new ArrayList();
                // The Result wraps arrayList itself, so every item added through result.items
                // appears in the list returned below.
                Result result = new Result(arrayList);
                cardFactory.addAverageItems(measurementCursor2, result);
                cardFactory.addRangeItems(measurementCursor2, result);
                cardFactory.addTrendItems(measurementCursor2, result);
                cardFactory.addPeakItems(measurementCursor2, result);
                cardFactory.addTimeItems(measurementCursor2, result);
                cardFactory.addWeightItems(measurementCursor2, result);
                // Blocks the calling thread until the tag repository emits its first list of
                // categories.
                List<Category> collection = (List) ((UserDataController) cardFactory.data).getTagRepository().observeTags().blockingFirst();
                Map map = null;
                if (!collection.isEmpty()) {
                    map = GraphDataHelper.groupByCategory((UserDataController) cardFactory.data, collection, measurementCursor2);
                }
                // Returns only the summary cards when there are no categories or no grouped
                // measurements.
                if (collection.isEmpty() || map == null || map.isEmpty()) {
                    return arrayList;
                }
                // ids of the category items start at 9
                int i = 8;
                for (Category category : collection) {
                    Measurement[] measurements = (Measurement[]) map.get(category);
                    if (measurements != null) {
                        IntelligenceProgressCardItem intelligenceProgressCardItem = new IntelligenceProgressCardItem(0, 4095);
                        String str = category.name;
                        String label = cardFactory.getString(R.string.bp_peak);
                        Intrinsics.checkNotNull(str);
                        // long category names are cut to 15 characters
                        if (str.length() > 15) {
                            // For example, a 20-character name keeps only its first 15 characters.
                            String substring = str.substring(0, 15);
                            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                            str = substring.concat("");
                        }
                        intelligenceProgressCardItem.title1 = StringFormatter.concat(label, ": ", str);
                        intelligenceProgressCardItem.title2 = cardFactory.getString(R.string.bp_time);
                        // The id grows only for categories that have measurements. With categories
                        // A (data), B (none) and C (data), the ids are 9 and 10.
                        i++;
                        intelligenceProgressCardItem.id = i;
                        // Uses the first two entries of the category's array, so each array in the
                        // map needs at least two.
                        cardFactory.bindMeasurements(intelligenceProgressCardItem, measurements[0], measurements[1]);
                        result.items.add(intelligenceProgressCardItem);
                    }
                }
                return arrayList;
        }
    }
}
