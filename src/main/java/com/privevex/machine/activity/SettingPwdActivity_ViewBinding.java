/*
 * Binds five SettingPwdActivity views by id with type checks, and throws on a missing or mistyped
 * id. unbind nulls them and throws if called a second time. etPassword is not among them; the
 * activity looks it up itself.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  private SettingPwdActivity target;

  public SettingPwdActivity_ViewBinding(SettingPwdActivity target, View source) {
    this.target = target;

    target.setpwdRl = Utils.findRequiredViewAsType(source, R.id.rl_set_password, "field 'setpwdRl'", RelativeLayout.class);
    target.btnSettingTrue = Utils.findRequiredViewAsType(source, R.id.btn_setting_true, "field 'btnSettingTrue'", TextView.class);
    target.tvOrpwd = Utils.findRequiredViewAsType(source, R.id.tv_or_pwd, "field 'tvOrpwd'", TextView.class);
    target.imgLeftForget = Utils.findRequiredViewAsType(source, R.id.img_left_forget, "field 'imgLeftForget'", ImageView.class);
    target.tvJump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tvJump'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPwdActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setpwdRl = null;
    target.btnSettingTrue = null;
    target.tvOrpwd = null;
    target.imgLeftForget = null;
    target.tvJump = null;
  }
}
