/*
 * Draws a time-series chart onto an Android Canvas: axes with arrow tips, Y value labels with
 * horizontal grid lines, X time labels with vertical grid lines and higher-unit help labels, data
 * polylines with optional apex dots, borders and backgrounds. Paints live in one map keyed by
 * PAINT, built in the constructor, and the setters only restyle those entries. The AXIS_OFFSET_*
 * margins frame the plot area and are passed to Scale by setLayoutWidth and setLayoutHeight, so
 * offsets must be current before those setters run. Data is mapped to pixels through Scale's X and
 * Y factors together with the TimeRange start.
 */
package com.ralbelix.extras.ui.plot.Graph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.view.View;

import app.internal.utils.ThemeColors;

import com.ralbelix.extras.ui.plot.Point;
import com.ralbelix.extras.ui.plot.TimeData;
import com.ralbelix.extras.ui.plot.TimeRange;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class PlotDrawer {
	private static final String 		TAG 						= "com.ralbelix.widgets.plot.PlotDrawer";
	/**
	 * Selectors for the switch in drawAxisArrow.
	 */
	private static final int			AXIS_X						= 0;
	private static final int			AXIS_Y						= 1;
	
	
	/**
	 * Each init* method registers its Paint here and returns it, so the color setters can rebuild
	 * an entry that is missing.
	 */
	private Map<PAINT, Paint> paints = new HashMap<PlotDrawer.PAINT, Paint>();
	/**
	 * Display density, used to turn the unit-free sizes below into pixels.
	 */
	private float						density;

    /**
     * Axis and grid widths are multiplied by density only when their paint is built, so the
     * setters for these fields change nothing until initAxisPaint or initGridPaint runs again.
     */
    private float						axisLineWidth				= 2;
	private float						gridPaintWidth				= (float) 1.2;

	/**
	 * Arrow sizes and label spacing are rounded up to whole pixels; with density 1.5 the arrow
	 * height becomes ceil(22.5) = 23.
	 */
	private float						dimension_arrowHeight;
	private float						dimension_arrowWidth;
	private final int 					spacing_labelY;

    private float       				spacingFromAxisX;
	private float 						spacingFromAxisY;
	
	/**
	 * Left margin fits the widest Y label; the right margin leaves room for the X arrow tip;
	 * AXIS_OFFSET_Y is used as both the top and the bottom margin.
	 */
	public float						AXIS_OFFSET_X_LEFT;
	private float						AXIS_OFFSET_X_RIGHT;
	public float						AXIS_OFFSET_Y;

	/**
	 * Only displayHeight is read in this class, as the gradient length in setPlotBackgroundColor.
	 */
	private float displayHeight;
	private float displayWidth;
	private float layoutHeight;
	private float layoutWidth;
	private Scale 						scale;
	private TimeRange 					timeRange;
	/**
	 * This class is responsible for drawing axis, grid and data. 
	 */
	public PlotDrawer(View view, Scale scale) {
		// Order matters: scale and the LABEL paint must both exist before setAxisOffset, which
		// measures label text and reads the scale's max Y and round-by.
		density 					= view.getResources().getDisplayMetrics().density;
		dimension_arrowHeight 		= (int) Math.ceil(15 * density);
		dimension_arrowWidth 		= (int) Math.ceil(4 * density);
		spacing_labelY 				= (int) Math.ceil(15 * density);
		
		spacingFromAxisX 				= 2 * density;
		spacingFromAxisY 				= 2 * density;
        this.scale 					= scale;
		paints 						= initPaints();
		setTimeRange(new TimeRange());
		setAxisOffset(paints.get(PAINT.LABEL));
	}
	
	/**
	 * draw both X and Y axis on specified canvas
	 */
	public void drawAxis(Canvas canvas){
		drawXAxis(canvas);
		drawYAxis(canvas);
	}
	
	/**
	 * draw data without marks on plot line apexes
	 */
	public void drawData(List<Point> data, Paint paint, Canvas canvas) {
		drawData(data, paint, canvas, false);
	}
	
	/**
	 * draw plotted data on specified canvas 
	 * @param data list of values to plot
	 * @param paint paint used to draw
	 * @param drawCircles whether to draw circles in apexes
	 */
	public void drawData(List<Point> data, Paint paint, Canvas canvas, boolean drawCircles) {
		// Clips to the plot area, inset by the stroke width so data lines do not paint over the
		// axes; the clip stays on the canvas for later draws unless the caller wraps this call in
		// save/restore.
		canvas.clipRect(AXIS_OFFSET_X_LEFT + paint.getStrokeWidth(), 
				AXIS_OFFSET_Y, 
				getLayoutWidth() - AXIS_OFFSET_X_RIGHT, 
				getLayoutHeight() - (paint.getStrokeWidth()+AXIS_OFFSET_Y));
		// Radius is the pixel width of one hour times density, capped at 3*density; for example,
		// with scale X = 1e-6 px/ms one hour spans 3.6 px, times density 2 gives 7.2, which is
		// capped to 6.
		float circleRadius = density*scale.getX()*3600000; // 3600000 ms in 1h so it equals to circle radius bigger one hour span
		if(circleRadius>3*density)
			circleRadius = 3*density;
		// x is the pixel where time zero would fall, chosen so that the range start lands on
		// AXIS_OFFSET_X_LEFT; with start 1000 ms and scale X 0.01, x = left - 10, and a point at
		// 1000 ms maps to left.
		float x 				= AXIS_OFFSET_X_LEFT - getTimeRange().getStartDateInMilis()
								* scale.getX();
		// Baseline chosen so that a value equal to the scale's min Y lands on the X axis line.
		float y 				= getLayoutHeight() - AXIS_OFFSET_Y + scale.getMinY() * scale.getY();//just simple math to draw chart in a proper coordinate system
		// A single point has no segment, so it is drawn as a small dot; on an empty list the loop
		// bound is -1 and nothing is drawn.
		if (data.size() == 1) {
			Point d				= data.get(0);
			float dx 			= d.x * scale.getX() + x;
			float dy 			= y - d.y * scale.getY();
			canvas.drawCircle(dx, dy, density, paint);
			if(drawCircles){
				drawCircle(paint, canvas, dx, dy, circleRadius, d.getColor());
			}
		}
		for (int i = 0; i < data.size() - 1; i++) {
			Point d1 			= data.get(i);
			Point d2 			= data.get(i + 1);
			// Skips only segments lying entirely before or after the range; segments crossing an
			// edge are drawn and the clip trims them.
			if ((d1.x < getTimeRange().getStartDateInMilis() && d2.x < getTimeRange().getStartDateInMilis())
					|| (d1.x > getTimeRange().getEndDateInMilis() && d2.x > getTimeRange().getEndDateInMilis()))
				continue;
			float firstX 		= d1.x * scale.getX() + x;
			float firstY 		= y - d1.y * scale.getY();
			float secondX 		= d2.x * scale.getX() + x;
			float secondY 		= y - d2.y * scale.getY();
			canvas.drawLine(firstX, firstY, secondX, secondY, paint);
			// Inner apexes are painted twice, once as the end of one segment and once as the start
			// of the next.
			if(drawCircles){
				drawCircle(paint, canvas, firstX, firstY, circleRadius, d1.getColor());
				drawCircle(paint, canvas, secondX, secondY, circleRadius, d2.getColor());
			}
		}
	}
	
	/**
	 * dray an apex of plot line with circle
	 * @param paint used to store parameters of function
	 * @param canvas that makes drawing
	 * @param color color of apex
	 */
	private void drawCircle(Paint paint, Canvas canvas, float x, float y, float circleRadius, int color) {
		// Style and color are saved and restored so the caller's shared data paint leaves this
		// call unchanged.
		Paint.Style style 		= paint.getStyle();
		int curColor 				= paint.getColor();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawCircle(x, y , circleRadius, paint);
		paint.setColor(curColor);
		paint.setStyle(style);
	}

	/**
	 * draw Y axis
	 */
	private void drawYAxis(Canvas canvas) {
		canvas.drawLine(AXIS_OFFSET_X_LEFT, 
				AXIS_OFFSET_Y, 
				AXIS_OFFSET_X_LEFT, 
				getLayoutHeight() - AXIS_OFFSET_Y,
				paints.get(PAINT.AXIS));
		drawAxisArrow(AXIS_Y, canvas);
	}

	/**
	 * draw X axis
	 */
	private void drawXAxis(Canvas canvas) {
		canvas.drawLine(AXIS_OFFSET_X_LEFT, getLayoutHeight() - AXIS_OFFSET_Y,
				getLayoutWidth() - AXIS_OFFSET_X_RIGHT, getLayoutHeight() - AXIS_OFFSET_Y,
				paints.get(PAINT.AXIS));
		drawAxisArrow(AXIS_X, canvas);
	}
	
	/**
	 * draw arrow that indicates an end of a axis.
	 * @param axis X/Y to specify which axis is to be drawn
	 */
	private void drawAxisArrow(int axis, Canvas canvas) {
		drawAxisArrow(dimension_arrowHeight, dimension_arrowWidth, axis, canvas);
	}

    private void drawAxisArrow(float arrowHeight, float arrowWidth, int axis, Canvas canvas) {
		Path path = new Path();
		// Capping at AXIS_OFFSET_Y keeps the Y arrow tip, drawn at AXIS_OFFSET_Y - arrowHeight, at
		// or below the top of the view.
		if(arrowHeight>AXIS_OFFSET_Y)
			arrowHeight = (int)AXIS_OFFSET_Y;
		switch (axis) {
		case AXIS_X:
			float x = getLayoutWidth()-AXIS_OFFSET_X_RIGHT;
			float y = getLayoutHeight()-AXIS_OFFSET_Y;
			// Triangle pointing right, tip arrowHeight past the axis end; it fits because
			// AXIS_OFFSET_X_RIGHT already includes dimension_arrowHeight.
			path.moveTo(x+arrowHeight, y);
			path.lineTo(x, y-arrowWidth);
			path.lineTo(x, y+arrowWidth);
			path.moveTo(x, y+arrowWidth);
			path.lineTo(x, y-arrowWidth);
			canvas.drawPath(path, paints.get(PAINT.AXIS));
			break;
		case AXIS_Y:
			// Triangle pointing up, tip above the top end of the Y axis and base centered on it.
			path.moveTo(AXIS_OFFSET_X_LEFT, AXIS_OFFSET_Y-arrowHeight);
			path.lineTo(AXIS_OFFSET_X_LEFT+arrowWidth, AXIS_OFFSET_Y);
			path.lineTo(AXIS_OFFSET_X_LEFT-arrowWidth, AXIS_OFFSET_Y);
			path.moveTo(AXIS_OFFSET_X_LEFT-arrowWidth, AXIS_OFFSET_Y);
			path.lineTo(AXIS_OFFSET_X_LEFT+arrowWidth, AXIS_OFFSET_Y);
			canvas.drawPath(path, paints.get(PAINT.AXIS));
			break;
		}
	}
	
    private Paint initGridPaint() {
		Paint gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(density*getGridPaintWidth());
		gridPaint.setColor(0x44000000);
		gridPaint.setStyle(Style.FILL);
		paints.put(PAINT.GRID, gridPaint);
		return gridPaint;
	}

	private Paint initBackgroundPaint() {
		// Plain Paint; its color comes from setBackgroundColor.
		paints.put(PAINT.BACKGROUND,  new Paint());
		return paints.get(PAINT.BACKGROUND);
	}

    private Paint initAxisPaint() {
		Paint axisPaint = new Paint();
		axisPaint.setAntiAlias(true);
		axisPaint.setStrokeWidth(density*getAxisLineWidth());
		axisPaint.setColor(Color.BLACK);
		axisPaint.setStyle(Style.FILL);
		paints.put(PAINT.AXIS, axisPaint);
		return axisPaint;
	}
	
	/**
	 * init all paints used for drawing
	 */
	private Map<PAINT, Paint> initPaints(){
		// Every getter below calls getColor on a map entry without a null check, so each entry
		// they read must be created here; the TREND keys of PAINT get no paint.
		initAxisPaint();
		initBackgroundPaint();
		initGridPaint();
		initLabelPaint();
		initHelpGridPaint();
		initThinPaint();
		initDataPaint(PAINT.SYSTOLIC, ThemeColors.sysColor);
		initDataPaint(PAINT.DIASTOLIC, ThemeColors.diaColor);
		initDataPaint(PAINT.PULSE, ThemeColors.pulColor);
		initPlotBackgroundPaint();
		return paints;
	}

	/**
	 * Data paints use STROKE style and keep the default stroke width.
	 */
	private Paint initDataPaint(PAINT type, int color) {
		Paint dataPaint				= new Paint();
		dataPaint.setAntiAlias(true);
		dataPaint.setColor(color);
		dataPaint.setStyle(Style.STROKE);
		paints.put(type, dataPaint);
		return dataPaint;
	}

	private Paint initThinPaint() {
		Paint thinPaint				= new Paint();
		thinPaint.setAntiAlias(true);
		thinPaint.setColor(Color.WHITE);
		thinPaint.setStyle(Style.FILL);
		thinPaint.setStrokeWidth(1);
		paints.put(PAINT.THIN, thinPaint);
		return thinPaint;
	}
	
	private Paint initHelpGridPaint(){
		Paint helpGridPaint			= new Paint(); //grid paint painting bigger units on X axis (hours, days etc)
		helpGridPaint.setAntiAlias(true);
		helpGridPaint.setColor(Color.argb(0x55, 0x00, 0x00, 0x00));
		helpGridPaint.setStyle(Style.FILL);
		helpGridPaint.setStrokeWidth(density);
		paints.put(PAINT.HELP_GRID, helpGridPaint);
		return helpGridPaint;
	}
	private Paint initLabelPaint(){
		Paint labelPaint			= new Paint();
		labelPaint.setAntiAlias(true);
		labelPaint.setStrokeWidth(1);
		labelPaint.setColor(0xff003333);
		labelPaint.setStyle(Style.FILL);
		paints.put(PAINT.LABEL, labelPaint);
		return labelPaint;
	}
	
	/**
	 * Recomputes margins from the current LABEL paint; the scale's plot size is updated only when
	 * a layout size setter runs again.
	 */
	public void refreshAxisOffset(){
		setAxisOffset(paints.get(PAINT.LABEL));
	}

    public void setAxisOffset(Paint labelPaint) {
		String dot = "";
		// A fractional round-by means labels may carry one decimal, so ".0" is appended to the
		// measured text; for example, max Y 180 with round-by 0.5 measures "180.0".
		if(scale.getRoundBy()%1!=0){//check if we have dot in number (always 1 position after dot)
			dot = ".0";//dot and one more decimal place
		}
		AXIS_OFFSET_X_LEFT 				= density*1 + getTextWidth((int)getMaxY()+dot, labelPaint)+ spacingFromAxisX;
		// Example with density 2 and arrow height 30: right margin = 10 + 30 = 40 px.
		AXIS_OFFSET_X_RIGHT 			= 5*density + dimension_arrowHeight;
		// Example with density 2 and a digit 14 px high: 6 + 14 + 2*4 = 28 px.
		AXIS_OFFSET_Y 					= 3*density + getTextHeight("0", labelPaint) + 2*spacingFromAxisY;
	}

	public float getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(float displayHeight) {
		this.displayHeight = displayHeight;
	}

	public float getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(float displayWidth) {
		this.displayWidth = displayWidth;
	}

	public float getLayoutHeight() {
		return layoutHeight;
	}

	public void setLayoutHeight(float layoutHeight) {
		this.layoutHeight = layoutHeight;
		// Plot height excludes both the top and bottom margin; layout height 400 with offset 28
		// gives 344.
		scale.setPlotHeight(layoutHeight - 2*AXIS_OFFSET_Y);
	}

	public float getLayoutWidth() {
		return layoutWidth;
	}

	public void setLayoutWidth(float layoutWidth) {
		this.layoutWidth = layoutWidth;
		// Plot width is the layout width minus both horizontal margins.
		scale.setPlotWidth(layoutWidth - AXIS_OFFSET_X_LEFT - AXIS_OFFSET_X_RIGHT);
	}

	public TimeRange getTimeRange() {
		return timeRange;
	}

	public void setTimeRange(TimeRange timeRange) {
		this.timeRange = timeRange;
	}
	

	public void setDrawingRange(long drawFrom, long drawTo) {
		// Creates a range on demand, so this works even after setTimeRange(null).
		if(getTimeRange()==null){
			TimeRange r 			= new TimeRange();
			setTimeRange(r);
		}
		// min/max lets callers pass the bounds in either order.
		getTimeRange().setStartDateInMilis(Math.min(drawFrom, drawTo));
		getTimeRange().setEndDateInMilis(Math.max(drawFrom, drawTo));
		scale.scaleToMiliSeconds(getTimeRange().getMiliseconds());
	}
	/**
	 * move measured values range for 1, scroll by ONE unit
	 * @param delta in pixels
	 */
	public void moveByUnit(float delta) {
		// The scroll step in pixels is turned into time by TimeRange, using the scale's pixels per
		// unit.
		timeRange.moveByUnit(delta, scale.getPixelsPerUnit());
	}

	public void drawAxisLabels(Canvas canvas, float roundBy) {
		drawYAxisLabels(canvas, roundBy);
		drawXAxisLabels(canvas);
	}
	private void drawXAxisLabels(Canvas canvas) {
		Paint labelPaint			= paints.get(PAINT.LABEL);
		long start 					= timeRange.getStartDateInMilis();
		long end 					= timeRange.getEndDateInMilis();
		// Short ranges get hour labels with day help labels; long ranges get day labels with
		// year-month help labels.
		String minLabelDatePattern 	= "HH";
		String maxLabelDatePattern 	= "yyyy MMM";
		String minHelpDatePattern	= "MMM dd";				//Date format for help labels		
		int minLabelUnit 			= Calendar.HOUR_OF_DAY;
		int bigLabelUnit 			= Calendar.DAY_OF_MONTH;
		float rangeDuration 		= end - start;			
		// The width of the literal pattern text stands in for the width of a formatted label.
		float textSize 				= getTextWidth(minHelpDatePattern, labelPaint);
		float axisWidth 			= (getLayoutWidth()-AXIS_OFFSET_X_LEFT - AXIS_OFFSET_X_RIGHT);
		// Example: axis 600 px and label plus spacing 60 px allow 10 labels.
		int labelsOnXAxis 			= (int)(axisWidth / (spacingFromAxisX+textSize));//maximum number of minimal labels on X axis
		// Hour mode is chosen when the range is shorter than that many days; with 10 labels, any
		// range under 10 days.
		if(rangeDuration < 86400000L*labelsOnXAxis)//if we can show minimal labels on X axis
			drawXAxisLabelsAndGrid(minLabelDatePattern, minHelpDatePattern, start, canvas, minLabelUnit, true, spacingFromAxisX);
		else{
			drawXAxisLabelsAndGrid(minHelpDatePattern, maxLabelDatePattern, start, canvas, bigLabelUnit, true, spacingFromAxisX);
		}
	}
	private void drawXAxisLabelsAndGrid(String datePattern, String helpDatePattern, long fromDate, Canvas canvas, int timeUnit, boolean showHelpText, float spacingFromHelpText){
		// Unit values only grow within a higher unit, so a drop (23 to 0 hours) marks a new day.
		int 					lastValueMinUnit 	= -1;//to detect a move from ex. 23:55 to 00:05, indicates a new day
		Paint labelPaint 								= paints.get(PAINT.LABEL);
		Paint axisPaint 								= paints.get(PAINT.AXIS);
		Paint gridPaint 								= paints.get(PAINT.GRID);
		Paint helpGridPaint 							= paints.get(PAINT.HELP_GRID);
		Calendar 				startCal 			= Calendar.getInstance();
		startCal.setTimeInMillis(fromDate);
		
		// Field bounds, for example 0..23 for HOUR_OF_DAY and 1..31 for DAY_OF_MONTH.
		int 					max 				= startCal.getMaximum(timeUnit);
		int 					min 				= startCal.getMinimum(timeUnit);
		
		int 					labelHeight 		= getTextHeight("0", labelPaint);
		int 					labelWidth 			= getTextWidth(datePattern, labelPaint);
		float 					axisWidth 			= getLayoutWidth()-AXIS_OFFSET_X_LEFT - AXIS_OFFSET_X_RIGHT;
		double 					pixelsPerUnit 		= TimeData.getTime(timeUnit)*scale.getX();
		// Smallest whole step, at least 1, whose span fits a label plus spacing; a 20 px label
		// with 4 px spacing at 10 px per unit gives ceil(2.4) = 3, so every third unit is labeled.
		int 					drawEvery 			= (int)Math.max(1, Math.ceil((labelWidth + spacingFromHelpText)/pixelsPerUnit));
		float 					startY 				= layoutHeight - AXIS_OFFSET_Y + labelHeight + spacingFromAxisY;
		SimpleDateFormat 	    sdf	 				= new SimpleDateFormat(datePattern);
		SimpleDateFormat	    sdfHelpText	 		= new SimpleDateFormat(helpDatePattern);
		// Multiples of drawEvery for i from min while i < max/drawEvery; for hours with drawEvery
		// 3 that is 0, 3, ..., 18.
		Set<Integer>			occurs				= new TreeSet<Integer>();//stores values that will be drawn for specifyed unit
		int i;
		for(i=min;i<max/drawEvery;i++)
			occurs.add(i* drawEvery);
		// The range start may fall mid-unit; subtracting the offset puts ticks on whole-unit
		// boundaries. With start 10:20, the 11:00 tick sits 60 - 20 = 40 minutes right of the axis
		// start.
		float labelOffset 							= computeLabelOffset(fromDate, timeUnit);
		// Enough steps to cross the axis, since each drawn label takes at least labelWidth per
		// drawEvery units.
		int loopRounds 								= (int)(drawEvery * axisWidth / labelWidth)+1;
		// The axis stroke width keeps grid lines short of the top border and the X axis.
		float sy 									= paints.get(PAINT.AXIS).getStrokeWidth();
		for (i = 0; i < loopRounds; i++) { //draw in regular intervals depending of time unit
			if(occurs.contains(startCal.get(timeUnit))){ //draw if value can be displayed on graph
				float x 								= AXIS_OFFSET_X_LEFT		+ (startCal.getTimeInMillis() - fromDate)* scale.getX() - labelOffset;
				// Drops ticks whose centered label would overhang the Y axis, including the tick
				// before the range start, and ticks past the axis end.
				if(x>AXIS_OFFSET_X_LEFT + labelWidth/2 	&&	x < AXIS_OFFSET_X_LEFT + axisWidth){
					String value 							= sdf.format(startCal.getTime());
					canvas.drawLine(x, AXIS_OFFSET_Y+sy, x, layoutHeight - AXIS_OFFSET_Y-sy, gridPaint);
					canvas.drawLine(x, layoutHeight - AXIS_OFFSET_Y, x, layoutHeight - AXIS_OFFSET_Y +spacingFromAxisY, axisPaint);
					canvas.drawText(value, x - labelWidth/2, startY, labelPaint);
				}
			}
			// Calendar.add carries into higher fields, so hour 23 steps into hour 0 of the next
			// day.
			startCal.add(timeUnit, 1);//jump to next time unit
		}
		
		if(showHelpText){ //if needed draw values for next higher unit
			lastValueMinUnit 					= -1;
			// Starting at Integer.MIN_VALUE lets the first help label pass the overlap test.
			float lastTickPosition 				= Integer.MIN_VALUE;
			float tickPosition 					= 0;
			
			startCal.setTimeInMillis(fromDate);

			// The test uses the tick from the previous round, so the loop stops once a tick has
			// passed the axis end.
			while(tickPosition < AXIS_OFFSET_X_LEFT + axisWidth){ 	//while the are place to display next label
				int minUnit 					= startCal.get(timeUnit);
				tickPosition 					= (startCal.getTimeInMillis() - fromDate)* scale.getX() - labelOffset + AXIS_OFFSET_X_LEFT;//position of next tick to display
				if(lastValueMinUnit > minUnit){ //simple detection of upper time unit change
					String value 			= sdfHelpText.format(startCal.getTime());//value to display as a label on X axis
					int valWidth 			= (int)(getTextWidth(value, labelPaint) + spacingFromAxisX);
					// A help label is drawn only if it starts inside the axis, ends before the
					// axis end, and clears the previous help label by its own width plus spacing.
					if(tickPosition > AXIS_OFFSET_X_LEFT && 
							tickPosition < AXIS_OFFSET_X_LEFT + axisWidth - valWidth && 
							valWidth + lastTickPosition < tickPosition){//check if the label can be displayed with given spacing
						canvas.drawLine(tickPosition, AXIS_OFFSET_Y+sy, tickPosition, layoutHeight - AXIS_OFFSET_Y-spacingFromAxisY-labelHeight-sy, helpGridPaint);//draw help som vertical lines
						canvas.drawLine(tickPosition, layoutHeight - AXIS_OFFSET_Y, tickPosition, layoutHeight - AXIS_OFFSET_Y-spacingFromAxisY-labelHeight, axisPaint);

						// Help labels sit just above the X axis, right of their tick, while the
						// regular labels sit below it at startY.
						canvas.drawText(value, spacingFromAxisX + tickPosition, layoutHeight - AXIS_OFFSET_Y - spacingFromAxisY, labelPaint);
						lastTickPosition = tickPosition;
					}
				}
				lastValueMinUnit = minUnit;
				startCal.add(timeUnit, 1);
			}
		}	
	}

	private float computeLabelOffset(long startDate, int timeUnit) {
		Calendar 		tmpCal 			= Calendar.getInstance();
		tmpCal.setTimeInMillis(startDate);
		// DAY_OF_MONTH falls through to HOUR_OF_DAY, truncating to midnight rather than to the
		// hour; any other unit leaves the time unchanged, giving offset 0.
		switch (timeUnit) {
		case Calendar.DAY_OF_MONTH:
			tmpCal.set(Calendar.HOUR_OF_DAY, 0);
		case Calendar.HOUR_OF_DAY:
			tmpCal.set(Calendar.MINUTE, 0);
			tmpCal.set(Calendar.SECOND, 0);
			tmpCal.set(Calendar.MILLISECOND, 0);
			break;
		}
		// Example: start 10:20:00 in hour mode gives 1,200,000 ms times scale X.
		float labelOffset 	= (startDate - tmpCal.getTimeInMillis())*scale.getX(); 
		return labelOffset;
	}
	
	/**
	 * get actual height of a text
	 * @param exText 	exemplary text to count height from
	 * @param p 		a paint we need to compute the dimensions
	 * @return int height
	 */
	private int getTextHeight(String exText, Paint p) {
		Rect textBounds 	= new Rect();
		p.getTextBounds(exText, 0, exText.length(), textBounds);
		// Measured from the glyph bounds, so "0" gives the digit height with no descender.
		return textBounds.bottom-textBounds.top;
	}


	private int getTextWidth(String text, Paint p) {
		Rect textBounds 	= new Rect();
		p.getTextBounds(text, 0, text.length(), textBounds);
		return textBounds.right-textBounds.left;
	}

	private void drawYAxisLabels(Canvas canvas, float minStep) {
		float axisHeight 	= (getLayoutHeight() - 2*AXIS_OFFSET_Y); //potential height of a Y axis
		Paint p 			= paints.get(PAINT.LABEL);
		Paint gridPaint 	= paints.get(PAINT.GRID);
		Paint axisPaint 	= paints.get(PAINT.AXIS);
		
		int textHeight 		= getTextHeight("0", p);

		// How many labels of this height plus spacing_labelY fit on the axis; 300 px with 30 + 14
		// gives 6.8.
		float stepsInAxis 	= axisHeight / (spacing_labelY+textHeight); //maximal number of labels in a axis with specifyed spacing
		if(minStep<=0)
			minStep = 1;
		// Example: range 40..200 over 6.8 steps gives 23.5; with minStep 5 it rounds down to 20.
		float stepVal 		= (getMaxY()-getMinY()) / stepsInAxis; //value of a step (difference bettwen labeled values)
		stepVal 			-= stepVal%minStep; //round the step down to a multiple of minStep
		// A step below minStep rounds to 0, and a max Y below min Y gives a negative step; both
		// fall back to minStep so the loop advances.
		if(stepVal<=0)
			stepVal = minStep;
		NumberFormat		formatter		= NumberFormat.getInstance();
		// One fraction digit matches the ".0" room reserved in setAxisOffset.
		formatter.setMaximumFractionDigits(1);
		int textWidth;
		// Labels start at min Y and stop below max Y, so max Y itself is not labeled.
		for (float i = getMinY(); i < getMaxY(); i += stepVal) {
			String value 	= formatter.format(i);
			textWidth 		= getTextWidth(value, p);
			// Same value-to-pixel mapping as the baseline in drawData.
			float y 		= getLayoutHeight() - AXIS_OFFSET_Y - scale.getY() * i + scale.getMinY() * scale.getY(); //label height on Y axis's
			// Adding half the text height centers the label vertically on its tick.
			canvas.drawText(value, AXIS_OFFSET_X_LEFT - textWidth - 2*spacingFromAxisY, textHeight/2+y, p);
			canvas.drawLine(AXIS_OFFSET_X_LEFT - spacingFromAxisY, y, AXIS_OFFSET_X_LEFT, y, axisPaint);
			canvas.drawLine(AXIS_OFFSET_X_LEFT+axisPaint.getStrokeWidth(), y, getLayoutWidth() - AXIS_OFFSET_X_RIGHT-axisPaint.getStrokeWidth(), y, gridPaint); //draw the grid lines
		}
	}


	public void drawBorders(Canvas canvas){
		// Top and right edges in the THIN paint, closing the frame started by the two axes.
		Paint p = paints.get(PAINT.THIN);
		canvas.drawLine(AXIS_OFFSET_X_LEFT, AXIS_OFFSET_Y, getLayoutWidth()- AXIS_OFFSET_X_RIGHT, AXIS_OFFSET_Y, p);
		canvas.drawLine(getLayoutWidth()- AXIS_OFFSET_X_RIGHT, AXIS_OFFSET_Y, getLayoutWidth()- AXIS_OFFSET_X_RIGHT, getLayoutHeight()-AXIS_OFFSET_Y, p);
	}
	
	/**
	 * draw background for plot in area surrounded by AXIS
	 */
	public void drawPlotBackground(Canvas canvas) {
		Paint p = paints.get(PAINT.PLOT_BACKGROUND);
		Rect r = new Rect();
		// Coordinates are truncated to ints by the Rect fields.
		r.left = (int)AXIS_OFFSET_X_LEFT;
		r.right = (int)(getLayoutWidth() - AXIS_OFFSET_X_RIGHT);
		r.top = (int)AXIS_OFFSET_Y;
		r.bottom = (int)(getLayoutHeight()-AXIS_OFFSET_Y);
		canvas.drawRect(r,p);
	}
	
	public void drawBackground(Canvas canvas, float width, float height) {
		Paint bgPaint 	= paints.get(PAINT.BACKGROUND);
		canvas.drawRect(0, 0, width, height, bgPaint);
	}
	
	private float getMaxY() {
		return scale.getMaxY();
	}
	
	private float getMinY() {
		return scale.getMinY();
	}

	/**
	 * set axis color
	 */
	public void setAxisColor(int aColor){
		// A rebuilt axis paint takes the current axisLineWidth.
		Paint p = paints.get(PAINT.AXIS);
		if(p==null)
			p = initAxisPaint();
		p.setColor(aColor);
	}

	/**
	 * set grid color parameters
	 */
	public void setGridColor(int gColor){
		Paint p = paints.get(PAINT.GRID);
		Paint p2 = paints.get(PAINT.HELP_GRID);
		// Both grid paints are rebuilt only when GRID is missing; both then get the same color,
		// replacing the help grid's own alpha.
		if(p==null){
			p = initGridPaint();
			p2 = initHelpGridPaint();
		}
		p.setColor(gColor);
		p2.setColor(gColor);
	}
	
	/**
	 * set plot background color as a vertical gradient from colorStart (bottom) to color (top)
	 */
	public void setPlotBackgroundColor(int color, int colorStart){
		Paint p = paints.get(PAINT.PLOT_BACKGROUND);
		if(p==null)
			p = initPlotBackgroundPaint();
		p.setColor(color);
		// Gradient runs from colorStart at y = displayHeight up to color at y = 0 and clamps
		// outside; displayHeight is read once here, so set it before this call.
		Shader s = new LinearGradient(0, getDisplayHeight(), 0, 0, colorStart, color, TileMode.CLAMP);
		p.setShader(s);
	}

    private Paint initPlotBackgroundPaint() {
		paints.put(PAINT.PLOT_BACKGROUND, new Paint());
		return paints.get(PAINT.PLOT_BACKGROUND);
	}

	/**
	 * set background color
	 */
	public void setBackgroundColor(int bgColor){
		Paint p = paints.get(PAINT.BACKGROUND);
		if(p==null)
			p =initBackgroundPaint();
		p.setColor(bgColor);
	}
	public void setLabelColor(int labelColor){
		Paint p = paints.get(PAINT.LABEL);
		if(p==null)
			p = initLabelPaint();
		p.setColor(labelColor);
	}

    /**
     * Returns the AXIS paint color despite the setter-style name.
     */
    public int setAxisColor() {
		return paints.get(PAINT.AXIS).getColor();
	}

	public int getDiastolicColor() {
		return paints.get(PAINT.DIASTOLIC).getColor();
	}

	public int getGridColor() {
		return paints.get(PAINT.GRID).getColor();
	}

	public int getPlotBackgroundColor() {
		return paints.get(PAINT.PLOT_BACKGROUND).getColor();
	}
	
	public int getPulseColor() {
		return paints.get(PAINT.PULSE).getColor();
	}
	
	public int getLabelColor() {
		return paints.get(PAINT.LABEL).getColor();
	}

    public int getSystolicColor() {
		return paints.get(PAINT.SYSTOLIC).getColor();
	}
	public void setLabelSize(int size){
		Paint p = paints.get(PAINT.LABEL);
		// Size is scaled by density, and the margins are recomputed because label widths and
		// heights change.
		p.setTextSize(density*size);
		setAxisOffset(p);
	}

    public float getAxisLineWidth() {
		return axisLineWidth;
	}

	public void setAxisLineWidth(float axisLineWidth) {
		this.axisLineWidth = axisLineWidth;
	}

	public float getGridPaintWidth() {
		return gridPaintWidth;
	}

	public void setGridPaintWidth(float gridPaintWidth) {
		this.gridPaintWidth = gridPaintWidth;
	}
	
	public void updateAxisOffset(){
		setAxisOffset(paints.get(PAINT.LABEL));
	}
	
	/**
	 * Map keys for the paints; initPaints creates no paint for TREND, SYSTOLIC_TREND, PULSE_TREND
	 * or DIASTOLIC_TREND.
	 */
	public enum PAINT{
		AXIS,
		LABEL,
		BACKGROUND,
		GRID,
		SYSTOLIC,
		DIASTOLIC,
		PULSE, 
		HELP_GRID, 
		THIN, 
		TREND, 
		SYSTOLIC_TREND, 
		PULSE_TREND, DIASTOLIC_TREND, PLOT_BACKGROUND
	}
	
	public enum DATA_TYPE{
		SYSTOLIC,
		DIASTOLIC,
		PULSE
	}
}
