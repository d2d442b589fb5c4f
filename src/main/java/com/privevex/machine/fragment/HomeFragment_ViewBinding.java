/*
 * Butter Knife binding for HomeFragment. The constructor finds each @BindView view in the given
 * root view and assigns it to the fragment's field, failing when a view is missing or of the wrong
 * type; unbind clears those fields so the fragment stops referencing the views.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llyout_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llyout_time'", LinearLayout.class);
    target.llyout_filtrate = Utils.findRequiredViewAsType(source, R.id.ll_filtrate, "field 'llyout_filtrate'", LinearLayout.class);
    // v_split_line is declared as a plain View, so no type check or cast is needed.
    target.v_split_line = Utils.findRequiredView(source, R.id.v_split_line, "field 'v_split_line'");
    target.iv_create_task = Utils.findRequiredViewAsType(source, R.id.iv_create_task, "field 'iv_create_task'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_filtrate = Utils.findRequiredViewAsType(source, R.id.tv_filtrate, "field 'tv_filtrate'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding works only once: the target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.llyout_time = null;
    target.llyout_filtrate = null;
    target.v_split_line = null;
    target.iv_create_task = null;
    target.tv_time = null;
    target.tv_filtrate = null;
  }
}
