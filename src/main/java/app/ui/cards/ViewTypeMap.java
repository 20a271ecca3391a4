package app.ui.cards;

// Maps a period's ordinal to the branch number used when binding the period title.
public abstract class ViewTypeMap {
    /**
     * Indexed by a period's ordinal; the values 1 to 5 are the branch numbers that pick the period
     * title in StatsViewHolder.bind.
     */
    public static final int[] typeIndexes;

    static {
        // One slot per period kind (five, as stored 1 to 5 in a period's field); a slot left 0
        // selects no title.
        int[] iArr = new int[5];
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
