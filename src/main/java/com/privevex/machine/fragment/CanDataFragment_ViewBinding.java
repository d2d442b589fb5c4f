/*
 * Binds the four views that CanDataFragment declares with BindView to their layout ids, and clears
 * them again on unbind.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CanDataFragment_ViewBinding implements Unbinder {
  private CanDataFragment target;

  /**
   * Each lookup is required. A missing id, or for the typed lookups a view of another class,
   * throws here, before the fragment uses any field.
   */
  public CanDataFragment_ViewBinding(CanDataFragment target, View source) {
    this.target = target;

    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
    target.mycar_smrefresh = Utils.findRequiredViewAsType(source, R.id.mycar_smrefresh, "field 'mycar_smrefresh'", SmartRefreshLayout.class);
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  public void unbind() {
    CanDataFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_content = null;
    target.vs_not_data = null;
    target.mycar_smrefresh = null;
    target.v_bottom = null;
  }
}
