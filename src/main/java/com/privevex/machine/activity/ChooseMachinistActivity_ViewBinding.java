/*
 * Binds four views of ChooseMachinistActivity by id into its fields, and each lookup throws if the
 * view is missing or of the wrong class; unbind sets them back to null. No click listeners are
 * bound here, so unbind only clears fields, and it throws if called a second time.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class ChooseMachinistActivity_ViewBinding implements Unbinder {
  private ChooseMachinistActivity target;

  public ChooseMachinistActivity_ViewBinding(ChooseMachinistActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_machinist = Utils.findRequiredViewAsType(source, R.id.lv_machinist, "field 'lv_machinist'", ListView.class);
    target.iv_start_search = Utils.findRequiredViewAsType(source, R.id.iv_start_search, "field 'iv_start_search'", ImageView.class);
    target.et_search_criteria = Utils.findRequiredViewAsType(source, R.id.et_search_criteria, "field 'et_search_criteria'", EditText.class);
  }

  @Override
  public void unbind() {
    ChooseMachinistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of touching the activity
    // again.
    this.target = null;

    target.tv_title = null;
    target.lv_machinist = null;
    target.iv_start_search = null;
    target.et_search_criteria = null;
  }
}
