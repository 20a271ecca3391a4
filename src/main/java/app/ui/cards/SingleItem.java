package app.ui.cards;

import app.list.ListItem;

import stats.PeriodStatistics;

/**
 * List item for one period statistics card, view type 0.
 */
public final class SingleItem implements ListItem {
    public final PeriodStatistics data;

    public SingleItem(PeriodStatistics data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
