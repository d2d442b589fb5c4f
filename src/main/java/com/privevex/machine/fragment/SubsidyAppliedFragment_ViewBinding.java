/*
 * Binds the four view fields of SubsidyAppliedFragment from its inflated layout and clears them
 * again on unbind. The constructor looks up each id under source and casts it, failing at once if
 * a view is missing or of the wrong type. unbind nulls the same fields and may run only once,
 * since a second call finds target null and throws.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.privevex.machine.widget.CustomClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubsidyAppliedFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment's fields; the first unbind sets it to null.
   */
  private SubsidyAppliedFragment target;

  public SubsidyAppliedFragment_ViewBinding(SubsidyAppliedFragment target, View source) {
    this.target = target;

    target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
    target.rlv_content = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlv_content'", RecyclerView.class);
    target.mycar_Header = Utils.findRequiredViewAsType(source, R.id.mycar_Header, "field 'mycar_Header'", CustomClassicsHeader.class);
    target.mycar_smrefresh = Utils.findRequiredViewAsType(source, R.id.mycar_smrefresh, "field 'mycar_smrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubsidyAppliedFragment target = this.target;
    // Guards against a second unbind; the fields were already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vs_not_data = null;
    target.rlv_content = null;
    target.mycar_Header = null;
    target.mycar_smrefresh = null;
  }
}
