/*
 * Looks up each view the forget-password screen uses inside the given root view and stores it in
 * the matching field of the activity, then on unbind sets those same fields back to null so the
 * activity stops holding the views. The constructor must run before unbind, and unbind works once
 * only: the second call finds the stored target already null and throws IllegalStateException.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * Every lookup is required. A missing id, or a view that is not of the named class, makes the
   * ButterKnife helper throw with the quoted field name in its message, so no field here is left
   * null after construction.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_LoginCommit = Utils.findRequiredViewAsType(source, R.id.btn_LoginCommit, "field 'btn_LoginCommit'", RelativeLayout.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", EditText.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_name_error_notice = Utils.findRequiredViewAsType(source, R.id.tv_name_error_notice, "field 'tv_name_error_notice'", TextView.class);
    // v_magin_12 and divider are fetched without a type check, so those fields receive a plain
    // View.
    target.v_magin_12 = Utils.findRequiredView(source, R.id.v_magin_12, "field 'v_magin_12'");
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.cb_agrement = Utils.findRequiredViewAsType(source, R.id.cb_agrement, "field 'cb_agrement'", CheckBox.class);
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    target.tv_privacy_agreement = Utils.findRequiredViewAsType(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
    target.tv_show_password_error = Utils.findRequiredViewAsType(source, R.id.tv_show_password_error, "field 'tv_show_password_error'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    target.tv_code_error_notice = Utils.findRequiredViewAsType(source, R.id.tv_code_error_notice, "field 'tv_code_error_notice'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any view is cleared, so a
    // repeated call hits the null check and throws instead of clearing twice.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here. A field added to the constructor must also
    // be cleared here, or the activity keeps that view referenced after unbind.
    target.iv_back = null;
    target.btn_LoginCommit = null;
    target.tv_get_verification_code = null;
    target.ed_code = null;
    target.ed_pwd = null;
    target.ivOk = null;
    target.et_phone = null;
    target.tv_name_error_notice = null;
    target.v_magin_12 = null;
    target.tv_notice = null;
    target.cb_agrement = null;
    target.tv_user_agreement = null;
    target.tv_privacy_agreement = null;
    target.tv_show_password_error = null;
    target.tv_title = null;
    target.tv_submit = null;
    target.ll_agreement = null;
    target.tv_code_error_notice = null;
    target.divider = null;
    target.tv_phone = null;
  }
}
