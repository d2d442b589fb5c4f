/*
 * Wires the views of the third driver certification screen into the fields of
 * DriverCertification3Activity and later clears them. The constructor looks up each view by id
 * under the given root view and casts it to the field's type. unbind then nulls the same fields,
 * so the activity no longer holds that view tree. The two steps pair up: construct once to bind,
 * then call unbind once, since a second call throws.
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
import com.privevex.machine.widget.ToggleButton;

public class DriverCertification3Activity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; setting it to null on the first unbind is what
   * marks the bindings as cleared.
   */
  private DriverCertification3Activity target;

  /**
   * Each lookup throws, with the quoted field name in its message, if the layout under source has
   * no view with that id or the view has another type. So the layout must define all twenty-seven
   * ids before this runs, and fields assigned before a failing lookup stay set.
   */
  public DriverCertification3Activity_ViewBinding(DriverCertification3Activity target, View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_before = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tv_before'", TextView.class);
    target.tv_header_right = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tv_header_right'", TextView.class);
    // Both toggles are cast to the app's own ToggleButton widget, so the layout must declare that
    // class for these two ids.
    target.tb_client = Utils.findRequiredViewAsType(source, R.id.tb_client, "field 'tb_client'", ToggleButton.class);
    target.tb_t_box = Utils.findRequiredViewAsType(source, R.id.tb_t_box, "field 'tb_t_box'", ToggleButton.class);
    target.ll_client = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'll_client'", LinearLayout.class);
    target.ll_t_box = Utils.findRequiredViewAsType(source, R.id.ll_t_box, "field 'll_t_box'", LinearLayout.class);
    target.rl_car_type = Utils.findRequiredViewAsType(source, R.id.rl_car_type, "field 'rl_car_type'", RelativeLayout.class);
    target.tv_car_id_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_id_hint, "field 'tv_car_id_hint'", TextView.class);
    target.et_car_id = Utils.findRequiredViewAsType(source, R.id.et_car_id, "field 'et_car_id'", EditText.class);
    target.tv_car_type_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_type_hint, "field 'tv_car_type_hint'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.iv_car_type_right = Utils.findRequiredViewAsType(source, R.id.iv_car_type_right, "field 'iv_car_type_right'", ImageView.class);
    target.tv_car_type_num_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_type_num_hint, "field 'tv_car_type_num_hint'", TextView.class);
    target.et_car_type_num = Utils.findRequiredViewAsType(source, R.id.et_car_type_num, "field 'et_car_type_num'", EditText.class);
    target.tv_sim_hint = Utils.findRequiredViewAsType(source, R.id.tv_sim_hint, "field 'tv_sim_hint'", TextView.class);
    target.et_sim = Utils.findRequiredViewAsType(source, R.id.et_sim, "field 'et_sim'", EditText.class);
    target.tv_car_smart_id_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_smart_id_hint, "field 'tv_car_smart_id_hint'", TextView.class);
    target.et_car_smart_id = Utils.findRequiredViewAsType(source, R.id.et_car_smart_id, "field 'et_car_smart_id'", EditText.class);
    target.tv_car_smart_type_num_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_smart_type_num_hint, "field 'tv_car_smart_type_num_hint'", TextView.class);
    target.et_smart_type_num = Utils.findRequiredViewAsType(source, R.id.et_smart_type_num, "field 'et_smart_type_num'", EditText.class);
    target.tv_car_smart_sim_hint = Utils.findRequiredViewAsType(source, R.id.tv_car_smart_sim_hint, "field 'tv_car_smart_sim_hint'", TextView.class);
    target.et_smart_sim = Utils.findRequiredViewAsType(source, R.id.et_smart_sim, "field 'et_smart_sim'", EditText.class);
    // Here the field names are camel case while the ids use underscores; the quoted text names the
    // field, and that is what the error reports if this lookup fails.
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any field is touched, so a
    // repeated call reaches the null check and throws instead of running twice.
    DriverCertification3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there must also be
    // added here, or the activity keeps a reference to the old view.
    target.ll_content = null;
    target.iv_back = null;
    target.tv_submit = null;
    target.tv_before = null;
    target.tv_header_right = null;
    target.tb_client = null;
    target.tb_t_box = null;
    target.ll_client = null;
    target.ll_t_box = null;
    target.rl_car_type = null;
    target.tv_car_id_hint = null;
    target.et_car_id = null;
    target.tv_car_type_hint = null;
    target.tv_car_type = null;
    target.iv_car_type_right = null;
    target.tv_car_type_num_hint = null;
    target.et_car_type_num = null;
    target.tv_sim_hint = null;
    target.et_sim = null;
    target.tv_car_smart_id_hint = null;
    target.et_car_smart_id = null;
    target.tv_car_smart_type_num_hint = null;
    target.et_smart_type_num = null;
    target.tv_car_smart_sim_hint = null;
    target.et_smart_sim = null;
    target.tvRefuse = null;
    target.llRefuse = null;
  }
}
