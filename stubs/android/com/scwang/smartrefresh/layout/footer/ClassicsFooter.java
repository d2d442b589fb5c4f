/*
 * Stand-in for SmartRefreshLayout 1.0.5's ClassicsFooter (not served by a registry here): the
 * footer of a SmartRefreshLayout, a centred text line under the list telling the load-more state
 * ("上拉加载更多", "释放立即加载", "正在加载...", "加载完成", "加载失败", "没有更多数据了"), with a
 * round mark before it while a load can still happen.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Unlike the library's ClassicsFooter, a layout with an arrow and a spinning progress image beside
 * the text, this is a plain TextView whose only image is a fixed round mark.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public static final String REFRESH_FOOTER_PULLUP = "上拉加载更多";
    public static final String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static final String REFRESH_FOOTER_LOADING = "正在加载...";
    public static final String REFRESH_FOOTER_FINISH = "加载完成";
    public static final String REFRESH_FOOTER_FAILED = "加载失败";
    public static final String REFRESH_FOOTER_ALLLOADED = "没有更多数据了";

    private final GradientDrawable mark = new GradientDrawable();
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight(dp(60));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTextColor(Color.DKGRAY);
        setCompoundDrawablePadding(dp(8));
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(Color.DKGRAY);
        setDrawableSize(20);
        setText(REFRESH_FOOTER_PULLUP);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Size of the mark before the text, in dp. */
    public ClassicsFooter setDrawableSize(float dp) {
        int size = dp(dp);
        mark.setSize(size, size);
        mark.setBounds(0, 0, size, size);
        showMark(!noMoreData);
        return this;
    }

    /** Colour of the text and the mark. */
    public ClassicsFooter setAccentColor(int color) {
        setTextColor(color);
        mark.setColor(color);
        return this;
    }

    private void showMark(boolean show) {
        setCompoundDrawables(show ? mark : null, null, null, null);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                setText(REFRESH_FOOTER_PULLUP);
                break;
            case ReleaseToLoad:
                setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                setText(REFRESH_FOOTER_LOADING);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showMark(!noMoreData);
        setText(noMoreData ? REFRESH_FOOTER_ALLLOADED : REFRESH_FOOTER_PULLUP);
    }
}
