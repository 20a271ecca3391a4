/*
 * Mutable holder for a long start value and a long end value.
 */
package app.measurement;

public final class LongPair {
    public long startValue;
    public long endValue;
}
