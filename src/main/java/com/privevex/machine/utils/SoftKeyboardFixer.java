/*
 * Resizes an Activity's content view when the soft keyboard opens or closes. assist creates an
 * instance that registers a global-layout listener on the first child of android.R.id.content. The
 * listener records the child's height on the first layout. On each layout it compares the window's
 * visible height with the root view's height and sets the child's height to fit above the
 * keyboard, or restores the full height.
 */
package com.privevex.machine.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardFixer {

    private View contentView;
    private int fullHeight;//首次布局时content的高度
    private int visibleHeight;//上次计算得到的可视高度
    private int statusBarOffset;//状态栏高度补偿
    private FrameLayout.LayoutParams contentParams;
    private boolean firstLayout = true;//是否首次布局

    /**
     * The layout params are read after the listener is registered; the listener fires only on a
     * later layout pass, so they are set before adjustLayout uses them.
     */
    private SoftKeyboardFixer(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    fullHeight = contentView.getHeight();
                    firstLayout = false;
                }
                adjustLayout();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * 根据可视高度重新设置视图高度
     */
    private void adjustLayout() {
        int curVisibleHeight = getVisibleHeight();
        // Acts only when the visible height has changed since the last pass, which stops
        // requestLayout from retriggering itself on every layout.
        if (curVisibleHeight != visibleHeight) {
            int statusBarHeight = contentView.getRootView().getHeight();
            int heightDiff = statusBarHeight - curVisibleHeight;
            // With a 1920-pixel root and 1100 pixels visible, the difference of 820 exceeds 480,
            // so the keyboard counts as open and the height becomes 1100 plus statusBarOffset;
            // smaller differences, such as the status bar alone, restore fullHeight.
            if (heightDiff > (statusBarHeight / 4)) {
                // 高度差超过根视图高度的1/4，认为键盘弹起
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    contentParams.height = statusBarHeight - heightDiff + statusBarOffset;
                } else {
                    contentParams.height = statusBarHeight - heightDiff;
                }
            } else {
                //键盘被隐藏
                contentParams.height = fullHeight;
            }
            contentView.requestLayout();
            visibleHeight = curVisibleHeight;
        }
    }

    /**
     * 当键盘弹出隐藏的时候会 调整高度使视图不至于被挡住
     */
    public static void assist(Activity activity) {
        // The instance is not stored anywhere; only the listener it registers refers to it.
        new SoftKeyboardFixer(activity);
    }

    /**
     * 计算视图可视高度（视图不包括状态栏）
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible frame leaves out the status bar and any area the keyboard covers, so its
        // height shrinks when the keyboard opens.
        return (r.bottom - r.top);
    }
}
