/*
 * Binds twelve views of an inflated layout onto fields of an EquipmentnfoFragment, and later
 * releases them. The constructor finds each view by resource id under the given root and casts it
 * to the field's type. unbind clears the same fields so the fragment no longer holds the views.
 * unbind must come after construction and can run only once: a second call finds the target
 * already null and throws.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class EquipmentnfoFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null here means the bindings have already been
   * cleared.
   */
  private EquipmentnfoFragment target;

  public EquipmentnfoFragment_ViewBinding(EquipmentnfoFragment target, View source) {
    this.target = target;

    // Each lookup is required. If source has no view with the id, or the view is not of the given
    // class, construction fails here instead of leaving the field null. The quoted text names the
    // field in that error.
    target.ll_tbox_have_data = Utils.findRequiredViewAsType(source, R.id.ll_tbox_have_data, "field 'll_tbox_have_data'", LinearLayout.class);
    target.ll_intelligent_terminal_have_data = Utils.findRequiredViewAsType(source, R.id.ll_intelligent_terminal_have_data, "field 'll_intelligent_terminal_have_data'", LinearLayout.class);
    target.ll_tbox_no_data = Utils.findRequiredViewAsType(source, R.id.ll_tbox_no_data, "field 'll_tbox_no_data'", LinearLayout.class);
    target.ll_intelligent_terminal_no_data = Utils.findRequiredViewAsType(source, R.id.ll_intelligent_terminal_no_data, "field 'll_intelligent_terminal_no_data'", LinearLayout.class);
    target.tv_tbox_id = Utils.findRequiredViewAsType(source, R.id.tv_tbox_id, "field 'tv_tbox_id'", TextView.class);
    target.tv_intelligent_terminaldevice_deviceType = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_terminaldevice_deviceType, "field 'tv_intelligent_terminaldevice_deviceType'", TextView.class);
    target.tv_tbox_sim = Utils.findRequiredViewAsType(source, R.id.tv_tbox_sim, "field 'tv_tbox_sim'", TextView.class);
    target.tv_tbox_deviceType = Utils.findRequiredViewAsType(source, R.id.tv_tbox_deviceType, "field 'tv_tbox_deviceType'", TextView.class);
    target.tv_intelligent_terminal_id = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_terminal_id, "field 'tv_intelligent_terminal_id'", TextView.class);
    target.tv_intelligent_terminaldevice_Model = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_terminaldevice_Model, "field 'tv_intelligent_terminaldevice_Model'", TextView.class);
    target.tv_intelligent_terminaldevice_sim = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_terminaldevice_sim, "field 'tv_intelligent_terminaldevice_sim'", TextView.class);
    target.tv_tbox_deviceModel = Utils.findRequiredViewAsType(source, R.id.tv_tbox_deviceModel, "field 'tv_tbox_deviceModel'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentnfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind call fail the
    // check above instead of running again.
    this.target = null;

    // Setting every bound field to null drops the fragment's references to views of the old
    // layout, so they can be collected while the fragment object itself stays alive.
    target.ll_tbox_have_data = null;
    target.ll_intelligent_terminal_have_data = null;
    target.ll_tbox_no_data = null;
    target.ll_intelligent_terminal_no_data = null;
    target.tv_tbox_id = null;
    target.tv_intelligent_terminaldevice_deviceType = null;
    target.tv_tbox_sim = null;
    target.tv_tbox_deviceType = null;
    target.tv_intelligent_terminal_id = null;
    target.tv_intelligent_terminaldevice_Model = null;
    target.tv_intelligent_terminaldevice_sim = null;
    target.tv_tbox_deviceModel = null;
  }
}
