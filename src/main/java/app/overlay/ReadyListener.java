/*
 * One-method callback, onReady, with no arguments and no result.
 */
package app.overlay;

public interface ReadyListener {
    void onReady();
}
