/*
 * Connects TaskAuditActivity's tabLayout, rl_tab and vp fields to the views with matching IDs
 * under source, and unbind clears them again. findRequiredViewAsType fails at bind time if a view
 * is missing or has the wrong type, instead of failing later on first use.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;

public class TaskAuditActivity_ViewBinding implements Unbinder {
  private TaskAuditActivity target;

  public TaskAuditActivity_ViewBinding(TaskAuditActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TaskAuditActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rl_tab = null;
    target.vp = null;
  }
}
