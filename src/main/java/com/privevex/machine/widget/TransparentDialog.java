/*
 * A dialog with no title, showing the transparent_layout content in a window that has a
 * transparent background and no dimming. The window spans the full screen width, centred, and pans
 * for the soft keyboard, which starts hidden. Touches outside do not dismiss it, while the back
 * key still cancels it. Extra show calls while it is visible do nothing.
 */
package com.privevex.machine.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.privevex.machine.R;

public class TransparentDialog extends Dialog {
    private Context context;

    public TransparentDialog(Context context) {
        super(context);
        setup(context);
    }

    private void setup(Context context) {
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView must come after requestWindowFeature, which has to be set before content
        // is added.
        this.setContentView(R.layout.transparent_layout);
        applyWindowStyle();
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    @Override
    public void show() {
        if (isShowing()) {
            return;
        } else {
            super.show();
        }
    }

    private void applyWindowStyle() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full screen width in pixels, read from the context's display metrics at construction.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }
}
