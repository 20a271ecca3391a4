package combiners;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Pair;

/**
 * Pairs the latest card list with the latest measurement cursor; the stats view model reads the
 * list first and the cursor second.
 */
public final class LatestMeasurementCombiner implements BiFunction {
    @Override
    public Object apply(Object items, Object cursor) {
        // Keep this order: the card list goes first and the cursor second, as the view model reads
        // them.
        return new Pair(items, cursor);
    }
}
