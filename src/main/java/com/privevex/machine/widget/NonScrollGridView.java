package com.privevex.machine.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NoScroolGridView under the name the home screen's filter popup uses.
 */
public class NonScrollGridView extends NoScroolGridView {

    public NonScrollGridView(Context context) {
        super(context);
    }

    public NonScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
