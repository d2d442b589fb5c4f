/*
 * Looks up the fragment's RecyclerView, refresh layout and empty-state ViewStub by id in the given
 * root view and assigns them to its fields; each lookup fails if the view is absent or of the
 * wrong type. unbind nulls the fields again.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCompletedFragment_ViewBinding implements Unbinder {
  private HomeCompletedFragment target;

  public HomeCompletedFragment_ViewBinding(HomeCompletedFragment target, View source) {
    this.target = target;

    target.rlv_content = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlv_content'", RecyclerView.class);
    target.mycar_smrefresh = Utils.findRequiredViewAsType(source, R.id.mycar_smrefresh, "field 'mycar_smrefresh'", SmartRefreshLayout.class);
    target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
  }

  @Override
  public void unbind() {
    HomeCompletedFragment target = this.target;
    // Clearing target makes unbind one-shot: a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_content = null;
    target.mycar_smrefresh = null;
    target.vs_not_data = null;
  }
}
