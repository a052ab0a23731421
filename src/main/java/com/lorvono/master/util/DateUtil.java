/*
 * Formats Date and epoch-millisecond values with SimpleDateFormat, using the default locale and
 * time zone and a new formatter on each call. It also defines millisecond spans for a minute, an
 * hour, a day and a week.
 */
package com.lorvono.master.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * The spans chain together: 60,000 * 60 * 24 = 86,400,000 per day, and weekMillis is
	 * 604,800,000. dayMillisAlt reaches the same day value in int arithmetic, which fits because
	 * it is below 2^31.
	 */
	private static long minuteMillis = 1000 * 60;
	private static long hourMillis = minuteMillis * 60;
	private static long dayMillis = hourMillis * 24;
	public static long weekMillis = dayMillis * 7;
	private static long dayMillisAlt = 1000 * 3600 * 24;

	/**
	 * 转换日期
	 */
	public static String formatDate(Date date, String format) {
		// A null date or an empty pattern returns null, not an empty string. An invalid pattern
		// makes SimpleDateFormat throw IllegalArgumentException.
		if (date != null && !TextUtils.isEmpty(format)) {

			SimpleDateFormat formatter = new SimpleDateFormat(format);
			return formatter.format(date);
		} else {
			return null;
		}
	}

	public static String formatMonth(long date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		return format.format(new Date(date));
	}

	/**
	 * Unlike formatDate, this has no null check, so a null date throws.
	 */
	public static String formatDay(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
}
