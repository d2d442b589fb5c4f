/*
 * Binds the machinery details screen's views into a MachineryDetailsActivity and releases them.
 * The constructor resolves seven ids from the root view into the activity's tab, pager and header
 * fields. unbind nulls the same seven fields and can succeed only once.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.privevex.machine.R;

public class MachineryDetailsActivity_ViewBinding implements Unbinder {
    private MachineryDetailsActivity target;

    /**
     * A missing id, or a view of another class, throws with the quoted field name in the message,
     * so the layout must hold all seven views.
     */
    public MachineryDetailsActivity_ViewBinding(MachineryDetailsActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tv_license_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_license_plate_number, "field 'tv_license_plate_number'", TextView.class);
        target.tv_online_state = Utils.findRequiredViewAsType(source, R.id.tv_online_state, "field 'tv_online_state'", TextView.class);
        target.tv_machinery_name = Utils.findRequiredViewAsType(source, R.id.tv_machinery_name, "field 'tv_machinery_name'", TextView.class);
        target.tv_machinist_name = Utils.findRequiredViewAsType(source, R.id.tv_machinist_name, "field 'tv_machinist_name'", TextView.class);
        target.tv_vin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tv_vin'", TextView.class);
    }

    @Override
    public void unbind() {
        // After the first call target is null, so a repeated unbind throws rather than clearing
        // the fields twice.
        MachineryDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.vp = null;
        target.tv_license_plate_number = null;
        target.tv_online_state = null;
        target.tv_machinery_name = null;
        target.tv_machinist_name = null;
        target.tv_vin = null;
    }
}
