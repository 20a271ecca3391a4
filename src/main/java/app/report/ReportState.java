package app.report;

import app.di.component.UserDataController;

import app.media.StatisticsRepository;

import cc.k_2;

import summary.SummaryRangeProvider;

import o.c_2;

import category.CategoryFlyweight;

public final class ReportState {
    public final UserDataController data;
    public final SummaryRangeProvider summaryRangeProvider;
    public final StatisticsRepository statistics;

    public ReportState(c_2 host, CategoryFlyweight categoryFlyweight, UserDataController data, SummaryRangeProvider summaryRangeProvider) {
        k_2.f(categoryFlyweight, "categoryFlyweight");
        k_2.f(data, "data");
        k_2.f(summaryRangeProvider, "summaryRangeProvider");
        this.data = data;
        this.summaryRangeProvider = summaryRangeProvider;
        this.statistics = new StatisticsRepository(host, categoryFlyweight, false);
    }
}
