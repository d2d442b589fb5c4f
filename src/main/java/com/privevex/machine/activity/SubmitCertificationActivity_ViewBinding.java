/*
 * Binds the two TextViews of the submit-result screen, throwing if either id is missing or is not
 * a TextView. unbind clears them, and throws on a second call because target is nulled first.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class SubmitCertificationActivity_ViewBinding implements Unbinder {
  private SubmitCertificationActivity target;

  public SubmitCertificationActivity_ViewBinding(SubmitCertificationActivity target, View source) {
    this.target = target;

    target.tv_i_know = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tv_i_know'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_i_know = null;
    target.tv_phone = null;
  }
}
