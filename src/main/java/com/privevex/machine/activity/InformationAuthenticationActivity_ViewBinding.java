/*
 * Assigns InformationAuthenticationActivity's back button, the two certification rows and their
 * state labels from source, and nulls them in unbind.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class InformationAuthenticationActivity_ViewBinding implements Unbinder {
  private InformationAuthenticationActivity target;

  public InformationAuthenticationActivity_ViewBinding(InformationAuthenticationActivity target, View source) {
    this.target = target;

    // Each of the five lookups is required and throws, naming the field, when the id is missing or
    // the view has another type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_driver_auth = Utils.findRequiredViewAsType(source, R.id.rl_driver_auth, "field 'rl_driver_auth'", RelativeLayout.class);
    target.tv_driver_state = Utils.findRequiredViewAsType(source, R.id.tv_driver_state, "field 'tv_driver_state'", TextView.class);
    target.rl_farmer_auth = Utils.findRequiredViewAsType(source, R.id.rl_farmer_auth, "field 'rl_farmer_auth'", RelativeLayout.class);
    target.tv_farmer_state = Utils.findRequiredViewAsType(source, R.id.tv_farmer_state, "field 'tv_farmer_state'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationAuthenticationActivity target = this.target;
    // unbind may run only once. A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rl_driver_auth = null;
    target.tv_driver_state = null;
    target.rl_farmer_auth = null;
    target.tv_farmer_state = null;
  }
}
