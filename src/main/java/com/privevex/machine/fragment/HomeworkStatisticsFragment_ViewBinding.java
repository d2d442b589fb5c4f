/*
 * Connects HomeworkStatisticsFragment's annotated fields to the views of an inflated layout, and
 * later lets them go. The constructor looks up each id under source and assigns it to the matching
 * package-private field. unbind nulls those fields so the fragment no longer holds the view tree.
 * Each binding can be unbound only once.
 */
package com.privevex.machine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;
import com.privevex.machine.widget.RingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each instance serves one bound view tree, and target links the fragment to those views until
 * unbind.
 */
public class HomeworkStatisticsFragment_ViewBinding implements Unbinder {
  private HomeworkStatisticsFragment target;

  /**
   * findRequiredViewAsType throws an IllegalStateException naming the quoted field when an id is
   * absent from source or has another view type, so the layout must contain all fourteen ids.
   */
  public HomeworkStatisticsFragment_ViewBinding(HomeworkStatisticsFragment target, View source) {
    this.target = target;

    target.ringView = Utils.findRequiredViewAsType(source, R.id.ring_view, "field 'ringView'", RingView.class);
    target.tv_time_screening = Utils.findRequiredViewAsType(source, R.id.tv_time_screening, "field 'tv_time_screening'", TextView.class);
    target.tv_completed_number = Utils.findRequiredViewAsType(source, R.id.tv_completed_number, "field 'tv_completed_number'", TextView.class);
    target.tv_not_start_number = Utils.findRequiredViewAsType(source, R.id.tv_not_start_number, "field 'tv_not_start_number'", TextView.class);
    target.tv_working_number = Utils.findRequiredViewAsType(source, R.id.tv_working_number, "field 'tv_working_number'", TextView.class);
    target.tv_operating_area = Utils.findRequiredViewAsType(source, R.id.tv_operating_area, "field 'tv_operating_area'", TextView.class);
    target.tv_platform_confirmation_area = Utils.findRequiredViewAsType(source, R.id.tv_platform_confirmation_area, "field 'tv_platform_confirmation_area'", TextView.class);
    target.tv_qualified_area = Utils.findRequiredViewAsType(source, R.id.tv_qualified_area, "field 'tv_qualified_area'", TextView.class);
    target.tv_substandard_area = Utils.findRequiredViewAsType(source, R.id.tv_substandard_area, "field 'tv_substandard_area'", TextView.class);
    target.tv_operating_time = Utils.findRequiredViewAsType(source, R.id.tv_operating_time, "field 'tv_operating_time'", TextView.class);
    target.tv_operating_range = Utils.findRequiredViewAsType(source, R.id.tv_operating_range, "field 'tv_operating_range'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.mycar_smrefresh = Utils.findRequiredViewAsType(source, R.id.mycar_smrefresh, "field 'mycar_smrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkStatisticsFragment target = this.target;
    // Clearing target before the fields makes a second call throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from reaching views of a discarded layout.
    target.ringView = null;
    target.tv_time_screening = null;
    target.tv_completed_number = null;
    target.tv_not_start_number = null;
    target.tv_working_number = null;
    target.tv_operating_area = null;
    target.tv_platform_confirmation_area = null;
    target.tv_qualified_area = null;
    target.tv_substandard_area = null;
    target.tv_operating_time = null;
    target.tv_operating_range = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.mycar_smrefresh = null;
  }
}
