/*
 * Butter Knife binding for HomeworkSentSingleTwoActivity: the constructor looks up each bound view
 * by id in the given root and assigns it to the matching field of the activity, and unbind clears
 * those fields again. One instance serves one bound view tree, and unbind may be called once.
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

public class HomeworkSentSingleTwoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private HomeworkSentSingleTwoActivity target;

  /**
   * Each lookup checks that the view exists and has the expected class, and throws otherwise,
   * naming the field in the message, so the layout and the activity's fields must stay in step.
   */
  public HomeworkSentSingleTwoActivity_ViewBinding(HomeworkSentSingleTwoActivity target,
      View source) {
    this.target = target;

    target.tv_step2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tv_step2'", TextView.class);
    target.tv_step2_title = Utils.findRequiredViewAsType(source, R.id.tv_step2_title, "field 'tv_step2_title'", TextView.class);
    target.rl_choose_crop_types = Utils.findRequiredViewAsType(source, R.id.rl_choose_crop_types, "field 'rl_choose_crop_types'", RelativeLayout.class);
    target.rl_choose_work_types = Utils.findRequiredViewAsType(source, R.id.rl_choose_work_types, "field 'rl_choose_work_types'", RelativeLayout.class);
    target.rl_choose_start_time = Utils.findRequiredViewAsType(source, R.id.rl_choose_start_time, "field 'rl_choose_start_time'", RelativeLayout.class);
    target.rl_choose_end_time = Utils.findRequiredViewAsType(source, R.id.rl_choose_end_time, "field 'rl_choose_end_time'", RelativeLayout.class);
    target.tv_next_step = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    target.tv_last_step = Utils.findRequiredViewAsType(source, R.id.tv_last_step, "field 'tv_last_step'", TextView.class);
    target.tv_crop_types = Utils.findRequiredViewAsType(source, R.id.tv_crop_types, "field 'tv_crop_types'", TextView.class);
    target.tv_work_types = Utils.findRequiredViewAsType(source, R.id.tv_work_types, "field 'tv_work_types'", TextView.class);
    target.tv_work_start_time = Utils.findRequiredViewAsType(source, R.id.tv_work_start_time, "field 'tv_work_start_time'", TextView.class);
    target.tv_work_end_time = Utils.findRequiredViewAsType(source, R.id.tv_work_end_time, "field 'tv_work_end_time'", TextView.class);
    target.et_request_deep_value = Utils.findRequiredViewAsType(source, R.id.et_request_deep_value, "field 'et_request_deep_value'", EditText.class);
    target.tv_work_child_type = Utils.findRequiredViewAsType(source, R.id.tv_work_child_type, "field 'tv_work_child_type'", TextView.class);
    target.iv_back_head = Utils.findRequiredViewAsType(source, R.id.iv_back_head, "field 'iv_back_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkSentSingleTwoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the activity release its references to the old view tree.
    target.tv_step2 = null;
    target.tv_step2_title = null;
    target.rl_choose_crop_types = null;
    target.rl_choose_work_types = null;
    target.rl_choose_start_time = null;
    target.rl_choose_end_time = null;
    target.tv_next_step = null;
    target.tv_last_step = null;
    target.tv_crop_types = null;
    target.tv_work_types = null;
    target.tv_work_start_time = null;
    target.tv_work_end_time = null;
    target.et_request_deep_value = null;
    target.tv_work_child_type = null;
    target.iv_back_head = null;
  }
}
