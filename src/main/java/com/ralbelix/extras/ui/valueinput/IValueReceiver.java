/*
 * Contract for anything that can be given an integer value and read it back.
 */
package com.ralbelix.extras.ui.valueinput;

public interface IValueReceiver {
    public abstract void setValue(int value);
    public abstract int getValue();
}
