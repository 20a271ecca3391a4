package com.ralbelix.extras.ui.valueinput.inputreceivers;

import com.ralbelix.extras.ui.valueinput.ValueReceiverBase;

/**
 * Placeholder receiver with no widget: setting a value does nothing, and reading always gives 0.
 */
public class StubValueReceiver extends ValueReceiverBase {
    @Override
    public void setValue(int value) {
    }

    @Override
    public int getValue() {
        return 0;
    }
}
