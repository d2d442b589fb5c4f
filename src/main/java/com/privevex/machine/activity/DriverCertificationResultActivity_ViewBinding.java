/*
 * Connects DriverCertificationResultActivity's view fields to the views of an already inflated
 * layout, and later disconnects them under ButterKnife's Unbinder contract. The constructor needs
 * a source view that already holds every listed id, because each lookup is required. The activity
 * then reads and fills these fields until unbind is called. The target field is shared by both
 * steps and is non-null only between construction and the first unbind, so a binding is used once
 * and cleared once.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.privevex.machine.R;

public class DriverCertificationResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the same activity whose fields were set; the first unbind sets
   * it to null, which marks the binding as spent.
   */
  private DriverCertificationResultActivity target;

  /**
   * All lookups run at once in this constructor. A layout that lacks any of these ids, or holds
   * one under another widget type, fails here instead of later when the activity first touches the
   * field; the quoted "field '...'" strings only name the field in that failure message.
   */
  public DriverCertificationResultActivity_ViewBinding(
      DriverCertificationResultActivity target,
      View source) {
    this.target = target;

    // Lookups follow one flat list: the header view, then the name, ID card and address fields
    // with the two ID card images, then the vehicle fields.
    target.tvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.ivUploadIdcardPositive = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_positive, "field 'ivUploadIdcardPositive'", ImageView.class);
    target.ivUploadIdcardReverse = Utils.findRequiredViewAsType(source, R.id.iv_upload_idcard_reverse, "field 'ivUploadIdcardReverse'", ImageView.class);
    target.tvCarState = Utils.findRequiredViewAsType(source, R.id.tv_car_state, "field 'tvCarState'", TextView.class);
    target.tvVim = Utils.findRequiredViewAsType(source, R.id.tv_vim, "field 'tvVim'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvCarPinmu = Utils.findRequiredViewAsType(source, R.id.tv_car_pinmu, "field 'tvCarPinmu'", TextView.class);
    target.ivCarCardPic = Utils.findRequiredViewAsType(source, R.id.iv_car_card_pic, "field 'ivCarCardPic'", ImageView.class);
    target.ivCarFrontPic = Utils.findRequiredViewAsType(source, R.id.iv_car_front_pic, "field 'ivCarFrontPic'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarMachineTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_car_machine_type_num, "field 'tvCarMachineTypeNum'", TextView.class);
    target.tvCarBanrd = Utils.findRequiredViewAsType(source, R.id.tv_car_banrd, "field 'tvCarBanrd'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'tvCarPrice'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, R.id.tv_factory, "field 'tvFactory'", TextView.class);
    target.tvCarInWay = Utils.findRequiredViewAsType(source, R.id.tv_car_in_way, "field 'tvCarInWay'", TextView.class);
    target.tvCarTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_car_type_num, "field 'tvCarTypeNum'", TextView.class);
    target.tvCarOutLine = Utils.findRequiredViewAsType(source, R.id.tv_car_out_line, "field 'tvCarOutLine'", TextView.class);
    target.tvMachineType = Utils.findRequiredViewAsType(source, R.id.tv_machine_type, "field 'tvMachineType'", TextView.class);
    target.tvPowerWay = Utils.findRequiredViewAsType(source, R.id.tv_power_way, "field 'tvPowerWay'", TextView.class);
    target.tvPowerType = Utils.findRequiredViewAsType(source, R.id.tv_power_type, "field 'tvPowerType'", TextView.class);
    target.tvCarWidth = Utils.findRequiredViewAsType(source, R.id.tv_car_width, "field 'tvCarWidth'", TextView.class);
    target.tvTboxDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_tbox_device_id, "field 'tvTboxDeviceId'", TextView.class);
    target.tvTboxDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_tbox_device_type, "field 'tvTboxDeviceType'", TextView.class);
    target.tvTboxDeviceTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_tbox_device_type_num, "field 'tvTboxDeviceTypeNum'", TextView.class);
    target.tvTboxDeviceSim = Utils.findRequiredViewAsType(source, R.id.tv_tbox_device_sim, "field 'tvTboxDeviceSim'", TextView.class);
    // llTBox, llClient and ll_smart_client are looked up as LinearLayout rather than TextView; if
    // the layout changes the element type of any of them, the class argument on its line must
    // change too or the lookup fails.
    target.llTBox = Utils.findRequiredViewAsType(source, R.id.ll_t_box, "field 'llTBox'", LinearLayout.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tvDeviceId'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvDeviceTypeNum = Utils.findRequiredViewAsType(source, R.id.tv_device_type_num, "field 'tvDeviceTypeNum'", TextView.class);
    target.tvSimId = Utils.findRequiredViewAsType(source, R.id.tv_sim_id, "field 'tvSimId'", TextView.class);
    target.llClient = Utils.findRequiredViewAsType(source, R.id.ll_client, "field 'llClient'", LinearLayout.class);
    target.ll_smart_client = Utils.findRequiredViewAsType(source, R.id.ll_smart_client, "field 'll_smart_client'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverCertificationResultActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding is reported instead
    // of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call, whatever happens
    // in the lines below.
    this.target = null;

    // Setting every field back to null drops the activity's references to the views. This list
    // must stay in step with the constructor, or an omitted field keeps holding its view after
    // unbind.
    target.tvHeaderRight = null;
    target.tvName = null;
    target.tvIdcard = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.ivUploadIdcardPositive = null;
    target.ivUploadIdcardReverse = null;
    target.tvCarState = null;
    target.tvVim = null;
    target.tvCarNum = null;
    target.tvCarPinmu = null;
    target.ivCarCardPic = null;
    target.ivCarFrontPic = null;
    target.tvCarName = null;
    target.tvCarMachineTypeNum = null;
    target.tvCarBanrd = null;
    target.tvCarPrice = null;
    target.tvFactory = null;
    target.tvCarInWay = null;
    target.tvCarTypeNum = null;
    target.tvCarOutLine = null;
    target.tvMachineType = null;
    target.tvPowerWay = null;
    target.tvPowerType = null;
    target.tvCarWidth = null;
    target.tvTboxDeviceId = null;
    target.tvTboxDeviceType = null;
    target.tvTboxDeviceTypeNum = null;
    target.tvTboxDeviceSim = null;
    target.llTBox = null;
    target.tvDeviceId = null;
    target.tvCarType = null;
    target.tvDeviceTypeNum = null;
    target.tvSimId = null;
    target.llClient = null;
    target.ll_smart_client = null;
  }
}
