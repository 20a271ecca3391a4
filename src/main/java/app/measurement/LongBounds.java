/*
 * Mutable holder for two long values named first and second.
 */
package app.measurement;

public final class LongBounds {
    public long first;
    public long second;
}
