/*
 * Keeps one RoleStateBean as the screen's state and renders both status labels from it. Each row
 * branches on that state: a review notice, a details screen, an edit screen, or a new
 * certification, with a confirm dialog first when the other role is already certified. While the
 * state is null, a tap only starts a reload. The activity registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.RefreshAuthBean;
import com.privevex.machine.beans.RoleStateBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 身份认证: shows the user's driver (机手) and farmer (农户) certification state and leads into the
 * matching screen. A status is "0" rejected, "1" certified, "2" under review and "3" (or none) not
 * certified, as in the app's audits (0 驳回, 1 通过, 2 待审核). The state comes as the
 * "roleStateBean" extra, or is fetched by the user's phone number when the extra is absent, and
 * again whenever a submission posts RefreshAuthBean.
 */
public class InformationAuthenticationActivity extends BaseActivity {

    /**
     * Used as the log tag and as the prefix of the status request's description.
     */
    private static final String TAG = InformationAuthenticationActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_driver_auth)
    RelativeLayout rl_driver_auth;
    @BindView(R.id.tv_driver_state)
    TextView tv_driver_state;
    @BindView(R.id.rl_farmer_auth)
    RelativeLayout rl_farmer_auth;
    @BindView(R.id.tv_farmer_state)
    TextView tv_farmer_state;

    /**
     * The user's certification state, read by OpenDriverCertificationAction and
     * OpenFarmerCertificationAction. Null until the extra or the status request supplies it.
     */
    RoleStateBean roleStateBean;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_information_authentication, true, -1, true, R.color.white);
        setTitleText("身份认证");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Back uses a plain click listener and just finishes.
        setClickListener(iv_back, v -> finish());
        ViewUtils.setThrottledClickListener(rl_driver_auth, v -> {
            openDriverCertification();
            return null;
        });
        ViewUtils.setThrottledClickListener(rl_farmer_auth, v -> {
            openFarmerCertification();
            return null;
        });
        // The extra is absent (null) when the caller sent none, which leads to loadRoleState. A
        // value of another type under this key fails the cast.
        roleStateBean = (RoleStateBean) getIntent().getSerializableExtra("roleStateBean");
        if (roleStateBean != null) {
            showRoleState();
        } else {
            loadRoleState();
        }
    }

    /**
     * Any RefreshAuthBean triggers a new status request. The event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshAuthBean event) {
        loadRoleState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取机手、农户认证状态
     */
    private void loadRoleState() {
        // String concatenation appends a missing userTel as the text "null".
        String userTel = PreferenceUtil.getStringOrNull(this, "userTel");
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-statusinfo?userTel=" + userTel, null, TAG + " 身份认证-认证状态", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, int requestCode) {
                AppHelper.log(TAG, "getAuthState: " + result);
                // The response may arrive after the user has left. Returning early avoids touching
                // the views of a destroyed activity.
                if (getActivity().isDestroyed()) {
                    return;
                }
                // Gson yields null for an empty body. The previous state and labels then stay as
                // they are.
                RoleStateBean bean = new Gson().fromJson(result, RoleStateBean.class);
                if (bean != null) {
                    roleStateBean = bean;
                    showRoleState();
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                // The parent's handling runs first, then the loading state ends and errorMsg is
                // shown.
                super.onFailure(errorMsg, requestCode);
                dismissLoading();
                showToast(errorMsg);
            }

            @Override
            public void onFinish(int requestCode) {
                showLoading();
            }
        });
    }

    private void showRoleState() {
        // userStatus drives the driver label and peasantStatus the farmer label. For example, "2"
        // shows 审核中.
        tv_driver_state.setText(stateText(roleStateBean.getUserStatus()));
        tv_farmer_state.setText(stateText(roleStateBean.getPeasantStatus()));
    }

    /**
     * Statuses are compared as strings from the constant side. Null, "3" or any unknown value
     * falls through to 未认证.
     */
    private String stateText(String status) {
        if ("2".equals(status)) {
            return "审核中";
        } else if ("1".equals(status)) {
            return "已认证";
        } else if ("0".equals(status)) {
            return "已驳回";
        }
        return "未认证";
    }

    /**
     * Under review: a notice; certified: the submitted details; rejected: the three steps again,
     * filled from the rejected record; otherwise a new certification, which a certified farmer is
     * told will take over the farmer's details.
     */
    private void openDriverCertification() {
        // With no state yet, the tap only reloads it. The user has to tap again once the labels
        // are filled.
        if (roleStateBean == null) {
            loadRoleState();
            return;
        }
        String status = roleStateBean.getUserStatus();
        if ("2".equals(status)) {
            showUnderReview("机手认证信息正在审核中，请耐心等待");
        } else if ("1".equals(status)) {
            // The details screen receives the record's userId as its only extra.
            openActivity(DriverCertificationResultActivity.class, "userId", roleStateBean.getUserId());
        } else if ("0".equals(status)) {
            // Drafts of an earlier attempt are not restored over the rejected record.
            PreferenceUtil.putBoolean2(this, "first1page", true);
            PreferenceUtil.putBoolean2(this, "first2page", true);
            PreferenceUtil.putBoolean2(this, "first3page", true);
            Intent intent = new Intent(this, DriverCertificationActivity.class);
            intent.putExtra("ispassed", false);
            intent.putExtra("userId", roleStateBean.getUserId());
            startActivity(intent);
        } else if ("1".equals(roleStateBean.getPeasantStatus())) {
            ConfirmDialog3 dialog = new ConfirmDialog3(this);
            // Confirming runs OpenDriverCertificationAction; cancelling runs DismissDialogAction
            // with this dialog.
            dialog.showDialog("机手认证", "您已通过农户认证，机手认证将带入农户信息",
                    new OpenDriverCertificationAction(this), new DismissDialogAction(this, dialog));
        } else {
            // No certified farmer record, so the new certification opens without a dialog.
            new OpenDriverCertificationAction(this).invoke();
        }
    }

    /**
     * Under review: a notice; certified: the record's details; rejected: the record for editing;
     * otherwise a new certification, which a certified driver is told will take over the driver's
     * details.
     */
    private void openFarmerCertification() {
        if (roleStateBean == null) {
            loadRoleState();
            return;
        }
        // Mirrors the driver branch, using peasantStatus for the farmer's own state.
        String status = roleStateBean.getPeasantStatus();
        if ("2".equals(status)) {
            showUnderReview("农户认证信息正在审核中，请耐心等待");
        } else if ("1".equals(status)) {
            openActivity(FarmersCertificationDetailsActivity.class, "custId", roleStateBean.getCustId());
        } else if ("0".equals(status)) {
            // A rejected farmer record opens for editing by custId. Unlike the driver path, no
            // draft flags are reset first.
            openActivity(FarmersCertificationModifyActivity.class, "custId", roleStateBean.getCustId());
        } else if ("1".equals(roleStateBean.getUserStatus())) {
            ConfirmDialog3 dialog = new ConfirmDialog3(this);
            dialog.showDialog("农户认证", "您已通过机手认证，农户认证将带入机手信息",
                    new OpenFarmerCertificationAction(this), new DismissDialogAction(this, dialog));
        } else {
            new OpenFarmerCertificationAction(this).invoke();
        }
    }

    /**
     * Shared by both roles' under-review state; only the content text differs.
     */
    private void showUnderReview(String content) {
        ConfirmDialog3 dialog = new ConfirmDialog3(this);
        dialog.show("提示", content, "取消", "知道了", new EmptyAction(this), new NoOpAction(this));
    }
}
