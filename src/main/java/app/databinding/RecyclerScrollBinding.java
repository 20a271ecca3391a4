/*
 * Abstract data binding holding an image view, a recycler view and a visible flag that subclasses
 * set through setLoaded.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScrollBinding extends ViewDataBinding {
    public static final int NO_INDEX = 0;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public Boolean visible;

    public RecyclerScrollBinding(View root, ImageView imageView,
                                 RecyclerView recyclerView) {
        super(null, root, NO_INDEX);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    /**
     * Takes no argument; ScrollProgressBinding stores true in visible here.
     */
    public abstract void setLoaded();

}
