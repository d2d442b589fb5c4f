/*
 * Fills the view fields of a TaskAuditAdapter.ViewHolder by looking up each child of the task
 * audit item view, and clears them again on unbind. The constructor does all fifteen lookups at
 * once, so the layout must contain every id with the matching view type. unbind may run only once,
 * because it drops the holder reference and a second call finds it null and throws.
 */
package com.privevex.machine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class TaskAuditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the binding has already been
   * released.
   */
  private TaskAuditAdapter.ViewHolder holder;

  @UiThread
  public TaskAuditAdapter$ViewHolder_ViewBinding(TaskAuditAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, naming the
    // quoted field in its message.
    holder.tvBigType = Utils.findRequiredViewAsType(source, R.id.tv_big_type, "field 'tvBigType'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvSmallType = Utils.findRequiredViewAsType(source, R.id.tv_small_type, "field 'tvSmallType'", TextView.class);
    holder.tvApplyErea = Utils.findRequiredViewAsType(source, R.id.tv_apply_erea, "field 'tvApplyErea'", TextView.class);
    holder.tvTaskErea = Utils.findRequiredViewAsType(source, R.id.tv_task_erea, "field 'tvTaskErea'", TextView.class);
    holder.tvConfirmErea = Utils.findRequiredViewAsType(source, R.id.tv_confirm_erea, "field 'tvConfirmErea'", TextView.class);
    holder.tvTaskAddress = Utils.findRequiredViewAsType(source, R.id.tv_task_address, "field 'tvTaskAddress'", TextView.class);
    holder.tvTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'tvTaskTime'", TextView.class);
    holder.tvMachineName = Utils.findRequiredViewAsType(source, R.id.tv_machine_name, "field 'tvMachineName'", TextView.class);
    holder.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    holder.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    // The panel that TaskAuditAdapter shows only for status "0", with the joined reason text
    // inside it.
    holder.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
    // The refuse and pass buttons whose clicks the adapter reports to its OnAuditListener.
    holder.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    holder.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    // The container holding both buttons. Its visibility depends on the audit status and the mode.
    holder.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAuditAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any repeated unbind call fails at the null check above.
    this.holder = null;

    holder.tvBigType = null;
    holder.tvTime = null;
    holder.tvSmallType = null;
    holder.tvApplyErea = null;
    holder.tvTaskErea = null;
    holder.tvConfirmErea = null;
    holder.tvTaskAddress = null;
    holder.tvTaskTime = null;
    holder.tvMachineName = null;
    holder.tvCarNum = null;
    holder.tvRefuseReason = null;
    holder.llRefuseReason = null;
    holder.tvRefuse = null;
    holder.tvPass = null;
    holder.llControl = null;
  }
}
