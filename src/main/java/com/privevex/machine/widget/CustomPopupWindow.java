/*
 * Measures the room below the anchor at show time and sets the popup's height to it before the
 * normal drop-down placement.
 */
package com.privevex.machine.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow that, shown as a drop-down with a MATCH_PARENT height, fills the screen below its
 * anchor rather than the whole screen (Android 7 places such a popup over the anchor).
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Any height but WRAP_CONTENT is replaced, MATCH_PARENT or fixed; a 1920-pixel screen with
        // the anchor ending at 400 gives 1520.
        if (getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int below = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
            // An anchor reaching the screen bottom leaves the height as it was set.
            if (below > 0) {
                setHeight(below);
            }
        }
        super.showAsDropDown(anchor);
    }
}
