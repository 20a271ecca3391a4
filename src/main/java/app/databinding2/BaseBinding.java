/*
 * Abstract data-binding base that holds three views plus a nullable height, which a subclass reads
 * when it executes its bindings. The super call passes no binding component and zero observed
 * local fields.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

public abstract class BaseBinding extends ViewDataBinding {
    public static final int version = 0;

    public final View rootView;
    public final View contentView;
    public final View footerView;

    public BaseBinding(View view, View rootView, View contentView, View footerView) {
        super(null, view, 0);
        this.rootView = rootView;
        this.contentView = contentView;
        this.footerView = footerView;
    }

    public Integer height;
}
