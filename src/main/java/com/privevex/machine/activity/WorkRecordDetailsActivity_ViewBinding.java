/*
 * Binds the work record details screen's views to 32 fields of the activity and sends clicks on
 * the action text and the details menu button to the activity's onClick. The constructor looks up
 * each view by id in the given root view. unbind sets those fields to null, detaches both
 * listeners and may run only once, because it clears target first and throws when target is
 * already null.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.privevex.machine.widget.ListViewForScrollView;

public class WorkRecordDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private WorkRecordDetailsActivity target;
    /**
     * Kept only so that unbind can remove the click listener from the action view.
     */
    private View actionView;
    /**
     * The menu button has no field on the activity, so this reference is the only way unbind can
     * reach it.
     */
    private View menuView;

    /**
     * source must already contain every id used below; the layout has to be inflated before this
     * runs.
     */
    public WorkRecordDetailsActivity_ViewBinding(final WorkRecordDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing or the view has the wrong type, so a
        // layout change fails here, when the screen opens, and not later.
        target.lv_timeline = Utils.findRequiredViewAsType(source, R.id.lv_timeline, "field 'lv_timeline'", ListViewForScrollView.class);
        // The view is found once, then cast for the field and kept in actionView, so the field and
        // the listener share one instance.
        view = Utils.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'onClick'");
        target.tv_action = Utils.castView(view, R.id.tv_action, "field 'tv_action'", TextView.class);
        actionView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call onClick
        // twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_work_institutions = Utils.findRequiredViewAsType(source, R.id.tv_work_institutions, "field 'tv_work_institutions'", TextView.class);
        target.tv_work_number_no = Utils.findRequiredViewAsType(source, R.id.tv_work_number_no, "field 'tv_work_number_no'", TextView.class);
        target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
        target.tv_crop_species = Utils.findRequiredViewAsType(source, R.id.tv_crop_species, "field 'tv_crop_species'", TextView.class);
        target.tv_work_address = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tv_work_address'", TextView.class);
        target.tv_work_area = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
        target.tv_depth = Utils.findRequiredViewAsType(source, R.id.tv_depth, "field 'tv_depth'", TextView.class);
        target.tv_plan_work_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_work_time, "field 'tv_plan_work_time'", TextView.class);
        target.tv_show_no_pic = Utils.findRequiredViewAsType(source, R.id.tv_show_no_pic, "field 'tv_show_no_pic'", TextView.class);
        target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
        target.rv_show_pic = Utils.findRequiredViewAsType(source, R.id.rv_show_pic, "field 'rv_show_pic'", RecyclerView.class);
        target.tv_task_state = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tv_task_state'", TextView.class);
        target.iv_plot_picture = Utils.findRequiredViewAsType(source, R.id.iv_plot_picture, "field 'iv_plot_picture'", ImageView.class);
        target.tv_machinist_name = Utils.findRequiredViewAsType(source, R.id.tv_machinist_name, "field 'tv_machinist_name'", TextView.class);
        target.tv_machinist_phone = Utils.findRequiredViewAsType(source, R.id.tv_machinist_phone, "field 'tv_machinist_phone'", TextView.class);
        target.tv_license_plate_number = Utils.findRequiredViewAsType(source, R.id.tv_license_plate_number, "field 'tv_license_plate_number'", TextView.class);
        target.ll_have_completed = Utils.findRequiredViewAsType(source, R.id.ll_have_completed, "field 'll_have_completed'", LinearLayout.class);
        target.tv_required_operating_area = Utils.findRequiredViewAsType(source, R.id.tv_required_operating_area, "field 'tv_required_operating_area'", TextView.class);
        target.tv_platform_confirmation_area = Utils.findRequiredViewAsType(source, R.id.tv_platform_confirmation_area, "field 'tv_platform_confirmation_area'", TextView.class);
        target.tv_operating_range = Utils.findRequiredViewAsType(source, R.id.tv_operating_range, "field 'tv_operating_range'", TextView.class);
        target.tv_work_area1 = Utils.findRequiredViewAsType(source, R.id.tv_work_area1, "field 'tv_work_area1'", TextView.class);
        target.tv_repeat_area = Utils.findRequiredViewAsType(source, R.id.tv_repeat_area, "field 'tv_repeat_area'", TextView.class);
        target.tv_not_up_standard_area = Utils.findRequiredViewAsType(source, R.id.tv_not_up_standard_area, "field 'tv_not_up_standard_area'", TextView.class);
        target.tv_up_standard_area = Utils.findRequiredViewAsType(source, R.id.tv_up_standard_area, "field 'tv_up_standard_area'", TextView.class);
        target.tv_audit_state = Utils.findRequiredViewAsType(source, R.id.tv_audit_state, "field 'tv_audit_state'", TextView.class);
        target.tv_refuse_reason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tv_refuse_reason'", TextView.class);
        target.ll_refuse_reason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'll_refuse_reason'", LinearLayout.class);
        target.tv_action2 = Utils.findRequiredViewAsType(source, R.id.tv_action2, "field 'tv_action2'", TextView.class);
        target.tv_area_name = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", TextView.class);
        target.rl_apply_state = Utils.findRequiredViewAsType(source, R.id.rl_apply_state, "field 'rl_apply_state'", RelativeLayout.class);
        // This lookup sets no field; the view is only given a listener that calls onClick, and
        // onClick must tell it apart from tv_action by the view it is passed.
        view = Utils.findRequiredView(source, R.id.ib_details_action_menu, "method 'onClick'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is used so that this.target can be cleared at once while the old instance
        // is still used to null its fields.
        WorkRecordDetailsActivity target = this.target;
        // A second call to unbind fails here and does not run the clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null so the activity no longer points at views of a layout that has
        // been torn down.
        target.lv_timeline = null;
        target.tv_action = null;
        target.tv_work_institutions = null;
        target.tv_work_number_no = null;
        target.tv_work_type = null;
        target.tv_crop_species = null;
        target.tv_work_address = null;
        target.tv_work_area = null;
        target.tv_depth = null;
        target.tv_plan_work_time = null;
        target.tv_show_no_pic = null;
        target.tv_note = null;
        target.rv_show_pic = null;
        target.tv_task_state = null;
        target.iv_plot_picture = null;
        target.tv_machinist_name = null;
        target.tv_machinist_phone = null;
        target.tv_license_plate_number = null;
        target.ll_have_completed = null;
        target.tv_required_operating_area = null;
        target.tv_platform_confirmation_area = null;
        target.tv_operating_range = null;
        target.tv_work_area1 = null;
        target.tv_repeat_area = null;
        target.tv_not_up_standard_area = null;
        target.tv_up_standard_area = null;
        target.tv_audit_state = null;
        target.tv_refuse_reason = null;
        target.ll_refuse_reason = null;
        target.tv_action2 = null;
        target.tv_area_name = null;
        target.rl_apply_state = null;

        // The anonymous listeners hold target, so they are removed from the views before the view
        // references are dropped.
        actionView.setOnClickListener(null);
        actionView = null;
        menuView.setOnClickListener(null);
        menuView = null;
    }
}
