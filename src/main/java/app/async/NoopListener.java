/*
 * Gives Q.F_2 an a() that does nothing.
 */
package app.async;

public final class NoopListener implements Q.F_2 {
    @Override
    public final void a() {
    }
}
