/*
 * Lets the user prove control of their stored phone number before changing the password. The
 * number is read from preferences into a text view. Tapping the code link first asks the server
 * whether that number has an account, and only on a positive answer requests an SMS code and
 * starts a 60-second countdown that blocks repeat taps. Submitting posts the typed code with the
 * number; on success it opens SettingPwdActivity with both values. The page also closes itself
 * when a LoginClosePageBean event is posted on the EventBus.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.LoginClosePageBean;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.CustomToast;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {

    /**
     * Used both as the log tag and as a prefix of each request description, so log lines can be
     * matched to their request.
     */
    private static final String TAG = ChangePasswordActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_LoginCommit)
    RelativeLayout btn_LoginCommit;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.ivOk)
    ImageView ivOk;
    @BindView(R.id.title)
    TextView title;
    /**
     * Created in setupListeners, which initView calls, so it exists before checkPhoneAndSendCode
     * can start it.
     */
    private CountDownTimer countDownTimer;

    /**
     * 页面初始化
     */
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_change_password, true, -1, true, R.color.status_bar_default);
        // The guard avoids registering this subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        title.setText("修改密码");
        // If no "userTel" was stored the view stays empty, so the later steps read an empty
        // string.
        String phone = PreferenceUtil.getStringOrNull(getActivity(), "userTel");
        tv_phone.setText(phone);
        // Watchers are added after the phone text is set, so this first setText does not trigger
        // them.
        setupListeners();
        setupTextWatchers();
    }

    /**
     * Both watchers drive the tick icon and submit button together: they are active only when the
     * phone text and the code are both non-empty.
     */
    void setupTextWatchers() {
        //监听获取code及提交按钮可点击
        tv_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String st = ed_code.getText().toString().trim();
                // When the phone gains text and the code is empty, the current enabled state is
                // left unchanged rather than turned off.
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(st)) {
                        ivOk.setImageResource(R.drawable.ic_ok_active);
                        btn_LoginCommit.setEnabled(true);
                    }
                } else {
                    ivOk.setImageResource(R.drawable.ic_ok_inactive);
                    btn_LoginCommit.setEnabled(false);
                }
            }
        });

        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = tv_phone.getText().toString().trim();
                // This checks the untrimmed code length, so a code of only spaces still enables
                // the button; verifyCode trims it and shows a prompt instead.
                if (s.length() > 0 && !TextUtils.isEmpty(phone)) {
                    ivOk.setImageResource(R.drawable.ic_ok_active);
                    btn_LoginCommit.setEnabled(true);
                } else {
                    ivOk.setImageResource(R.drawable.ic_ok_inactive);
                    btn_LoginCommit.setEnabled(false);
                }
            }
        });
    }

    void setupListeners() {
        // The click handler returns a value, so each lambda ends with return null.
        ViewUtils.setThrottledClickListener(iv_back, v -> {
            finish();
            return null;
        });
        // 获取验证码
        ViewUtils.setThrottledClickListener(tv_get_verification_code, v -> {
            checkPhoneAndSendCode();
            return null;
        });
        //提交修改
        ViewUtils.setThrottledClickListener(btn_LoginCommit, v -> {
            verifyCode();
            return null;
        });

        // Runs 60000 ms in 1000 ms ticks; with 45300 ms left the label reads "(45)", because whole
        // seconds come from integer division.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_verification_code.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // The link was made unclickable when the countdown started; this re-enables it and
                // restores its label.
                tv_get_verification_code.setClickable(true);//重新获得点击
                tv_get_verification_code.setText("获取验证码");
            }
        };
    }

    /**
     * 检查手机号
     */
    private void checkPhoneAndSendCode() {
        // The displayed number is validated, not the preference value, so what is checked is what
        // the user sees.
        String phone = tv_phone.getText().toString().trim();
        if (!RegexUtils.isPhoneNumber(phone)) {
            CustomToast.show("请输入正确的手机号");
            return;
        }
        // The server replies with a JSON object whose "code" must be 200 and whose boolean "body"
        // says whether the number has an account.
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/sysLoginchecklog/login/accno?loginName=" + phone;
        HttpRequest.request(url, null, TAG + " 检查手机号码是否存在", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                dismissLoading();
            }

            @Override
            public void onSuccess(String res, int errorNo) {
                AppHelper.log(TAG, "checkPhonenumber: " + res);
                // Responses that arrive after the page is destroyed are dropped before any view is
                // touched.
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.getInt("code");
                    // Any code other than 200 ends here silently, without a toast.
                    if (code != 200) return;
                    boolean body = jsonObject.getBoolean("body");
                    if (body) {//手机号存在
                        // The code request is only started here; the link is disabled and the
                        // countdown begins at once, whatever that request returns.
                        sendCode(phone);
                        tv_get_verification_code.setClickable(false);
                        countDownTimer.start();
                    } else
                        CustomToast.show("手机号不存在，请联系管理人员添加");
                } catch (JSONException e) {
                    // A malformed reply only prints the stack trace; the UI stays as it was.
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
        // An empty JSON object is sent; the number travels only in the query string.
        JSONObject jsonObject = new JSONObject();
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/sysLoginchecklog/login/send-code" + "?loginName=" + phone;
        HttpRequest.request(url, jsonObject, TAG + " 发送验证码", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                dismissLoading();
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
                    // Only code 200 produces the success toast; any other code is ignored.
                    if (code != 200) return;
                    CustomToast.show("验证码发送成功");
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
            }
        });
    }

    /**
     * 校验验证码是否正确
     */
    void verifyCode() {
        JSONObject jsonObject = new JSONObject();
        String code = ed_code.getText().toString().trim();
        String phone = tv_phone.getText().toString().trim();
        // The check runs on the trimmed text, so input made only of spaces gets the prompt and no
        // request is sent.
        if (TextUtils.isEmpty(code)) {
            CustomToast.show("请输入验证码");
            return;
        }
        try {
            jsonObject.put("verCode", code);
            jsonObject.put("usertel", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server checks the typed code against the number and answers with a "code" field,
        // plus a "msg" field when the check fails.
        HttpRequest.request("https://app-gateway.example/fm-work-app-api-service/api/v1/sysLoginchecklog/check-code", jsonObject, TAG + " 验证码校验", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                dismissLoading();
            }

            @Override
            public void onSuccess(String res, int errorNo) {
                AppHelper.log(TAG, "checkCode: " + res);
                if (getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int status = jsonObject.getInt("code");
                    // On 200 the number and code are forwarded so the next screen has them; on any
                    // other status the server's "msg" is shown, and a missing "msg" throws and is
                    // caught below.
                    if (status == 200) {
                        Intent intent = new Intent(ChangePasswordActivity.this, SettingPwdActivity.class);
                        intent.putExtra("from", "SettingActivity");
                        intent.putExtra("usertel", phone);
                        intent.putExtra("code", code);
                        startActivity(intent);
                    } else {
                        //验证码错误
                        CustomToast.show(jsonObject.getString("msg"));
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
        // Pairs with the registration in initView so the bus no longer delivers events to a
        // finished page.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so finish is called there whichever thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginClosePageBean bean) {
        finish();
    }
}
