/*
 * Fills the view fields of HomeworkSentSingleOneActivity from a root view and, on unbind, sets the
 * same fields back to null so the activity no longer references them. Construction must come
 * first, and a second unbind throws because the stored target is already null by then.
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

public class HomeworkSentSingleOneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings are gone.
   */
  private HomeworkSentSingleOneActivity target;

  /**
   * Every lookup is required and typed. A missing id, or a view of another class, makes the
   * ButterKnife helper throw with the quoted field name in its message, so none of these fields is
   * left null after construction.
   */
  public HomeworkSentSingleOneActivity_ViewBinding(HomeworkSentSingleOneActivity target,
      View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.ll_choose_homework_fence = Utils.findRequiredViewAsType(source, R.id.ll_choose_homework_fence, "field 'll_choose_homework_fence'", LinearLayout.class);
    target.tv_choose_yes = Utils.findRequiredViewAsType(source, R.id.tv_choose_yes, "field 'tv_choose_yes'", TextView.class);
    target.tv_choose_no = Utils.findRequiredViewAsType(source, R.id.tv_choose_no, "field 'tv_choose_no'", TextView.class);
    target.ll_choose_no = Utils.findRequiredViewAsType(source, R.id.ll_choose_no, "field 'll_choose_no'", LinearLayout.class);
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    target.rl_choose_fence = Utils.findRequiredViewAsType(source, R.id.rl_choose_fence, "field 'rl_choose_fence'", RelativeLayout.class);
    target.rl_choose_plot = Utils.findRequiredViewAsType(source, R.id.rl_choose_plot, "field 'rl_choose_plot'", RelativeLayout.class);
    target.tv_next_step = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    target.rl_choose_address = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rl_choose_address'", RelativeLayout.class);
    target.et_work_area = Utils.findRequiredViewAsType(source, R.id.et_work_area, "field 'et_work_area'", EditText.class);
    target.tv_work_fencec = Utils.findRequiredViewAsType(source, R.id.tv_work_fencec, "field 'tv_work_fencec'", TextView.class);
    target.tv_homework_fence_area = Utils.findRequiredViewAsType(source, R.id.tv_homework_fence_area, "field 'tv_homework_fence_area'", TextView.class);
    target.tv_land_area = Utils.findRequiredViewAsType(source, R.id.tv_land_area, "field 'tv_land_area'", TextView.class);
    target.tv_plot_name = Utils.findRequiredViewAsType(source, R.id.tv_plot_name, "field 'tv_plot_name'", TextView.class);
    target.rl_choose_plot_area = Utils.findRequiredViewAsType(source, R.id.rl_choose_plot_area, "field 'rl_choose_plot_area'", RelativeLayout.class);
    target.rl_fence = Utils.findRequiredViewAsType(source, R.id.rl_fence, "field 'rl_fence'", RelativeLayout.class);
    target.tv_work_address = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tv_work_address'", TextView.class);
    // Binding order does not matter: each lookup reads the same root view and writes a separate
    // field.
    target.tv_work_fence0 = Utils.findRequiredViewAsType(source, R.id.tv_work_fence0, "field 'tv_work_fence0'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a repeated call reaches the
    // null check and throws IllegalStateException instead of clearing the fields again.
    HomeworkSentSingleOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. A field bound above but not cleared here would
    // leave its view referenced from the activity after unbind.
    target.iv_back = null;
    target.ll_choose_homework_fence = null;
    target.tv_choose_yes = null;
    target.tv_choose_no = null;
    target.ll_choose_no = null;
    target.ll_area = null;
    target.rl_choose_fence = null;
    target.rl_choose_plot = null;
    target.tv_next_step = null;
    target.rl_choose_address = null;
    target.et_work_area = null;
    target.tv_work_fencec = null;
    target.tv_homework_fence_area = null;
    target.tv_land_area = null;
    target.tv_plot_name = null;
    target.rl_choose_plot_area = null;
    target.rl_fence = null;
    target.tv_work_address = null;
    target.tv_work_fence0 = null;
  }
}
