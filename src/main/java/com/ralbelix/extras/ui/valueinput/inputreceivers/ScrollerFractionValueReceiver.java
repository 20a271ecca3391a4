package com.ralbelix.extras.ui.valueinput.inputreceivers;

import com.ralbelix.extras.ui.scroller.NumberScroller;
import com.ralbelix.extras.ui.valueinput.INumberInfo;

/**
 * Single scroller for the fractional part. After the base constructor applies the number's range,
 * this narrows the scroller to 0..10^digits - 1 (0..999 for three fraction digits) and sets color
 * and sensitivity again.
 */
public class ScrollerFractionValueReceiver extends ScrollerValueReceiver {

    public ScrollerFractionValueReceiver(NumberScroller scroller, INumberInfo numberInfo) {
        super(scroller, numberInfo);

        scroller.setMinScrollerNumber(0);
        scroller.setMaxScrollerNumber((int) Math.pow(10, numberInfo.getFractionDigits()) - 1);
        scroller.setActiveNumberColor(numberInfo.getColor());

        try {
            scroller.setSensitivity(numberInfo.getScrollerSensitivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
