package app.perf;

import app.measurement.AllFilter;
import app.measurement.FilterItem;

import io.reactivex.rxjava3.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The export screen's filter combiner (type 18): the checked filters and the last tag-filter change give whether a
 * filter is in force. The library kinds merged into this class are in CompatFactory.library.java.
 */
public final class CompatFactory implements BiFunction {
    public static CompatFactory altInstance;
    public static CompatFactory defaultInstance;
    public static CompatFactory sharedInstance;
    public final int type;

    public CompatFactory(int type) {
        this.type = type;
    }

    @Override
    public Object apply(Object t1, Object t2) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        Pair pair = (Pair) t2;
        Iterable iterable = (Iterable) (List) t1;
        ArrayList list = new ArrayList<>();
        for (Object o : iterable) {
            Object elem;
            Object copy = elem = o;
            // Items that are AllFilter are skipped, so only specific filters count.
            if (!((FilterItem) elem instanceof AllFilter)) {
                list.add(copy);
            }
        }
        boolean empty = list.isEmpty();
        boolean result = true;
        // Result is false only when there are no specific filters and pair.first is also empty.
        if (!!empty) {
            Object first = pair.getFirst();
            Intrinsics.checkNotNullExpressionValue(first, "first");
            if (!!((Collection) first).isEmpty()) {
                result = false;
            }
        }
        return result;
    }
}
