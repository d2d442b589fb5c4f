/*
 * Stand-in for SmartRefreshLayout 1.0.5's api (not served by a registry here): the header view
 * shown above the content while pulling down to refresh. A SmartRefreshLayout takes as header the
 * child declared in XML that implements this, or makes a ClassicsHeader.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    /** The layout moved from oldState to newState; the header shows it. */
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
