/*
 * Shows the cooperative's machines in two swipeable tabs, online and offline, with each title
 * carrying a count passed in by the caller. initView builds both titles from intent extras.
 * setupTabs then adds tabs with those titles and a deselect listener. setupViewPager pairs one
 * fragment per tab with the shared title array and links the pager to the tab strip. The titles
 * must be filled first, because both later steps read them.
 */
package com.privevex.machine.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;
import com.privevex.machine.adapter.TabPagerAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.fragment.OnlineMachineryFragment;
import com.privevex.machine.fragment.UnOnlineMachineryFragment;

import java.util.ArrayList;
import java.util.List;

public class CooperativeFarmMachineryActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    /**
     * Filled in initView before the adapter is built, because the adapter receives this array.
     */
    private String[] tabTitles = new String[2];
    /**
     * Holds the online fragment at index 0 and the offline one at index 1, the same order as
     * tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.vp)
    ViewPager vp;
    private TabPagerAdapter pagerAdapter;

    private void setupViewPager() {
        OnlineMachineryFragment onlineMachineryFragment = new OnlineMachineryFragment();
        fragments.add(onlineMachineryFragment);
        UnOnlineMachineryFragment unOnlineMachineryFragment = new UnOnlineMachineryFragment();
        fragments.add(unOnlineMachineryFragment);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager()
                , this, fragments, tabTitles);
        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
    }

    private void setupTabs() {
        // The bound 2 matches the size of tabTitles; a larger value would index past the array.
        for (int i = 0; i < 2; i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // A tab that loses selection drops any custom view it had.
                tab.setCustomView(null);
            }
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_cooperative_farm_machinery
                , true, -1, true, R.drawable.btn_selector);
        setTitleText("合作社农机");

        // Missing extras default to 0, so a caller passing only onlineMachineNum=3 gets titles
        // ending in (3) and (0).
        int onlineMachineNum = getIntent().getIntExtra("onlineMachineNum", 0);
        int unOnlineMachineNum = getIntent().getIntExtra("unOnlineMachineNum", 0);

        tabTitles[0] = "在线(" + onlineMachineNum + ")";
        tabTitles[1] = "离线(" + unOnlineMachineNum + ")";
        setupTabs();
        setupViewPager();
    }
}
