package app.internal.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout of the stats chart cards that scroll sideways in their chart's carousel.
 */
public final class CardUtils {
    private CardUtils() {
    }

    /**
     * Makes the card as wide as the list it scrolls in, less the card spacing the list adds on
     * each side, so one card fills the screen's width. The width is taken once, when the card is
     * made.
     */
    public static void style(View card, ViewGroup parent) {
        int spacing = parent.getResources().getDimensionPixelSize(2131165273);
        ViewGroup.LayoutParams params = card.getLayoutParams();
        // For example, width 1080 with spacing 16 gives 1048. A parent not yet laid out has width
        // 0, which gives 0.
        params.width = Math.max(0, parent.getWidth() - 2 * spacing);
        card.setLayoutParams(params);
    }
}
