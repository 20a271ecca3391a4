/*
 * Millisecond constants for time units, plus a mapping from Calendar field codes to them.
 */
package com.ralbelix.extras.ui.plot;

import java.util.Calendar;

public abstract class TimeData {
	public static final long MILISECOND = 1L;
	public static final long SECOND = MILISECOND*1000;
	public static final long MINUTE = SECOND*60;
	public static final long HOUR = MINUTE*60;
	public static final long DAY = HOUR*24;
	public static final long WEEK = DAY*7;
	/**
	 * Month and year are fixed approximations: a month is 30 days and a year 360 days, so YEAR is
	 * 31,104,000,000 ms.
	 */
	public static final long MONTH = DAY*30;
	public static final long YEAR = DAY*30*12;
	
	public static long getTime(int timeUnit) {
		switch (timeUnit) {
		case Calendar.YEAR:
			return YEAR;
		case Calendar.MONTH:
			return MONTH;
		case Calendar.WEEK_OF_MONTH:
            return WEEK;
		case Calendar.DAY_OF_MONTH:
            return DAY;
		case Calendar.HOUR_OF_DAY: 
            return HOUR;
		case Calendar.MINUTE:
            return MINUTE;
        case Calendar.SECOND:
            return SECOND;
		}
		// Any field not listed, for example Calendar.MILLISECOND, falls back to one millisecond.
		return MILISECOND;
	}

}
