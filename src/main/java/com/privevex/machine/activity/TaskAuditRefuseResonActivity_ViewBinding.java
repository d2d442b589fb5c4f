/*
 * Connects the nine view fields of TaskAuditRefuseResonActivity to views found by ID under source:
 * netTxt, the six reason checkboxes, and the cancel and submit labels. Each lookup goes through
 * findRequiredViewAsType, so a missing ID or wrong view type fails at bind time rather than on
 * first use in initView or collectChecked. unbind drops the target and nulls every field, and may
 * be called only once.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.privevex.machine.widget.NumberEditText;

public class TaskAuditRefuseResonActivity_ViewBinding implements Unbinder {
  private TaskAuditRefuseResonActivity target;

  public TaskAuditRefuseResonActivity_ViewBinding(TaskAuditRefuseResonActivity target,
      View source) {
    this.target = target;

    // netTxt must be a NumberEditText, because the activity calls its init method.
    target.netTxt = Utils.findRequiredViewAsType(source, R.id.netTxt, "field 'netTxt'", NumberEditText.class);
    target.cbDeep = Utils.findRequiredViewAsType(source, R.id.cb_deep, "field 'cbDeep'", CheckBox.class);
    target.cbPic = Utils.findRequiredViewAsType(source, R.id.cb_pic, "field 'cbPic'", CheckBox.class);
    target.cbErrorEara = Utils.findRequiredViewAsType(source, R.id.cb_error_eara, "field 'cbErrorEara'", CheckBox.class);
    target.cbEaraMove = Utils.findRequiredViewAsType(source, R.id.cb_eara_move, "field 'cbEaraMove'", CheckBox.class);
    target.cbFire = Utils.findRequiredViewAsType(source, R.id.cb_fire, "field 'cbFire'", CheckBox.class);
    target.cbOther = Utils.findRequiredViewAsType(source, R.id.cb_other, "field 'cbOther'", CheckBox.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskAuditRefuseResonActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references the activity would otherwise hold after
    // unbinding.
    target.netTxt = null;
    target.cbDeep = null;
    target.cbPic = null;
    target.cbErrorEara = null;
    target.cbEaraMove = null;
    target.cbFire = null;
    target.cbOther = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
