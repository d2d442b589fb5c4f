/*
 * Stand-in for SmartRefreshLayout 1.0.5 (not served by a registry here): a layout around one
 * content view (a RecyclerView, ListView or ScrollView, or a view holding one), with a header
 * above it and a footer below it, both out of sight at rest.
 * - Pull to refresh: dragging down while the content can't scroll up moves the header into view;
 *   releasing past the header's height starts a refresh (OnRefreshListener.onRefresh), which lasts
 *   until finishRefresh(). autoRefresh() starts one from code.
 * - Load more: dragging up while the content can't scroll down moves the footer into view;
 *   releasing past the footer's height starts loading (OnLoadMoreListener.onLoadMore), which lasts
 *   until finishLoadMore(...). Scrolling a long list to its end starts loading by itself too (the
 *   list must have been scrollable further before: a list that fits on screen never does).
 *   finishLoadMoreWithNoMoreData() makes the footer say everything is loaded and stops further
 *   loads until the next refresh.
 * The header is the child declared in XML that implements RefreshHeader (else a ClassicsHeader is
 * made); the footer comes from the static DefaultRefreshFooterCreater (else a ClassicsFooter).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** How far the header/footer moves per pixel dragged. */
    private static final float DRAG_RATE = 0.5f;
    /** Without a listener, a started refresh or load ends by itself after this long. */
    private static final long NO_LISTENER_FINISH_MS = 1000;

    protected static DefaultRefreshFooterCreater footerCreater;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    /** Offset of content, header and footer: above 0 the header shows, below 0 the footer. */
    private int spinner;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float dragStartY;
    private boolean dragging;
    private boolean draggingDown;
    /** Set while the content can scroll further down; reaching its end then loads more once. */
    private boolean endArmed;
    private final List<View> watched = new ArrayList<>();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Makes the footer of every SmartRefreshLayout created after this call. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    // ---- parts ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupParts();
    }

    /** Takes header, footer and content from the children, and makes the missing header/footer. */
    private void setupParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null && !isPart(child)) {
                content = child;
            }
        }
        if (header == null) {
            // Without a header child, this stub always makes a ClassicsHeader. The library first
            // asks a static default header creator, which this stub does not offer.
            header = new ClassicsHeader(getContext());
            addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            RefreshFooter made = footerCreater == null ? null : footerCreater.createRefreshFooter(getContext(), this);
            footer = made != null ? made : new ClassicsFooter(getContext());
            addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            footer.setNoMoreData(noMoreData);
        }
        watchScrolling(content);
    }

    private boolean isPart(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    /** Listens to the scrolling of the lists in the content, to load more at their end. */
    private void watchScrolling(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof RecyclerView) {
            if (!watched.contains(v)) {
                watched.add(v);
                ((RecyclerView) v).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onContentScrolled();
                    }
                });
            }
        } else if (isScrollable(v)) {
            if (!watched.contains(v) && Build.VERSION.SDK_INT >= 23) {
                watched.add(v);
                v.setOnScrollChangeListener((view, x, y, oldX, oldY) -> onContentScrolled());
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchScrolling(group.getChildAt(i));
            }
        }
    }

    private static boolean isScrollable(View v) {
        return v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof ScrollingView;
    }

    /** The shown list in the content whose scroll position decides whether a pull may start. */
    private View scrollTarget() {
        if (content == null) {
            return null;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getVisibility() != VISIBLE) {
                continue;
            }
            if (isScrollable(v)) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return content;
    }

    /** Whether the content can scroll further: direction < 0 up (towards its start), > 0 down. */
    private boolean canContentScroll(int direction) {
        View target = scrollTarget();
        if (target == null || target.getVisibility() != VISIBLE) {
            return false;
        }
        if (target instanceof AbsListView) {
            return ((AbsListView) target).canScrollList(direction);
        }
        return target.canScrollVertically(direction);
    }

    // ---- auto load more ----

    private void onContentScrolled() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None || dragging) {
            return;
        }
        if (canContentScroll(1)) {
            endArmed = true;
        } else if (endArmed && canContentScroll(-1)) {
            endArmed = false;
            // Not inside the list's scroll or layout pass: the listener may change its data.
            post(() -> {
                if (enableLoadMore && !noMoreData && state == RefreshState.None) {
                    startLoadMore();
                }
            });
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isPart(child) || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int innerWidth = Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
        for (View part : new View[]{header == null ? null : header.getView(), footer == null ? null : footer.getView()}) {
            if (part == null || part.getParent() != this) {
                continue;
            }
            LayoutParams lp = part.getLayoutParams();
            int heightSpec = lp != null && lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            part.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isPart(child) || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        if (header != null && header.getView().getParent() == this) {
            View v = header.getView();
            v.layout(left, top - v.getMeasuredHeight(), left + v.getMeasuredWidth(), top);
        }
        if (footer != null && footer.getView().getParent() == this) {
            View v = footer.getView();
            int bottom = getHeight() - getPaddingBottom();
            v.layout(left, bottom, left + v.getMeasuredWidth(), bottom + v.getMeasuredHeight());
        }
        if (state == RefreshState.Refreshing) {
            moveSpinner(headerExtent());
        } else if (state == RefreshState.Loading) {
            moveSpinner(-footerExtent());
        } else {
            moveSpinner(spinner);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    private int defaultExtent() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    private int headerExtent() {
        int h = header == null ? 0 : header.getView().getMeasuredHeight();
        return h > 0 ? h : defaultExtent();
    }

    private int footerExtent() {
        int h = footer == null ? 0 : footer.getView().getMeasuredHeight();
        return h > 0 ? h : defaultExtent();
    }

    /** Moves content, header and footer by offset pixels (above 0 down, below 0 up). */
    private void moveSpinner(int offset) {
        // Content, header and footer jump to the new offset here at once, whereas the library
        // animates the spinner to its new place.
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void setState(RefreshState newState) {
        if (state == newState) {
            return;
        }
        RefreshState old = state;
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    // ---- dragging ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                super.dispatchTouchEvent(ev);
                // Keep receiving the gesture even where no child takes it, to see a pull.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && state == RefreshState.None) {
                    float dy = y - downY;
                    if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(x - downX)) {
                        if (dy > 0 && enableRefresh && !canContentScroll(-1)) {
                            startDrag(ev, true);
                        } else if (dy < 0 && enableLoadMore && !canContentScroll(1)) {
                            startDrag(ev, false);
                        }
                    }
                }
                if (dragging) {
                    onDrag(y - dragStartY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startDrag(MotionEvent ev, boolean down) {
        dragging = true;
        draggingDown = down;
        dragStartY = ev.getY();
        // The content stops handling this gesture: it is a pull from now on.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        setState(down ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
    }

    private void onDrag(float distance) {
        if (draggingDown) {
            // This stub moves the header linearly, at half the drag distance, up to three header
            // heights. The library damps the move more the further it is pulled.
            int offset = (int) Math.min(Math.max(0, distance * DRAG_RATE), 3f * headerExtent());
            moveSpinner(offset);
            setState(offset >= headerExtent() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            int offset = (int) Math.max(Math.min(0, distance * DRAG_RATE), -3f * footerExtent());
            moveSpinner(offset);
            setState(-offset >= footerExtent() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void onRelease() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad && !noMoreData) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            moveSpinner(0);
        }
    }

    // ---- refreshing and loading ----

    private void startRefresh() {
        if (noMoreData) {
            noMoreData = false;
            if (footer != null) {
                footer.setNoMoreData(false);
            }
        }
        setState(RefreshState.Refreshing);
        moveSpinner(headerExtent());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            postDelayed(this::finishRefresh, NO_LISTENER_FINISH_MS);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-footerExtent());
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            postDelayed(this::finishLoadMore, NO_LISTENER_FINISH_MS);
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as a pull would (header shown, listener called); false if one can't start now. */
    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            if (footer != null) {
                footer.onFinish(this, success);
            }
            setState(RefreshState.LoadFinish);
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    /** Ends loading (if running) and loads no more until the next refresh; the footer says so. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return state == RefreshState.Loading;
    }
}
