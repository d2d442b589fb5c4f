/*
 * Drives the settings screen: it asks the server whether a newer app version exists, marks the
 * version row, and routes clicks to the agreement, password, about, feedback and logout flows.
 * initView registers with EventBus, hides the password row when the stored "code" is 4, and starts
 * the version request. A positive response fills downloadUrl and apkName, which the about-us click
 * passes on, and caches the reported version in preferences. onResume reads that cached version
 * back, so the label and dot match it on every visit. Logout clears the token, posts ExitEvent so
 * subscribers finish (this activity too, through onEvent), and opens login.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.ExitEvent;
import com.privevex.machine.beans.VersionResponse;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.widget.ConfirmDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe : 系统设置页面
 */
public class SettingActivity extends BaseActivity {
    
    @BindView(R.id.vPoint1)
    View vPoint1;//检测新版本读点

    @BindView(R.id.tvVerson1)
    TextView tvVerson1;
    
    /**
     * Stays null until a version check reports a newer build; the about-us click passes it on
     * unchanged, so it may be null there.
     */
    private String downloadUrl;
    @BindView(R.id.rl_chage_password)
    RelativeLayout rl_chage_password;

    /**
     * Built from a fixed prefix plus the reported version plus ".apk", and only when the check
     * says a newer build exists.
     */
    private String apkName; //安装包名称
    @BindView(R.id.v_head_line_area)
    View v_head_line_area;

    private static final String TAG = SettingActivity.class.getSimpleName();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_setting, true, -1, false, R.color.white);
        setTitleText("设置");
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A stored "code" of exactly 4 hides both the change-password row and its header line; any
        // other value leaves them visible.
        if (PreferenceUtil.getIntOrDefault(getActivity(), "code") == 4) {
            rl_chage_password.setVisibility(View.GONE);
            v_head_line_area.setVisibility(View.GONE);
        }
        // Runs on every initView; the result arrives later through the callback below.
        checkAppVersion();
    }

    private void checkAppVersion() {
        String checkVersionUrl = "http://api-host.example/fm-work-app-api-service/api/v1/sysUpdatelog/getlog?version=1.0.1";
        HttpRequest.request(checkVersionUrl, null, TAG + " 获取软件更新版本", getActivity(), new HttpCallback() {
            @Override
            public void onFinish(int requestTag) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String json, int requestTag) {
                AppHelper.log(TAG, "getMachineInfo: " + json);
                // The response can arrive after the activity is destroyed, and its views must not
                // be touched then.
                if (isDestroyed()) {
                    return;
                }
                VersionResponse versionResponse = new Gson().fromJson(json, VersionResponse.class);
                // A null parse result leaves the label and dot untouched.
                if (versionResponse != null) {
                    // Only isNew == 1 counts as newer: a version "1.0.2" gives the apk name
                    // prefix+"1.0.2.apk", the label "V1.0.2", a visible dot, and "1.0.2" cached.
                    if (versionResponse.getIsNew() == 1) {
                        downloadUrl = versionResponse.getUpdateWebsite();
                        apkName = "智瑞慧农" + versionResponse.getVersion() + ".apk";
                        vPoint1.setVisibility(View.VISIBLE);
                        tvVerson1.setText("V" + versionResponse.getVersion());
                        // Cached so that onResume shows the newer version on later visits too.
                        PreferenceUtil.putString2(SettingActivity.this, "version", versionResponse.getVersion());
                    } else {
                        // Any other isNew value falls back to the fixed local label.
                        tvVerson1.setText("V1.0.1");
                    }
                }

            }

            @Override
            public void onStart(int requestTag) {

            }
        });
    }

    /**
     * All six rows share this handler, and the clicked view's id picks the destination; both
     * agreement pages reuse ProtocolsActivity with a different title extra.
     */
    @OnClick({R.id.rl_userAgreement, R.id.rl_privacyAgreement, R.id.rl_chage_password, R.id.rl_aboutUs, R.id.rl_feedback, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_userAgreement://服务协议
                Intent userIntent = new Intent(this, ProtocolsActivity.class);
                userIntent.putExtra("title","服务协议");
                userIntent.putExtra("from","SettingActivity");
                startActivity(userIntent);
                break;
            case R.id.rl_privacyAgreement://隐私政策
                Intent privacyIntent = new Intent(this, ProtocolsActivity.class);
                privacyIntent.putExtra("title","隐私政策");
                privacyIntent.putExtra("from","SettingActivity");
                startActivity(privacyIntent);
                break;
            case R.id.rl_chage_password://修改密码
                openActivity(ForgetPasswordActivity.class,"from", "SettingActivity");
                break;
            case R.id.rl_aboutUs://关于我们
                // apkName and downloadUrl are still null here if the version check has not
                // finished or found no update.
                Bundle bundle = new Bundle();
                bundle.putString("mApkName", apkName);
                bundle.putString("downApkUrl", downloadUrl);
                openActivity(AboutUsActivity.class, "bundle",bundle);
                break;
            case R.id.rl_feedback://意见反馈
                openActivity(FeedbackActivity.class);
                break;
            case R.id.tv_logout://退出登录
                ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
                confirmDialog.show("", "您确定退出登录吗？", "取消", "确定", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Without the token, SplashActivity routes to login on the next start,
                        // since it branches on whether the token is empty.
                        PreferenceUtil.remove2(SettingActivity.this, "token");
                        PreferenceUtil.putBoolean2(AppHelper.getContext(),"isFirstLogin",false);
                        // Every registered ExitEvent subscriber receives this on the main thread,
                        // including this activity's own onEvent, which finishes it.
                        EventBus.getDefault().post(new ExitEvent());
                        openActivity(LoginActivity.class);
                        finish();
                        return null;
                    }
                }, null);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version cached by a successful check; null or empty if none has succeeded yet.
        String version = PreferenceUtil.getStringOrNull(this, "version");
        AppHelper.log("----version--", version);
        if (!TextUtils.isEmpty(version)){
            // A cached "1.0.1" means no update, so the dot is hidden (INVISIBLE keeps its space);
            // any other value, such as "1.0.2", shows the dot and "V1.0.2".
            if (version.equals("1.0.1")){
                tvVerson1.setText("V" + "1.0.1");
                vPoint1.setVisibility(View.INVISIBLE);
            } else {
                vPoint1.setVisibility(View.VISIBLE);
                tvVerson1.setText("V" + version);
            }
        } else {
            tvVerson1.setText("V" + "1.0.1");
        }

    }
}
