package mobi.obsario.view;

import android.os.VibrationEffect;

public final class VibratingNumberListener implements OnNumberChangedListener {

    public final HorizontalPickerView picker;

    public VibratingNumberListener(HorizontalPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onNumberChanged(float number) {
        // The pulse is a 16 ms one-shot at default amplitude (-1). Any failure to vibrate is
        // swallowed, so every registered listener is still notified.
        if (picker.getVibrationEnabled()) {
            try {
                picker.vibrator.vibrate(VibrationEffect.createOneShot(16, -1));
            } catch (Throwable e) {
            }
        }
        // Told from a copy: a listener may take itself off while it is told (the intro tour's does).
        for (OnNumberChangedListener listener : new java.util.ArrayList<>(picker.listeners)) {
            listener.onNumberChanged(number);
        }
    }
}
