/*
 * Turns measurement rows from a cursor into one chart series of points keyed by measurement date,
 * where kind picks the value: weight for 1, pulse for 0, the gap between systolic and diastolic
 * for 2, oxygen saturation for 3, and mean arterial pressure for any other kind. Each constructor
 * sets its fields and then calls loadData, so the points are built during construction.
 * createPaint gives kinds 0 and 1 a plain stroke and every other kind a doubled stroke with round
 * joins.
 */
package app.chart;

import com.ralbelix.extras.ui.plot.Point;

import com.ralbelix.extras.ui.plot.graph.GraphItem;

import app.internal.utils.ThemeColors;

import app.di.component.MeasurementCursor;

import app.measurement.Measurement;

import android.content.Context;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public final class DeltaSeries extends GraphItem {

	public final int color;
	public final float strokeWidth;
	public final MeasurementCursor cursor;
	/**
	 * Chooses both the value loadData reads and the paint createPaint builds; values outside 0 to
	 * 3 reach the mean-pressure branch and the wide paint.
	 */
	public final int kind;

	/**
	 * Loads the data from the cursor at once, as the other constructor does: callers close the
	 * cursor right after.
	 */
	public DeltaSeries(String name,
				   float strokeWidth,
				   int color,
				   MeasurementCursor cursor,
				   int kind) {
		super(name);
		this.kind = kind;
		this.strokeWidth = strokeWidth;
		this.color = color;
		this.cursor = cursor;
		// Kept last because loadData reads cursor and kind, and for kind 0 also color, so these
		// must already be set.
		data = loadData();
	}

	public DeltaSeries(Context context,
				   MeasurementCursor cursor,
				   int kind) {
		super(context.getString(kind == 1 ? 2131952551 : 2131952301));
		// The second string is resolved but not used.
		context.getString(kind == 1 ? 2131952551 : 2131952303);
		this.kind = kind;
		this.cursor = cursor;
		color =
			kind == 1 ? ThemeColors.weightColor : ThemeColors.pulColor;
		// Two density-independent pixels, e.g. density 2.0 gives 4 px; kinds other than 0 and 1
		// draw at twice this.
		strokeWidth = context.getResources().getDisplayMetrics().density * 2f;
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
		case 2:
		case 3:
		default:
			{
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.STROKE);
				paint.setAntiAlias(true);
				paint.setStrokeJoin(Paint.Join.ROUND);
				// Doubled width, e.g. a 4 px base draws 8 px, with rounded joins between segments.
				paint.setStrokeWidth(strokeWidth * 2f);
				paint.setColor(color);
				return paint;
			}
		}
	}

	@Override public final List loadData() {
		switch (kind) {
		case 1:
			{
				MeasurementCursor cursor = this.cursor;
				if (cursor == null) {
					return null;
				}
				ArrayList data = new ArrayList();
				// Walks from the last row back to the first, so points come out in reverse cursor
				// order; an empty cursor gives an empty list.
				boolean hasLatest =
					cursor.moveToLast();
				if (hasLatest) {
					do {
						Measurement measurement =
							cursor.getMeasurement();
						float weight = measurement.weight;
						// A row with weight 0 or below adds no point.
						if (weight > 0f) {
							data.add(
								new Point(
									measurement.date,
									weight,
									0));
						}
						boolean hasPrevious =
							cursor.moveToPrevious();
						if (!hasPrevious) {
							break;
						}
					} while (true);
				}
				return data;
			}
		case 2:
			{
				ArrayList data = new ArrayList();
				MeasurementCursor cursor = this.cursor;
				// A closed cursor gives an empty list; this branch and the ones below it read rows
				// first to last.
				boolean isClosed = cursor.isClosed();
				if (!isClosed) {
					boolean hasFirst = cursor.moveToFirst();
					if (hasFirst) {
						do {
							Measurement measurement =
								cursor.getMeasurement();
							// Absolute gap, so 120/80 and a swapped 80/120 both give 40.
							int delta = Math.abs(measurement.systolic -
									measurement.diastolic);
							data.add(
								new Point(
									measurement.date,
									delta,
									0));
						} while (cursor.moveToNext());
					}
				}
				return data;
			}
		case 3:
			{
				ArrayList data = new ArrayList();
				MeasurementCursor cursor = this.cursor;
				boolean isClosed = cursor.isClosed();
				if (!isClosed) {
					boolean hasFirst = cursor.moveToFirst();
					if (hasFirst) {
						do {
							Measurement measurement =
								cursor.getMeasurement();
							int o2 = measurement.oxygenSaturation;
							// Rows with saturation 0 add no point, e.g. 0 is skipped and 97 is
							// kept.
							if (o2 !=
								0) {
								data.add(
									new Point(
										measurement.date,
										o2,
										0));
							}
						} while (cursor.moveToNext());
					}
				}
				return data;
			}
		case 0:
			{
				MeasurementCursor cursor = this.cursor;
				if (cursor == null) {
					return null;
				}
				ArrayList data = new ArrayList();
				boolean hasLatest =
					cursor.moveToLast();
				if (hasLatest) {
					do {
						Measurement measurement =
							cursor.getMeasurement();
						int puls = measurement.pulse;
						// Pulse of 0 or below is skipped; this branch alone passes the series
						// color as the point's third argument, the others pass 0.
						if (puls > 0) {
							data.add(
								new Point(
									measurement.date,
									puls,
									color));
						}
						boolean hasPrevious =
							cursor.moveToPrevious();
						if (!hasPrevious) {
							break;
						}
					} while (true);
				}
				return data;
			}
		default:
			{
				ArrayList data = new ArrayList();
				MeasurementCursor cursor = this.cursor;
				// Every row is kept here, with no filter on its values.
				if (cursor.moveToFirst()) {
					do {
						Measurement measurement =
							cursor.getMeasurement();
						// Mean arterial pressure: diastolic counted twice, e.g. 120/80 gives 93.33.
						float mean = (measurement.systolic + 2 * measurement.diastolic) / (float) 3;
						data.add(
							new Point(
								measurement.date,
								mean,
								0));
					} while (cursor.moveToNext());
				}
				return data;
			}
		}
	}
}
