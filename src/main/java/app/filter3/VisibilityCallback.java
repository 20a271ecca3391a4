package app.filter3;

import android.view.View;

/**
 * Mode 0 shows or hides the loading view for a boolean result, any other mode hides it on an error.
 */
public final class VisibilityCallback implements rb.d_2 {

    public final int mode;
    public final RecordDetailsBinder target;

    public VisibilityCallback(RecordDetailsBinder target, int mode) {
        this.mode = mode;
        this.target = target;

    }

    @Override
    public final void i(Object value) {
        switch (mode) {
            case 0: {
                // This unboxes the value, so a null value throws here instead of hiding the view.
                if ((Boolean) value) {
                    target.loadingView.setVisibility(View.VISIBLE);
                } else {
                    target.loadingView.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // The error is only cast and is not used. Any failure hides the loading view.
                Throwable error = (Throwable) value;
                target.loadingView.setVisibility(View.GONE);
                break;
            }
        }
    }


}
