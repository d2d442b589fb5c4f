/*
 * Assigns ApplySubsidiesActivity's tab layout and pager fields from source, and nulls them in
 * unbind.
 */
package com.privevex.machine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;

/**
 * Binds the subsidy screen's tab strip and pager. Both ids must exist in the layout, or binding
 * throws.
 */
public class ApplySubsidiesActivity_ViewBinding implements Unbinder {
    private ApplySubsidiesActivity target;

    public ApplySubsidiesActivity_ViewBinding(ApplySubsidiesActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ApplySubsidiesActivity target = this.target;
        // unbind may run only once. A second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the binding no longer references the activity.
        this.target = null;

        target.tabLayout = null;
        target.vp = null;
    }
}
