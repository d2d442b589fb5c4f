/*
 * Connects AboutUsActivity's seven view fields to the views found by id under source, and clears
 * them again in unbind.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  /**
   * Every lookup is required: a missing id or a view of another type throws an exception that
   * names the field. A layout change therefore fails at binding time, not at first use.
   */
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    target.pb_download = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pb_download'", ProgressBar.class);
    target.tv_download_progress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tv_download_progress'", TextView.class);
    target.tv_cancel_download = Utils.findRequiredViewAsType(source, R.id.tv_cancel_download, "field 'tv_cancel_download'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // unbind may run only once. The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding stops holding the activity even while it
    // nulls the views.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tv_version = null;
    target.tv_new_version = null;
    target.tv_update = null;
    target.ll_download = null;
    target.pb_download = null;
    target.tv_download_progress = null;
    target.tv_cancel_download = null;
  }
}
