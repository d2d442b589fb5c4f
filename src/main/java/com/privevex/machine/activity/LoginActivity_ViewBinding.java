/*
 * Wires the login screen's views into a LoginActivity and later releases them. The constructor
 * looks up each view in the given root by resource id and stores it in the matching activity
 * field. unbind drops the activity reference and nulls those same fields. The two methods must
 * stay in step: every field set in the constructor is cleared in unbind, and unbind can succeed
 * only once per binding.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each lookup throws, naming the quoted field, if the id is absent from source or the view is
     * not of the requested class. The layout must therefore contain all fourteen ids before
     * construction.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Field names need not match ids: this field reads tv_title_login, and cb_agrement below
        // reads cb_agreement.
        target.tvRegistOrLogin = Utils.findRequiredViewAsType(source, R.id.tv_title_login, "field 'tvRegistOrLogin'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_name_error_notice = Utils.findRequiredViewAsType(source, R.id.tv_name_error_notice, "field 'tv_name_error_notice'", TextView.class);
        target.tv_show_password_error = Utils.findRequiredViewAsType(source, R.id.tv_show_password_error, "field 'tv_show_password_error'", TextView.class);
        // Looked up as a plain View, so no class check applies to this id.
        target.v_magin_12 = Utils.findRequiredView(source, R.id.v_magin_12, "field 'v_magin_12'");
        target.btn_LoginCommit = Utils.findRequiredViewAsType(source, R.id.btn_LoginCommit, "field 'btn_LoginCommit'", RelativeLayout.class);
        target.ed_Loginname = Utils.findRequiredViewAsType(source, R.id.ed_Loginname, "field 'ed_Loginname'", EditText.class);
        target.ed_Loginpwd = Utils.findRequiredViewAsType(source, R.id.ed_Loginpwd, "field 'ed_Loginpwd'", EditText.class);
        target.ivOk = Utils.findRequiredViewAsType(source, R.id.ivOk, "field 'ivOk'", ImageView.class);
        target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
        target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
        target.cb_agrement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agrement'", CheckBox.class);
        target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
        target.tv_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
    }

    @Override
    public void unbind() {
        // After the first call this.target is null, so a repeated unbind fails here instead of
        // clearing the fields a second time.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRegistOrLogin = null;
        target.iv_back = null;
        target.tv_name_error_notice = null;
        target.tv_show_password_error = null;
        target.v_magin_12 = null;
        target.btn_LoginCommit = null;
        target.ed_Loginname = null;
        target.ed_Loginpwd = null;
        target.ivOk = null;
        target.tv_register = null;
        target.tvForget = null;
        target.cb_agrement = null;
        target.tv_user_agreement = null;
        target.tv_privacy_agreement = null;
    }
}
