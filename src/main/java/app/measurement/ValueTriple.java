/*
 * Mutable holder of three longs, laid out the same way as LongTriple.
 */
package app.measurement;

public final class ValueTriple {
    public long first;
    public long second;
    public long third;
}
