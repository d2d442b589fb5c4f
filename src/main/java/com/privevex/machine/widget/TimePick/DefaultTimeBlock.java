/*
 * drawDay is called for one cell at a time. It scans selectedDays for a match and picks the
 * colour. It draws the circle behind a selected day, then the day number centred in the cell.
 */
package com.privevex.machine.widget.TimePick;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * Draws each day's number; the selected days on a filled circle, the days of the next and last
 * months faded. MoreSelectCalendar hands over its selection before every draw.
 */
public class DefaultTimeBlock extends DayDrawer {

	private static final int SELECTED_COLOR = Color.parseColor("#3278EC");
	private static final int OTHER_MONTH_COLOR = Color.parseColor("#B7C0D2");

	/**
	 * Public, and filled or replaced by the calendar; an empty list draws no circles.
	 */
	public ArrayList<CalendarDay> selectedDays = new ArrayList<>();

	@Override
	public void drawDay(float left, float top, Canvas canvas, CalendarDay day, int index) {
		boolean selected = false;
		for (CalendarDay selectedDay : selectedDays) {
			if (selectedDay.isSameDay(day)) {
				selected = true;
				break;
			}
		}
		if (selected) {
			paint.setColor(SELECTED_COLOR);
			// A cellSize of 100 gives a circle of radius 42, centred 50 from the cell's left and
			// top edges.
			canvas.drawCircle(left + cellSize / 2, top + cellSize / 2, cellSize * 0.42f, paint);
			paint.setColor(Color.WHITE);
		} else if (day.inMonth) {
			// buildMonthDays marks the cells outside the shown month with inMonth = true.
			paint.setColor(OTHER_MONTH_COLOR);
		} else {
			paint.setColor(Color.BLACK);
		}
		drawCenteredText(paint, canvas, String.valueOf(day.day), left + cellSize / 2, top, top + cellSize);
	}
}
