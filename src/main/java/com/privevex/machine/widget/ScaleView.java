/*
 * Draws a horizontal rounded bar with two layers, each a fraction of the view width. setSegments
 * turns an array of fractions into rect widths: the track holds the sum of all fractions and the
 * front bar the sum of all but the first, both starting at the left edge. Example: fractions {0.2,
 * 0.3, 0.1} on a 1000 px width give a 600 px track and a 400 px front bar. The colours array needs
 * at least two entries: index 1 for the track, index 0 for the front bar.
 */
package com.privevex.machine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.privevex.machine.utils.DensityUtil;

public class ScaleView extends View {

    private int[] colors = new int[]{Color.parseColor("#FAA049"),Color.parseColor("#EBEBEB")};

    private int width;
    private Paint paint;
    private static final int backgroundColor = Color.parseColor("#FFFFFF");
    private RectF trackRect;
    private RectF progressRect;


    public ScaleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setWillNotDraw(false);
        int height = DensityUtil.dpToPx(context, 10F); //设置高度为10dp

        //获取屏幕宽度
        width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(context, 40F);

        trackRect = new RectF(0,0,0,height);
        progressRect = new RectF(0,0,0,height);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setSegments(double[] percents, int[] colors) {
        this.colors = colors;

        float sum = 0;
        for (int i=0; i < percents.length - 0; i++) {
            sum += percents[i];
        }
        trackRect.right = (int) (width * sum);

        // Sum of all segments except the first
        sum = 0;
        // Starts at index 1; an empty array gives no iterations and a zero-width bar.
        for (int i=0; i < percents.length - 1; i++) {
            sum += percents[i + 1];
        }
        progressRect.right = (int) (width * sum);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the whole canvas first, so the bar is drawn on a plain background outside its
        // rects.
        canvas.drawColor(backgroundColor);

        paint.setColor(colors[1]);
        canvas.drawRoundRect(trackRect, 15F, 15F, paint);

        paint.setColor(colors[0]);
        canvas.drawRoundRect(progressRect, 15F, 15F, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only later setSegments calls use this width.
        width = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
