// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0), which is published on JitPack only and
// is not served here. Only the members the app calls, under the library's own names; here the percent value formatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
