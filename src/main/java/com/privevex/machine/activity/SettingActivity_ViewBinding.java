/*
 * Binds SettingActivity's views and connects six clickable rows to its onClick. Four fields are
 * assigned, and the six click targets are also kept in private fields so unbind can detach their
 * listeners. Each listener is a ButterKnife DebouncingOnClickListener, which suppresses rapid
 * repeat clicks before forwarding the view to onClick. unbind may run once; it clears the fields
 * and removes every listener.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept only so unbind can clear the listener; rl_chage_password is both an activity field and a
   * click target.
   */
  private View rlChangePasswordView;
  private View userAgreementView;
  private View privacyAgreementView;
  private View aboutUsView;
  private View feedbackView;
  private View logoutView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Reused for each lookup; when a view serves both uses, the description string names the field
    // and the method, so a missing id reports both.
    View view;
    target.vPoint1 = Utils.findRequiredView(source, R.id.vPoint1, "field 'vPoint1'");
    target.tvVerson1 = Utils.findRequiredViewAsType(source, R.id.tvVerson1, "field 'tvVerson1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chage_password, "field 'rl_chage_password' and method 'onClick'");
    // castView checks that the view already found is a RelativeLayout, so one lookup serves both
    // the field and the listener.
    target.rl_chage_password = Utils.castView(view, R.id.rl_chage_password, "field 'rl_chage_password'", RelativeLayout.class);
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.v_head_line_area = Utils.findRequiredView(source, R.id.v_head_line_area, "field 'v_head_line_area'");
    // These rows are click targets only, not activity fields, so they are found and wired without
    // a cast.
    view = Utils.findRequiredView(source, R.id.rl_userAgreement, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacyAgreement, "method 'onClick'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutUs, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind throws at the check above.
    this.target = null;

    target.vPoint1 = null;
    target.tvVerson1 = null;
    target.rl_chage_password = null;
    target.v_head_line_area = null;

    // Removing each listener drops its reference to the activity; this runs once, after the field
    // nulling above.
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
