/*
 * A TextView that sets the Barlow regular font from app assets in every constructor. The font is
 * skipped in edit mode, so layout previews do not load the asset.
 */
package com.privevex.machine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewBarlowRegular extends TextView {

    public TextViewBarlowRegular(Context context) {
        super(context);
        applyFont(context);
    }

    private void applyFont(Context context) {
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Barlow-Regular.ttf");
            setTypeface(typeface);
        }
    }

    public TextViewBarlowRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public TextViewBarlowRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }
}
