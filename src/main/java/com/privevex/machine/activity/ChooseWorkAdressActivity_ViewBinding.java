/*
 * Binds ChooseWorkAdressActivity's annotated view fields and its back-button click, and clears
 * them again on unbind. The constructor looks up each required view by ID and assigns it into the
 * activity. It keeps the back view so its listener can be removed later.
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

public class ChooseWorkAdressActivity_ViewBinding implements Unbinder {
  private ChooseWorkAdressActivity target;

  private View titleBackView;

  public ChooseWorkAdressActivity_ViewBinding(final ChooseWorkAdressActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.iv_location_again = Utils.findRequiredViewAsType(source, R.id.iv_location_again, "field 'iv_location_again'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_provinces = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'tv_provinces'", TextView.class);
    target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    titleBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseWorkAdressActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.iv_location_again = null;
    target.tv_address = null;
    target.tv_provinces = null;
    target.tv_ensure = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
