/*
 * Binds FarmersCertificationModifyActivity's editing form to an inflated layout. It covers the
 * same ID card images, address chooser, notice labels and four EditText inputs as the
 * certification form, plus tv_fefuse and the back button. All lookups run in the constructor and
 * fail at once if an id is missing or has another type. Unbind clears them once and throws if
 * called again.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.privevex.machine.R;

public class FarmersCertificationModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; its null value is how a second unbind
   * is detected.
   */
  private FarmersCertificationModifyActivity target;

  public FarmersCertificationModifyActivity_ViewBinding(
      FarmersCertificationModifyActivity target, View source) {
    this.target = target;

    // The id and the class argument decide which view is found and how it is cast; the quoted
    // string only names the field when a view is missing or mistyped.
    target.iv_upload_idcard_positive = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_positive, "field 'iv_upload_idcard_positive'", ImageView.class);
    target.iv_upload_idcard_reverse = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_reverse, "field 'iv_upload_idcard_reverse'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Looked up as a RelativeLayout; if that element's type changes in the layout, the class
    // argument here must change too.
    target.rl_choose_address = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rl_choose_address'", RelativeLayout.class);
    target.tv_name_notice = Utils.findRequiredViewAsType(source, R.id.tv_name_notice, "field 'tv_name_notice'", TextView.class);
    target.tv_address_notice = Utils.findRequiredViewAsType(source, R.id.tv_address_notice, "field 'tv_address_notice'", TextView.class);
    target.tv_address_details_notice = Utils.findRequiredViewAsType(source, R.id.tv_address_details_notice, "field 'tv_address_details_notice'", TextView.class);
    target.tv_real_name_notice = Utils.findRequiredViewAsType(source, R.id.tv_real_name_notice, "field 'tv_real_name_notice'", TextView.class);
    target.tv_idcard_notice = Utils.findRequiredViewAsType(source, R.id.tv_idcard_notice, "field 'tv_idcard_notice'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_address_details = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'et_address_details'", EditText.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    // tv_fefuse is bound as a TextView and has its own line in unbind, like every other field.
    target.tv_fefuse = Utils.findRequiredViewAsType(source, R.id.tv_fefuse, "field 'tv_fefuse'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    FarmersCertificationModifyActivity target = this.target;
    // Throws when target was already cleared, so unbind succeeds only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; a field added there but not here stays referenced
    // after unbind.
    target.iv_upload_idcard_positive = null;
    target.iv_upload_idcard_reverse = null;
    target.tv_submit = null;
    target.tv_address = null;
    target.rl_choose_address = null;
    target.tv_name_notice = null;
    target.tv_address_notice = null;
    target.tv_address_details_notice = null;
    target.tv_real_name_notice = null;
    target.tv_idcard_notice = null;
    target.et_name = null;
    target.et_address_details = null;
    target.et_real_name = null;
    target.et_idcard = null;
    target.tv_fefuse = null;
    target.iv_back = null;
  }
}
