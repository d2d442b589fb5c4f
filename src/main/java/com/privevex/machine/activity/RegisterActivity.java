package com.privevex.machine.activity;

import android.os.CountDownTimer;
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
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：手机号、短信验证码、密码
 */
public class RegisterActivity extends BaseActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_LoginCommit)
    RelativeLayout btn_LoginCommit;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.ed_pwd)
    EditText ed_pwd;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_name_error_notice)
    TextView tv_name_error_notice;
    @BindView(R.id.v_magin_12)
    View v_magin_12;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.cb_agrement)
    CheckBox cb_agrement;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tv_privacy_agreement;
    @BindView(R.id.tv_show_password_error)
    TextView tv_show_password_error;
    @BindView(R.id.tv_code_error_notice)
    TextView tv_code_error_notice;
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_register, true, -1, true, R.color.white);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_notice.setText("密码为6-10个包含数字和字母的组合");
        setupListeners();
        setupTextWatchers();
    }

    private void setupListeners() {
        ViewUtils.setThrottledClickListener(iv_back, v -> {
            finish();
            return null;
        });
        // 获取验证码
        ViewUtils.setThrottledClickListener(tv_get_verification_code, v -> {
            checkPhoneAndSendCode();
            return null;
        });
        //注册
        ViewUtils.setThrottledClickListener(btn_LoginCommit, v -> {
            register();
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

        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_verification_code.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tv_get_verification_code.setClickable(true);//重新获得点击
                tv_get_verification_code.setText("获取验证码");
            }
        };
    }

    private void setupTextWatchers() {
        //手机号、验证码、密码都已输入时注册按钮可点击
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
                String phone = et_phone.getText().toString().trim();
                String code = ed_code.getText().toString().trim();
                String password = ed_pwd.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(password)) {
                    ivOk.setImageResource(R.drawable.ic_ok_active);
                    btn_LoginCommit.setEnabled(true);
                } else {
                    ivOk.setImageResource(R.drawable.ic_ok_inactive);
                    btn_LoginCommit.setEnabled(false);
                }
            }
        };
        et_phone.addTextChangedListener(watcher);
        ed_code.addTextChangedListener(watcher);
        ed_pwd.addTextChangedListener(watcher);
    }

    private void hideNotices() {
        tv_name_error_notice.setVisibility(View.GONE);
        tv_code_error_notice.setVisibility(View.GONE);
        tv_show_password_error.setVisibility(View.GONE);
        v_magin_12.setVisibility(View.VISIBLE);
    }

    private void showNotice(TextView notice, String text) {
        notice.setText(text);
        notice.setVisibility(View.VISIBLE);
        if (notice == tv_name_error_notice) {
            v_magin_12.setVisibility(View.GONE);
        }
    }

    /**
     * 检查手机号未注册后发送验证码
     */
    private void checkPhoneAndSendCode() {
        String phone = et_phone.getText().toString().trim();
        if (!RegexUtils.isPhoneNumber(phone)) {
            showNotice(tv_name_error_notice, "请输入正确的手机号");
            return;
        }
        String url = "https://app-gateway.example/fm-work-app-api-service/api/v1/sysLoginchecklog/login/accno?loginName=" + phone;
        HttpRequest.request(url, null, TAG + " 检查手机号码是否存在", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                dismissLoading();
                CustomToast.show(response);
            }

            @Override
            public void onSuccess(String res, int errorNo) {
                AppHelper.log(TAG, "checkPhonenumber: " + res);
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("code");
                    if (code != 200) return;
                    boolean body = jsonObject.getBoolean("body");
                    if (body) {//手机号已存在
                        showNotice(tv_name_error_notice, "该手机号已注册，请直接登录");
                    } else {
                        sendCode(phone);
                        tv_get_verification_code.setClickable(false);
                        countDownTimer.start();
                    }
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
     * 发送验证码
     */
    private void sendCode(String phone) {
        String url = "https://app-gateway.example/fm-work-app-api-service/api/v1/sysLoginchecklog/login/send-code" + "?loginName=" + phone;
        HttpRequest.request(url, new JSONObject(), TAG + " 发送验证码", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                CustomToast.show(response);
            }

            @Override
            public void onSuccess(String res, int errorNo) {
                AppHelper.log(TAG, "sendCode: " + res);
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") != 200) return;
                    CustomToast.show("验证码发送成功");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册
     */
    private void register() {
        String phone = et_phone.getText().toString().trim();
        String code = ed_code.getText().toString().trim();
        String password = ed_pwd.getText().toString().trim();
        if (!RegexUtils.isPhoneNumber(phone)) {
            showNotice(tv_name_error_notice, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showNotice(tv_code_error_notice, "请输入验证码");
            return;
        }
        if (!RegexUtils.isValidPassword(password)) {
            showNotice(tv_show_password_error, "请输入6-10个包含数字和字母的组合密码");
            return;
        }
        if (!cb_agrement.isChecked()) {
            CustomToast.show("请阅读并同意服务协议和隐私政策");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("loginName", phone);
            object.put("verCode", code);
            object.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request("https://app-gateway.example/fm-work-app-api-service/api/v1/sysLoginchecklog/register", object, TAG + " 注册", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                dismissLoading();
                CustomToast.show(response);
            }

            @Override
            public void onSuccess(String res, int errorNo) {
                AppHelper.log(TAG, "register: " + res);
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        CustomToast.show("注册成功，请登录");
                        finish();
                    } else {
                        //验证码错误等
                        showNotice(tv_code_error_notice, jsonObject.getString("msg"));
                    }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginClosePageBean bean) {
        finish();
    }
}
