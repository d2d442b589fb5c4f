/*
 * Binds DrawPlotActivity's annotated view fields by id and routes back-button clicks to its
 * onClick; unbind releases both.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class DrawPlotActivity_ViewBinding implements Unbinder {
  private DrawPlotActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view.
   */
  private View backView;

  public DrawPlotActivity_ViewBinding(final DrawPlotActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.iv_location_again = Utils.findRequiredViewAsType(source, R.id.iv_location_again, "field 'iv_location_again'", ImageView.class);
    target.html5_last_step = Utils.findRequiredViewAsType(source, R.id.html5_last_step, "field 'html5_last_step'", ImageView.class);
    target.html5_next_step = Utils.findRequiredViewAsType(source, R.id.html5_next_step, "field 'html5_next_step'", ImageView.class);
    target.html5_clear = Utils.findRequiredViewAsType(source, R.id.html5_clear, "field 'html5_clear'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    // The back view is looked up by id but stored only here, not in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener filters repeated rapid clicks before forwarding to onClick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DrawPlotActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_location_again = null;
    target.html5_last_step = null;
    target.html5_next_step = null;
    target.html5_clear = null;
    target.tv_notice = null;
    target.tv_complete = null;

    // Removing the listener stops the view from holding a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
