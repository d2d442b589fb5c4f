/*
 * Holds one Calendar set to now, whose year and month become the base the view offsets from;
 * buildMonthDays fills a month grid and leaves that Calendar on the 1st of the built month, which
 * getCurrentYear, getCurrentMonth and getCalendar then report.
 */
package com.privevex.machine.widget.TimePick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarModel {
	private int baseYear = 0;
	private int baseMonth = 0;
	private Calendar calendar;
	private CalendarDay today;

	public CalendarModel(){
		calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		baseYear = calendar.get(Calendar.YEAR);
		baseMonth = calendar.get(Calendar.MONTH);

		today = new CalendarDay();
		today.day = calendar.get(Calendar.DAY_OF_MONTH);
		today.month = baseMonth;
		today.year = baseYear;
	}

	public Calendar getCalendar(){
		return this.calendar;
	}

	public int getBaseYear(){
		return this.baseYear;
	}

	public int getBaseMonth(){
		return this.baseMonth;
	}

	public int getCurrentMonth(){
		return calendar.get(Calendar.MONTH);
	}

	public int getCurrentYear(){
		return calendar.get(Calendar.YEAR);
	}

	// 构建一个月的日期(6*7=42)
	public ArrayList<CalendarDay> buildMonthDays(int month_year, int month_month) {
		ArrayList<CalendarDay> days = new ArrayList<CalendarDay>();
		// figure out how days before the first day of this month
		calendar.set(month_year, month_month, 1, 0, 0, 0);
		// DAY_OF_WEEK runs Sunday = 1 to Saturday = 7, so cell i holds day i + 2 - offset: if the
		// 1st is a Wednesday (4), cells 0–2 roll back into the previous month and the 1st lands in
		// column 3.
		int offset = calendar.get(Calendar.DAY_OF_WEEK);
		for (int i = 0; i < 42; i++) {
			calendar.set(month_year, month_month, 1 - offset + i + 1);
			CalendarDay day = new CalendarDay();
			// The modulo lets month arguments outside 0–11 match their normalized month.
			int delta = (calendar.get(Calendar.MONTH) - month_month) % 12;
			day.inMonth = delta != 0;
			day.day = calendar.get(Calendar.DAY_OF_MONTH);
			day.year = calendar.get(Calendar.YEAR);
			// Stored month is one-based.
			day.month = calendar.get(Calendar.MONTH) + 1;
			days.add(day);
		}
		calendar.set(month_year, month_month, 1, 0, 0, 0);
		return days;
	}


}
