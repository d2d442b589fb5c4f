/*
 * Binds the two views of AgriculturalMachineryMonitoringFragment from a root view: the constructor
 * finds the tab layout and the pager by id and assigns them to the target's fields, and unbind
 * sets both back to null. unbind clears target first, so a second call finds null and throws
 * IllegalStateException.
 */
package com.privevex.machine.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;

public class AgriculturalMachineryMonitoringFragment_ViewBinding implements Unbinder {
  private AgriculturalMachineryMonitoringFragment target;

  public AgriculturalMachineryMonitoringFragment_ViewBinding(AgriculturalMachineryMonitoringFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", XTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AgriculturalMachineryMonitoringFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}
