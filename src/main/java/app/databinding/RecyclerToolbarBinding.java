/*
 * Abstract data binding holding a recycler view, a content-loading progress bar, a toolbar and a
 * visible flag. Its static inflate creates the concrete subclass for the intelligence layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.myheart.R;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final RecyclerView recyclerView;
    public final ContentLoadingProgressBar progressBar;
    public final Toolbar toolbar;
    public Boolean visible;

    public RecyclerToolbarBinding(View root, RecyclerView recyclerView,
                                  ContentLoadingProgressBar progressBar, Toolbar toolbar) {
        super(null, root, NO_INDEX);
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    /**
     * VisibilityLayoutBinding stores the value, marks bit 0x1 dirty and hides its content layout
     * when the value is false or null.
     */
    public abstract void setVisible(Boolean value);

    /**
     * The layout "intelligence" is bound by VisibilityLayoutBinding.
     */
    public static RecyclerToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached, so the returned view is the layout root; it is added to root
        // afterwards only when asked.
        View view = inflater.inflate(R.layout.intelligence, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new VisibilityLayoutBinding(view);
    }

}
