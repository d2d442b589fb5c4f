/*
 * Binds the eight views that MachineInfoFragment declares with @BindView by looking up each id in
 * the inflated layout, and releases them on unbind. A lookup throws an IllegalStateException
 * naming the field when its id is missing or has the wrong view type.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

/**
 * target links the fragment to its views until unbind clears it.
 */
public class MachineInfoFragment_ViewBinding implements Unbinder {
  private MachineInfoFragment target;

  public MachineInfoFragment_ViewBinding(MachineInfoFragment target, View source) {
    this.target = target;

    target.ll_have_data = Utils.findRequiredViewAsType(source, R.id.ll_have_data, "field 'll_have_data'", LinearLayout.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.iv_nameplate = Utils.findRequiredViewAsType(source, R.id.iv_nameplate, "field 'iv_nameplate'", ImageView.class);
    target.iv_machinery_positive = Utils.findRequiredViewAsType(source, R.id.iv_machinery_positive, "field 'iv_machinery_positive'", ImageView.class);
    target.tv_toolsClassName = Utils.findRequiredViewAsType(source, R.id.tv_toolsClassName, "field 'tv_toolsClassName'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_codeName = Utils.findRequiredViewAsType(source, R.id.tv_codeName, "field 'tv_codeName'", TextView.class);
    target.tv_toolsName = Utils.findRequiredViewAsType(source, R.id.tv_toolsName, "field 'tv_toolsName'", TextView.class);
  }

  @Override
  public void unbind() {
    MachineInfoFragment target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both containers are released along with the images and labels, so no view of the old layout
    // stays reachable from the fragment.
    target.ll_have_data = null;
    target.ll_no_data = null;
    target.iv_nameplate = null;
    target.iv_machinery_positive = null;
    target.tv_toolsClassName = null;
    target.tv_brand = null;
    target.tv_codeName = null;
    target.tv_toolsName = null;
  }
}
