/*
 * Shows the signed-in user's profile and picks which panels to show from a stored role code.
 * Profile fields are cached in preferences. initView shows them at once when a user id is stored;
 * otherwise fetchPersonalInfo asks the server, stores the fields and then shows them through
 * loadLocalProfile. loadLocalProfile passes the stored role code to loadAuthState, which sets
 * panel visibility and starts that role's requests (auth status, own machine, cooperative machine
 * counts, audit count), each filling its own views in its callback. A pull to refresh, a
 * RefreshAuthBean event and the fragment becoming visible again all rerun this chain, and each
 * request's onStart closes a running refresh indicator.
 */
package com.privevex.machine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.activity.ApplySubsidiesActivity;
import com.privevex.machine.activity.CooperativeFarmMachineryActivity;
import com.privevex.machine.activity.InformationAuthenticationActivity;
import com.privevex.machine.activity.MachineryDetailsActivity;
import com.privevex.machine.activity.SettingActivity;
import com.privevex.machine.activity.TaskAuditActivity;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.MachineInfoResponse;
import com.privevex.machine.beans.RefreshAuthBean;
import com.privevex.machine.beans.RoleStateBean;
import com.privevex.machine.beans.UpdateTaskButtonEvent;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the refresh listener of mycar_smrefresh in initRefreshAndSubsidy, so a pull calls
 * onRefresh. It is subscribed to EventBus from initView until onDestroy.
 */
public class PersonalInformationFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Used as the log tag and as the prefix of every request label sent to HttpRequest.
     */
    private final String tagName = PersonalInformationFragment.class.getSimpleName();
    /**
     * Filled by loadAuditCount with the returned count, followed by wording chosen from the role
     * argument.
     */
    @BindView(R.id.tv_audit_number)
    TextView tv_audit_number;
    @BindView(R.id.ll_auth_module)
    LinearLayout ll_auth_module;
    /**
     * Made visible only when the cooperative count response has zero online and zero offline
     * machines.
     */
    @BindView(R.id.ll_no_car)
    RelativeLayout ll_no_car;
    @BindView(R.id.ll_car_content)
    LinearLayout ll_car_content;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_license_plate_number)
    TextView tv_license_plate_number;
    @BindView(R.id.tv_machinery_type)
    TextView tv_machinery_type;
    @BindView(R.id.tv_models)
    TextView tv_models;
    @BindView(R.id.tv_machine_identification_number)
    TextView tv_machine_identification_number;
    /**
     * Pull to refresh container. Load more is turned off in initRefreshAndSubsidy, so only
     * onRefresh is ever triggered.
     */
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.ll_all_cooperation)
    LinearLayout ll_all_cooperation;
    @BindView(R.id.rl_cooperation_car)
    RelativeLayout rl_cooperation_car;
    @BindView(R.id.tv_number_car_online)
    TextView tv_number_car_online;
    @BindView(R.id.tv_number_car_offline)
    TextView tv_number_car_offline;
    /**
     * Visible only when both statuses in the status response equal "3"; hidden for any other pair.
     */
    @BindView(R.id.iv_auth_red_point)
    ImageView iv_auth_red_point;
    /**
     * Hidden when the audit count response has isRead equal to 1 and shown for any other value.
     */
    @BindView(R.id.iv_audit_red_point)
    ImageView iv_audit_red_point;
    @BindView(R.id.rl_subsidy_apply)
    RelativeLayout rl_subsidy_apply;
    @BindView(R.id.iv_machinery_arrow)
    ImageView iv_machinery_arrow;
    @BindView(R.id.rl_go_auth)
    RelativeLayout rl_go_auth;
    @BindView(R.id.rl_work_audit)
    RelativeLayout rl_work_audit;
    @BindView(R.id.rl_work_recode)
    RelativeLayout rl_work_recode;
    /**
     * Placeholder for the machine panel. This class only ever sets it to GONE, once a machine
     * response has at least one non-empty field.
     */
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    /**
     * Read from preferences in initView and overwritten with the server id in fetchPersonalInfo.
     * loadAuthState passes it to loadMachineInfo as the macUserId query value.
     */
    private String userId;
    /**
     * Refreshed from the stored "code" value on every loadLocalProfile call. It selects the branch
     * in loadAuthState and is sent to TaskAuditActivity.
     */
    private int roleCode = 0;
    /**
     * Holds the last parsed status response. While it is null, a tap on the auth row fetches the
     * status first and opens the screen from the callback.
     */
    private RoleStateBean roleStateBean = null;
    /**
     * Set only in onRefresh, so it stays null until the first pull. Before then the
     * refresh-finishing checks in the callbacks do nothing.
     */
    private RefreshLayout refreshLayout;
    /**
     * Filled by loadMachineInfo. The machine row ignores taps while it is null or empty.
     */
    private String machineId;

    /**
     * Only the settings icon is bound here. The other rows get throttled listeners in
     * loadLocalProfile, initRefreshAndSubsidy and loadCooperationMachineCount.
     */
    @OnClick({R.id.iv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                openActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView. The isRegistered check there avoids registering
        // twice if initView runs again before this point.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAuthBean event) {
        // Each posted RefreshAuthBean starts a full profile refetch from the server. Through
        // loadLocalProfile, that also reruns the role-specific loads.
        fetchPersonalInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppHelper.log(tagName, "onHiddenChanged===" + hidden);
        // Refetches only when the fragment becomes visible again, so a profile or role changed
        // elsewhere is picked up. Hiding the fragment sends no request.
        if (!hidden){
            fetchPersonalInfo();
        }
    }

    @Override
    public void initView(ViewGroup container) {
        // Sets the layout before anything below writes to the bound views.
        setContentLayout(R.layout.fragment_personal_information, container, false, true, -1, false, R.color.color_center_blue);
        // A stored id means a fetch has succeeded before, because fetchPersonalInfo is the only
        // place in this class that stores userId.
        userId = PreferenceUtil.getStringOrNull(getContext(), "userId");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With a cached id, the stored profile appears at once and no profile request is sent.
        // Without one, the screen stays empty until the server answers and fetchPersonalInfo fills
        // it.
        if (!TextUtils.isEmpty(userId)) {
            loadLocalProfile();

        }else {
            fetchPersonalInfo();
        }
        // Refresh and subsidy listeners are attached on both paths, independent of how the profile
        // is loaded.
        initRefreshAndSubsidy();
    }

    /**
     * Shows the profile stored in preferences and starts role-specific loading. It is called from
     * initView, onRefresh and after every successful fetch, so its click listeners are set again
     * on each call.
     */
    private void loadLocalProfile() {
        String custName= PreferenceUtil.getStringOrNull(getActivity(),"custName");
        //先读取存储在本地的信息
        String userNames= PreferenceUtil.getStringOrNull(getActivity(),"userName");
        String userTels= PreferenceUtil.getStringOrNull(getActivity(),"userTel");
        // The role code decides which panels and requests loadAuthState uses. Passing false means
        // the status answer only updates the auth row and does not open the auth screen.
        roleCode= PreferenceUtil.getIntOrDefault(getActivity(),"code");
        loadAuthState(roleCode,userTels,false);//状态进行加载
        //先判断是否为null并且进行填充
        if(!TextUtils.isEmpty(userNames)&&!"null".equals(userNames)){
            // org.json getString turns a JSON null into the text "null", so an empty value or that
            // text leaves the previous label in place.
            tv_name.setText(userNames);
        }
        if(!TextUtils.isEmpty(custName)&&!"null".equals(custName)){
            tv_address.setText(custName);
        }
        // The phone number skips the null check, so an empty stored value clears the field and a
        // JSON null shows as the text "null".
        tv_phone.setText(userTels);
        //监听
        ViewUtils.setThrottledClickListener(rl_go_auth, view -> {
            // Opens the auth screen with the cached status when one exists. Otherwise it shows
            // loading and requests the status with isAuthentication set to true, so the success
            // callback opens the screen with the fresh bean.
            if(roleStateBean!=null){
                openActivity(InformationAuthenticationActivity.class,"roleStateBean",roleStateBean);
            }else{
                showLoading();
                loadAuthState(roleCode,userTels,true);
            }

            return null;
        });
        ViewUtils.setThrottledClickListener(rl_content, view -> {
            // Nothing opens until loadMachineInfo has stored a non-empty machine id, which only
            // the role 2, 3 and 5 branches request.
            if (!TextUtils.isEmpty(machineId)) {
                Intent intent = new Intent(getActivity(), MachineryDetailsActivity.class);
                intent.putExtra("machineId", machineId);
                startActivity(intent);
            }
            return null;
        });
        ViewUtils.setThrottledClickListener(rl_work_audit, view -> {
            Intent intent = new Intent(getActivity(), TaskAuditActivity.class);
            // Passes the role code captured in roleCode under the key "rose".
            intent.putExtra("rose",roleCode);
            startActivity(intent);
            return null;
        });
    }

    /**
     * Fetches the profile with an empty JSON body. onSuccess then stores it, shows it and posts
     * UpdateTaskButtonEvent, in that order.
     */
    private void fetchPersonalInfo() {
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/mine/get-userinfo", new JSONObject(), tagName + " 我的-个人信息", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {

            }

            @Override
            public void onSuccess(String result, int requestCode) {
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                // getString and getJSONObject throw when a key is missing, and getInt throws when
                // the role code is missing or not numeric. Everything after the failing call is
                // skipped, including the event post.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String custName = jsonObject.getString("custName");
                    userId = jsonObject.getString("id");
                    String userName1 = jsonObject.getString("userName");
                    String userTel1 = jsonObject.getString("userTel");
                    String custId = jsonObject.getString("custId");
                    JSONObject role = jsonObject.getJSONObject("role");
                    int code1 = role.getInt("code");
                    String mgs1 = role.getString("msg");
                    // The profile keys are written before loadLocalProfile runs, because that
                    // method reads them back from preferences rather than from this response.
                    PreferenceUtil.putInt2(getActivity(), "code", code1);
                    PreferenceUtil.putString2(getActivity(), "msg", mgs1);
                    PreferenceUtil.putString2(getActivity(), "custName", custName);
                    PreferenceUtil.putString2(getActivity(), "userId", userId);
                    PreferenceUtil.putString2(getActivity(), "userName", userName1);
                    PreferenceUtil.putString2(getActivity(), "userTel", userTel1);
                    PreferenceUtil.putString2(getActivity(), "custId", custId);
                    // The profile is shown before the region fields are read. If a region key is
                    // missing, the screen still shows the new profile, but no region value is
                    // stored and no UpdateTaskButtonEvent is posted.
                    loadLocalProfile();
                    String userProName = jsonObject.getString("userProName");
                    String userCityName = jsonObject.getString("userCityName");
                    String userDistName = jsonObject.getString("userDistName");
                    String userProCode = jsonObject.getString("userProCode");
                    String userCityCode = jsonObject.getString("userCityCode");

                    String userDistCode = jsonObject.getString("userDistCode");
                    PreferenceUtil.putString2(getActivity(), "userProName", userProName);
                    PreferenceUtil.putString2(getActivity(), "userCityName", userCityName);
                    PreferenceUtil.putString2(getActivity(), "userDistName", userDistName);
                    PreferenceUtil.putString2(getActivity(), "userProCode", userProCode);
                    PreferenceUtil.putString2(getActivity(), "userCityCode", userCityCode);
                    PreferenceUtil.putString2(getActivity(), "userDistCode", userDistCode);
                    //先判断是否为null并且进行填充
                    if (!TextUtils.isEmpty(userName1) && !"null".equals(userName1)) {
                        // Uses the same null-text rule as loadLocalProfile, applied to the values
                        // just parsed.
                        tv_name.setText(userName1);
                    }
                    if (!TextUtils.isEmpty(custName) && !"null".equals(custName)) {
                        tv_address.setText(custName);
                    }

                    tv_phone.setText(userTel1);


                    //notify observers to update the task button
                    EventBus.getDefault().post(new UpdateTaskButtonEvent());
                } catch (Exception e) {
                    // Parse errors are only printed. Views and preferences keep whatever was
                    // written before the failing key.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(int requestCode) {

            }

        });
    }

    /**
     * Turns on pull to refresh with load more off and makes the subsidy row open its screen.
     * loadAuthState hides that row for codes 2, 3 and 5.
     */
    private void initRefreshAndSubsidy() {
        mycar_smrefresh.setOnRefreshListener(PersonalInformationFragment.this);
        mycar_smrefresh.setEnableLoadMore(false);
        ViewUtils.setThrottledClickListener(rl_subsidy_apply, view -> {
            openActivity(ApplySubsidiesActivity.class);
            return null;
        });
    }



    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Kept so the request callbacks can close this indicator. A refresh reloads from
        // preferences and does not call fetchPersonalInfo, so server-side profile changes appear
        // only after the next fetch.
        this.refreshLayout = refreshLayout;
        loadLocalProfile();
    }

    //动态加载状态
    private void loadAuthState(int roleCode, String userTel,boolean isAuthentication) {
        // Each branch sets panel visibility first and then starts its requests, so the visibility
        // holds even if those requests fail. A code outside 0 to 5 matches no case, so no view
        // changes and no request is sent.
        AppHelper.log("====rolecode==",String.valueOf(roleCode));
        switch (roleCode){
            // Codes 0 and 1 show only the auth module and fetch the status by phone number.
            case 0:
            case 1:
                ll_all_cooperation.setVisibility(View.GONE);//外面的小模块不显示
                ll_auth_module.setVisibility(View.VISIBLE);//认证模块显示
                HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-statusinfo?userTel=" + userTel, null, tagName + " 我的-农机信息", (Activity) getActivity(), new HttpCallback() {
                    @Override
                    public void onStart(int requestCode) {
                        // The indicator closes as soon as the request starts, not when the answer
                        // arrives. The loading shown by an auth row tap is dismissed here as well.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, int requestCode) {
                        AppHelper.log(tagName, "getAuthState: " + result);
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        // Gson returns null for an empty body. The cached bean is then overwritten
                        // with null, the views keep their state, and the next auth row tap
                        // refetches.
                        roleStateBean = new Gson().fromJson(result, RoleStateBean.class);
                        if (roleStateBean == null) {
                            return;
                        }
                        // The row reads "未认证" with a red dot only when both statuses equal "3".
                        // Any other pair, including a null status, shows "查看详情" with the dot
                        // hidden.
                        if ("3".equals(roleStateBean.getPeasantStatus()) && "3".equals(roleStateBean.getUserStatus())) {
                            tv_state.setText("未认证");
                            iv_auth_red_point.setVisibility(View.VISIBLE);
                        } else {
                            tv_state.setText("查看详情");
                            iv_auth_red_point.setVisibility(View.INVISIBLE);
                        }
                        // Only the auth row tap passes true, so automatic loads never open the
                        // auth screen.
                        if(isAuthentication){
                            openActivity(InformationAuthenticationActivity.class,"roleStateBean",roleStateBean);
                        }

                    }

                    @Override
                    public void onFailure(String errorMsg, int requestCode) {
                        super.onFailure(errorMsg, requestCode);
                        // This failure path closes the refresh indicator but does not call
                        // dismissLoading itself.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }
                });

                break;
            // Codes 2 and 3 show both modules and the own-machine row and hide the cooperative,
            // subsidy and audit rows. They then run the same status request plus loadMachineInfo.
            case 2:
            case 3:
                ll_auth_module.setVisibility(View.VISIBLE);//认证模块显示
                ll_all_cooperation.setVisibility(View.VISIBLE);//外面的小模块显示
                rl_content.setVisibility(View.VISIBLE);//底下我的模块显示
                rl_cooperation_car.setVisibility(View.GONE);//合作社农机模块不显示
                rl_subsidy_apply.setVisibility(View.GONE);
                rl_work_audit.setVisibility(View.GONE);

                HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-statusinfo?userTel=" + userTel, null, tagName + " 我的-农机信息", (Activity) getActivity(), new HttpCallback() {
                    @Override
                    public void onStart(int requestCode) {
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, int requestCode) {
                        AppHelper.log(tagName, "getAuthState: " + result);
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        // Same parsing, null handling and label rule as in the branch for codes 0
                        // and 1.
                        roleStateBean = new Gson().fromJson(result, RoleStateBean.class);
                        if (roleStateBean == null) {
                            return;
                        }
                        if ("3".equals(roleStateBean.getPeasantStatus()) && "3".equals(roleStateBean.getUserStatus())) {
                            tv_state.setText("未认证");
                            iv_auth_red_point.setVisibility(View.VISIBLE);
                        } else {
                            tv_state.setText("查看详情");
                            iv_auth_red_point.setVisibility(View.INVISIBLE);
                        }

                        if(isAuthentication){
                            openActivity(InformationAuthenticationActivity.class,"roleStateBean",roleStateBean);
                        }


                    }

                    @Override
                    public void onFailure(String errorMsg, int requestCode) {
                        super.onFailure(errorMsg, requestCode);
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }
                });

                // Starts right after the status request without waiting for it, so the two answers
                // can arrive in either order. userId is whatever was last read or fetched.
                loadMachineInfo(userId);

                break;
            // Code 4 hides the auth module and shows the cooperative machine counts plus the audit
            // count. For example, loadAuditCount(4) with num 3 sets the label to "3条待审核".
            case 4:
                ll_all_cooperation.setVisibility(View.VISIBLE);//外面的小模块显示
                rl_cooperation_car.setVisibility(View.VISIBLE);//合作社农机模块显示
                ll_auth_module.setVisibility(View.GONE);//认证模块不显示
                loadCooperationMachineCount();
                loadAuditCount(4);
                break;
            // Code 5 shows the own-machine row and the rejected-order count. No status request is
            // sent, so roleStateBean keeps its previous value.
            case 5:
                ll_all_cooperation.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.VISIBLE);
                ll_auth_module.setVisibility(View.GONE);//认证模块不显示
                rl_cooperation_car.setVisibility(View.GONE);
                rl_subsidy_apply.setVisibility(View.GONE);
                loadMachineInfo(userId);
                loadAuditCount(5);
                break;

        }

    }

    //待审核的个数
    private void loadAuditCount(int role) {
        // Requests the count without a body. The role argument only chooses the label wording and
        // does not change the request.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-cust-applynum", null, tagName + " 我的-合作社-作业未审核-数目/ 机手登录查看被驳回的工单数", (Activity) getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, int requestCode) {
                AppHelper.log(tagName, "getRefuseNumber: " + result);
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                // An empty answer leaves the label and red dot unchanged. A missing isRead or num
                // key throws before either view is touched.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int isRead = jsonObject.getInt("isRead");
                        int num = jsonObject.getInt("num");
                        // Any isRead other than 1, for example 0, shows the red dot.
                        if (isRead == 1) {//已读
                            iv_audit_red_point.setVisibility(View.INVISIBLE);
                        } else {
                            iv_audit_red_point.setVisibility(View.VISIBLE);
                        }
                        // With role 5 and num 2, the label becomes "2条工单被驳回". Every role other
                        // than 4 gets this wording.
                        if(role==4){
                            tv_audit_number.setText(num + "条待审核");
                        }else {
                            tv_audit_number.setText(num + "条工单被驳回");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                super.onFailure(errorMsg, requestCode);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {

            }
        });

    }

    //获取合作社农机
    private void loadCooperationMachineCount() {
        // Requests the online and offline machine counts for the cooperative panel. It is only
        // called for code 4.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbMachineinfo/coop/machine/data", null, tagName + " 个人中心合作社-合作社农机", (Activity) getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, int requestCode) {
                AppHelper.log(tagName, "getMachineryNumber: " + result);
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int online = jsonObject.getInt("onlineMachineNum");
                        int offline = jsonObject.getInt("unOnlineMachineNum");
                        // When both counts are zero, for example 0 and 0, the empty layout is
                        // shown. For 4 online and 0 offline, the content layout appears with "4"
                        // and "0". The else branch shows the content layout but does not change
                        // ll_no_car.
                        if(online==0&&offline==0){
                            ll_no_car.setVisibility(View.VISIBLE);//无车显示
                            ll_car_content.setVisibility(View.GONE);//有车的布局不显示
                        }else {
                            ll_car_content.setVisibility(View.VISIBLE);//有车显示
                            tv_number_car_online.setText(String.valueOf(online));
                            tv_number_car_offline.setText(String.valueOf(offline));
                            // The listener is attached only when a count is non-zero. The lambda
                            // captures this response's online and offline values and forwards them
                            // under the same key names the JSON uses.
                            ViewUtils.setThrottledClickListener(rl_cooperation_car, view -> {
                                Intent intent = new Intent(getActivity(), CooperativeFarmMachineryActivity.class);
                                intent.putExtra("onlineMachineNum", online);
                                intent.putExtra("unOnlineMachineNum", offline);
                                startActivity(intent);
                                return null;
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                super.onFailure(errorMsg, requestCode);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {

            }
        });
    }

    //获取自己的农机
    private void loadMachineInfo(String userId) {
        // Requests the machine linked to the given user id and fills the four machine fields.
        // machineId is stored from any non-null response, even when all four fields are empty.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-machineinfo?macUserId=" + userId, null, tagName + " 我的-农机信息", (Activity) getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, int requestCode) {
                AppHelper.log(tagName, "getMachineInfo: " + result);
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                // Gson returns null for an empty body, which leaves every machine view and
                // machineId unchanged.
                MachineInfoResponse machineInfoResponse = new Gson().fromJson(result, MachineInfoResponse.class);
                if (machineInfoResponse != null) {
                    //农机牌照号
                    String plateNumber = machineInfoResponse.getPlateNumber();
                    //农机类型名称
                    String machineTypeName = machineInfoResponse.getMachineTypeName();
                    //农机识别号
                    String toolsNum = machineInfoResponse.getToolsNum();
                    //品牌型号
                    String model = machineInfoResponse.getModel();
                    machineId = machineInfoResponse.getMachineId();
                    // The fields are filled only if at least one is non-empty, and each empty one
                    // shows a dash. For example, a response with only a model sets the plate, type
                    // and identification fields to "-".
                    if (!TextUtils.isEmpty(plateNumber) || !TextUtils.isEmpty(machineTypeName) || !TextUtils.isEmpty(toolsNum) || !TextUtils.isEmpty(model)) {
                        vs_not_data.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(plateNumber)) {
                            tv_license_plate_number.setText(plateNumber);
                        } else {
                            tv_license_plate_number.setText("-");
                        }
                        if (!TextUtils.isEmpty(machineTypeName)) {
                            tv_machinery_type.setText(machineTypeName);
                        } else {
                            tv_machinery_type.setText("-");
                        }
                        if (!TextUtils.isEmpty(model)) {
                            tv_models.setText(model);
                        } else {
                            tv_models.setText("-");
                        }
                        if (!TextUtils.isEmpty(toolsNum)) {
                            tv_machine_identification_number.setText(toolsNum);
                        } else {
                            tv_machine_identification_number.setText("-");
                        }

                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                super.onFailure(errorMsg, requestCode);
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {

            }
        });
    }


}
