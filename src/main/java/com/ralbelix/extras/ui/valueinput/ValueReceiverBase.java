/*
 * Base for value receivers that holds at most one change listener and forwards integer values to
 * it. While no listener is set, notifications are dropped.
 */
package com.ralbelix.extras.ui.valueinput;

public abstract class ValueReceiverBase implements IValueReceiver {
    public interface IOnValueChangedListener {
        void onValueChanged(int newValue);
    }

    IOnValueChangedListener listener;

    public void setOnValueChangedListener(IOnValueChangedListener listener) {
        this.listener = listener;
    }

    public void notifyValueChanged(int newValue) {
        if (listener != null) {
            listener.onValueChanged(newValue);
        }
    }
}
