/*
 * Mutable accumulator for report statistics. It holds three entry counters and running sums of
 * systolic, diastolic, pulse, mean pressure, pulse pressure and two extra measures, plus six lists
 * of series data. Every field is public; counters and sums start at zero and the lists start
 * empty. equals, hashCode and toString all cover every field.
 */
package app.report;

import app.myheart.worker.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PartialStats {
    /**
     * Each list is a separate ArrayList created in the constructor, so no two series share
     * storage.
     */
    public final List points;
    public final List pulseSeries;
    public final List meanPressureSeries;
    public final List pulsePressureSeries;
    public final List extraValueSeries;
    public final List extraScoreSeries;
    /**
     * Three entry counts come first, then the sums. Only meanPressureSum and extraValueSum are
     * floats; the rest are ints.
     */
    public int count = 0;
    public int extraValueEntries = 0;
    public int extraScoreEntries = 0;
    public int systolicSum = 0;
    public int diastolicSum = 0;
    public int pulseSum = 0;
    public float meanPressureSum = 0.0f;
    public int pulsePressureSum = 0;
    public int extraScoreSum = 0;
    public float extraValueSum = 0.0f;

    public PartialStats() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        this.points = arrayList;
        this.pulseSeries = arrayList2;
        this.meanPressureSeries = arrayList3;
        this.pulsePressureSeries = arrayList4;
        this.extraValueSeries = arrayList5;
        this.extraScoreSeries = arrayList6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartialStats)) {
            return false;
        }
        PartialStats partialStats = (PartialStats) obj;
        // Floats are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
        // Lists are compared element by element through their own equals, with a null-safe check.
        if (this.count != partialStats.count || this.extraValueEntries != partialStats.extraValueEntries || this.extraScoreEntries != partialStats.extraScoreEntries || this.systolicSum != partialStats.systolicSum || this.diastolicSum != partialStats.diastolicSum || this.pulseSum != partialStats.pulseSum || Float.compare(this.meanPressureSum, partialStats.meanPressureSum) != 0 || this.pulsePressureSum != partialStats.pulsePressureSum || this.extraScoreSum != partialStats.extraScoreSum || Float.compare(this.extraValueSum, partialStats.extraValueSum) != 0 || !Intrinsics.areEqual(this.points, partialStats.points) || !Intrinsics.areEqual(this.pulseSeries, partialStats.pulseSeries) || !Intrinsics.areEqual(this.meanPressureSeries, partialStats.meanPressureSeries) || !Intrinsics.areEqual(this.pulsePressureSeries, partialStats.pulsePressureSeries) || !Intrinsics.areEqual(this.extraValueSeries, partialStats.extraValueSeries) || !Intrinsics.areEqual(this.extraScoreSeries, partialStats.extraScoreSeries)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is folded in with a multiplier of 31 in declaration order, and the
        // last series is added after the final multiply. Every field is mutable, so changing one
        // after the object is used as a hash set entry or map key leaves it unfindable there.
        return this.extraScoreSeries.hashCode() + ((((((((((((((Integer.hashCode(this.count) * 31 + Integer.hashCode(this.extraValueEntries)) * 31 + Integer.hashCode(this.extraScoreEntries)) * 31 + Integer.hashCode(this.systolicSum)) * 31 + Integer.hashCode(this.diastolicSum)) * 31 + Integer.hashCode(this.pulseSum)) * 31 + Float.hashCode(this.meanPressureSum)) * 31 + Integer.hashCode(this.pulsePressureSum)) * 31 + Integer.hashCode(this.extraScoreSum)) * 31 + Float.hashCode(this.extraValueSum)) * 31 + this.points.hashCode()) * 31 + this.pulseSeries.hashCode()) * 31 + this.meanPressureSeries.hashCode()) * 31 + this.pulsePressureSeries.hashCode()) * 31 + this.extraValueSeries.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // Printed labels differ from field names. For example, meanPressureSum prints as totalMap,
        // extraValueSum as totalWeight, points as bloodPressureSet and extraValueSeries as
        // weightSet.
        int count = this.count;
        int countWeight = this.extraValueEntries;
        int totalCount = this.extraScoreEntries;
        int totalSystolic = this.systolicSum;
        int totalDiastolic = this.diastolicSum;
        int totalPulse = this.pulseSum;
        float totalMap = this.meanPressureSum;
        int totalPp = this.pulsePressureSum;
        int ppCount = this.extraScoreSum;
        float totalWeight = this.extraValueSum;
        List list = this.points;
        List list2 = this.pulseSeries;
        List list3 = this.meanPressureSeries;
        List list4 = this.pulsePressureSeries;
        List list5 = this.extraValueSeries;
        List list6 = this.extraScoreSeries;
        StringBuilder builder = StringUtils.buildPrefix("Partial(count=", count, ", countWeight=", countWeight, "");
        builder.append(totalCount);
        builder.append(", totalSystolic=");
        builder.append(totalSystolic);
        builder.append(", totalDiastolic=");
        builder.append(totalDiastolic);
        builder.append(", totalPulse=");
        builder.append(totalPulse);
        builder.append(", totalMap=");
        builder.append(totalMap);
        builder.append(", totalPp=");
        builder.append(totalPp);
        builder.append("");
        builder.append(ppCount);
        builder.append(", totalWeight=");
        builder.append(totalWeight);
        builder.append(", bloodPressureSet=");
        builder.append(list);
        builder.append(", pulseSet=");
        builder.append(list2);
        builder.append(", mapSet=");
        builder.append(list3);
        builder.append(", ppSet=");
        builder.append(list4);
        builder.append(", weightSet=");
        builder.append(list5);
        builder.append("");
        builder.append(list6);
        builder.append(")");
        return builder.toString();
    }
}
