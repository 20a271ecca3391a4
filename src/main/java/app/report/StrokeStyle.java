/*
 * Graph line whose data is the points given to the constructor. Its paint is an anti-aliased
 * stroke two density-independent pixels wide, in the first point's color. kind decides how the
 * source is read for screen density: 0 expects a StyledHolder whose context field is a Context,
 * and any other value expects a HiltGraphFragment.
 */
package app.report;

import android.content.Context;
import android.graphics.Paint;

import com.ralbelix.myheart.intelligence.StyledHolder;

import app.chart2.HiltGraphFragment;

import com.ralbelix.extras.ui.plot.Point;

import com.ralbelix.extras.ui.plot.graph.GraphItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StrokeStyle extends GraphItem {
    // selects which type the source object has
    public final int kind;
    public final Object source;
    public final List points;

    public StrokeStyle(Object obj, List list, int i) {
        super(null);
        this.kind = i;
        this.source = obj;
        this.points = list;
        // super received null, so data is filled here, after the fields that loadData reads have
        // been set.
        data = loadData();
    }

    @Override
    public final List loadData() {
        switch (this.kind) {
            case 0:
                List list = this.points;
                // Kind 0 throws if points is null; other kinds return it unchecked.
                Intrinsics.checkNotNullExpressionValue(list, "$points");
                return list;
            default:
                return this.points;
        }
    }

    @Override
    public final Paint createPaint() {
        switch (this.kind) {
            case 0:
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                // Width is density times two, for example 6 px at density 3.0. The points list
                // must be non-empty, because get(0) supplies the color.
                paint.setStrokeWidth(((Context) ((StyledHolder) this.source).context).getResources().getDisplayMetrics().density * 2.0f);
                paint.setColor(((Point) this.points.get(0)).color);
                paint.setStyle(Paint.Style.STROKE);
                return paint;
            default:
                Paint paint2 = new Paint();
                paint2.setAntiAlias(true);
                paint2.setStrokeWidth(((HiltGraphFragment) this.source).getResources().getDisplayMetrics().density * 2.0f);
                paint2.setColor(((Point) this.points.get(0)).color);
                paint2.setStyle(Paint.Style.STROKE);
                return paint2;
        }
    }
}
