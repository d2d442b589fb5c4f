/*
 * Stand-in for SmartRefreshLayout 1.0.5's api (not served by a registry here): the footer view
 * shown while pulling up to load more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();
}
