/*
 * Screen where the user sets a new login password after a verification step. initView reads the
 * source page, verification code and login name from the launching intent, and registers with
 * EventBus. The confirm button validates the input and posts it with those values to the
 * password-edit endpoint. A 200 reply records that a password is set, then leaves through the same
 * exit as the skip button and back key: open MainActivity unless opened from SettingActivity, post
 * LoginClosePageBean, finish.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.LoginClosePageBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ClickUtils;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆设置密码
 */
public class SettingPwdActivity extends BaseActivity {
    //设置密码的父布局
    @BindView(R.id.rl_set_password)
    RelativeLayout setpwdRl;
    /**
     * Confirm button; its click submits the password.
     */
    @BindView(R.id.btn_setting_true)
    TextView btnSettingTrue;
    @BindView(R.id.tv_or_pwd)
    TextView tvOrpwd;
    @BindView(R.id.img_left_forget)
    ImageView imgLeftForget;
    /**
     * Skip link, hidden when opened from SettingActivity.
     */
    @BindView(R.id.tv_jump)
    TextView tvJump;

    /**
     * Looked up by hand in initViews rather than bound.
     */
    private EditText etPassword;
    /**
     * Only the value "SettingActivity" is tested; any other value, or none, leads to MainActivity
     * on exit.
     */
    private String from; //来源于哪个页面

    private final String TAG = SettingPwdActivity.class.getSimpleName();
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_setting_password, true, -1);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        from = getIntent().getStringExtra("from");
        // Any of these extras may be null if the caller omitted them.
        verCode = getIntent().getStringExtra("code");
        loginName = getIntent().getStringExtra("usertel");
        if ("SettingActivity".equals(from)) {
            tvJump.setVisibility(View.GONE);
        }
        initViews();

    }

    /**
     * Sent unchanged with the new password as proof of the earlier verification step.
     */
    private String verCode;
    private String loginName;

    private void initViews() {
        etPassword = (EditText) this.findViewById(R.id.ed_pwd);//tip-数字加字母混合

        ViewUtils.setThrottledClickListener(imgLeftForget,view -> {
            return null;
        });
        // Skipping still posts LoginClosePageBean so any subscribers can close along with this
        // page.
        ViewUtils.setThrottledClickListener(tvJump,view -> {
            Intent intent = new Intent(SettingPwdActivity.this, MainActivity.class);

            startActivity(intent);
            EventBus.getDefault().post(new LoginClosePageBean());
            finish();
            return null;
        });

        // Submits before hiding the keyboard; both run even when validation fails.
        ViewUtils.setThrottledClickListener(btnSettingTrue,view -> {
            submitNewPassword();
            ClickUtils.hideKeyboard(btnSettingTrue);
            return null;
        });
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {
        JSONObject object =new JSONObject();
        // Trimmed, so input of only spaces counts as empty.
        String newPassword = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(newPassword)) {
            CustomToast.show("请输入新密码");
            return;
        }
        // Input rejected here never reaches the request.
        if (RegexUtils.isValidPassword(newPassword)== false){
            CustomToast.show("请输入6-10个包含数字和字母的组合密码");
            return;
        }
        try {
            // org.json drops a key whose value is null, so a missing extra leaves that field out
            // of the body.
            object.put("loginName", loginName);
            object.put("verCode", verCode);
            object.put("password", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request("https://api-host.example/fm-work-app-api-service/api/v1/sysLoginchecklog/login/edit-password", object, TAG + " 修改密码", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String errorMessage, int requestTag) {
                super.onFailure(errorMessage, requestTag);
                dismissLoading();
            }

            @Override
            public void onSuccess(String json, int requestTag) {
                AppHelper.log(TAG, "chageThePasssword: " + json);
                // The reply can arrive after the screen is gone; stop before touching its UI.
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 200 acts; other codes are ignored silently, and a missing "code"
                    // throws and is caught below.
                    if (jsonObject.getInt("code") == 200) {

                        // Records that a password now exists, stored as the int 1.
                        PreferenceUtil.putInt2(SettingPwdActivity.this, "isSetPassword", 1);
                        ToastUtil.Companion.showToast(SettingPwdActivity.this, ToastUtil.Companion.getTypeSuccess(), "", "修改密码成功");
                        // From settings, finishing simply returns to the previous screen.
                        if (!"SettingActivity".equals(from)) {
                            Intent intent = new Intent(SettingPwdActivity.this, MainActivity.class);

                            startActivity(intent);
                        }
                        EventBus.getDefault().post(new LoginClosePageBean());
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(int requestTag) {
                showLoading();
            }

            @Override
            public void onStart(int requestTag) {
                dismissLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object   e) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed activity is no longer held.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // From settings nothing extra happens and super handles back as usual; otherwise the
            // skip path runs before super is still called.
            if ("SettingActivity".equals(from)) {
            } else {
                Intent intent = new Intent(SettingPwdActivity.this, MainActivity.class);

                startActivity(intent);
                EventBus.getDefault().post(new LoginClosePageBean());
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
