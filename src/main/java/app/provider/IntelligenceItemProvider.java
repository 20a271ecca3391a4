package app.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.di.component.UserDataController;
import app.intelligence.ModeSwitcher;
import app.premium.IntelligenceItemViewHolder;
import app.recycler.ListViewHolder;
import app.recycler.ViewHolderFactory;
import app.summary.SummaryBinding;

// cut: waits for AlarmIdAllocator (excluded-sources.txt); restore when it compiles
// import app.bridge.AlarmIdAllocator;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import databinding.IntelligencePagerBinding;

/**
 * Builds the holders of the stats list by view type: 0 the summary card, 1 the rating prompt, 2 a
 * chart card whose own cards scroll sideways (ChartItem).
 */
public final class IntelligenceItemProvider implements ViewHolderFactory {
    public final ModeSwitcher listener;
    public final UserDataController data;
    public final CategoryFlyweight categories;
    // cut: waits for AlarmIdAllocator (excluded-sources.txt); restore when it compiles
    // public final AlarmIdAllocator ratingListener;
    public final ModeSwitcher summaryListener;

    public IntelligenceItemProvider(ModeSwitcher listener, UserDataController data, CategoryFlyweight categories,
                                    // cut: waits for AlarmIdAllocator (excluded-sources.txt); restore when it compiles
                                    // AlarmIdAllocator ratingListener,
                                    ModeSwitcher summaryListener) {
        this.listener = listener;
        this.data = data;
        this.categories = categories;
        // cut: waits for AlarmIdAllocator (excluded-sources.txt); restore when it compiles
        // this.ratingListener = ratingListener;
        this.summaryListener = summaryListener;
    }

    @Override
    public final ListViewHolder createViewHolder(int viewType, LayoutInflater inflater, ViewGroup parent) {
        switch (viewType) {
            case 0:
                return new IntelligenceItemViewHolder(SummaryBinding.inflate(inflater, parent, false), summaryListener);
            // Type 1 (IntelligenceViewHolder's rating prompt) waits with its holder's cut constructor.
            case 2:
                return new IntelligenceItemViewHolder(IntelligencePagerBinding.inflate(inflater, parent, false), listener,
                        data, categories, parent);
            default:
                throw new IllegalArgumentException("Unknown type");
        }
    }
}
