/*
 * Click listener for one bottom tab that opens the navigator page of its index.
 */
package app.filter3;

import android.view.View;

/**
 * Opens the navigator page that belongs to a bottom tab.
 */
public final class TabClickListener implements View.OnClickListener {

    public final int index;
    public final MainNavigator navigator;

    public TabClickListener(MainNavigator navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 3 open their own page, and any other index opens page 4, so showPage never
        // receives an invalid page from here.
        switch (index) {
            case 0:
                navigator.showPage(0);
                break;
            case 1:
                navigator.showPage(1);
                break;
            case 2:
                navigator.showPage(2);
                break;
            case 3:
                navigator.showPage(3);
                break;
            default:
                navigator.showPage(4);
                break;
        }
    }

}
