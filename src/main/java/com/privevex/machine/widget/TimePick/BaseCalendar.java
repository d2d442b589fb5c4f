/*
 * A month calendar view: a header with arrow icons around a year.month title, a row of weekday
 * names, then a 6×7 grid of the days in days, painted by a DayDrawer. onSizeChanged computes the
 * layout values that the draw and touch code share. A touch-down in the header's left or right
 * third moves a month back or forward and rebuilds days through CalendarModel. A grid press
 * followed by moves or a release maps both points to cells and reports them to onRangeSelected,
 * which is empty here and, like applyBlock, is overridden by subclasses.
 */
package com.privevex.machine.widget.TimePick;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privevex.machine.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BaseCalendar extends View {

	/**
	 * Months away from the model's base month, added to getBaseMonth() on rebuild; it may leave
	 * 0–11, and the lenient Calendar rolls it into the right year.
	 */
	private int monthOffset;
	private static String WEEK_DAY_NAMES[] = { "日", "一", "二", "三", "四", "五", "六"};
	private PointF titleOrigin; // 顶部
	private PointF gridOrigin; // 下方网格起点
	/**
	 * Start of the current grid press in view coordinates; null when no press is active, which
	 * keeps move and up events from selecting.
	 */
	PointF pressPoint;
	private float width;
	private float headerHeight, rowHeight;
	private float gridOffset;
	private float cellWidth;
	private boolean selectable = false;
	/**
	 * The 42 cells of the shown month, row by row, so an index from cellIndex maps straight into
	 * it.
	 */
	ArrayList<CalendarDay> days;
	private String headerText = "";
	long touchDownTime;
	private Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private DayDrawer baseBlock;

	public BaseCalendar(Context context) {
		this(context, null);
	}

	public BaseCalendar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		days = calendarModel.buildMonthDays(calendarModel.getBaseYear(), calendarModel.getBaseMonth());
		pressPoint = null;
		monthOffset = 0;
		// The first attribute of the DulidayCalendar styleable turns drag selection on; without it
		// grid touches never reach onRangeSelected.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DulidayCalendar, defStyle, 0);
		selectable = a.getBoolean(0, false);
		a.recycle();

		initPaints(); // 画笔
		updateHeaderText();
	}

	CalendarModel calendarModel = new CalendarModel();

	private void updateHeaderText() {
		// Calendar months are zero-based, hence the +1.
		headerText = calendarModel.getCurrentYear() + "." + (calendarModel.getCurrentMonth()+1);
	}

	private void initPaints() {
		titlePaint.setColor(Color.parseColor("#3278EC"));
		weekPaint.setColor(Color.parseColor("#B7C0D2"));
	}

	private void drawWeekHeader(Canvas canvas) {
		float w = width / WEEK_DAY_NAMES.length;
		weekPaint.setTextSize(rowHeight / 3);
		for (int i = 0; i < WEEK_DAY_NAMES.length; i++){
			drawCenteredText(weekPaint, canvas, WEEK_DAY_NAMES[i], w / 2 + i * w, titleOrigin.y,
					titleOrigin.y + rowHeight);
		}

		Paint mpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mpaint.setColor(Color.parseColor("#e7e7e7"));
		canvas.drawLine(titleOrigin.x, titleOrigin.y + rowHeight, titleOrigin.x
				+ width, titleOrigin.y + rowHeight, mpaint);
	}

	private void setDefaultWidth(int w) {
		width = w;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawHeader(canvas);
		drawWeekHeader(canvas);
		drawContent(canvas);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wsize = MeasureSpec.getSize(widthMeasureSpec);
		int hsize = MeasureSpec.getSize(heightMeasureSpec);
		// width becomes the smaller of the two offered sizes; measureWidth and measureHeight use
		// it when the spec is AT_MOST.
		if (hsize <= wsize)
			setDefaultWidth(hsize);
		else
			setDefaultWidth(wsize);
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
	}

	protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
		super.onSizeChanged(w, h, oldWidth, oldHeight);

		// Integer division happens before multiplying: for w = 700, gridOffset = 100 * 6 = 600,
		// and with h = 800 the remaining 200 gives headerHeight 133.3 and rowHeight 80, so the
		// weekday row spans y 133.3–213.3 and the grid starts at 213.3.
		gridOffset = w / 7 * 6;
		headerHeight = (h - gridOffset) / 1.5f;
		rowHeight = (h - gridOffset) / 2.5f;
		titleOrigin = new PointF(0f, headerHeight);
		gridOrigin = new PointF(0f, headerHeight + rowHeight);

		// Cells are square and sized from width set in onMeasure, not from w.
		cellWidth = width / 7;
	}

	/**
	 * Returning true keeps the move and up events of every gesture coming to this view.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_UP:
			if (e.getY() > headerHeight + rowHeight && selectable&&pressPoint!=null) {
				int start = cellIndex(toGridPoint(pressPoint), cellWidth);
				int end = cellIndex(toGridPoint(new PointF(e.getX(), e.getY())),
						cellWidth);
				// cellIndex caps row and column at 6, so a point below the sixth row gives 42–48,
				// past the 42 days; such indices are dropped.
				if (start >= days.size() || end >= days.size() || start < 0 || end < 0)
					return true;
				onRangeSelected(touchDownTime, days.get(start), days.get(end));
			}
			pressPoint = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (e.getY() > headerHeight + rowHeight && selectable) {
				if(pressPoint!=null){
					int start = cellIndex(toGridPoint(pressPoint), cellWidth);
					int end = cellIndex(toGridPoint(new PointF(e.getX(), e.getY())),
							cellWidth);
					if(start >= days.size() || end >= days.size() || start < 0 || end < 0) break;
					onRangeSelected(touchDownTime, days.get(start), days.get(end));
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			touchDownTime = System.currentTimeMillis();
			// Header thirds: left goes back a month, right goes forward, middle does nothing.
			if(e.getY() < headerHeight){
				if(e.getX() < width/3)
					changeMonth(false);
				else if(e.getX() > width/3*2)
					changeMonth(true);
			}else if (e.getY() > headerHeight + rowHeight) {
				// Presses in the weekday row record nothing.
				pressPoint = new PointF(e.getX(), e.getY());
			}
			break;
		}
		return true;
	}

	public void onRangeSelected(long clickTime, CalendarDay begin, CalendarDay end) {}

	public PointF toGridPoint(PointF point) {
		return new PointF(point.x - gridOrigin.x, point.y - gridOrigin.y);
	}

	private int cellIndex(PointF point, float size) {
		// Column is x / size and row y / size, truncated and capped at 6; with size 100, the point
		// (250, 130) gives column 2, row 1, index 9.
		int index = (int) (point.x / size) > 6 ? 6 : (int) (point.x / size);
		index += (int) (point.y / size) > 6 ? 6 * 7 : (int) (point.y / size)
				* 7;
		return index;
	}

	private void changeMonth(boolean add){
		if(add){
			++monthOffset;
		}else{
			--monthOffset;
		}
		// buildMonthDays leaves the model's calendar on the 1st of the built month, so the title
		// below shows that month.
		days = calendarModel.buildMonthDays(calendarModel.getBaseYear(), calendarModel.getBaseMonth() + monthOffset);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.M");
		Date curDate = new Date(calendarModel.getCalendar().getTimeInMillis());
		headerText = formatter.format(curDate);
		invalidate();
	}

	private void drawHeader(Canvas canvas) {
		titlePaint.setTextSize(headerHeight * 2 / 6);
		titlePaint.setFakeBoldText(true);
		// Icons sit at 1/15 and 14/15 of the width, inside the thirds onTouchEvent treats as
		// arrows.
		PointF lc_icon = new PointF(width / 15, headerHeight / 2);
		PointF rc_icon = new PointF(width / 15 * 14, headerHeight / 2);
		drawIcon(canvas, lc_icon, R.raw.calendar_lc, titlePaint);
		drawIcon(canvas, rc_icon, R.raw.calendar_rc, titlePaint);
		drawCenteredText(titlePaint, canvas, headerText, width / 2, 0, headerHeight);
	}

	public void applyBlock(DayDrawer block) {}

	private void drawContent(Canvas canvas){
		// applyBlock runs before each paint so a subclass can push its state into the drawer; the
		// grid stays blank until setBaseBlock supplies one.
		applyBlock(baseBlock);
		if(baseBlock != null)
			baseBlock.drawDays(canvas, days, cellWidth, gridOrigin);
	}

	private void drawIcon(Canvas canvas, PointF center, int res_id,
			Paint paint) {
		// The icon is decoded on every draw; the stream is closed in finally even if decoding
		// throws.
		InputStream in = getResources().openRawResource(res_id);
		Bitmap icon;
		try {
			icon = BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		int icon_w = icon.getWidth();
		int icon_h = icon.getHeight();
		canvas.drawBitmap(icon, center.x - icon_w / 2, center.y - icon_h / 2,
				paint);
	}

	private int measureWidth(int mw) {
		int mode = MeasureSpec.getMode(mw);
		int size = MeasureSpec.getSize(mw);
		if (mode == MeasureSpec.AT_MOST) {
			size = (int) width;
		}
		return size;
	}

	private int measureHeight(int mh) {
		int mode = MeasureSpec.getMode(mh);
		int size = MeasureSpec.getSize(mh);
		if (mode == MeasureSpec.AT_MOST) {
			// AT_MOST height is width plus a tenth, e.g. 770 for 700.
			size = (int) (width + width / 10);
		}
		return size;
	}

	private void drawCenteredText(Paint paint, Canvas canvas, String text,
			float centerX, float t, float b) {
		paint.setTextAlign(Paint.Align.CENTER);
		Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
		// Centers the text's top–bottom extent between t and b: t = 0, b = 100, top = -40, bottom
		// = 10 gives baseline (100 - 10 + 40) / 2 = 65.
		canvas.drawText(text, centerX, (b + t - metrics.bottom - metrics.top) / 2,
				paint);
	}

	public void setBaseBlock(DayDrawer baseBlock){
		this.baseBlock = baseBlock;
		invalidate();
	}
}
