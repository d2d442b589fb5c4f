/*
 * Shows the three work-review lists (pending, passed, rejected) as ViewPager pages under a custom
 * XTabLayout, and updates tab labels from EventBus events. initView fills the titles, reads
 * listType from the "rose" extra, then builds the tabs before the pager, because the page listener
 * and onEvent reach the tabs through getTabAt(0..2), and the fragments are built with listType.
 * Tab selection moves the pager, and pager page changes move the tab indicator and recolor the
 * labels, so the two stay in step in both directions. The activity registers on the EventBus in
 * initView and unregisters in onDestroy.
 */
package com.privevex.machine.activity;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;
import com.privevex.machine.adapter.TabPagerAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.TaskAuditPointEvent;
import com.privevex.machine.fragment.TaskAuditFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作业审核
 */
public class TaskAuditActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.rl_tab)
    RelativeLayout rl_tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Index order is shared by titles, tabs and fragments: 0 pending, 1 passed, 2 rejected.
     */
    private String[] titles = new String[3];//标题
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Read from the "rose" extra, defaulting to 0. Only 4 and 5 change behaviour here: 5 opens on
     * the rejected page, and each value picks which event type may update a tab.
     */
    private int listType = 0;


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_list, true, -1, true, R.color.C99);
        setTitleText("作业审核");
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titles[0] = "待审核";
        titles[1] = "已通过";
        titles[2] = "已驳回";
        // Must be set before setupViewPager, which passes it to every fragment and uses it to
        // choose the starting page.
        listType = getIntent().getIntExtra("rose", 0);
        setupTabs();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it edits tab views. Only two pairs act: listType 5 with type
     * 0 updates tab 2, and listType 4 with type 2 updates tab 0; every other pair is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskAuditPointEvent dataEvent) {
        boolean showRedPoint = dataEvent.isShowRedPoint();
        int count = dataEvent.getCount();
        int type = dataEvent.getType();
        if (listType == 5 && type == 0) {//0的情况：在已驳回
            if (showRedPoint) {
                tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_item_point).setVisibility(View.GONE);
                TextView textView = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_item_name);
                // For example, count 3 gives the label "已驳回（3)".
                textView.setText("已驳回（" + count + ")");
            } else {
                tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_item_point).setVisibility(View.GONE);
                TextView textView = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_item_name);
                textView.setText("已驳回");
            }
        } else if (listType == 4 && type == 2) {
            if (showRedPoint) {
                // Only this branch shows the point, next to a label such as "待审核（5)" for count 5.
                tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_item_point).setVisibility(View.VISIBLE);
                TextView textView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_item_name);
                textView.setText("待审核（" + count + ")");
            } else {
                // When no point is wanted, the label goes back to the plain title.
                tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_item_point).setVisibility(View.GONE);
                TextView textView = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab_item_name);
                textView.setText("待审核");
            }
        }
    }

    /**
     * 设置viewpager
     */
    private void setupViewPager() {
        // The status strings "2", "1" and "0" must stay in the same order as titles, so that each
        // tab opens the matching list.
        fragments.add(new TaskAuditFragment("2", listType));//待审核
        fragments.add(new TaskAuditFragment("1", listType));//通过
        fragments.add(new TaskAuditFragment("0", listType));//驳回
        new TabPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        // The adapter hands back the fragment instances held in fragments. getPageTitle returns an
        // empty string because the labels come from the custom tab views.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in line when the user swipes instead of tapping a tab.
                tabLayout.setScrollPosition(position, 0.0F, true);
                // The bound of 3 matches the three tabs built in setupTabs. The selected label
                // gets C30 and the others C50; both use 15sp, so only the colour differs.
                for (int i = 0; i < 3; i++) {
                    TextView textView = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_item_name);
                    if (i == position) {
                        textView.setTextColor(getResources().getColor(R.color.C30));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                    } else {
                        textView.setTextColor(getResources().getColor(R.color.C50));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置默认选项
        if (listType == 5) {
            // listType 5 opens on the rejected page. Otherwise the pager stays on page 0, which
            // matches the first tab being styled as selected.
            vp.setCurrentItem(2);
        }
    }

    /**
     * 设置Tab
     */
    private void setupTabs() {
        // Inflated against rl_tab without attaching, so the view gets layout params and the tab
        // takes ownership of it.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_tab_task, rl_tab, false);
        TextView textView1 = view1.findViewById(R.id.tab_item_name);
        ImageView tipPoint1 = view1.findViewById(R.id.tab_item_point);
        XTabLayout.Tab tab1 = tabLayout.newTab();
        tipPoint1.setVisibility(View.GONE);
        // Only the first tab starts in the selected colour. The other two keep the layout's
        // default colour until the first page change recolors all three.
        textView1.setTextColor(getResources().getColor(R.color.C30));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView1.setText(titles[0]);
        tab1.setCustomView(view1);
        tabLayout.addTab(tab1);


        View view2 = LayoutInflater.from(context).inflate(R.layout.item_tab_task, rl_tab, false);
        XTabLayout.Tab tab2 = tabLayout.newTab();
        TextView textView2 = view2.findViewById(R.id.tab_item_name);
        ImageView tipPoint2 = view2.findViewById(R.id.tab_item_point);
        tipPoint2.setVisibility(View.GONE);
        textView2.setText(titles[1]);
        tab2.setCustomView(view2);
        tabLayout.addTab(tab2);

        View view3 = LayoutInflater.from(context).inflate(R.layout.item_tab_task, rl_tab, false);
        XTabLayout.Tab tab3 = tabLayout.newTab();
        TextView textView3 = view3.findViewById(R.id.tab_item_name);
        ImageView tipPoint3 = view3.findViewById(R.id.tab_item_point);
        tipPoint3.setVisibility(View.GONE);
        textView3.setText(titles[2]);
        tab3.setCustomView(view3);
        tabLayout.addTab(tab3);

        // Tapping a tab drives the pager. The pager's page listener then does the recoloring, so
        // the two listeners together finish one switch.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                vp.setCurrentItem(position, true);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // Reselecting recolors the label and moves the pager to that page again.
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_name);
                textView.setTextColor(getResources().getColor(R.color.C30));
                int position = tab.getPosition();
                vp.setCurrentItem(position, true);
            }
        });
    }
}
