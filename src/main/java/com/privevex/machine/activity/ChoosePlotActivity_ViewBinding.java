/*
 * Binds ChoosePlotActivity's list, confirm button, data container, empty-state ViewStub and
 * draw-plot button by id into its fields, and unbind nulls them again. Each lookup throws when the
 * id is missing or the view has another class, and unbind throws if the binding was already
 * cleared.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class ChoosePlotActivity_ViewBinding implements Unbinder {
  private ChoosePlotActivity target;

  public ChoosePlotActivity_ViewBinding(ChoosePlotActivity target, View source) {
    this.target = target;

    target.lv_plot = Utils.findRequiredViewAsType(source, R.id.lv_plot, "field 'lv_plot'", ListView.class);
    target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    target.rl_have_data = Utils.findRequiredViewAsType(source, R.id.rl_have_data, "field 'rl_have_data'", RelativeLayout.class);
    // The ViewStub itself is bound, not its inflated layout, so the activity finds the empty-state
    // views by id after making the stub visible.
    target.vs_not_data = Utils.findRequiredViewAsType(source, R.id.vs_not_data, "field 'vs_not_data'", ViewStub.class);
    target.tv_draw_plot = Utils.findRequiredViewAsType(source, R.id.tv_draw_plot, "field 'tv_draw_plot'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosePlotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_plot = null;
    target.tv_ensure = null;
    target.rl_have_data = null;
    target.vs_not_data = null;
    target.tv_draw_plot = null;
  }
}
