package com.ralbelix.extras.ui.valueinput.inputreceivers;

import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;
import com.ralbelix.extras.ui.valueinput.INumberInfo;
import com.ralbelix.extras.ui.valueinput.ValueReceiverBase;

/**
 * Splits an integer across two scrollers, with the units digit (0..9) on the right one and the
 * tens on the left one, up to maximum / 10. A move on either scroller reports the recombined
 * value.
 */
public class TwoDigitsScrollerValueReceiver extends ValueReceiverBase {
    private NumberScroller scrollerLeft;
    private NumberScroller scrollerRight;

    public TwoDigitsScrollerValueReceiver(NumberScroller scrollerLeft, NumberScroller scrollerRight,INumberInfo numberInfo) {
        this.scrollerLeft = scrollerLeft;
        this.scrollerRight = scrollerRight;
        
        scrollerRight.setMaxScrollerNumber(9);
        scrollerRight.setMinScrollerNumber(0);
        scrollerLeft.setMinScrollerNumber(0);
        // Uses integer division, so a maximum of 57 gives the left scroller a bound of 5.
        scrollerLeft.setMaxScrollerNumber(numberInfo.getMaximum() / 10); // gde jest minimum?
        scrollerLeft.setActiveNumberColor(numberInfo.getColor());
        scrollerRight.setActiveNumberColor(numberInfo.getColor());
        
        // Sensitivity errors are printed and ignored. A failure on the left scroller skips the
        // right one.
        try {
            scrollerLeft.setSensitivity(numberInfo.getScrollerSensitivity());
            scrollerRight.setSensitivity(numberInfo.getScrollerSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The internal listener is attached here at construction, even before any outer listener
        // is set. notifyValueChanged drops events until a listener is set.
        scrollerLeft.setNumberChangedListener(onNumberChangedListener);
        scrollerRight.setNumberChangedListener(onNumberChangedListener);
    }
    
    private OnNumberChangedListener onNumberChangedListener = new OnNumberChangedListener() {
        @Override
        public void OnNumberChanged(float number) {
            notifyValueChanged(getValue());
        }
    };
    
    @Override
    public void setValue(int value) {
        String valueString = Integer.valueOf(value).toString();
        int valueLength = valueString.length();
        // For example, 47 gives left 4 and right 7, and 123 gives left 12 and right 3. A single
        // digit such as 5 goes to the right scroller, with the left one set to 0.
        if(valueLength > 1) {
            // the right scroller holds the last digit, the left one everything before it
            scrollerLeft.setValue(Integer.valueOf(valueString.substring(0, valueLength - 1)));
            scrollerRight.setValue(Integer.valueOf(valueString.substring(valueLength - 1)));
        } else {
            scrollerLeft.setValue(0);
            scrollerRight.setValue(value);
        }
    }
    
    @Override
    public int getValue() {
        // Rebuilds the value as tens times ten plus units, so left 12 and right 3 give 123.
        return (scrollerLeft.getCurrentNumber()*10) + scrollerRight.getCurrentNumber();
    }
}
