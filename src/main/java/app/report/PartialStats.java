package app.report;

import app.myheart.worker.StringUtils;

import cc.k_2;

import listener.MigrationUtils;

import hash.HashUtils;

import java.util.ArrayList;
import java.util.List;

public final class PartialStats {
    public final List bloodPressureSet;
    public final List pulseSet;
    public final List mapSet;
    public final List ppSet;
    public final List weightSet;
    public final List extraSet;
    public int count = 0;
    public int countWeight = 0;
    public int totalCount = 0;
    public int totalSystolic = 0;
    public int totalDiastolic = 0;
    public int totalPulse = 0;
    public float totalMap = 0.0f;
    public int totalPp = 0;
    public int ppCount = 0;
    public float totalWeight = 0.0f;

    public PartialStats() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        ArrayList arrayList5 = new ArrayList();
        ArrayList arrayList6 = new ArrayList();
        this.bloodPressureSet = arrayList;
        this.pulseSet = arrayList2;
        this.mapSet = arrayList3;
        this.ppSet = arrayList4;
        this.weightSet = arrayList5;
        this.extraSet = arrayList6;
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
        if (this.count != partialStats.count || this.countWeight != partialStats.countWeight || this.totalCount != partialStats.totalCount || this.totalSystolic != partialStats.totalSystolic || this.totalDiastolic != partialStats.totalDiastolic || this.totalPulse != partialStats.totalPulse || Float.compare(this.totalMap, partialStats.totalMap) != 0 || this.totalPp != partialStats.totalPp || this.ppCount != partialStats.ppCount || Float.compare(this.totalWeight, partialStats.totalWeight) != 0 || !k_2.a(this.bloodPressureSet, partialStats.bloodPressureSet) || !k_2.a(this.pulseSet, partialStats.pulseSet) || !k_2.a(this.mapSet, partialStats.mapSet) || !k_2.a(this.ppSet, partialStats.ppSet) || !k_2.a(this.weightSet, partialStats.weightSet) || !k_2.a(this.extraSet, partialStats.extraSet)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.extraSet.hashCode() + MigrationUtils.hashObject(MigrationUtils.hashObject(MigrationUtils.hashObject(MigrationUtils.hashObject(MigrationUtils.hashObject(HashUtils.hashFloat(this.totalWeight, StringUtils.hashInt(this.ppCount, StringUtils.hashInt(this.totalPp, HashUtils.hashFloat(this.totalMap, StringUtils.hashInt(this.totalPulse, StringUtils.hashInt(this.totalDiastolic, StringUtils.hashInt(this.totalSystolic, StringUtils.hashInt(this.totalCount, StringUtils.hashInt(this.countWeight, Integer.hashCode(this.count) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31, this.bloodPressureSet), 31, this.pulseSet), 31, this.mapSet), 31, this.ppSet), 31, this.weightSet);
    }

    @Override
    public final String toString() {
        int count = this.count;
        int countWeight = this.countWeight;
        int totalCount = this.totalCount;
        int totalSystolic = this.totalSystolic;
        int totalDiastolic = this.totalDiastolic;
        int totalPulse = this.totalPulse;
        float totalMap = this.totalMap;
        int totalPp = this.totalPp;
        int ppCount = this.ppCount;
        float totalWeight = this.totalWeight;
        List list = this.bloodPressureSet;
        List list2 = this.pulseSet;
        List list3 = this.mapSet;
        List list4 = this.ppSet;
        List list5 = this.weightSet;
        List list6 = this.extraSet;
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
