/*
 * Runs FilterSuspendKt.showTextView on one TextView when posted.
 */
package app.speech;

import android.view.View;
import android.widget.TextView;

public final class TextViewRunnable implements Runnable {
    public final int mode;
    public final View textView;

    public TextViewRunnable(TextView textView, int mode) {
        this.mode = mode;
        this.textView = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All three branches make the same call, so the mode value does not change what runs.
        switch (this.mode) {
            case 0:
                FilterSuspendKt.showTextView((TextView) this.textView);
                return;
            case 1:
                FilterSuspendKt.showTextView((TextView) this.textView);
                return;
            default:
                FilterSuspendKt.showTextView((TextView) this.textView);
                return;
        }
    }
}
