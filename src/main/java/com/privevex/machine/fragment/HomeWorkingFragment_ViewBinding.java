/*
 * Binds the fragment's four annotated view fields by ID: the constructor looks each one up in
 * source and casts it to the field type, failing at once if a view is missing or of the wrong
 * type. unbind clears those fields and drops the fragment reference, so it may be called once per
 * binding.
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

public class HomeWorkingFragment_ViewBinding implements Unbinder {
  private HomeWorkingFragment target;

  public HomeWorkingFragment_ViewBinding(HomeWorkingFragment target, View source) {
    this.target = target;

    target.rlv_content = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlv_content'", RecyclerView.class);
    target.mycar_Header = Utils.findRequiredViewAsType(source, R.id.mycar_Header, "field 'mycar_Header'", CustomClassicsHeader.class);
    target.mycar_smrefresh = Utils.findRequiredViewAsType(source, R.id.mycar_smrefresh, "field 'mycar_smrefresh'", SmartRefreshLayout.class);
    target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
  }

  @Override
  public void unbind() {
    HomeWorkingFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_content = null;
    target.mycar_Header = null;
    target.mycar_smrefresh = null;
    target.vs_not_data = null;
  }
}
