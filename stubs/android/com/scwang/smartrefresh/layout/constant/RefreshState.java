/*
 * Stand-in for SmartRefreshLayout 1.0.5 (not served by a registry here): the states a
 * SmartRefreshLayout passes through, told to its header and footer so they can show them.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Has fewer states than the library's RefreshState, which also names canceled, released and
 * two-level states.
 */
public enum RefreshState {
    /** At rest: nothing pulled, nothing running. */
    None,
    /** Header pulled, not far enough yet to refresh on release. */
    PullDownToRefresh,
    /** Header pulled past the threshold: releasing starts a refresh. */
    ReleaseToRefresh,
    /** Refresh running (the listener was called, finishRefresh not yet). */
    Refreshing,
    /** finishRefresh was called. */
    RefreshFinish,
    /** Footer pulled, not far enough yet to load on release. */
    PullUpToLoad,
    /** Footer pulled past the threshold: releasing starts loading more. */
    ReleaseToLoad,
    /** Loading more (the listener was called, finishLoadMore not yet). */
    Loading,
    /** finishLoadMore was called. */
    LoadFinish
}
