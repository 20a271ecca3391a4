/*
 * Holds the data for the view-type-1 progress card: six optional ValueWithDifference readings, two
 * titles, a category color, a help flag, an id, and a loading flag fixed to true at construction.
 * The constructor sets only the id; every other field starts null, 0 or false and is assigned
 * later through the public fields. equals and hashCode cover every field, so two items match only
 * when all readings, titles, color, flags and id agree. StatsViewHolder hands the item to
 * IntelligenceProgressView.setModel.
 */
package app.ui.cards;

import app.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class IntelligenceProgressCardItem implements ListItem {
    public ValueWithDifference diastolic;
    /**
     * Mutable and compared last in equals, so two cards with identical content but different ids
     * are unequal.
     */
    public long id;
    /**
     * Final and set true in the constructor, so every instance reports loading; it still takes
     * part in equals, hashCode and toString.
     */
    public final boolean isLoading;
    public boolean isHelpShown;
    public ValueWithDifference map;
    public ValueWithDifference pp;
    public ValueWithDifference pulse;
    public ValueWithDifference systolic;
    public int categoryColor;
    public String title1;
    public String title2;
    public ValueWithDifference weight;

    public IntelligenceProgressCardItem(long id, int defaultsMask) {
        // Bit 0x800 of the mask means the id was left at its default.
        long resolvedId = (defaultsMask & 2048) != 0 ? 0L : id;
        this.systolic = null;
        this.diastolic = null;
        this.pulse = null;
        this.map = null;
        this.pp = null;
        this.weight = null;
        this.title1 = null;
        this.title2 = null;
        this.categoryColor = 0;
        this.isLoading = true;
        this.isHelpShown = false;
        this.id = resolvedId;
    }

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final boolean equals(Object other) {
        // Object fields go through Intrinsics.areEqual, which treats two nulls as equal, so two
        // freshly built cards with the same id are equal.
        if (this == other) return true;
        if (!(other instanceof IntelligenceProgressCardItem)) return false;

        IntelligenceProgressCardItem card = (IntelligenceProgressCardItem) other;
        if (!Intrinsics.areEqual(systolic, card.systolic)) return false;
        if (!Intrinsics.areEqual(diastolic, card.diastolic)) return false;
        if (!Intrinsics.areEqual(pulse, card.pulse)) return false;
        if (!Intrinsics.areEqual(map, card.map)) return false;
        if (!Intrinsics.areEqual(pp, card.pp)) return false;
        if (!Intrinsics.areEqual(weight, card.weight)) return false;
        if (!Intrinsics.areEqual(title1, card.title1)) return false;
        if (!Intrinsics.areEqual(title2, card.title2)) return false;

        int otherColor = card.categoryColor;
        if (categoryColor != otherColor) return false;
        boolean otherLoading = card.isLoading;
        if (isLoading != otherLoading) return false;
        boolean otherHelpShown = card.isHelpShown;
        if (isHelpShown != otherHelpShown) return false;

        return id == card.id;
    }

    @Override
    public final int hashCode() {
        int systolicHash = systolic == null ? 0 : systolic.hashCode();
        int diastolicHash = diastolic == null ? 0 : diastolic.hashCode();
        int pulseHash = pulse == null ? 0 : pulse.hashCode();
        int mapHash = map == null ? 0 : map.hashCode();
        int ppHash = pp == null ? 0 : pp.hashCode();
        int weightHash = weight == null ? 0 : weight.hashCode();
        int title1Hash = title1 == null ? 0 : title1.hashCode();
        int title2Hash = title2 == null ? 0 : title2.hashCode();
        int result = systolicHash;
        result = result * 31 + diastolicHash;
        result = result * 31 + pulseHash;
        result = result * 31 + mapHash;
        result = result * 31 + ppHash;
        result = result * 31 + weightHash;
        result = result * 31 + title1Hash;
        result = result * 31 + title2Hash;
        // For a fresh card every earlier term is 0, so this gives 0, then (0 + 1231) * 31 = 38161
        // for isLoading true, then (38161 + 1237) * 31 = 1221338 for isHelpShown false, to which
        // the id's hash is added.
        result = (result * 31 + Integer.hashCode(categoryColor)) * 31;
        result = (result + Boolean.hashCode(isLoading)) * 31;
        result = (result + Boolean.hashCode(isHelpShown)) * 31;
        int elapsed = Long.hashCode(id);
        return result + elapsed;
    }

    @Override
    public final String toString() {
        // The text lists fields in the same order as equals, and nested readings print through
        // ValueWithDifference.toString, which labels them DataItem.
        ValueWithDifference systolic = this.systolic;
        ValueWithDifference diastolic = this.diastolic;
        ValueWithDifference pulse = this.pulse;
        ValueWithDifference map = this.map;
        ValueWithDifference pp = this.pp;
        ValueWithDifference weight = this.weight;
        String title1 = this.title1;
        String title2 = this.title2;
        int categoryColor = this.categoryColor;
        boolean isHelpShown = this.isHelpShown;
        long id = this.id;

        return "IntelligenceProgressCardItem(" +
                "systolic=" + systolic + ", " +
                "diastolic=" + diastolic + ", " +
                "pulse=" + pulse + ", " +
                "map=" + map + ", " +
                "pp=" + pp + ", " +
                "weight=" + weight + ", " +
                "title1=" + title1 + ", " +
                "title2=" + title2 + ", " +
                "categoryColor=" + categoryColor + ", " +
                "isLoading=" + isLoading + ", " +
                "isHelpShown=" + isHelpShown + ", " +
                "id=" + id + ")";
    }
}
