/*
 * Draws itself in onDraw from one boolean: a rounded track in the on or off colour, and a knob at
 * its right or left end. Taps reach toggle through the click listener set in the constructor.
 * setToggleOn and setToggleOff change the boolean and redraw without telling the listener, so a
 * screen can show a saved state without hearing it back.
 */
package com.privevex.machine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.privevex.machine.R;

/**
 * An on/off switch. A tap flips it and tells the listener; setToggleOn/setToggleOff only set the
 * state shown. While disabled it is drawn faded and ignores taps.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    /**
     * Starts false, so a new switch is off.
     */
    private boolean toggleOn;
    private OnToggleChanged listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int onColor;
    private final int offColor;
    private final int knobColor;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.app_theme_color);
        offColor = ContextCompat.getColor(context, R.color.gray_dde1e3);
        knobColor = ContextCompat.getColor(context, R.color.white);
        setOnClickListener(v -> toggle());
    }

    private void toggle() {
        // performClick reaches here even while disabled; a disabled switch keeps its state.
        if (!isEnabled()) {
            return;
        }
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize takes the exact size when the layout fixes one, else 50 by 30 dp capped by
        // any AT_MOST limit; at density 3 that is 150 by 90 pixels.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2;
        // A 90-pixel height gives radius 45 and inset 6, so the knob's radius is 39; short views
        // keep an inset of at least 2 pixels.
        float inset = Math.max(2f, h / 15);
        paint.setAlpha(255);
        paint.setColor(toggleOn ? onColor : offColor);
        // setColor also sets the alpha from the colour, so the faded alpha must come after it, for
        // the track and again for the knob.
        if (!isEnabled()) {
            paint.setAlpha(128);
        }
        track.set(0, 0, w, h);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(knobColor);
        if (!isEnabled()) {
            paint.setAlpha(200);
        }
        // The knob's centre sits one radius in from the chosen end, so its edge keeps the inset
        // from the track's edge.
        float knobX = toggleOn ? w - radius : radius;
        canvas.drawCircle(knobX, radius, radius - inset, paint);
    }
}
