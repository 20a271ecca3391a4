/*
 * Single-method listener that receives a new integer value.
 */
package numberpicker.internal;

public interface ValueCallback {
    void onValueChanged(final int p0);
}
