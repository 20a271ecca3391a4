/*
 * Inflates the stats chart card layout and keeps its root, carousel, title and subtitle views in
 * final fields; inflate is the only factory, and the constructor merely stores what it is handed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.myheart.R;

/**
 * View binding of a stats chart card (layout intelligence_pager): title, description and the
 * horizontal carousel of the chart's cards.
 */
public final class IntelligencePagerBinding {
    public final ConstraintLayout root;
    public final RecyclerView carousel;
    public final TextView subtitle;
    /**
     * A ConstraintLayout Group: its visibility applies to every view it references, so hiding it
     * hides the subtitle's views together.
     */
    public final Group subtitleGroup;
    public final TextView title;

    public IntelligencePagerBinding(ConstraintLayout root, RecyclerView carousel, TextView subtitle, Group subtitleGroup, TextView title) {
        this.root = root;
        this.carousel = carousel;
        this.subtitle = subtitle;
        this.subtitleGroup = subtitleGroup;
        this.title = title;
    }

    public static IntelligencePagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a non-null parent, LayoutInflater returns the parent, so
        // the cast and lookups below then work on the parent.
        View view = inflater.inflate(R.layout.intelligence_pager, parent, attachToParent);
        return new IntelligencePagerBinding((ConstraintLayout) view,
                view.findViewById(R.id.intelligence_pager_carousel),
                view.findViewById(R.id.intelligence_pager_subtitle),
                view.findViewById(R.id.intelligence_pager_subtitle_group),
                view.findViewById(R.id.intelligence_pager_title));
    }
}
