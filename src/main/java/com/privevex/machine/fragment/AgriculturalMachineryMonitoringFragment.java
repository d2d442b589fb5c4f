/*
 * Builds a screen with two tabs, real-time location and CAN data, backed by a ViewPager of two
 * child fragments. initView sets the layout, then creates the tabs with a listener that swaps in a
 * bold custom title when a tab is selected. onActivityCreated later builds the adapter and links
 * the tab layout to the pager, which needs the views to be bound already. Showing the fragment
 * again after it was hidden posts a refresh event on the default EventBus.
 */
package com.privevex.machine.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;
import com.privevex.machine.adapter.TabPagerAdapter;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.RefreshRealTimeData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AgriculturalMachineryMonitoringFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Titles are indexed in step with fragments: index 0 pairs with RealTimeLocationFragment and
     * index 1 with CanDataFragment, and setupTabs reads exactly these two entries.
     */
    private String[] tabTitles = {"实时位置", "CAN数据"};
    /**
     * Filled by setupViewPager and handed to the adapter; entries are only ever added here, so the
     * list order is the page order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;


    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.fragment_agricultural_machinery_monitoring, container,
                false, true, -1, false,
                R.color.blue_text_bold);

        setupTabs();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // On becoming visible again, a new RefreshRealTimeData is handed to the default
            // EventBus through post; nothing is sent when hidden.
            EventBus.getDefault().post(new RefreshRealTimeData());
        }

    }

    private void setupViewPager() {

        fragments.add(new RealTimeLocationFragment());
        fragments.add(new CanDataFragment());


        // The child fragment manager is used because the pages live inside this fragment; the
        // adapter receives both the fragment list and the title array.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), context, fragments, tabTitles);
        vp.setAdapter(pagerAdapter);
        // Runs after setAdapter, so vp already has its adapter when the tab layout is linked to
        // it.
        tabLayout.setupWithViewPager(vp);


    }

    private void setupTabs() {

        // The bound 2 matches the length of tabTitles; adding a title means changing this bound
        // and adding a fragment in setupViewPager as well.
        for (int i = 0; i < 2; i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }


        // onTabSelected replaces the tab's view with a bold 17sp centred TextView carrying
        // tab.getText(), onTabUnselected passes null to tab.setCustomView, and onTabReselected does
        // nothing.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                TextView text = new TextView(getActivity());
                // -1 for both sizes means match-parent, so the text view fills the tab and
                // Gravity.CENTER centres the title across the whole tab.
                text.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                text.setTextColor(getResources().getColor(R.color.blue_text_bold));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                text.setText(tab.getText());
                text.setGravity(Gravity.CENTER);
                tab.setCustomView(text);

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }

        });
    }

}
