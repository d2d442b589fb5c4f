/*
 * Turns BaseCalendar's grid touches into a contiguous range of selected days, using only the end
 * cell of each call. Days after today are ignored, the first pick starts a one-day range, and
 * later picks rebuild the range with buildDateRange from the current first and last selected days.
 * The result lives in selectedDays, which applyBlock hands to the drawer, while pickStartTime and
 * pickEndTime keep the endpoints as year-month-day strings.
 */
package com.privevex.machine.widget.TimePick;

import android.content.Context;
import android.util.AttributeSet;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MoreSelectCalendar extends BaseCalendar {
	ArrayList<CalendarDay> selectedDays = new ArrayList<>();
	private String pickStartTime, pickEndTime; // 选中范围的起止日期,格式yyyy-MM-dd

	@Override
	public void onRangeSelected(long clickTime, CalendarDay begin, CalendarDay end) {
		Date nptDate = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String curDay=end.year+"-"+end.month+"-"+end.day;

		Date slctDate = null;
		try {
			slctDate = simpleDateFormat.parse(curDay);
			if (slctDate.getTime() > nptDate.getTime())
				return;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (selectedDays.size() == 0) {
			selectedDays.add(end);
			pickStartTime = curDay;
			pickEndTime = curDay;
			invalidate();
		} else {
			// Endpoints come from the first and last entries, which buildDateRange keeps
			// ascending.
			CalendarDay sCaldDay = selectedDays.get(0);
			CalendarDay eCalDay = selectedDays.get(selectedDays.size() - 1);
			String sC=sCaldDay.year+"-"+sCaldDay.month+"-"+sCaldDay.day;
			String eC=eCalDay.year+"-"+eCalDay.month+"-"+eCalDay.day;
			Date sDate = null, eDate = null;
			try {
				sDate = simpleDateFormat.parse(sC);
				eDate = simpleDateFormat.parse(eC);
				ArrayList<CalendarDay> calendarDayArr= new ArrayList<CalendarDay>();
				List<Date> dateList;
				// A tap before the start extends backward; any other tap ends the range there, so
				// with the 5th–10th selected, the 3rd gives 3rd–10th, the 12th 5th–12th and the
				// 7th 5th–7th.
				if (slctDate.getTime() < sDate.getTime()) {
					dateList = buildDateRange(curDay, eC);
					pickEndTime = eC;
					pickStartTime = curDay;
				}else{
					if (slctDate.getTime() > eDate.getTime()){
						dateList = buildDateRange(sC, curDay);
						pickStartTime = sC;
						pickEndTime = curDay;
					}else{
						dateList = buildDateRange(sC, curDay);
						pickStartTime = sC;
						pickEndTime = curDay;
					}
				}
				if(dateList != null){
					for(Date date : dateList){
						// Formatting then splitting yields zero-padded fields that parseInt turns
						// into plain numbers.
						String[] ymdDate = simpleDateFormat.format(date).split("-");
						CalendarDay calendarDay = new CalendarDay();
						calendarDay.year = Integer.parseInt(ymdDate[0]);
						calendarDay.month = Integer.parseInt(ymdDate[1]);
						calendarDay.day = Integer.parseInt(ymdDate[2]);
						calendarDayArr.add(calendarDay);
					}
					setSelectedDays(calendarDayArr);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (end.inMonth)
			return;
		invalidate();
	}

	public MoreSelectCalendar(Context context) {
		super(context);
	}

	/**
	 * Returns each day from start to end inclusive; an end before the start gives an empty list.
	 */
	private List<Date> buildDateRange(String sDate, String eDate){
		ArrayList<Date> dd = new ArrayList<>();
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = null;
		Date endDate = null;
		try {
			startDate = dateFormat.parse(sDate);
			endDate = dateFormat.parse(eDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar startCa = Calendar.getInstance();
		startCa.setTime(startDate);
		Calendar endCa = Calendar.getInstance();
		endCa.setTime(endDate);
		while (!startCa.after(endCa)) {
			dd.add(startCa.getTime());
			startCa.add(Calendar.DAY_OF_MONTH, 1);
		}
		return dd;
	}

	public String getPickEndTime() {
		return pickEndTime;
	}

	public String getPickStartTime() {
		return pickStartTime;
	}

	public void setPickEndTime(String pickEndTime) {
		this.pickEndTime = pickEndTime;
	}

	public void setPickStartTime(String pickStartTime) {
		this.pickStartTime = pickStartTime;
	}

	public MoreSelectCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoreSelectCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void applyBlock(DayDrawer block){
		((DefaultTimeBlock)block).selectedDays = selectedDays;
	}

	public void setSelectedDays(ArrayList<CalendarDay> days) {
		// Refilled in place so the list stays shared with the drawer.
		selectedDays.clear();
		selectedDays.addAll(days);
		invalidate();
	}

	public void clearSelection() {
		selectedDays.clear();
		invalidate();
	}
}
