/*
 * Attaches four views used by HomeAllFragment from a root view: the list, the refresh header, the
 * refresh container and the empty-state stub. unbind clears them and throws if the bindings were
 * already cleared.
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

public class HomeAllFragment_ViewBinding implements Unbinder {
  private HomeAllFragment target;

  public HomeAllFragment_ViewBinding(HomeAllFragment target, View source) {
    this.target = target;

    // Each lookup is required, so an absent id or a view of another type fails at construction
    // rather than leaving a null field.
    target.rlv_content = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlv_content'", RecyclerView.class);
    target.mycar_Header = Utils.findRequiredViewAsType(source, R.id.mycar_Header, "field 'mycar_Header'", CustomClassicsHeader.class);
    target.mycar_smrefresh = Utils.findRequiredViewAsType(source, R.id.mycar_smrefresh, "field 'mycar_smrefresh'", SmartRefreshLayout.class);
    target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
  }

  @Override
  public void unbind() {
    HomeAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_content = null;
    target.mycar_Header = null;
    target.mycar_smrefresh = null;
    target.vs_not_data = null;
  }
}
