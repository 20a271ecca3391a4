package com.ralbelix.extras.ui.plot;

import java.util.Calendar;

public class TimeRange {
	private String TAG = "com.ralbelix.widgets.plot.TimeRange";
	//default time span is 1 month
	private long startDateInMilis;
	private long endDateInMilis;
		
	public TimeRange() {
		Calendar cal = Calendar.getInstance();
		setStartDateInMilis(cal.getTimeInMillis()-TimeData.MONTH);
		setEndDateInMilis(cal.getTimeInMillis());
	}
	
	/**
	 * Sets time range in miliseconds
	 * @param start - Date in miliseconds
	 * @param end - Date in miliseconds
	 */
	public void setTimeRange(long start, long end) {
		setStartDateInMilis(start);
		setEndDateInMilis(end);
	}
	
	public long getEndDateInMilis() {
		return endDateInMilis;
	}
	/**
	 * Sets end date in miliseconds
	 * @param endDateInMilis
	 */
	public void setEndDateInMilis(long endDateInMilis) {
		this.endDateInMilis = endDateInMilis;
	}

	public long getStartDateInMilis() {
		return startDateInMilis;
	}
	/**
	 * Sets start date in miliseconds
	 * @param startDateInMilis
	 */
	public void setStartDateInMilis(long startDateInMilis) {
		this.startDateInMilis = startDateInMilis;
	}

	public void setLastMinutes(int minutes) {
		Calendar cal = Calendar.getInstance();
		endDateInMilis = cal.getTimeInMillis();
		// Calendar.add follows the calendar, so DST shifts are accounted for here, unlike the
		// fixed-length move methods.
		cal.add(Calendar.MINUTE, -minutes);
		startDateInMilis = cal.getTimeInMillis();
	}

	public float getWeeks() {
        // The span is converted to float before dividing, so partial units are kept:
        // 10 days gives about 1.43 weeks.
        return (float) (endDateInMilis - startDateInMilis) / TimeData.WEEK;
	}

	public float getDays() {
        return (float) (endDateInMilis - startDateInMilis) / TimeData.DAY;
    }

    public float getMinutes() {
        return (float) (endDateInMilis - startDateInMilis) / TimeData.MINUTE;
    }

    public float getSeconds() {
        return (float) (endDateInMilis - startDateInMilis) / TimeData.SECOND;
    }

    public float getHours() {
        return (float) (endDateInMilis - startDateInMilis) / TimeData.HOUR;
    }

    public long getMiliseconds() {
		return (endDateInMilis - startDateInMilis);
	}
	
	public void moveByMiliseconds(final float miliseconds) {
		// The offset is widened to double, so the sum keeps precision for epoch-sized
		// millisecond values before it is narrowed back to long.
		startDateInMilis += (double) miliseconds * 1;
		endDateInMilis += (double) miliseconds * 1;
	}
	
	public void moveBySeconds(final float seconds) {
        // The product is computed as double, then narrowed on assignment to long.
        startDateInMilis += ((double) seconds * TimeData.SECOND);
        endDateInMilis += ((double) seconds * TimeData.SECOND);
	}
	
	public void moveByMinutes(final float minutes) {
		startDateInMilis += (double) minutes * TimeData.MINUTE;
		endDateInMilis += (double) minutes * TimeData.MINUTE;
	}
	
	public void moveByHours(float hours) {
		startDateInMilis += (double) hours * TimeData.HOUR;
		endDateInMilis += (double) hours * TimeData.HOUR;
	}
	
	public void moveByDay(float day) {
		startDateInMilis += (double) day * TimeData.DAY;
		endDateInMilis += (double) day * TimeData.DAY;
	}
	
	public void moveByWeek(float week) {
		startDateInMilis += (double) week * TimeData.WEEK;
		endDateInMilis += (double) week * TimeData.WEEK;
	}

    /**
     * Moves data range by the distance (in pixels) provided for the time in miliseconds value
     * (also in pixels).
     * @param distance
     * @param stepMills
     */
    public void moveByUnit(float distance, double stepMills) {
        // Done in double, so precision is kept for epoch-sized values.
        startDateInMilis += (distance * stepMills);
        endDateInMilis += (distance * stepMills);
    }
	
	public void scaleRange(int px) {
		int week = 21;
		// Each pixel is 21 hours, so 8 px is 168 hours, one week; an int px stops overflow here
		// because HOUR is long.
		long time = px*week* TimeData.HOUR;
		// The end stays fixed and only the start moves.
		setTimeRange(getEndDateInMilis()-time, getEndDateInMilis());
	}
}
