/*
 * Bundles what report building needs: the user data controller, the summary range provider and a
 * StatisticsRepository that it creates itself.
 */
package app.report;

import android.content.Context;

import app.di.component.UserDataController;

import app.media.StatisticsRepository;

import kotlin.jvm.internal.Intrinsics;

import summary.SummaryRangeProvider;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

public final class ReportState {
    public final UserDataController data;
    public final SummaryRangeProvider summaryRangeProvider;
    public final StatisticsRepository statistics;

    public ReportState(Context host, CategoryFlyweight categoryFlyweight, UserDataController data, SummaryRangeProvider summaryRangeProvider) {
        Intrinsics.checkNotNullParameter(categoryFlyweight, "categoryFlyweight");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(summaryRangeProvider, "summaryRangeProvider");
        this.data = data;
        this.summaryRangeProvider = summaryRangeProvider;
        // Each state gets its own new repository, built from the host context and the flyweight,
        // with false as the third argument.
        this.statistics = new StatisticsRepository(host, categoryFlyweight, false);
    }
}
