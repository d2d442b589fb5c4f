/*
 * Draws a ring-style pie chart on the canvas, one filled wedge per colour resource id, with
 * optional percentage labels, a centre total and a centre dot. The caller passes the data to
 * setData, which only stores it, and onDraw reads it on the next pass. onDraw resets the angle and
 * label state, then calls drawSegment for each index in order. drawSegment advances startAngle,
 * and drawLabel reads the point that addArcPoint appends for that same index. All geometry is set
 * in dp and converted by toPx; both rects are fixed once in init.
 */
package com.privevex.machine.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.privevex.machine.R;

import java.util.ArrayList;
import java.util.List;

public class RingView extends View {

    private Context context;
    private int padding = 0;
    private int topMargin = 20;
    private int leftMargin = 60;
    private int labelSize = 10;
    private int originX = 60, originY = 60;
    private int halfSize = 60;
    private int circleRadius = 50;
    private int outerRadius = 70;
    private float labelStretch = 0.4f;
    private float labelOffset = 20f;
    private Paint paint;
    private List<Integer> colors;
    private List<Float> percents;
    private RectF ringRect;
    private RectF innerRect;
    List<Point> labelPoints = new ArrayList();
    List<Point> arcPoints = new ArrayList();
    private DisplayMetrics dm;
    private Resources resources;
    private float startAngle = -90f;
    private float sweepAngle = -90f;
    private boolean showTotal;
    private boolean showDot;
    private boolean showLabels;
    /**
     * Percent of the previously labelled segment, used by drawLabel to detect neighbouring small
     * segments.
     */
    private float lastPercent;
    private int total;

    public RingView(Context context) {
        super(context, null);
        this.context = context;
        init();
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Filled circle of radius circleRadius at the chart centre (60, 80 dp with the init values),
     * then the total and a fixed caption below it; text sizes are raw pixels, not dp.
     */
    private void drawTotal(Canvas canvas) {
        paint.setColor(resources.getColor(R.color.yellow_ff9635));
        canvas.drawCircle(toPx(originX + padding * 2 + leftMargin),
                toPx(originY + padding * 2 + topMargin), toPx(circleRadius), paint);

        paint.setColor(resources.getColor(R.color.green_1e2330));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(56f);
        Typeface plain = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/BarlowSemiBoldItalic.ttf");
        paint.setTypeface(plain);
        canvas.drawText(String.valueOf(total),
                toPx(originX + padding * 2 + leftMargin),
                toPx(originX + padding * 2 + leftMargin) + 50, paint);


        paint.setColor(resources.getColor(R.color.gray_898b97));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(32f);
        paint.setTypeface(null);
        canvas.drawText("今年总作业单数",
                toPx(originX + padding * 2 + leftMargin),
                toPx(originX + padding * 2 + leftMargin) + 110, paint);
    }

    /**
     * Same as the six-argument setData with showDot false.
     */
    public void setData(List<Integer> colors, List<Float> percents, boolean showTotal, boolean showLabels, int total) {
        setData(colors, percents, showTotal, showLabels, false, total);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Per-draw state must be reset here, since drawSegment and drawLabel accumulate into these
        // fields across one pass; -90 degrees starts the first wedge at the top.
        labelPoints.clear();
        arcPoints.clear();
        startAngle = -90f;
        lastPercent = 0;
        labelOffset = 20f;
        labelStretch = 0.4f;
        // Each entry is a colour resource id; percents, when set, needs at least as many entries
        // as colors.
        if (colors != null) {
            for (int i = 0; i < colors.size(); i++) {
                paint.setColor(resources.getColor(colors.get(i)));
                paint.setStyle(Paint.Style.FILL);
                drawSegment(canvas, i);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        if (showTotal) drawTotal(canvas);
        if (showDot) drawDot(canvas);
    }


    /**
     * Keeps the list references and does not invalidate, so the new data shows on the next draw
     * pass.
     */
    public void setData(List<Integer> colors, List<Float> percents, boolean showTotal, boolean showLabels, boolean showDot, int total) {
        this.colors = colors;
        this.percents = percents;
        this.showTotal = showTotal;
        this.showLabels = showLabels;
        this.showDot = showDot;
        this.total = total;
    }

    private void init() {
        resources = context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // leftMargin is zeroed before the rects are built. ringRect then spans (0,20)-(120,140) dp
        // and innerRect spans (-10,10)-(130,150) dp, both centred on (60,80) dp, the point
        // drawLabel measures from.
        leftMargin = 0;
        paint.setColor(getResources().getColor(R.color.gray_dde1e3));
        paint.setStrokeWidth(toPx(padding));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        ringRect = new RectF(toPx(padding + leftMargin), toPx(padding + topMargin), toPx(originX + halfSize + padding * 2 + leftMargin), toPx
                (originY + halfSize + padding * 2 + topMargin));
        innerRect = new RectF(toPx(padding + leftMargin + halfSize - outerRadius), toPx(padding + topMargin + halfSize - outerRadius), toPx(originX +
                outerRadius + padding * 2 + leftMargin), toPx(originY + outerRadius + padding * 2 + topMargin));
    }

    private void drawSegment(Canvas canvas, int i) {
        if (percents != null) {
            // Without percents, sweepAngle keeps its previous value (initially -90).
            sweepAngle = toAngle(percents.get(i));
        }
        // Wedge with useCenter true; shifting start by 1 and shrinking sweep by 2 leaves a small
        // gap. Example: 25% gives sweep 90, drawn from -91 for 88 degrees.
        canvas.drawArc(ringRect, startAngle - 1f, sweepAngle - 2f, true, paint);
        if (showLabels && percents != null) drawLabel(canvas, i);
        startAngle = startAngle + sweepAngle;
    }

    private void drawDot(Canvas canvas) {
        paint.setColor(resources.getColor(R.color.gray_898b9b));
        canvas.drawCircle(toPx(originX + padding * 2 + leftMargin),
                toPx(originY + padding * 2 + topMargin), toPx(1), paint);
    }


    private void drawLabel(Canvas canvas, int i) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(resources.getColor(R.color.gray_dde1e3));
        paint.setStrokeWidth(toPx(1));
        // Half the sweep, so the arc ends at the segment's middle angle on the larger innerRect,
        // outside the ring.
        canvas.drawArc(innerRect, startAngle, sweepAngle / 2, true, paint);
        addArcPoint(innerRect, startAngle, sweepAngle / 2, arcPoints);
        // Index i is valid because arcPoints is cleared each draw and drawLabel runs for every
        // segment in order once labels are enabled.
        Point point = arcPoints.get(i);
        paint.setColor(resources.getColor(R.color.yellow_ff9635));
        canvas.drawCircle(point.x, point.y, toPx(2), paint);
        // Spread labels of small neighbouring segments further apart
        float avgPercent = percents.get(i) / 2 + lastPercent / 2;
        if (avgPercent < 5) {
            labelOffset += 20;
            labelStretch -= 0.05f;
        } else {
            labelOffset = 20;
            labelStretch = 0.4f;
        }
        // Vector from the chart centre to the arc point; scaling by 1 + stretch moves the elbow
        // outward along the same radius. Example: 100 px right with stretch 0.4 gives an elbow 140
        // px right.
        float x = point.x - toPx(leftMargin + halfSize);
        float y = point.y - toPx(topMargin + halfSize);
        x = x * (1f + labelStretch);
        y = y * (1f + labelStretch);

        // Four points form two lines for drawLines: arc point to elbow, then a horizontal run from
        // the elbow, away from the centre.
        float[] pts = new float[8];
        pts[0] = point.x;
        pts[1] = point.y;
        pts[2] = toPx(leftMargin + halfSize) + x;
        pts[3] = toPx(topMargin + halfSize) + y;
        pts[4] = toPx(leftMargin + halfSize) + x;
        pts[5] = toPx(topMargin + halfSize) + y;
        // Points right of centre get left-aligned text running rightward, others right-aligned
        // text running leftward, so labels never overlap the ring.
        if (point.x >= toPx(leftMargin + halfSize)) {
            paint.setTextAlign(Paint.Align.LEFT);
            pts[6] = toPx(leftMargin + halfSize) + x + toPx(labelOffset);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            pts[6] = toPx(leftMargin + halfSize) + x - toPx(labelOffset);
        }
        pts[7] = toPx(topMargin + halfSize) + y;
        paint.setColor(resources.getColor((colors.get(i))));
        canvas.drawLines(pts, paint);
        paint.setTextSize(toPx(labelSize));
        paint.setStyle(Paint.Style.STROKE);
        // Adding a third of the text size to the baseline roughly centres the text on the line
        // end.
        canvas.drawText(percents.get(i) + "%", pts[6], pts[7] + toPx(labelSize) / 3, paint);
        lastPercent = percents.get(i);
        paint.setColor(resources.getColor(R.color.green_1e2330));
    }

    private void addArcPoint(RectF innerRect, float startAngle, float sweepAngle, List<Point> arrays) {
        Path path = new Path();
        path.addArc(innerRect, startAngle, sweepAngle);
        PathMeasure measure = new PathMeasure(path, false);
        float[] labelPoint = new float[2];
        // Full length means getPosTan returns the arc's end point, i.e. the segment's middle
        // angle.
        float sumLenth = measure.getLength() / 1;
        measure.getPosTan(sumLenth, labelPoint, null);
        float x = labelPoint[0];
        float y = labelPoint[1];
        arrays.add(new Point(Math.round(x), Math.round(y)));

    }

    /**
     * dp to px with rounding; density 2 gives 10 dp as (int)(20 + 0.5) = 20.
     */
    public int toPx(float value) {
        return (int) (value * dm.density + 0.5f);
    }

    private float toAngle(float percent) {
        // Percent 0..100 to degrees; 25 gives 90.
        return percent * 3.6f;
    }


}
