/*
 * Connects the activity's annotated view fields to the views with matching ids under a given root,
 * and clears them again on unbind. The constructor fills every field, and unbind may be called
 * only once after that.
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
import com.privevex.machine.widget.NoScroolGridView;

public class HomeworkSentSingleThreeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark that the bindings are gone.
   */
  private HomeworkSentSingleThreeActivity target;

  public HomeworkSentSingleThreeActivity_ViewBinding(HomeworkSentSingleThreeActivity target,
      View source) {
    this.target = target;

    // Looks up each id under source and casts it to the given type. The quoted field name appears
    // in the exception raised when a view is missing or has another type.
    target.tv_step2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tv_step2'", TextView.class);
    target.tv_step2_title = Utils.findRequiredViewAsType(source, R.id.tv_step2_title, "field 'tv_step2_title'", TextView.class);
    target.tv_step3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tv_step3'", TextView.class);
    target.tv_step3_title = Utils.findRequiredViewAsType(source, R.id.tv_step3_title, "field 'tv_step3_title'", TextView.class);
    target.rl_choose_machinist = Utils.findRequiredViewAsType(source, R.id.rl_choose_machinist, "field 'rl_choose_machinist'", RelativeLayout.class);
    target.tv_last_step = Utils.findRequiredViewAsType(source, R.id.tv_last_step, "field 'tv_last_step'", TextView.class);
    target.gv_addImg = Utils.findRequiredViewAsType(source, R.id.gv_addImg, "field 'gv_addImg'", NoScroolGridView.class);
    target.tv_machinist = Utils.findRequiredViewAsType(source, R.id.tv_machinist, "field 'tv_machinist'", TextView.class);
    target.tv_next_step = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    target.tv_note_text_number = Utils.findRequiredViewAsType(source, R.id.tv_note_text_number, "field 'tv_note_text_number'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_add_number = Utils.findRequiredViewAsType(source, R.id.tv_add_number, "field 'tv_add_number'", TextView.class);
    target.iv_back_head = Utils.findRequiredViewAsType(source, R.id.iv_back_head, "field 'iv_back_head'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeworkSentSingleThreeActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the activity from holding its views after unbinding.
    target.tv_step2 = null;
    target.tv_step2_title = null;
    target.tv_step3 = null;
    target.tv_step3_title = null;
    target.rl_choose_machinist = null;
    target.tv_last_step = null;
    target.gv_addImg = null;
    target.tv_machinist = null;
    target.tv_next_step = null;
    target.tv_note_text_number = null;
    target.et_remark = null;
    target.tv_add_number = null;
    target.iv_back_head = null;
  }
}
