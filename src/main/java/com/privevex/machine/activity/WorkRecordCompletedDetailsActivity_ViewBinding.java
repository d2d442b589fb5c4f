/*
 * Binds the completed-details layout's views into the activity's fields and clears them again on
 * unbind. Every one of the 20 lookups is required and typed, so a missing id or wrong view type
 * fails during binding. No listeners are attached here; tv_check_site's click is set by the
 * activity itself in setupCheckSiteClick. unbind sets the target to null first, so a second call
 * throws.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.privevex.machine.widget.ListViewForScrollView;

public class WorkRecordCompletedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. unbind sets it to null.
   */
  private WorkRecordCompletedDetailsActivity target;

  /**
   * source is the root searched for each id; it must contain every id listed below.
   */
  public WorkRecordCompletedDetailsActivity_ViewBinding(WorkRecordCompletedDetailsActivity target,
      View source) {
    this.target = target;

    target.lv_timeline = Utils.findRequiredViewAsType(source, R.id.lv_timeline, "field 'lv_timeline'", ListViewForScrollView.class);
    // Bound as a field only, because the activity attaches its own throttled listener to it.
    target.tv_check_site = Utils.findRequiredViewAsType(source, R.id.tv_check_site, "field 'tv_check_site'", TextView.class);
    target.tv_required_operating_area = Utils.findRequiredViewAsType(source, R.id.tv_required_operating_area, "field 'tv_required_operating_area'", TextView.class);
    target.tv_platform_confirmation_area = Utils.findRequiredViewAsType(source, R.id.tv_platform_confirmation_area, "field 'tv_platform_confirmation_area'", TextView.class);
    // This view shows the settlement total area, while tv_work_area_value below shows the order's
    // requested area. They are separate ids and must not be swapped.
    target.tv_work_area = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tv_work_area'", TextView.class);
    target.tv_repeat_area = Utils.findRequiredViewAsType(source, R.id.tv_repeat_area, "field 'tv_repeat_area'", TextView.class);
    target.tv_not_up_standard_area = Utils.findRequiredViewAsType(source, R.id.tv_not_up_standard_area, "field 'tv_not_up_standard_area'", TextView.class);
    target.tv_up_standard_area = Utils.findRequiredViewAsType(source, R.id.tv_up_standard_area, "field 'tv_up_standard_area'", TextView.class);
    target.tv_operating_range = Utils.findRequiredViewAsType(source, R.id.tv_operating_range, "field 'tv_operating_range'", TextView.class);
    target.tv_work_number_no = Utils.findRequiredViewAsType(source, R.id.tv_work_number_no, "field 'tv_work_number_no'", TextView.class);
    target.tv_work_type = Utils.findRequiredViewAsType(source, R.id.tv_work_type, "field 'tv_work_type'", TextView.class);
    target.tv_work_institutions = Utils.findRequiredViewAsType(source, R.id.tv_work_institutions, "field 'tv_work_institutions'", TextView.class);
    target.tv_crop_species = Utils.findRequiredViewAsType(source, R.id.tv_crop_species, "field 'tv_crop_species'", TextView.class);
    target.tv_work_address = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'tv_work_address'", TextView.class);
    // Filled from applyInfo's areaSpace with the "亩" suffix.
    target.tv_work_area_value = Utils.findRequiredViewAsType(source, R.id.tv_work_area_value, "field 'tv_work_area_value'", TextView.class);
    target.tv_depth = Utils.findRequiredViewAsType(source, R.id.tv_depth, "field 'tv_depth'", TextView.class);
    target.tv_plan_work_time = Utils.findRequiredViewAsType(source, R.id.tv_plan_work_time, "field 'tv_plan_work_time'", TextView.class);
    target.tv_show_no_pic = Utils.findRequiredViewAsType(source, R.id.tv_show_no_pic, "field 'tv_show_no_pic'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.rv_show_pic = Utils.findRequiredViewAsType(source, R.id.rv_show_pic, "field 'rv_show_pic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Local copy, so the fields can be cleared after this.target has been set to null.
    WorkRecordCompletedDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, each of these activity fields reads null.
    target.lv_timeline = null;
    target.tv_check_site = null;
    target.tv_required_operating_area = null;
    target.tv_platform_confirmation_area = null;
    target.tv_work_area = null;
    target.tv_repeat_area = null;
    target.tv_not_up_standard_area = null;
    target.tv_up_standard_area = null;
    target.tv_operating_range = null;
    target.tv_work_number_no = null;
    target.tv_work_type = null;
    target.tv_work_institutions = null;
    target.tv_crop_species = null;
    target.tv_work_address = null;
    target.tv_work_area_value = null;
    target.tv_depth = null;
    target.tv_plan_work_time = null;
    target.tv_show_no_pic = null;
    target.tv_note = null;
    target.rv_show_pic = null;
  }
}
