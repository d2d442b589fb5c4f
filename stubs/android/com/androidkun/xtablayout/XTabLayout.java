/*
 * Stand-in for AndroidKun's XTabLayout (not served by a registry here): a horizontal row of tabs
 * that tells a listener which tab is selected, and can follow a ViewPager both ways.
 * View tree: child 0 is the tab strip (a LinearLayout); tab i is strip child i, a vertical
 * LinearLayout holding an icon ImageView (child 0, unused), the label TextView (child 1) and, when
 * the tab has one, its custom view (child 2, shown instead of the label). A tab is selected by
 * clicking its view or label, unless its view was made unclickable (setClickable(false)).
 * The selected tab's label is drawn in the accent colour and underlined.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private static final int NORMAL_TEXT_COLOR = 0xFF909399;

    private final TabStrip strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final int accentColor;
    private Tab selectedTab;
    private OnTabSelectedListener listener;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs go only to HorizontalScrollView. The xTab styling attributes that the library reads
     * from layout XML are not read in this stub, so every instance gets the theme accent, the
     * fixed grey and 15sp text set below.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        accentColor = themeAccentColor(context);
        strip = new TabStrip(context);
        super.addView(strip, 0, new HorizontalScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static int themeAccentColor(Context context) {
        TypedValue value = new TypedValue();
        int attr = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
        if (attr != 0 && context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFF1E9E6A;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- tabs ----

    /** A new tab of this layout, not added yet. */
    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    /** Adds tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    private void addTab(Tab tab, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different XTabLayout.");
        }
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    /** The tab at index, or null. */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void removeAllTabs() {
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
    }

    /**
     * Moves the selection underline to position (plus positionOffset of the way to the next tab).
     * With updateSelectedText the tab there is drawn as selected; no listener is told.
     */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        strip.setIndicator(position, positionOffset);
        if (updateSelectedText) {
            for (int i = 0; i < tabs.size(); i++) {
                tabs.get(i).view.setSelected(i == Math.round(position + positionOffset));
            }
        }
        View tabView = tabs.get(position).view;
        // This stub scrolls with smoothScrollTo and centres only the tab at position, ignoring
        // positionOffset. The library jumps with scrollTo to a point that moves with
        // positionOffset between the two tabs.
        smoothScrollTo(Math.max(0, tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2), 0);
    }

    /** The listener told of selection changes (replaces any earlier one). */
    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        listener = onTabSelectedListener;
    }

    /** Selects tab: tells the listener (unselected for the old one, then selected, or reselected). */
    void selectTab(Tab tab) {
        Tab old = selectedTab;
        if (old == tab) {
            if (old != null && listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        if (old != null && listener != null) {
            listener.onTabUnselected(old);
        }
        selectedTab = tab;
        int position = tab == null ? -1 : tab.position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position);
        }
        if (position >= 0) {
            setScrollPosition(position, 0f, true);
        }
        if (tab != null && listener != null) {
            listener.onTabSelected(tab);
        }
        if (tab != null && viewPager != null && viewPager.getCurrentItem() != position
                && pagerAdapter != null && position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position);
        }
    }

    // ---- view pager ----

    /**
     * Shows one tab per page of pager's adapter, titled with its page title, and keeps tabs and
     * pages in step: selecting a tab shows its page, showing a page selects its tab. Tabs added
     * before are replaced. null detaches from the pager.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (adapterChangeListener != null) {
                viewPager.removeOnAdapterChangeListener(adapterChangeListener);
            }
        }
        setPagerAdapter(null);
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selectedTab) {
                    selectTab(tab);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        adapterChangeListener = (viewPager1, oldAdapter, newAdapter) -> {
            if (viewPager1 == viewPager) {
                setPagerAdapter(newAdapter);
            }
        };
        pager.addOnAdapterChangeListener(adapterChangeListener);
        setPagerAdapter(pager.getAdapter());
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        pagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
            populateFromPagerAdapter();
        }
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (viewPager != null && count > 0) {
            int current = viewPager.getCurrentItem();
            selectTab(getTabAt(current >= 0 && current < count ? current : 0));
        }
    }

    // ---- types ----

    /** Told when a tab gets selected, loses the selection, or is selected again. */
    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab: a text label, or a custom view shown instead of it. */
    public static final class Tab {

        private CharSequence text;
        private View customView;
        private int position = -1;
        private XTabLayout parent;
        private TabView view;

        Tab() {
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            if (view != null) {
                view.update();
            }
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        /** Shows customView in the tab instead of its label; null shows the label again. */
        public Tab setCustomView(View customView) {
            this.customView = customView;
            if (view != null) {
                view.update();
            }
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        /** Index in the layout, -1 while not added. */
        public int getPosition() {
            return position;
        }
    }

    /** A tab's view: icon (unused), label, and the custom view when there is one. */
    private final class TabView extends LinearLayout {

        private final Tab tab;
        private final ImageView icon;
        private final TextView label;
        private View shownCustomView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setMinimumHeight(dp(40));
            setPadding(dp(12), 0, dp(12), 0);
            icon = new ImageView(context);
            icon.setVisibility(GONE);
            addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                    new int[]{accentColor, NORMAL_TEXT_COLOR}));
            addView(label, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> {
                if (isClickable()) {
                    tab.parent.selectTab(tab);
                }
            });
            // The label passes its clicks on to the tab, which decides whether it is clickable.
            label.setOnClickListener(v -> performClick());
        }

        void update() {
            View custom = tab.customView;
            if (shownCustomView != null && shownCustomView != custom) {
                removeView(shownCustomView);
                shownCustomView = null;
            }
            if (custom != null && shownCustomView == null) {
                if (custom.getParent() instanceof ViewGroup) {
                    ((ViewGroup) custom.getParent()).removeView(custom);
                }
                addView(custom);
                shownCustomView = custom;
            }
            label.setText(tab.text);
            label.setVisibility(custom == null ? VISIBLE : GONE);
        }
    }

    /** The row of tab views; draws the selection underline. */
    private final class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();
        private int indicatorPosition = -1;
        private float indicatorOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            paint.setColor(accentColor);
        }

        void setIndicator(int position, float offset) {
            indicatorPosition = position;
            indicatorOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (indicatorPosition < 0 || indicatorPosition >= getChildCount()) {
                return;
            }
            View tabView = getChildAt(indicatorPosition);
            float left = tabView.getLeft();
            float right = tabView.getRight();
            if (indicatorOffset > 0f && indicatorPosition + 1 < getChildCount()) {
                View next = getChildAt(indicatorPosition + 1);
                left += (next.getLeft() - left) * indicatorOffset;
                right += (next.getRight() - right) * indicatorOffset;
            }
            float inset = (right - left) / 4f;
            // In this stub the underline is always the middle half of the tab, dp(2) tall, in the
            // accent colour. The library takes its width, height and colour from its styling
            // attributes instead.
            canvas.drawRect(left + inset, getHeight() - dp(2), right - inset, getHeight(), paint);
        }
    }
}
