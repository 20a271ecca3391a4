/*
 * Builds a chart series of blood pressure readings, plotting the systolic field for kind 1 and
 * every kind other than 0, and the diastolic field for kind 0. Each point is colored by the BP
 * category its measurement falls into. The constructor sets every field loadData needs and then
 * loads the points once. Both paint branches build the same plain stroke, so kind only changes the
 * plotted field and the series color.
 */
package app.chart;

import com.ralbelix.extras.ui.plot.Point;

import com.ralbelix.extras.ui.plot.graph.GraphItem;

import app.internal.utils.ThemeColors;

import app.di.component.MeasurementCursor;
import app.di.component.RangeQueryFactory;

import app.measurement.Measurement;
import app.measurement.User;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import android.content.Context;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public final class PointSeries extends GraphItem {

	public final int kind;
	public final MeasurementCursor cursor;
	public final User settings;
	public final RangeQueryFactory axis;
	public final CategoryFlyweight theme;
	public final float strokeWidth;
	/**
	 * Series color: sysColor for kind 1, diaColor otherwise; the points carry their own category
	 * colors.
	 */
	public final int color;

	public PointSeries(Context context,
			   MeasurementCursor cursor,
			   User settings,
			   RangeQueryFactory axis,
			   CategoryFlyweight theme,
			   int kind) {
		super(context.getString(kind == 1 ? 2131952463 : 2131951853));
		// The second string is resolved but not used.
		context.getString(kind == 1 ? 2131952464 : 2131951854);
		this.kind = kind;
		this.cursor = cursor;
		this.settings = settings;
		this.axis = axis;
		this.theme = theme;
		// Two pixels scaled by screen density, e.g. 3.0 gives 6 px, used by both paint branches.
		strokeWidth =
			2f * context.getResources().getDisplayMetrics().density;
		color =
			kind == 1 ? ThemeColors.sysColor : ThemeColors.diaColor;
		// Called last because loadData reads cursor, settings, axis and theme.
		data = loadData();
	}

	@Override public final Paint createPaint() {
		switch (kind) {
		case 1:
		case 0:
			{
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStrokeWidth(strokeWidth);
				paint.setColor(color);
				paint.setStyle(Paint.Style.STROKE);
				return paint;
			}
		default:
			{
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStrokeWidth(strokeWidth);
				paint.setColor(color);
				paint.setStyle(Paint.Style.STROKE);
				return paint;
			}
		}
	}

	@Override public final List loadData() {
		switch (kind) {
		case 0:
			{
				MeasurementCursor cursor = this.cursor;
				if (cursor == null) {
					return null;
				}
				ArrayList list = new ArrayList();
				// Walks last row to first; an empty cursor gives an empty list, a null cursor
				// gives null.
				if (cursor.moveToLast()) {
					do {
						Measurement measurement = cursor.getMeasurement();
						long time = measurement.date;
						float value = measurement.diastolic;
						RangeQueryFactory axis = this.axis;
						CategoryFlyweight theme = this.theme;
						// The category is worked out from the user settings, axis and theme, so
						// one series can mix colors from point to point.
						int pointColor = measurement.getCategory(settings, axis, theme).getBpCategory().getColor();
						list.add(new Point(time, value, pointColor));
					} while (cursor.moveToPrevious());
				}
				return list;
			}
		default:
			{
				MeasurementCursor cursor = this.cursor;
				if (cursor == null) {
					return null;
				}
				ArrayList list = new ArrayList();
				if (cursor.moveToLast()) {
					do {
						Measurement measurement = cursor.getMeasurement();
						long time = measurement.date;
						// Same walk as kind 0 but plotting the systolic field; kind 1 and any kind
						// other than 0 land here.
						float value = measurement.systolic;
						RangeQueryFactory axis = this.axis;
						CategoryFlyweight theme = this.theme;
						int pointColor = measurement.getCategory(settings, axis, theme).getBpCategory().getColor();
						list.add(new Point(time, value, pointColor));
					} while (cursor.moveToPrevious());
				}
				return list;
			}
		}
	}
}
