/*
 * Binds the fifteen views of the first driver certification screen into
 * DriverCertificationActivity's fields and releases them in unbind. These cover the two ID card
 * images, the name, the ID number and the address inputs with their hint labels. It follows the
 * same pairing as the other binding: construct once to look up the views, then call unbind once,
 * because a second call throws.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class DriverCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Held only for unbind; null after the first unbind, which is how a repeat call is detected.
   */
  private DriverCertificationActivity target;

  /**
   * An id missing from the layout under source, or bound to a view of another type, makes that
   * lookup throw with the quoted field name; fields assigned before it stay set.
   */
  public DriverCertificationActivity_ViewBinding(DriverCertificationActivity target, View source) {
    this.target = target;

    target.iv_upload_idcard_positive = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_positive, "field 'iv_upload_idcard_positive'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_upload_idcard_reverse = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_reverse, "field 'iv_upload_idcard_reverse'", ImageView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.rl_choose_address = Utils.findRequiredViewAsType(source, R.id.rl_choose_address, "field 'rl_choose_address'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_name_hint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tv_name_hint'", TextView.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.tv_idcard_hint = Utils.findRequiredViewAsType(source, R.id.tv_idcard_hint, "field 'tv_idcard_hint'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address_hint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'tv_address_hint'", TextView.class);
    target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
    target.tv_address_detail_hint = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_hint, "field 'tv_address_detail_hint'", TextView.class);
    // These two bind to the same ids, tv_refuse and ll_refuse, as on the third certification
    // screen, so both layouts must define them.
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverCertificationActivity target = this.target;
    // A null target means unbind already ran; because this.target is cleared before the fields,
    // any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_upload_idcard_positive = null;
    target.iv_back = null;
    target.iv_upload_idcard_reverse = null;
    target.tv_submit = null;
    target.rl_choose_address = null;
    target.et_name = null;
    target.tv_name_hint = null;
    target.et_idcard = null;
    target.tv_idcard_hint = null;
    target.tv_address = null;
    target.tv_address_hint = null;
    target.et_address_detail = null;
    target.tv_address_detail_hint = null;
    target.tvRefuse = null;
    target.llRefuse = null;
  }
}
