package premium;

import app.intelligence.ReportData;
import app.intelligence.SummaryItem;

import com.google.common.base.Optional;

import io.reactivex.rxjava3.functions.BiFunction;

import java.util.Collections;

/**
 * Kind 1: the stats list's summary card from the premium flag and the summary of the period (an
 * absent summary gives no card).
 */
public final class PremiumCombiner implements BiFunction<Object, Object, Object> {
    public final int kind;

    public PremiumCombiner(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object premium, Object summary) {
        // summary must be a Guava Optional and premium a Boolean, or the casts throw.
        Optional report = (Optional) summary;
        // The result holds one card or none; both lists are immutable.
        return report.isPresent() ? Collections.singletonList(new SummaryItem((ReportData) report.get(), (Boolean) premium)) : Collections.emptyList();
    }
}
