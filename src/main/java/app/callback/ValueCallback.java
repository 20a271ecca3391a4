/*
 * Callback interface that hands a single string value to onValue.
 */
package app.callback;

public interface ValueCallback {
    void onValue(String value);
}
