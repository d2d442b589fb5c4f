/*
 * Builds a ViewPager of four subsidy list fragments, tied to an XTabLayout, and keeps the first
 * tab's title in step with a count posted over EventBus. The activity registers in initView before
 * setupViewPager and unregisters in onDestroy. onEvent rewrites both the shared tabTitles entry
 * and the live tab.
 */
package com.privevex.machine.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;
import com.privevex.machine.adapter.TabPagerAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.ApplyNumberEvent;
import com.privevex.machine.fragment.SubsidyAppliedFragment;
import com.privevex.machine.fragment.SubsidyCompletedFragment;
import com.privevex.machine.fragment.SubsidyNotApplyFragment;
import com.privevex.machine.fragment.SubsidyNotPassFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 补贴申请: the cooperative's work orders by subsidy status, one tab each: 待申请 (0), 待审批 (1),
 * 未通过 (2) and 已通过 (3). The 待申请 tab carries the number of orders still to apply for, as its
 * list reports it with ApplyNumberEvent.
 */
public class ApplySubsidiesActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Page order follows subsidyStatus 0 to 3, as the fragments are added in setupViewPager. The
     * adapter keeps this array, so a changed title stays with its page.
     */
    private String[] tabTitles = new String[]{"待申请", "待审批", "未通过", "已通过"};
    /**
     * List order is page order and must match tabTitles one to one. A new page needs a title at
     * the same index.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_apply_subsidies, true, -1, true, R.color.bg);
        setTitleText("补贴申请");
        // Registered before the pages exist, so the first count the 待申请 list posts is not missed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupViewPager();
    }

    private void setupViewPager() {
        fragments.add(new SubsidyNotApplyFragment());//待申请
        fragments.add(new SubsidyAppliedFragment());//待审批
        fragments.add(new SubsidyNotPassFragment());//未通过
        fragments.add(new SubsidyCompletedFragment());//已通过
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        // The adapter is set before setupWithViewPager, so the tab layout can build one tab per
        // page with the adapter's titles.
        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so count events no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The 待申请 list's count, e.g. 3 gives the tab title "待申请(3)".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyNumberEvent event) {
        tabTitles[0] = "待申请(" + event.getNumber() + ")";
        XTabLayout.Tab tab = tabLayout.getTabAt(0);
        // Before the tabs exist getTabAt returns null. The new text is then held only in the
        // array, and the visible tab is left unchanged.
        if (tab != null) {
            tab.setText(tabTitles[0]);
        }
    }
}
