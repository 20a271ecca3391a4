package app.runnables;

import java.util.ListIterator;

import app.intelligence.ChartItem;
import app.intelligence.ItemIdAdapter;
import app.premium.BannerAdFragment;
import app.premium.BannerAdListener;
import app.premium.IntelligenceItemViewHolder;

/**
 * Posted work of several screens; kind picks what run does with the owner and the argument. Kind
 * 2: a banner with no fill tries the next ad unit id; kind 16: a stats pager card shows the cards of its chart item.
 */
public final class SwitchingRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object argument;

    public SwitchingRunnable(Object owner, int kind, Object argument) {
        this.owner = owner;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Kinds other than 2 and 16 do nothing.
        switch (kind) {
            case 2: {
                // owner must be a BannerAdListener whose owner is a BannerAdFragment; anything
                // else throws ClassCastException.
                BannerAdFragment banner = (BannerAdFragment) ((BannerAdListener) owner).owner;
                // The same iterator object is handed on, so its current position goes with it.
                banner.loadBanner((ListIterator<String>) argument);
                return;
            }
            case 16: {
                IntelligenceItemViewHolder holder = (IntelligenceItemViewHolder) owner;
                // holder.helper must be an ItemIdAdapter for kind 16.
                ItemIdAdapter adapter = (ItemIdAdapter) holder.helper;
                // The inner list is replaced after the outer list's bind has returned.
                adapter.items = ((ChartItem) argument).values;
                adapter.refresh();
                return;
            }
        }
    }
}
