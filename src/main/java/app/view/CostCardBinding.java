/*
 * Holds the views of the compact entry form as final fields, set once by the constructor, and
 * gives the outer ConstraintLayout to the view-binding machinery as its root.
 */
package app.view;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the compact entry form (fragment_data): date and time fields, the five-page
 * pager with its tabs, the save button and the toolbar.
 */
public final class CostCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final Button saveButton;
    public final AppCompatEditText inputDate;
    public final AppCompatEditText inputTime;
    public final ViewPager pagerData;
    public final View tabsDivider;
    public final TabLayout tabs;
    public final Toolbar toolbar;

    /**
     * Stores each view exactly as passed, with no null checks. rootView and container are separate
     * arguments, so the caller decides which layout serves as the root and which as the inner
     * container.
     */
    public CostCardBinding(ConstraintLayout rootView, ConstraintLayout container, Button saveButton,
            AppCompatEditText inputDate, AppCompatEditText inputTime, ViewPager pagerData, View tabsDivider,
            TabLayout tabs, Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.saveButton = saveButton;
        this.inputDate = inputDate;
        this.inputTime = inputTime;
        this.pagerData = pagerData;
        this.tabsDivider = tabsDivider;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    /**
     * Returns rootView, not container, so callers that attach or inspect the root get the
     * outermost layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
