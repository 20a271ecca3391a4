/*
 * Holds four fixed int arrays named after attribute sets, exposed as public static fields; the
 * abstract class has no other members.
 */
package app.res.ids;

public abstract class ResourceIdSets {
    /**
     * Each array keeps its values in strictly ascending order, and one value can appear in several
     * arrays, as 2130968661 does here and in plotAttrs.
     */
    public static final int[] cardAttrs = {2130968661, 2130968662, 2130968663, 2130968666, 2130969010, 2130969090, 2130969166,
            2130969265};
    public static final int[] chartAttrs = {16842901, 2130968614, 2130968976, 2130968979, 2130969437, 2130969458};
    public static final int[] gaugeAttrs = {2130968616, 2130968846, 2130968848, 2130968856, 2130968857, 2130968979, 2130969452,
            2130969465, 2130969529, 2130969649, 2130969689, 2130970013};
    public static final int[] plotAttrs = {2130968661, 2130968666, 2130969015, 2130969016, 2130969166, 2130969172, 2130969265,
            2130969266, 2130969269, 2130969270, 2130969271, 2130969364, 2130969365, 2130969575, 2130969576, 2130969627,
            2130969972};
}
