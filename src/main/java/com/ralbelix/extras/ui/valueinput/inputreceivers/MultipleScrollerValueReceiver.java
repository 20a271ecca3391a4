/*
 * Spreads one integer over three scrollers, each showing a fixed-width group of its decimal
 * digits, with the last group on the right scroller. The constructor works out the group widths
 * from the wider of the two bounds. setValue cuts the value's decimal string into those groups,
 * and getValue joins them back with powers of ten. A single internal listener, shared by all three
 * scrollers, turns any scroller move into a notification carrying the joined value.
 */
package com.ralbelix.extras.ui.valueinput.inputreceivers;

import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.scroller.OnNumberChangedListener;
import com.ralbelix.extras.ui.valueinput.INumberInfo;
import com.ralbelix.extras.ui.valueinput.ValueReceiverBase;

public class MultipleScrollerValueReceiver extends ValueReceiverBase {
    private NumberScroller leftScroller;
    private NumberScroller middleScroller;
    private NumberScroller rightScroller;
    private INumberInfo numberInfo;
    private int digitsOnLeftScroller;
    private int digitsOnMiddleScroller;
    private int digitsOnRightScroller;

    public MultipleScrollerValueReceiver(NumberScroller leftScroller, NumberScroller middleScroller,
            NumberScroller rightScroller, INumberInfo numberInfo) {
        this.leftScroller = leftScroller;
        this.middleScroller = middleScroller;
        this.rightScroller = rightScroller;
        this.numberInfo = numberInfo;
        setupScrollers();
    }

    /**
     * Relies on the three digit counts starting at zero, because they are only ever incremented
     * from there. It runs once, from the constructor.
     */
    private void setupScrollers() {
        leftScroller.setActiveNumberColor(numberInfo.getColor());
        middleScroller.setActiveNumberColor(numberInfo.getColor());
        rightScroller.setActiveNumberColor(numberInfo.getColor());

        // Sensitivity errors are printed and ignored, and construction continues. A failure on one
        // scroller skips the scrollers after it.
        try {
            leftScroller.setSensitivity(numberInfo.getScrollerSensitivity());
            middleScroller.setSensitivity(numberInfo.getScrollerSensitivity());
            rightScroller.setSensitivity(numberInfo.getScrollerSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // dirty calculations: for min and max numbers length shall be taken and then decompose it
        int widestNumber = Math.max(Math.abs(numberInfo.getMaximum()),
                Math.abs(numberInfo.getMinimum()));
        // Counts the digits of the larger absolute bound, so bounds 0 and 12345 give 5.
        String widestNumberString = Integer.valueOf(widestNumber).toString();
        int widestNumberLength = widestNumberString.length();

        // now based on number of digits in amplifier and extraDigits - distribute digits on
        // scrollers
        int digitsAmplifier = (int) Math.floor(widestNumberLength / 3);
        // Five digits make one full group of three (amplifier 1) plus 2 extra digits. The switch
        // below hands the extra digits out one each to the left and middle scrollers.
        int extraDigits = widestNumberLength % 3;

        switch (extraDigits) {
            case 1:
                digitsOnLeftScroller++;
                break;

            case 2:
                digitsOnLeftScroller++;
                digitsOnMiddleScroller++;
                break;
        }

        // with no full group of three, the right scroller takes the digit given to the left one
        if (digitsAmplifier == 0) {
            // With two digits, left and middle first get 1 each. The right scroller then takes the
            // left's 1, which leaves widths 0, 1 and 1.
            digitsOnRightScroller = digitsOnLeftScroller;
            digitsOnLeftScroller = 0;
        }

        // apply the amplifier
        digitsOnLeftScroller += digitsAmplifier;
        // Five digits end as widths 2, 2 and 1, and three digits end as 1, 1 and 1.
        digitsOnMiddleScroller += digitsAmplifier;
        digitsOnRightScroller += digitsAmplifier;

        // fixed bounds for all
        leftScroller.setMinScrollerNumber(0);
        middleScroller.setMinScrollerNumber(0);
        rightScroller.setMinScrollerNumber(0);

        // bounds based on number of digits
        leftScroller.setMaxScrollerNumber((int) (Math.pow(10, digitsOnLeftScroller) - 1));
        // A width w gives a maximum of 10^w - 1: 99 for width 2, and 0 for width 0. Width 0 is
        // what the left scroller gets when the bounds have fewer than three digits.
        middleScroller.setMaxScrollerNumber((int) (Math.pow(10, digitsOnMiddleScroller) - 1));
        rightScroller.setMaxScrollerNumber((int) (Math.pow(10, digitsOnRightScroller) - 1));
    }

    @Override
    public void setOnValueChangedListener(IOnValueChangedListener listener) {
        super.setOnValueChangedListener(listener);
        // The shared internal listener is attached to the scrollers only while an outer listener
        // exists. Passing null detaches it from all three.
        setupListener(listener);
    }

    private void setupListener(IOnValueChangedListener listener) {
        leftScroller.setNumberChangedListener(listener != null ? onNumberChangedListener : null);
        middleScroller.setNumberChangedListener(listener != null ? onNumberChangedListener : null);
        rightScroller.setNumberChangedListener(listener != null ? onNumberChangedListener : null);
    }

    OnNumberChangedListener onNumberChangedListener = new OnNumberChangedListener() {
        @Override
        public void OnNumberChanged(float number) {
            // Ignores the moved scroller's own number and reports the value joined from all three
            // scrollers.
            notifyValueChanged(getValue());
        }
    };

    @Override
    public void setValue(int value) {
        String valueString = Integer.valueOf(value).toString();
        int valueLength = valueString.length();

        // Used when the value fits on the right scroller alone, for example 7 with widths 2, 2 and
        // 1.
        if (valueLength <= digitsOnRightScroller) {
            rightScroller.setValue(value);
            middleScroller.setValue(0);
            leftScroller.setValue(0);
        } else if (valueLength <= digitsOnMiddleScroller + digitsOnRightScroller) {
            // The right scroller takes the last digits and the middle scroller the rest, so 42
            // with widths 2, 2 and 1 gives middle 4 and right 2.
            Integer middleValue = Integer.valueOf(valueString.substring(0,
                    valueLength - digitsOnRightScroller));
            Integer rightValue = Integer.valueOf(valueString.substring(valueLength
                    - digitsOnRightScroller, valueLength));
            rightScroller.setValue(rightValue);
            middleScroller.setValue(middleValue);
            leftScroller.setValue(0);
        } else {
            // The left scroller gets whatever comes before the middle and right groups, so 12345
            // with widths 2, 2 and 1 splits into 12, 34 and 5.
            String leftValueString = valueString.substring(0, valueLength - digitsOnRightScroller
                    - digitsOnMiddleScroller);
            Integer leftValue = Integer.valueOf(leftValueString);
            String middleValueString = valueString.substring(leftValueString.length(), valueLength
                    - digitsOnRightScroller);
            Integer middleValue = Integer.valueOf(middleValueString);
            Integer rightValue = Integer.valueOf(valueString.substring(leftValueString.length()
                    + middleValueString.length(), valueLength));
            rightScroller.setValue(rightValue);
            middleScroller.setValue(middleValue);
            leftScroller.setValue(leftValue);
        }
    }

    @Override
    public int getValue() {
        // Joins the groups by place value: left times 10^(middle width + right width), plus middle
        // times 10^(right width), plus right. For example, 12*1000 + 34*10 + 5 = 12345.
        int valueNumber = (int) (leftScroller.getCurrentNumber()
                * Math.pow(10, digitsOnMiddleScroller + digitsOnRightScroller));
        valueNumber += (int) (middleScroller.getCurrentNumber() * Math.pow(10, digitsOnRightScroller));
        valueNumber += rightScroller.getCurrentNumber();

        return valueNumber;
    }
}
