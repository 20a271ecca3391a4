/*
 * Builds a smoothed trend line for one measurement value: diastolic for kind 0, pulse for 1,
 * systolic for 2, and weight for 3 or any other kind. The constructor picks the color and a
 * smoother from the stored trend-algorithm preference, then calls loadData. loadData collects raw
 * points from the cursor and returns whatever the smoother's transform produces. Every kind draws
 * with the same thin stroke.
 */
package app.chart;

import com.ralbelix.extras.ui.plot.Point;

import com.ralbelix.extras.ui.plot.graph.GraphItem;

import app.delegates.Smoother;

import app.internal.utils.ThemeColors;

import app.di.component.MeasurementCursor;

import app.measurement.Measurement;

import android.content.Context;
import android.graphics.Paint;
import android.preference.PreferenceManager;

import app.delegates.RollingAverageSmoother;
import app.delegates.TrendlineSmoother;

import java.util.ArrayList;
import java.util.List;

public final class TrendSeries extends GraphItem {

	public final int color;
	public final MeasurementCursor cursor;
	public final float strokeWidth;
	public final Smoother smoother;
	public final int kind;

	public TrendSeries(Context context,
					   MeasurementCursor cursor,
					   int kind) {
		// The name is the chosen resource string with "trend" appended directly, with no
		// separator.
		super(context.getString(
			kind == 1
				? 2131952301
				: kind == 2
				? 2131952463
				: kind == 3
				? 2131952551
				: 2131951853) + "trend");
		// The second string is resolved but not used.
		context.getString(
			kind == 1
				? 2131952303
				: kind == 2
				? 2131952464
				: kind == 3
				? 2131952551
				: 2131951854);
		this.kind = kind;
		this.cursor = cursor;
		// Follows the same kind mapping as the plotted value: pulColor for 1, sysColor for 2,
		// weightColor for 3, diaColor otherwise.
		color = kind == 1
			? ThemeColors.pulColor
			: kind == 2
			? ThemeColors.sysColor
			: kind ==
			3
			? ThemeColors.weightColor
			: ThemeColors.diaColor;
		// One density pixel, half what the other series use, e.g. density 2.0 gives 2 px.
		strokeWidth =
			context.getResources().getDisplayMetrics().density;
		// Smoothing algorithm from the preferences; values other than 0 and 1 give none.
		int algorithm = PreferenceManager.getDefaultSharedPreferences(context)
				.getInt("key_trend_algorithm", 0);
		// With any other stored value the smoother is null and loadData returns no points.
		smoother = algorithm == 0
			? new RollingAverageSmoother()
			: algorithm ==
			1
				? new TrendlineSmoother()
				: null;
		// Must follow the smoother assignment, since loadData checks smoother first.
		data = loadData();
	}

	/**
	 * All kinds share one branch, so the listed cases change nothing.
	 */
	@Override public final Paint createPaint() {
		switch (kind) {
			case 0:
			case 3:
			case 2:
			case 1:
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

	/**
	 * Points are collected last to first and then passed through the smoother. Pulse and weight
	 * readings of zero or below are skipped; diastolic and systolic keep every row. Returns null
	 * without a cursor or a smoother.
	 */
	@Override public final List loadData() {
		if (smoother == null) {
			return null;
		}
		switch (kind) {
			case 0:
				{
					MeasurementCursor cursor = this.cursor;
					if (cursor == null) {
						return null;
					}
					ArrayList points = new ArrayList();
					if (cursor.moveToLast()) {
						do {
							Measurement measurement = cursor.getMeasurement();
							points.add(new Point(measurement.date, measurement.diastolic, color));
						} while (cursor.moveToPrevious());
					}
					// The smoother gets the points in last-to-first cursor order, and its result
					// becomes the series data.
					return smoother.transform(points);
				}
			case 1:
				{
					MeasurementCursor cursor = this.cursor;
					if (cursor == null) {
						return null;
					}
					ArrayList points = new ArrayList();
					if (cursor.moveToLast()) {
						do {
							Measurement measurement = cursor.getMeasurement();
							int pulse = measurement.pulse;
							if (pulse > 0) {
								points.add(new Point(measurement.date, pulse, color));
							}
						} while (cursor.moveToPrevious());
					}
					return smoother.transform(points);
				}
			case 2:
				{
					MeasurementCursor cursor = this.cursor;
					if (cursor == null) {
						return null;
					}
					ArrayList points = new ArrayList();
					if (cursor.moveToLast()) {
						do {
							Measurement measurement = cursor.getMeasurement();
							points.add(new Point(measurement.date, measurement.systolic, color));
						} while (cursor.moveToPrevious());
					}
					return smoother.transform(points);
				}
			// Kind 3 and any unknown kind plot weight.
			default:
				{
					MeasurementCursor cursor = this.cursor;
					if (cursor == null) {
						return null;
					}
					ArrayList points = new ArrayList();
					if (cursor.moveToLast()) {
						do {
							Measurement measurement = cursor.getMeasurement();
							float weight = measurement.weight;
							if (weight > 0.0F) {
								points.add(new Point(measurement.date, weight, color));
							}
						} while (cursor.moveToPrevious());
					}
					return smoother.transform(points);
				}
		}
	}
}
