/*
 * Binds the eleven views of a ClearingOperationsActivity layout into that activity's fields and
 * later clears them. The constructor looks up each view under the given root by resource id and
 * assigns it to the matching field. unbind sets each of those fields back to null. It may run once
 * per instance, because a second call finds no target and throws.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.privevex.machine.widget.ListViewForScrollView;

public class ClearingOperationsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. unbind sets it to null, which also marks this
     * binding as used up.
     */
    private ClearingOperationsActivity target;

    public ClearingOperationsActivity_ViewBinding(ClearingOperationsActivity target, View source) {
        this.target = target;

        // Each lookup goes through ButterKnife's required-view helper, which throws when the id is
        // absent from source or the view is not of the requested class. A layout missing any of
        // these ids therefore fails at binding time rather than later with a null field. The
        // quoted field name appears in that error message.
        target.lv_timeline = Utils.findRequiredViewAsType(source, R.id.lv_timeline, "field 'lv_timeline'", ListViewForScrollView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_ensure_settlement = Utils.findRequiredViewAsType(source, R.id.tv_ensure_settlement, "field 'tv_ensure_settlement'", TextView.class);
        target.tv_contact_us = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tv_contact_us'", TextView.class);
        target.tv_required_operating_area = Utils.findRequiredViewAsType(source, R.id.tv_required_operating_area, "field 'tv_required_operating_area'", TextView.class);
        target.tv_platform_confirmation_area = Utils.findRequiredViewAsType(source, R.id.tv_platform_confirmation_area, "field 'tv_platform_confirmation_area'", TextView.class);
        target.tv_work_area = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
        target.tv_repeat_area = Utils.findRequiredViewAsType(source, R.id.tv_repeat_area, "field 'tv_repeat_area'", TextView.class);
        target.tv_not_up_standard_area = Utils.findRequiredViewAsType(source, R.id.tv_not_up_standard_area, "field 'tv_not_up_standard_area'", TextView.class);
        target.tv_up_standard_area = Utils.findRequiredViewAsType(source, R.id.tv_up_standard_area, "field 'tv_up_standard_area'", TextView.class);
        target.tv_operating_range = Utils.findRequiredViewAsType(source, R.id.tv_operating_range, "field 'tv_operating_range'", TextView.class);
    }

    @Override
    public void unbind() {
        ClearingOperationsActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the detached views be collected while the activity object lives
        // on. Any code that reads them afterwards sees null.
        target.lv_timeline = null;
        target.tv_cancel = null;
        target.tv_ensure_settlement = null;
        target.tv_contact_us = null;
        target.tv_required_operating_area = null;
        target.tv_platform_confirmation_area = null;
        target.tv_work_area = null;
        target.tv_repeat_area = null;
        target.tv_not_up_standard_area = null;
        target.tv_up_standard_area = null;
        target.tv_operating_range = null;
    }
}
