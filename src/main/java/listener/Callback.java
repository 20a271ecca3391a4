/*
 * Listener that is notified with a Callback value when something changes.
 */
package listener;

public interface Callback {
    void onChanged(Callback value);
}
