package app.clicks;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * A click whose kind says what it does; kind 7 closes the dialog screen it belongs to (the calm screen's close button).
 */
public final class KindClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public KindClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Every other kind does nothing. For kind 7 the target must be a DialogFragment, or the
        // cast throws.
        if (kind == 7) {
            ((DialogFragment) target).dismiss();
        }
    }
}
