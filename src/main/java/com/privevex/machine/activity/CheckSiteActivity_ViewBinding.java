/*
 * Binds CheckSiteActivity's views with ButterKnife. The constructor looks up six views by id in
 * the source view and stores them in the activity's fields. It also sends clicks on the
 * llyout_left_back view to the activity's onClick, and unbind reverses all of it. The binding can
 * be unbound once; a second unbind throws because the target has already been cleared.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class CheckSiteActivity_ViewBinding implements Unbinder {
  private CheckSiteActivity target;

  /**
   * Kept only so that unbind can detach the click listener set in the constructor.
   */
  private View viewLeftBack;

  public CheckSiteActivity_ViewBinding(final CheckSiteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class, so
    // a layout change fails here at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_jtaq, "field 'webView'", WebView.class);
    target.iv_location_again = Utils.findRequiredViewAsType(source, R.id.iv_location_again, "field 'iv_location_again'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_provinces = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'tv_provinces'", TextView.class);
    target.llyout_content = Utils.findRequiredViewAsType(source, R.id.llyout_content, "field 'llyout_content'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llyout_left_back, "method 'onClick'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_location_again = null;
    target.tv_address = null;
    target.tv_provinces = null;
    target.llyout_content = null;
    target.tv_title = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
