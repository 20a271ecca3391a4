package app.resource;

/**
 * Attribute resource ids.
 */
public abstract class ThemeAttrs
{
    /**
     * Single styleable attribute id, kept as a one-element array.
     */
    public static final int[] attrs = {
        2130969642
    };
}
