/*
 * Hosts the five bottom tabs in one container and switches them by hiding and showing fragments
 * rather than replacing them, so each tab keeps its state once created. The shared state is the
 * fragments array, currentTab and the "tab"+index tags. initView refills the array from the
 * FragmentManager by tag, wires the tab clicks and opens tab 0; showTab creates a fragment only
 * the first time its tab is chosen. A connectivity receiver and an EventBus subscription are both
 * released in onDestroy, and an ExitEvent finishes the activity.
 */
package com.privevex.machine.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.ExitEvent;
import com.privevex.machine.fragment.AgriculturalMachineryMonitoringFragment;
import com.privevex.machine.fragment.HomeFragment;
import com.privevex.machine.fragment.HomeworkStatisticsFragment;
import com.privevex.machine.fragment.InfoSearchFragment;
import com.privevex.machine.fragment.PersonalInformationFragment;
import com.privevex.machine.receiver.NetBroadcastReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：五个底部标签（首页、作业统计、农机监控、信息查询、我的），标签页以 show/hide 切换
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab1)
    RelativeLayout mTabtab1;
    @BindView(R.id.tab2)
    RelativeLayout mTabtab2;
    @BindView(R.id.tab3)
    RelativeLayout mTabtab3;
    @BindView(R.id.tab4)
    RelativeLayout mTabtab4;
    @BindView(R.id.tab5)
    RelativeLayout mTabtab5;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_five)
    TextView tvFive;

    /**
     * Slot i holds tab i's fragment, or null until that tab is first shown. The indexes match
     * createFragment and the image and label arrays in selectTab.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is never skipped by the same-tab
     * check.
     */
    private int currentTab = -1;
    private NetBroadcastReceiver netBroadcastReceiver;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_main, true, -1, true, R.color.white);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //网络状态监听
        netBroadcastReceiver = new NetBroadcastReceiver();
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregisterReceiver throws for a receiver that was never registered.
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //重建时取回已添加的标签页
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the added fragments itself, and looking
        // them up by tag keeps showTab from adding duplicates over them. On a fresh start every
        // lookup returns null.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(tag(i));
        }
        setClickListener(mTabtab1, v -> showTab(0));
        setClickListener(mTabtab2, v -> showTab(1));
        setClickListener(mTabtab3, v -> showTab(2));
        setClickListener(mTabtab4, v -> showTab(3));
        setClickListener(mTabtab5, v -> showTab(4));
        showTab(0);
    }

    private static String tag(int index) {
        // The tag must stay stable across recreation because it is the only key used to find a tab
        // again; for example, index 2 gives "tab2".
        return "tab" + index;
    }

    private Fragment createFragment(int index) {
        // Index 0, and any index not listed, yields HomeFragment.
        switch (index) {
            case 1:
                return new HomeworkStatisticsFragment();
            case 2:
                return new AgriculturalMachineryMonitoringFragment();
            case 3:
                return new InfoSearchFragment();
            case 4:
                return new PersonalInformationFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * 显示第 index 个标签页，隐藏其余（各页的 onHiddenChanged 据此刷新）
     */
    private void showTab(int index) {
        // Repeated taps on the open tab do nothing, so no empty transaction is committed.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other created fragment that is still visible is hidden, not just the one at
        // currentTab.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        // The first time tab 2 is chosen, tab 0 is hidden and a new
        // AgriculturalMachineryMonitoringFragment is added to fl_main_content with tag "tab2".
        // Choosing that tab later only shows the stored instance.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_main_content, fragments[index], tag(index));
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go ahead even after the state has been saved,
        // though that switch may then be lost on restoration.
        transaction.commitAllowingStateLoss();
        currentTab = index;
        selectTab(index);
    }

    private void selectTab(int index) {
        // The arrays are listed in tab order so position i marks tab i: the selected image state
        // and app_theme_color text for the chosen tab, C99 text for the rest.
        ImageView[] images = {img1, img2, img3, img4, img5};
        TextView[] labels = {tvOne, tvTwo, tvThree, tvFour, tvFive};
        for (int i = 0; i < images.length; i++) {
            boolean selected = i == index;
            images[i].setSelected(selected);
            labels[i].setTextColor(ContextCompat.getColor(this, selected ? R.color.app_theme_color : R.color.C99));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }
}
