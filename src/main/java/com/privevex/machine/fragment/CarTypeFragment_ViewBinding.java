/*
 * Binds the RecyclerView and the button that CarTypeFragment declares with BindView, and nulls
 * both fields on unbind.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class CarTypeFragment_ViewBinding implements Unbinder {
  private CarTypeFragment target;

  /**
   * Both lookups are required and typed. A missing id or a view of another class throws here.
   */
  public CarTypeFragment_ViewBinding(CarTypeFragment target, View source) {
    this.target = target;

    target.rlv_content = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlv_content'", RecyclerView.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    CarTypeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_content = null;
    target.tv_btn = null;
  }
}
