/*
 * Abstract painter for the day grid: drawDays readies the shared paint with black, centered text
 * half a cell high, then calls drawDay once per day with that cell's top-left corner for the
 * subclass to paint.
 */
package com.privevex.machine.widget.TimePick;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class DayDrawer {
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public float cellSize;

	public void drawDays(Canvas canvas, ArrayList<CalendarDay> days, float cellSize, PointF gridOrigin){
		// Nothing is drawn before layout supplies a cell size and origin.
		if(cellSize == 0 || gridOrigin == null) return;
		this.cellSize = cellSize;
		paint.setTextSize(cellSize / 2);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		// Row-major placement: index 9 with cell size 100 sits at the origin plus (200, 100).
		for(int i = 0; i < days.size(); i++)
			// 画日期
			this.drawDay(i % 7 * cellSize + gridOrigin.x, i / 7 * cellSize + gridOrigin.y, canvas, days.get(i), i);
	}

	public void drawCenteredText(Paint paint, Canvas canvas, String text,
							 float centerX, float t, float b) {
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		canvas.drawText(text, centerX, (b + t - metrics.bottom - metrics.top) / 2,
				paint);
	}

	public abstract void drawDay(float left, float top, Canvas canvas, CalendarDay day, int index);
}
