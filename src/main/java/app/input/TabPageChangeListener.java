package app.input;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.view.CostCardBinding;

/**
 * Selects the tab of the page the pager moved to, so tabs and pages stay in step.
 */
public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final CostCardBinding binding;

    public TabPageChangeListener(CostCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onPageSelected(int position) {
        // getTabAt returns null for a position with no tab. This happens when there are more pages
        // than tabs.
        TabLayout.Tab tab = binding.tabs.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }
}
