package app.databinding2;

import G1.m;

import android.view.View;

/**
 * Base binding holding the shared views and a height value that subclasses apply to contentView.
 */
public abstract class BaseBinding extends m {
    public static final int version = 0;

    public final View rootView;
    public final View contentView;
    public final View footerView;

    public BaseBinding(View view, View rootView, View contentView, View footerView) {
        super(view, 0);
        this.rootView = rootView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    public Integer height;
}
