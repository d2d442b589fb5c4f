/*
 * Fills the view fields of a CarInfoListAdapter.ViewHolder by looking up each child of the item
 * view, and clears them again on unbind. The constructor does every lookup at once, so the item
 * layout must contain all thirteen ids with matching view types. unbind may run only once per
 * binding, because the first call drops the holder reference and any later call finds it null and
 * throws.
 */
package com.privevex.machine.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevex.machine.R;

public class CarInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the binding as
   * already released.
   */
  private CarInfoListAdapter.ViewHolder holder;

  @UiThread
  public CarInfoListAdapter$ViewHolder_ViewBinding(CarInfoListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType fails with an exception when the id is absent or the view has a
    // different type, and the quoted field name goes into that message.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvCarTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_car_type_num, "field 'tvCarTypeNum'", TextView.class);
    holder.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    holder.tvManuPrice = Utils.findRequiredViewAsType(source, R.id.tv_manu_price, "field 'tvManuPrice'", TextView.class);
    holder.tvManu = Utils.findRequiredViewAsType(source, R.id.tv_manu, "field 'tvManu'", TextView.class);
    holder.tvInMode = Utils.findRequiredViewAsType(source, R.id.tv_in_mode, "field 'tvInMode'", TextView.class);
    holder.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    holder.tvOutMode = Utils.findRequiredViewAsType(source, R.id.tv_out_mode, "field 'tvOutMode'", TextView.class);
    holder.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    holder.tvEngerMode = Utils.findRequiredViewAsType(source, R.id.tv_enger_mode, "field 'tvEngerMode'", TextView.class);
    holder.tvEngerType = Utils.findRequiredViewAsType(source, R.id.tv_enger_type, "field 'tvEngerType'", TextView.class);
    holder.tvCarWidth = Utils.findRequiredViewAsType(source, R.id.tv_car_width, "field 'tvCarWidth'", TextView.class);
    // The container whose background CarInfoListAdapter swaps between the selected and normal
    // drawables.
    holder.llyoutContent = Utils.findRequiredViewAsType(source, R.id.llyout_content, "field 'llyoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields so that a second unbind call hits the null check
    // above instead of clearing the fields twice.
    this.holder = null;

    holder.tvName = null;
    holder.tvCarTypeNum = null;
    holder.tvBrand = null;
    holder.tvManuPrice = null;
    holder.tvManu = null;
    holder.tvInMode = null;
    holder.tvModel = null;
    holder.tvOutMode = null;
    holder.tvCarType = null;
    holder.tvEngerMode = null;
    holder.tvEngerType = null;
    holder.tvCarWidth = null;
    holder.llyoutContent = null;
  }
}
