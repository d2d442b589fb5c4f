/*
 * Plain day value; isSameDay compares year, month and day and ignores inMonth.
 */
package com.privevex.machine.widget.TimePick;

public class CalendarDay {
	public int day;
	public int month;
	public int year;
	public boolean inMonth = true;

	public CalendarDay(){
	}

	public boolean isSameDay(CalendarDay CalendarDay){
		return this.month == CalendarDay.month
				&& this.year == CalendarDay.year
				&& this.day == CalendarDay.day;
	}
}
