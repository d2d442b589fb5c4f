/*
 * Fills the fragment's two view fields from the inflated layout and clears them again. The
 * constructor looks up each id and fails if a view is missing or has the wrong type; unbind nulls
 * both fields and the stored target.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class OnlineMachineryFragment_ViewBinding implements Unbinder {
  private OnlineMachineryFragment target;

  public OnlineMachineryFragment_ViewBinding(OnlineMachineryFragment target, View source) {
    this.target = target;

    target.rlv_machinery_list = Utils.findRequiredViewAsType(source, R.id.rlv_machinery_list, "field 'rlv_machinery_list'", RecyclerView.class);
    target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
  }

  @Override
  public void unbind() {
    OnlineMachineryFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_machinery_list = null;
    target.vs_not_data = null;
  }
}
