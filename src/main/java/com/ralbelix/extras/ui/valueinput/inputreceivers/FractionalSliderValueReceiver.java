package com.ralbelix.extras.ui.valueinput.inputreceivers;

import android.widget.SeekBar;

import com.ralbelix.extras.ui.valueinput.INumberInfo;

/**
 * Slider receiver for the fractional part. The bar runs from 0 to 10^digits - 1, so two fraction
 * digits give 0..99.
 */
public class FractionalSliderValueReceiver extends SliderValueReceiver {

    public FractionalSliderValueReceiver(SeekBar seekbar, INumberInfo numberInfo) {
        super(seekbar, numberInfo);
        seekbar.setMax((int) (Math.pow(10,
                numberInfo.getFractionDigits()) - 1));
    }
}
