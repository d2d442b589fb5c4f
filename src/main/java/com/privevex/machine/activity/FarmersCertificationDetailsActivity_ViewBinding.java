/*
 * Attaches the seven display views of FarmersCertificationDetailsActivity to an inflated layout
 * and detaches them on unbind. These are five text views plus the front and reverse ID card
 * images. The activity writes to these fields from its network callbacks, and the fields are
 * non-null only between this constructor and unbind.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.privevex.machine.R;

/**
 * 农户认证详情
 */
public class FarmersCertificationDetailsActivity_ViewBinding implements Unbinder {
  private FarmersCertificationDetailsActivity target;

  public FarmersCertificationDetailsActivity_ViewBinding(
      FarmersCertificationDetailsActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_detail_address = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tv_detail_address'", TextView.class);
    target.tv_principal_name = Utils.findRequiredViewAsType(source, R.id.tv_principal_name, "field 'tv_principal_name'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.iv_upload_idcard_positive = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_positive, "field 'iv_upload_idcard_positive'", ImageView.class);
    target.iv_upload_idcard_reverse = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_reverse, "field 'iv_upload_idcard_reverse'", ImageView.class);
  }

  @Override
  public void unbind() {
    FarmersCertificationDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, releasing the activity's references to its views;
    // both lists must name the same fields.
    target.tv_name = null;
    target.tv_address = null;
    target.tv_detail_address = null;
    target.tv_principal_name = null;
    target.tv_idcard = null;
    target.iv_upload_idcard_positive = null;
    target.iv_upload_idcard_reverse = null;
  }
}
