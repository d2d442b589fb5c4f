/*
 * Shows the details of one machine whose id arrives in the launching Intent under "machineId".
 * initView builds the tab strip, then fetches the machine's details over HTTP. On a non-empty
 * response the JSON is parsed into machineryDetails, which fills the header text views and is
 * handed to the tab fragments through their arguments. The stored integer preference "code" is
 * read separately by setupTabs and setupFragments, and both must agree on the title array. Values
 * 4 and 5 get three tabs; any other value gets two.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.adapter.TabPagerAdapter;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.MachineryDetailsBean;
import com.privevex.machine.fragment.BaseInfoFragment;
import com.privevex.machine.fragment.EquipmentnfoFragment;
import com.privevex.machine.fragment.MachineInfoFragment;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;


public class MachineryDetailsActivity extends BaseActivity {


    /**
     * Prefixes the response log line and the request description passed to HttpRequest.
     */
    private static final String logTag = MachineryDetailsActivity.class.getSimpleName();
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_license_plate_number)
    TextView tv_license_plate_number;
    @BindView(R.id.tv_online_state)
    TextView tv_online_state;
    @BindView(R.id.tv_machinery_name)
    TextView tv_machinery_name;
    @BindView(R.id.tv_machinist_name)
    TextView tv_machinist_name;
    @BindView(R.id.tv_vin)
    TextView tv_vin;
    /**
     * Titles in tab order are basic info, device info and implement info; the short set omits the
     * last. Each array's length must match the number of fragments built for the same user type.
     */
    private String[] tabTitlesFull = new String[]{"基础信息", "设备信息", "机具信息"};
    private String[] tabTitlesShort = new String[]{"基础信息", "设备信息"};

    private TabPagerAdapter pagerAdapter;
    /**
     * Filled only in setupFragments; its order gives the page order, which must match the title
     * arrays.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String machineId;
    /**
     * Null until a successful, non-empty response is parsed; fillDetailViews and setupFragments
     * both read it and are reached only after that parse.
     */
    private MachineryDetailsBean machineryDetails;


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_machinery_details,
                true,
                -1,
                true,
                R.color.status_bar_default);
        setTitleText("农机详情");
        // Runs before the request, so the tab strip is populated while details load and even if
        // the request fails.
        setupTabs();
        Intent intent = getIntent();
        // A missing extra leaves machineId null, and the string concatenation in requestDetails
        // then sends the literal text null as the query value.
        machineId = intent.getStringExtra("machineId");
        requestDetails();
    }

    /**
     * Requests the details for machineId; only onSuccess changes the screen, by parsing, filling
     * the header and building the pages, in that order.
     */
    private void requestDetails() {

        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineinfo/machine?machineId=" + machineId,
                null,
                logTag + " 在线、离线农机列表",
                getActivity(),
                new HttpCallback() {
                    @Override
                    public void onFailure(String content, int i) {
                        super.onFailure(content, i);
                        dismissLoading();
                    }

                    @Override
                    public void onStart(int i) {
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int i) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(String responseMsg, int i) {
                        AppHelper.log(logTag, "===getMachineDetailsInfo: " + responseMsg);
                        // A destroyed activity returns before any view is touched; when
                        // getActivity() is null the check is skipped and processing continues.
                        if (getActivity() != null)
                            if (getActivity().isDestroyed())
                                return;
                        // An empty body leaves the header blank and the pager without an adapter.
                        if (TextUtils.isEmpty(responseMsg)) {
                            return;
                        }
                        // Gson maps the JSON fields onto MachineryDetailsBean; malformed JSON
                        // makes fromJson throw inside this callback.
                        machineryDetails = new Gson().fromJson(responseMsg, MachineryDetailsBean.class);
                        fillDetailViews();
                        setupFragments();
                    }


                });

    }

    /**
     * Builds the pages from machineryDetails, sets them on the pager and then ties the tab strip
     * to the pager with setupWithViewPager.
     */
    private void setupFragments() {

        // all three fragments share the same arguments bundle
        Fragment baseInfoFragment = new BaseInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("machineryDetailsBean", machineryDetails);
        baseInfoFragment.setArguments(bundle);

        Fragment equipmentnfoFragment = new EquipmentnfoFragment();
        equipmentnfoFragment.setArguments(bundle);

        Fragment machineInfoFragment = new MachineInfoFragment();
        machineInfoFragment.setArguments(bundle);


        // These two pages are added for every user type, so the short title array needs exactly
        // two entries.
        fragments.add(baseInfoFragment);
        fragments.add(equipmentnfoFragment);

        // only user types 4 and 5 get the implement info tab
        int userType = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        // Example: code 5 adds the third fragment and pairs three pages with tabTitlesFull, while
        // code 2 keeps two pages with tabTitlesShort. In that second case the third fragment is
        // built with its bundle but never added.
        if (userType == 4 || userType == 5) {

            fragments.add(machineInfoFragment);
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), context, fragments, tabTitlesFull);
        } else {
            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), context, fragments, tabTitlesShort);
        }

        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Adds one tab per title for the current user type, using the same 4-or-5 test as
     * setupFragments so the strip and the pages describe the same list.
     */
    private void setupTabs() {

        int userType = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        if (userType == 4 || userType == 5) {

            for (int i = 0; i < tabTitlesFull.length; i++) {
                XTabLayout.Tab tab = tabLayout.newTab();
                tab.setText(tabTitlesFull[i]);
                tabLayout.addTab(tab);
            }

        } else {
            for (int i = 0; i < tabTitlesShort.length; i++) {
                XTabLayout.Tab tab = tabLayout.newTab();
                tab.setText(tabTitlesShort[i]);
                tabLayout.addTab(tab);
            }
        }

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // Removes any custom view from the tab being left; the selected and reselected
                // callbacks do nothing.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Copies machineryDetails into the header views, so it must run after the parse has set that
     * field.
     */
    private void fillDetailViews() {
        tv_license_plate_number.setText(machineryDetails.getPlateNumber());
        tv_machinery_name.setText(machineryDetails.getMachineName());
        tv_vin.setText(machineryDetails.getVinNumber());
        // An empty or null name shows the placeholder meaning none. Otherwise the name and phone
        // are joined by one space, so name "A" and tel "123" give "A 123".
        if (TextUtils.isEmpty(machineryDetails.getUserName())) {
            tv_machinist_name.setText("暂无");
        } else {
            tv_machinist_name.setText(machineryDetails.getUserName() + " " + machineryDetails.getUserTel());
        }


        // getOnline() of 1 shows online and keeps the layout's own styling. Any other value, such
        // as 0, shows offline text with the offline colour and background.
        if (1 == machineryDetails.getOnline()) {
            tv_online_state.setText("在线");
        } else {
            tv_online_state.setText("离线");
            tv_online_state.setTextColor(ContextCompat.getColor(this, R.color.text_offline));
            tv_online_state.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_state_offline));
        }


    }


}
