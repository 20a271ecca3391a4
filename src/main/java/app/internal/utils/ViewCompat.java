package app.internal.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Lays a full-window screen out inside the system bars: their insets become the view's padding.
 */
public final class ViewCompat {
    public static void applyInsets(View view) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // This replaces whatever padding the view had, again on every inset change.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Returning the insets unconsumed lets child views still receive them.
            return insets;
        });
    }
}
