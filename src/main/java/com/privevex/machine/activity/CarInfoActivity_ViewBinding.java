/*
 * Connects the activity's annotated view fields to the views in a layout, and clears them again.
 * The constructor looks up each required id in source, checks its type, and assigns it to the
 * matching field on the target. unbind sets every one of those fields to null and drops the target
 * reference. A second call to unbind throws IllegalStateException, because target is already null.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    // Each lookup is for a required view; the string names the field for the error raised if the
    // id is missing or has the wrong type.
    target.tv_header_right = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tv_header_right'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv_car_info = Utils.findRequiredViewAsType(source, R.id.rv_car_info, "field 'rv_car_info'", RecyclerView.class);
    target.rv_car_info_search = Utils.findRequiredViewAsType(source, R.id.rv_car_info_search, "field 'rv_car_info_search'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_no_search_data = Utils.findRequiredViewAsType(source, R.id.ll_no_search_data, "field 'll_no_search_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.tv_header_right = null;
    target.tv_type = null;
    target.tv_hint = null;
    target.srl = null;
    target.rv_car_info = null;
    target.rv_car_info_search = null;
    target.ll_no_data = null;
    target.et_search = null;
    target.ll_no_search_data = null;
  }
}
