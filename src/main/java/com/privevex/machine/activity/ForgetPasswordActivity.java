/*
 * Reuses ChangePasswordActivity's code flow in two modes chosen by the "from" extra. From the
 * settings screen the stored phone fills tv_phone and the agreement row is hidden. Otherwise the
 * user types into et_phone, every edit is copied trimmed into tv_phone, and the agreement box must
 * be ticked before the code check continues. The parent's listeners and watchers are set up only
 * after the mode's views are configured.
 */
package com.privevex.machine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码（登录页）/ 修改密码（设置页，from=SettingActivity）
 * <p>
 * The flow is ChangePasswordActivity's: the phone is checked (accno), a code is sent with a 60 s
 * countdown, the code is checked (check-code), then SettingPwdActivity sets the new password. Its
 * views iv_back, btn_LoginCommit, tv_phone, tv_get_verification_code, ed_code and ivOk are
 * ChangePasswordActivity's fields; the flow reads the phone from tv_phone, which here mirrors
 * et_phone when the user types it in.
 */
public class ForgetPasswordActivity extends ChangePasswordActivity {

    @BindView(R.id.ed_pwd)
    EditText ed_pwd;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_name_error_notice)
    TextView tv_name_error_notice;
    @BindView(R.id.v_magin_12)
    View v_magin_12;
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
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.tv_code_error_notice)
    TextView tv_code_error_notice;
    @BindView(R.id.divider)
    View divider;

    /**
     * Only "SettingActivity" is checked for. Any other value, including a missing extra, selects
     * forgot-password mode.
     */
    private String from; //来源于哪个页面

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_forget_password, true, -1, true, R.color.white);
        // EventBus rejects registering the same subscriber twice, so the check guards against a
        // second initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        from = getIntent().getStringExtra("from");
        // Comparing from the constant side means a null extra falls through to forgot-password
        // mode without throwing.
        if ("SettingActivity".equals(from)) {
            //已登录：修改本人密码
            setTitleText("修改密码");
            et_phone.setVisibility(View.GONE);
            // In this mode the phone cannot be edited: the number comes from the stored "userTel"
            // and is shown in the parent's field.
            tv_phone.setVisibility(View.VISIBLE);
            ll_agreement.setVisibility(View.GONE);
            tv_phone.setText(PreferenceUtil.getStringOrNull(getActivity(), "userTel"));
        } else {
            setTitleText("忘记密码");
            et_phone.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.GONE);
            ll_agreement.setVisibility(View.VISIBLE);
            et_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps tv_phone, which the parent's flow reads, equal to the typed number.
                    // For example, " 123 " becomes "123".
                    tv_phone.setText(s.toString().trim());
                }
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
        // Runs after the mode branch, so the parent's listeners attach to views whose visibility
        // is already set.
        setupListeners();
        setupTextWatchers();
    }

    /**
     * 忘记密码时须先同意协议
     */
    @Override
    void verifyCode() {
        // The check applies only while the agreement row is visible. In settings mode the row is
        // GONE, so the unticked box is ignored.
        if (ll_agreement.getVisibility() == View.VISIBLE && !cb_agrement.isChecked()) {
            CustomToast.show("请阅读并同意服务协议和隐私政策");
            return;
        }
        super.verifyCode();
    }
}
