package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the toolbar, list and progress bar layout. Each subclass decides how visible maps onto
 * view visibility.
 */
public abstract class RecyclerToolbarBinding extends G1.m {
    public static final int NO_INDEX = 0;
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;
    public final Toolbar toolbar;
    public Boolean visible;

    public RecyclerToolbarBinding(View root, RecyclerView recyclerView,
                                  ContentLoadingProgressBar progressBar, Toolbar toolbar) {
        super(root, NO_INDEX);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setVisible(Boolean value);

}
