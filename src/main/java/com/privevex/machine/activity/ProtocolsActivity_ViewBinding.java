/*
 * Connects ProtocolsActivity's annotated fields to views under a root view and sends clicks on the
 * toolbar back icon to its onClick, undoing both in unbind. The constructor keeps the back view in
 * backView so that unbind can remove the listener again. Calling unbind a second time throws.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class ProtocolsActivity_ViewBinding implements Unbinder {
  private ProtocolsActivity target;

  /**
   * Held only so unbind can detach the click listener from the same view.
   */
  private View backView;

  public ProtocolsActivity_ViewBinding(final ProtocolsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tvTitleName, "field 'tvTitleName'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rl_agreement_bar = Utils.findRequiredViewAsType(source, R.id.rl_agreement_bar, "field 'rl_agreement_bar'", RelativeLayout.class);
    target.llyout_bar = Utils.findRequiredViewAsType(source, R.id.llyout_bar, "field 'llyout_bar'", LinearLayout.class);
    // v_bar_div is declared as a plain View, so no type check is needed.
    target.v_bar_div = Utils.findRequiredView(source, R.id.v_bar_div, "field 'v_bar_div'");
    target.net_request_again = Utils.findRequiredViewAsType(source, R.id.net_request_again, "field 'net_request_again'", ViewStub.class);
    target.sr_content = Utils.findRequiredViewAsType(source, R.id.sr_content, "field 'sr_content'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onClick'");
    backView = view;
    // ButterKnife's DebouncingOnClickListener forwards clicks to doClick while ignoring clicks
    // that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tv = null;
    target.rl_agreement_bar = null;
    target.llyout_bar = null;
    target.v_bar_div = null;
    target.net_request_again = null;
    target.sr_content = null;

    // Removing the listener breaks the view's reference to the activity through the anonymous
    // class.
    backView.setOnClickListener(null);
    backView = null;
  }
}
