package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a plot page (layout 2131558523) that PlotFragment binds: the page image, the graph,
 * the next and previous buttons and the scale seek bar.
 */
public final class DependencyResolver {

    public final int kind;
    public final ConstraintLayout root;
    public final View image;
    public final View graph;
    public final View buttonNext;
    public final View buttonPrevious;
    public final View seekBar;

    /**
     * kind is stored as given and not read here. All views are held as plain View, so callers cast
     * them to the concrete widget.
     */
    public DependencyResolver(ConstraintLayout root, View image, View graph, View buttonNext, View buttonPrevious, View seekBar, int kind) {
        this.root = root;
        this.image = image;
        this.graph = graph;
        this.buttonNext = buttonNext;
        this.buttonPrevious = buttonPrevious;
        this.seekBar = seekBar;
        this.kind = kind;
    }
}
