/*
 * Binds the thirteen views of BaseInfoFragment, two images and eleven texts, from a root view into
 * the fragment's fields, and unbind sets every one of them back to null.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class BaseInfoFragment_ViewBinding implements Unbinder {
  private BaseInfoFragment target;

  public BaseInfoFragment_ViewBinding(BaseInfoFragment target, View source) {
    // target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts it to the given class; the
    // quoted field text names the field in the error raised when the view is absent or has another
    // type.
    target.iv_nameplate = Utils.findRequiredViewAsType(source, R.id.iv_nameplate, "field 'iv_nameplate'", ImageView.class);
    target.iv_machinery_positive = Utils.findRequiredViewAsType(source, R.id.iv_machinery_positive, "field 'iv_machinery_positive'", ImageView.class);
    target.tv_aircraft_models = Utils.findRequiredViewAsType(source, R.id.tv_aircraft_models, "field 'tv_aircraft_models'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_manufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tv_manufacturer'", TextView.class);
    target.tv_airIntakeMode = Utils.findRequiredViewAsType(source, R.id.tv_airIntakeMode, "field 'tv_airIntakeMode'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_emissionStandard = Utils.findRequiredViewAsType(source, R.id.tv_emissionStandard, "field 'tv_emissionStandard'", TextView.class);
    target.tv_machineTypeName = Utils.findRequiredViewAsType(source, R.id.tv_machineTypeName, "field 'tv_machineTypeName'", TextView.class);
    target.tv_drivingMode = Utils.findRequiredViewAsType(source, R.id.tv_drivingMode, "field 'tv_drivingMode'", TextView.class);
    target.tv_powerType = Utils.findRequiredViewAsType(source, R.id.tv_powerType, "field 'tv_powerType'", TextView.class);
    target.tv_workWidth = Utils.findRequiredViewAsType(source, R.id.tv_workWidth, "field 'tv_workWidth'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied and the field cleared before the views are nulled, so a second unbind sees
    // null and throws IllegalStateException instead of clearing twice.
    BaseInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is reset here, matching the thirteen assignments in the constructor; a new
    // @BindView field needs a line in both places.
    target.iv_nameplate = null;
    target.iv_machinery_positive = null;
    target.tv_aircraft_models = null;
    target.tv_brand = null;
    target.tv_price = null;
    target.tv_manufacturer = null;
    target.tv_airIntakeMode = null;
    target.tv_model = null;
    target.tv_emissionStandard = null;
    target.tv_machineTypeName = null;
    target.tv_drivingMode = null;
    target.tv_powerType = null;
    target.tv_workWidth = null;
  }
}
