/*
 * Binds ChangePasswordActivity's seven view fields to views found by id under the given root view,
 * and clears them again on unbind. Each lookup fails during construction if the id is missing or
 * the view has another type, and the error message names the field.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then finds null and throws, so the bindings can be
   * cleared only once.
   */
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.btn_LoginCommit = Utils.findRequiredViewAsType(source, R.id.btn_LoginCommit, "field 'btn_LoginCommit'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.ivOk, "field 'ivOk'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references held by the activity are cleared. The views themselves and the activity
    // object are not otherwise touched.
    target.iv_back = null;
    target.btn_LoginCommit = null;
    target.tv_phone = null;
    target.tv_get_verification_code = null;
    target.ed_code = null;
    target.ivOk = null;
    target.title = null;
  }
}
