package app.click;

import android.view.View;

import app.intelligence.IntelligenceViewHolder;
import app.intelligence.ModeSwitcher;
import app.ui.cards.CardMode;

/**
 * Click listener of the stats cards; kind picks the full chart the card opens through its
 * holder's ModeSwitcher: 9 the category card's plot, 12 the pie card's chart.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final IntelligenceViewHolder holder;

    public ClickDispatcher(int kind, IntelligenceViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The cast runs before the switch, so a holder listener that is not a ModeSwitcher throws
        // even for an ignored kind.
        ModeSwitcher listener = (ModeSwitcher) holder.listener;
        // Any kind other than 9 or 12 is ignored.
        switch (kind) {
            case 9:
                listener.showMode(CardMode.CATEGORY_PLOT);
                return;
            case 12:
                listener.showMode(CardMode.PIE_CHART);
                return;
        }
    }
}
