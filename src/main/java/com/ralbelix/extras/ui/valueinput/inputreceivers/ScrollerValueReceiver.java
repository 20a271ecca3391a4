package com.ralbelix.extras.ui.valueinput.inputreceivers;

import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;
import com.ralbelix.extras.ui.valueinput.INumberInfo;
import com.ralbelix.extras.ui.valueinput.ValueReceiverBase;

/**
 * Binds one number scroller to an integer value. The scroller's bounds are the number's minimum
 * and maximum, values pass through unchanged, and scroller moves go to the registered listener.
 */
public class ScrollerValueReceiver extends ValueReceiverBase {
    private NumberScroller scroller;

    public ScrollerValueReceiver(NumberScroller scroller, INumberInfo numberInfo) {
        this.scroller = scroller;
        scroller.setMaxScrollerNumber(numberInfo.getMaximum());
        scroller.setMinScrollerNumber(numberInfo.getMinimum());
        scroller.setActiveNumberColor(numberInfo.getColor());

        // Sensitivity errors are printed and ignored, so construction still completes.
        try {
            scroller.setSensitivity(numberInfo.getScrollerSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnValueChangedListener(IOnValueChangedListener listener) {
        super.setOnValueChangedListener(listener);
        // The scroller gets the internal listener only while an outer listener exists, and passing
        // null detaches it.
        scroller.setNumberChangedListener(listener != null ? onNumberChangedListener : null);
    }

    OnNumberChangedListener onNumberChangedListener = new OnNumberChangedListener() {
        @Override
        public void OnNumberChanged(float number) {
            // The scroller's float is truncated toward zero before it is reported, so 3.7 becomes
            // 3.
            notifyValueChanged((int) number);
        }
    };

    @Override
    public void setValue(int value) {
        scroller.setValue(value);
    }

    @Override
    public int getValue() {
        return scroller.getCurrentNumber();
    }
}
