package app.overlay;

import app.input.WeightFragment;

import numberpicker.internal.ValueCallback;

import pdfviewer.IntPairCallback;

import app.speech.UpdateTime;
import app.speech.VerticalInputFragment;

/** Multi-purpose callback whose behaviour depends on the type code and the payload it holds. */
public final class DelegateHolder implements ValueCallback, IntPairCallback {
    public int type;
    public Object payload;

    public DelegateHolder(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * The flag is ignored, so payload stays null until set later.
     */
    public DelegateHolder(int type, boolean withAttribs) {
        this.type = type;
    }

    @Override
    public void onValueChanged(int value) {
        ((WeightFragment) this.payload).updateWeightFromPickers();
    }

    @Override
    public void onValueChanged(int newHour, int newMin) {
        VerticalInputFragment verticalInputFragment = (VerticalInputFragment) payload;
        verticalInputFragment.getViewModel().handleAction(new UpdateTime(newHour, newMin));
    }
}
