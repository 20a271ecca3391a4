package app.ui.cards;

import app.async.FontSizeMapper;

// Maps a period's ordinal to the branch number used when binding the period title.
public abstract class ViewTypeMap {
    /**
     * Indexed by a period's ordinal; the values 1 to 5 are the branch numbers that pick the period
     * title in StatsViewHolder.bind.
     */
    public static final int[] typeIndexes;

    static {
        // The array is sized from the period values so that ordinals beyond the five set below
        // stay 0 and select no title.
        int[] iArr = new int[FontSizeMapper.valuesOf(5).length];
        // Each slot is assigned in its own try so one failed assignment leaves the rest in place.
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError error) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError error) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError error) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError error) {
        }
        try {
            iArr[4] = 5;
        } catch (NoSuchFieldError error) {
        }
        typeIndexes = iArr;
    }
}
