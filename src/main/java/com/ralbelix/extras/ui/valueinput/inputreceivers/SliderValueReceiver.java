package com.ralbelix.extras.ui.valueinput.inputreceivers;

import android.widget.SeekBar;

import com.ralbelix.extras.ui.valueinput.INumberInfo;
import com.ralbelix.extras.ui.valueinput.ValueReceiverBase;

/**
 * Binds a SeekBar to an integer value, with progress as the value and the number's maximum as the
 * bar's max. Every progress change, whether from the user or from setValue, is passed to the
 * listener.
 */
public class SliderValueReceiver extends ValueReceiverBase {
    protected final SeekBar seekbar;
    private INumberInfo recordType;

    public SliderValueReceiver(SeekBar seekbar, INumberInfo type) {
        this.seekbar = seekbar;
        setNumberInfo(type);
        setup(type);
    }

    private void setup(INumberInfo numberInfo) {
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
    
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
    
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Reports getValue() rather than the raw progress, so subclass overrides such as
                // the minimum offset also shape the reported value.
                notifyValueChanged(getValue());
            }
        });
        // Subclasses overwrite this max after the base constructor returns.
        seekbar.setMax(numberInfo.getMaximum());
    }

    @Override
    public void setValue(int value) {
        seekbar.setProgress(value);
    }

    @Override
    public int getValue() {
        return seekbar.getProgress();
    }

    public INumberInfo getNumberInfo() {
        return recordType;
    }

    public void setNumberInfo(INumberInfo recordType) {
        this.recordType = recordType;
    }
}
