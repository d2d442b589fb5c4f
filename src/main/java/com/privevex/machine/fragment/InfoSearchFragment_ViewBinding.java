/*
 * Assigns InfoSearchFragment's WebView field from the inflated layout and throws if the webView id
 * is missing. unbind nulls the field and may run only once.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class InfoSearchFragment_ViewBinding implements Unbinder {
  private InfoSearchFragment target;

  public InfoSearchFragment_ViewBinding(InfoSearchFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    InfoSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
