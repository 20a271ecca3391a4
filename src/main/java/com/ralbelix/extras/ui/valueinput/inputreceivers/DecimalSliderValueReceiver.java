package com.ralbelix.extras.ui.valueinput.inputreceivers;

import android.widget.SeekBar;

import com.ralbelix.extras.ui.valueinput.INumberInfo;

/**
 * Slider receiver for the minimum-to-maximum range, where progress 0 stands for the minimum. With
 * range -5..20 the bar's max is 25, and value 3 is stored as progress 8.
 */
public class DecimalSliderValueReceiver extends SliderValueReceiver {

    public DecimalSliderValueReceiver(SeekBar seekbar, INumberInfo numberInfo) {
        super(seekbar, numberInfo);
        // Replaces the max set by the base constructor, which was the bare maximum, with the width
        // of the range.
        seekbar.setMax(numberInfo.getMaximum() - numberInfo.getMinimum());
    }

    @Override
    public void setValue(int value) {
        super.setValue(value - getNumberInfo().getMinimum());
    }

    @Override
    public int getValue() {
        return super.getValue() + getNumberInfo().getMinimum();
    }
}
