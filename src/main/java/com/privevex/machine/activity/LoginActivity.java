package com.privevex.machine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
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
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：手机号+密码
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.tv_title_login)
    TextView tvRegistOrLogin;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name_error_notice)
    TextView tv_name_error_notice;
    @BindView(R.id.tv_show_password_error)
    TextView tv_show_password_error;
    @BindView(R.id.v_magin_12)
    View v_magin_12;
    @BindView(R.id.btn_LoginCommit)
    RelativeLayout btn_LoginCommit;
    @BindView(R.id.ed_Loginname)
    EditText ed_Loginname;
    @BindView(R.id.ed_Loginpwd)
    EditText ed_Loginpwd;
    @BindView(R.id.ivOk)
    ImageView ivOk;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.cb_agreement)
    CheckBox cb_agrement;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tv_privacy_agreement;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_login, true, -1, true, R.color.white);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvRegistOrLogin.setText("登录");
        setupListeners();
        setupTextWatchers();
    }

    private void setupListeners() {
        ViewUtils.setThrottledClickListener(iv_back, v -> {
            finish();
            return null;
        });
        ViewUtils.setThrottledClickListener(btn_LoginCommit, v -> {
            login();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_register, v -> {
            openActivity(RegisterActivity.class);
            return null;
        });
        ViewUtils.setThrottledClickListener(tvForget, v -> {
            openActivity(ForgetPasswordActivity.class);
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_user_agreement, v -> {
            openActivity(ProtocolsActivity.class, "title", "服务协议");
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_privacy_agreement, v -> {
            openActivity(ProtocolsActivity.class, "title", "隐私政策");
            return null;
        });
    }

    private void setupTextWatchers() {
        //手机号、密码都已输入时登录按钮可点击
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                hideNotices();
                String phone = ed_Loginname.getText().toString().trim();
                String password = ed_Loginpwd.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                    ivOk.setImageResource(R.drawable.ic_ok_active);
                    btn_LoginCommit.setEnabled(true);
                } else {
                    ivOk.setImageResource(R.drawable.ic_ok_inactive);
                    btn_LoginCommit.setEnabled(false);
                }
            }
        };
        ed_Loginname.addTextChangedListener(watcher);
        ed_Loginpwd.addTextChangedListener(watcher);
    }

    private void hideNotices() {
        tv_name_error_notice.setVisibility(View.GONE);
        tv_show_password_error.setVisibility(View.GONE);
        v_magin_12.setVisibility(View.VISIBLE);
    }

    private void showNameError(String notice) {
        tv_name_error_notice.setText(notice);
        tv_name_error_notice.setVisibility(View.VISIBLE);
        v_magin_12.setVisibility(View.GONE);
    }

    private void showPasswordError(String notice) {
        tv_show_password_error.setText(notice);
        tv_show_password_error.setVisibility(View.VISIBLE);
    }

    /**
     * 登录
     */
    private void login() {
        String phone = ed_Loginname.getText().toString().trim();
        String password = ed_Loginpwd.getText().toString().trim();
        if (!RegexUtils.isPhoneNumber(phone)) {
            showNameError("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showPasswordError("请输入密码");
            return;
        }
        if (!cb_agrement.isChecked()) {
            CustomToast.show("请阅读并同意服务协议和隐私政策");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("loginName", phone);
            object.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request("https://app-gateway.example/fm-work-app-api-service/api/v1/sysLoginchecklog/login", object, TAG + " 登录", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                dismissLoading();
                CustomToast.show(response);
            }

            @Override
            public void onSuccess(String res, int errorNo) {
                AppHelper.log(TAG, "login: " + res);
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") != 200) {
                        //手机号或密码错误
                        showPasswordError(jsonObject.optString("msg", "手机号或密码错误"));
                        return;
                    }
                    saveUser(jsonObject.getJSONObject("body"));
                    enter(phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int errorNo) {
                dismissLoading();
            }

            @Override
            public void onFinish(int errorNo) {
                showLoading();
            }
        });
    }

    /**
     * 保存登录用户：token 及其他页面读取的用户信息
     */
    private void saveUser(JSONObject user) throws JSONException {
        PreferenceUtil.putString2(this, "token", user.getString("token"));
        JSONObject role = user.getJSONObject("role");
        PreferenceUtil.putInt2(this, "code", role.getInt("code"));
        PreferenceUtil.putString2(this, "msg", role.optString("msg"));
        PreferenceUtil.putString2(this, "custName", user.optString("custName"));
        PreferenceUtil.putString2(this, "userId", user.optString("id"));
        PreferenceUtil.putString2(this, "userName", user.optString("userName"));
        PreferenceUtil.putString2(this, "userTel", user.optString("userTel"));
        PreferenceUtil.putString2(this, "custId", user.optString("custId"));
        PreferenceUtil.putString2(this, "userProName", user.optString("userProName"));
        PreferenceUtil.putString2(this, "userCityName", user.optString("userCityName"));
        PreferenceUtil.putString2(this, "userDistName", user.optString("userDistName"));
        PreferenceUtil.putString2(this, "userProCode", user.optString("userProCode"));
        PreferenceUtil.putString2(this, "userCityCode", user.optString("userCityCode"));
        PreferenceUtil.putString2(this, "userDistCode", user.optString("userDistCode"));
    }

    /**
     * 首次登录且未设置过密码时先去设置密码（可跳过），否则进入首页
     */
    private void enter(String phone) {
        boolean firstLogin = PreferenceUtil.getBoolean(this, "isFirstLogin", true);
        if (firstLogin && PreferenceUtil.getIntOrDefault(this, "isSetPassword") != 1) {
            //设置密码页在完成或跳过后发送 LoginClosePageBean 关闭本页
            Intent intent = new Intent(this, SettingPwdActivity.class);
            intent.putExtra("usertel", phone);
            startActivity(intent);
        } else {
            openActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 登录后关闭登录页；未登录时（如忘记密码重设后）留在登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginClosePageBean bean) {
        if (!TextUtils.isEmpty(PreferenceUtil.getStringOrNull(this, "token"))) {
            finish();
        }
    }
}
