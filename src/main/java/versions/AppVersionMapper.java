package versions;

import app.di.component.MeasurementCursor;
import app.internal.utils.GraphDataHelper;
import app.measurement.Measurement;
import app.stat.CategoryStat;
import app.ui.cards.ArrayListItem;
import app.ui.cards.ListCardItem;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.intelligence.StyledHolder;
import com.ralbelix.myheart.statistics.BPStandard;
import com.ralbelix.myheart.statistics.Category;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps the current user's measurements to the stats list's chart cards (kind 28): the category card
 * of the readings on the blood-pressure category chart, and the pie card of how many readings fall
 * in each category of the standard chosen in the settings.
 */
public final class AppVersionMapper extends Lambda implements Function1 {
    public final int kind;
    public final StyledHolder holder;

    public AppVersionMapper(int kind, StyledHolder holder) {
        super(1);
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        MeasurementCursor cursor = (MeasurementCursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "measurementsCursor");
        // The standard is the one chosen in the settings; without one, no card is built at all.
        BPStandard standard = CategoryFlyweight.getInstance(holder.context).categories();
        // A closed or empty cursor yields no cards, rather than charts with nothing on them.
        if (standard == null || cursor.isClosed() || !cursor.moveToFirst()) {
            return EmptyList.INSTANCE;
        }
        Map<Category, Integer> counts = new HashMap<>();
        do {
            Measurement measurement = cursor.getMeasurement();
            // Readings that the standard places in no category are not counted for the pie.
            Category category = standard.getCategory(measurement.systolic, measurement.diastolic);
            if (category != null) {
                Integer count = counts.get(category);
                counts.put(category, count == null ? 1 : count + 1);
            }
        } while (cursor.moveToNext());
        // This happens only when no reading has a category; otherwise the pie has at least one
        // slice.
        if (counts.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        // Slices follow the categories' ids, which rank them from low to high pressure.
        List<Category> ordered = new ArrayList<>(counts.keySet());
        // Long.compare avoids the overflow that subtracting two ids could cause.
        Collections.sort(ordered, (first, second) -> Long.compare(first.getId(), second.getId()));
        List<CategoryStat> stats = new ArrayList<>();
        for (Category category : ordered) {
            // get is never null here, because every key came from the map.
            stats.add(new CategoryStat(counts.get(category), category.getName(), category.getColor()));
        }
        // toDataPoints receives the cursor after the loop has moved it past its last row.
        return Arrays.asList(new ArrayListItem(GraphDataHelper.toDataPoints(cursor)), new ListCardItem(stats));
    }
}
