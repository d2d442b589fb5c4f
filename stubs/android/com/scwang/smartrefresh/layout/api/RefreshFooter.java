/*
 * Stand-in for SmartRefreshLayout 1.0.5's api (not served by a registry here): the footer view
 * shown under the content while pulling up (or scrolling to the end) to load more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    /** The layout moved from oldState to newState; the footer shows it. */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    /** Loading more ended, successfully or not. */
    void onFinish(RefreshLayout layout, boolean success);

    /** Whether everything is loaded: the footer then says so and the layout loads no more. */
    void setNoMoreData(boolean noMoreData);
}
