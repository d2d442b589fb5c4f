/*
 * Looks up DriverCertification2Activity's view fields in a source view by id and expected type,
 * and clears every one of them again in unbind. No click handlers are attached here, so any
 * listeners for these views must be set by the activity itself.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class DriverCertification2Activity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and set to null there, which is how a repeated unbind is
   * detected.
   */
  private DriverCertification2Activity target;

  /**
   * The activity's layout must already be in source: each id is looked up immediately, and a
   * missing or wrongly typed view fails here rather than at first use.
   */
  public DriverCertification2Activity_ViewBinding(DriverCertification2Activity target, View source
      ) {
    this.target = target;

    // The quoted text passed with each lookup names the field for the error message if that lookup
    // fails.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_card_pic = Utils.findRequiredViewAsType(source, R.id.iv_card_pic, "field 'iv_card_pic'", ImageView.class);
    target.iv_front = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'iv_front'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.ll_device_info = Utils.findRequiredViewAsType(source, R.id.ll_device_info, "field 'll_device_info'", LinearLayout.class);
    target.ll_car_info = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'll_car_info'", LinearLayout.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    target.rl_car_info = Utils.findRequiredViewAsType(source, R.id.rl_car_info, "field 'rl_car_info'", RelativeLayout.class);
    target.et_vin = Utils.findRequiredViewAsType(source, R.id.et_vin, "field 'et_vin'", EditText.class);
    target.tv_vin_hint = Utils.findRequiredViewAsType(source, R.id.tv_vin_hint, "field 'tv_vin_hint'", TextView.class);
    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditText.class);
    target.tv_car_num_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_num_hint, "field 'tv_car_num_hint'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_type_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_type_hint, "field 'tv_car_type_hint'", TextView.class);
    target.iv_car_type_right = Utils.findRequiredViewAsType(source, R.id.iv_car_type_right, "field 'iv_car_type_right'", ImageView.class);
    target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
    target.tv_car_info_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_info_hint, "field 'tv_car_info_hint'", TextView.class);
    target.iv_car_info_right = Utils.findRequiredViewAsType(source, R.id.iv_car_info_right, "field 'iv_car_info_right'", ImageView.class);
    // Field names do not always match ids: tvRefuse and llRefuse come from tv_refuse and
    // ll_refuse, so renaming an id means updating the lookup here as well.
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
  }

  /**
   * After this runs, every bound field reads null, so activity code that runs later must not use
   * them.
   */
  @Override
  public void unbind() {
    DriverCertification2Activity target = this.target;
    // Throws on a second call instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is reset here one for one; a field added above needs a
    // matching line here.
    target.content = null;
    target.iv_back = null;
    target.iv_card_pic = null;
    target.iv_front = null;
    target.tv_submit = null;
    target.tv_before = null;
    target.tv_check = null;
    target.ll_device_info = null;
    target.ll_car_info = null;
    target.rl_car_type = null;
    target.rl_car_info = null;
    target.et_vin = null;
    target.tv_vin_hint = null;
    target.et_car_num = null;
    target.tv_car_num_hint = null;
    target.tv_car_type = null;
    target.tv_car_type_hint = null;
    target.iv_car_type_right = null;
    target.tv_car_info = null;
    target.tv_car_info_hint = null;
    target.iv_car_info_right = null;
    target.tvRefuse = null;
    target.llRefuse = null;
  }
}
