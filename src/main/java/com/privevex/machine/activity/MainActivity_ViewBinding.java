/*
 * Wires MainActivity's five tab containers, five icons and five labels to views found by resource
 * id under a given root view, and clears those references again in unbind. The constructor uses
 * ButterKnife's Utils, which fails with the quoted field name in its message when a view is
 * missing or has the wrong type. After unbind, the activity's fields are all null and a second
 * unbind throws.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind so that a repeated call can
   * be detected.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The lookups do not depend on each other, but every id must exist in the layout under source,
    // or construction stops at the first missing one.
    target.mTabtab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'mTabtab1'", RelativeLayout.class);
    target.mTabtab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'mTabtab2'", RelativeLayout.class);
    target.mTabtab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'mTabtab3'", RelativeLayout.class);
    target.mTabtab4 = Utils.findRequiredViewAsType(source, R.id.tab4, "field 'mTabtab4'", RelativeLayout.class);
    target.mTabtab5 = Utils.findRequiredViewAsType(source, R.id.tab5, "field 'mTabtab5'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets this.target be cleared before the fields are, so a second call hits the
    // null check and throws instead of running twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity no longer keeps its old view tree reachable
    // after unbinding.
    target.mTabtab1 = null;
    target.mTabtab2 = null;
    target.mTabtab3 = null;
    target.mTabtab4 = null;
    target.mTabtab5 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvFive = null;
  }
}
