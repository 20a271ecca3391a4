/*
 * Maps each stats-list view type to a newly inflated holder and gives each holder the
 * collaborators it needs. The summary holder gets summaryListener, the rating holder gets
 * ratingListener, and the chart pager holder gets listener, data, categories and the parent
 * ViewGroup. The constructor only stores the five collaborators, and createViewHolder is the one
 * method that builds holders from them. Each layout is inflated with attachToRoot false, so the
 * list attaches the view itself.
 */
package app.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.di.component.UserDataController;
import app.intelligence.IntelligenceViewHolder;
import app.intelligence.ModeSwitcher;
import app.premium.IntelligenceItemViewHolder;
import app.recycler.ListViewHolder;
import app.recycler.ViewHolderFactory;
import app.summary.SummaryBinding;
import app.util3.TypedHolder;

import app.bridge.AlarmIdAllocator;

import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import databinding.IntelligencePagerBinding;

/**
 * Builds the holders of the stats list by view type: 0 the summary card, 1 the rating prompt, 2 a
 * chart card whose own cards scroll sideways (ChartItem).
 */
public final class IntelligenceItemProvider implements ViewHolderFactory {
    /**
     * Used only by the chart pager holder (type 2); summaryListener is a separate ModeSwitcher for
     * the summary card.
     */
    public final ModeSwitcher listener;
    public final UserDataController data;
    public final CategoryFlyweight categories;
    public final AlarmIdAllocator ratingListener;
    public final ModeSwitcher summaryListener;

    public IntelligenceItemProvider(ModeSwitcher listener, UserDataController data, CategoryFlyweight categories,
                                    AlarmIdAllocator ratingListener,
                                    ModeSwitcher summaryListener) {
        this.listener = listener;
        this.data = data;
        this.categories = categories;
        this.ratingListener = ratingListener;
        this.summaryListener = summaryListener;
    }

    @Override
    public final ListViewHolder createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        switch (viewType) {
            case 0:
                return new IntelligenceItemViewHolder(SummaryBinding.inflate(inflater, parent, false), summaryListener);
            case 1: {
                // The rating prompt: the card, its close icon (not now) and its rate button.
                View card = inflater.inflate(R.layout.intelligence_rating, parent, false);
                // The close icon and rate button are looked up once here, so the holder can bind
                // them without searching the card again.
                TypedHolder binding = new TypedHolder(card, card.findViewById(R.id.rating_close), card.findViewById(R.id.rating_rate), 0);
                return new IntelligenceViewHolder(binding, ratingListener);
            }
            case 2:
                return new IntelligenceItemViewHolder(IntelligencePagerBinding.inflate(inflater, parent, false), listener,
                        data, categories, parent);
            default:
                // Any other view type throws, so a new view type reported by the list's items
                // needs its own case here first.
                throw new IllegalArgumentException("Unknown type");
        }
    }
}
