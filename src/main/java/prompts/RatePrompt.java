package prompts;

import android.app.Activity;

/**
 * What the rate dialog's buttons act on: the activity that shows the dialog and the store link the
 * "rate" button opens.
 */
public final class RatePrompt {
    public final Activity activity;
    /**
     * Stored as given; nothing here interprets kind.
     */
    public final int kind;
    public final String url;

    public RatePrompt(Activity activity, int kind, String url) {
        // All fields are final and set once here.
        this.activity = activity;
        this.kind = kind;
        this.url = url;
    }
}
