package com.privevex.machine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DriverCertificationResultActivity_ViewBinding implements Unbinder {
  private DriverCertificationResultActivity target;

  public DriverCertificationResultActivity_ViewBinding(
      DriverCertificationResultActivity target,
      View source) {
    this.target = target;

    target.tvHeaderRight = Utils.findRequiredViewAsType(source, 2131297038, "field 'tvHeaderRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131297074, "field 'tvName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, 2131297042, "field 'tvIdcard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, 2131296948, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, 2131296949, "field 'tvAddressDetail'", TextView.class);
    target.ivUploadIdcardPositive = Utils.findRequiredViewAsType(source, 2131296604, "field 'ivUploadIdcardPositive'", ImageView.class);
    target.ivUploadIdcardReverse = Utils.findRequiredViewAsType(source, 2131296605, "field 'ivUploadIdcardReverse'", ImageView.class);
    target.tvCarState = Utils.findRequiredViewAsType(source, 2131296987, "field 'tvCarState'", TextView.class);
    target.tvVim = Utils.findRequiredViewAsType(source, 2131297174, "field 'tvVim'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, 2131296979, "field 'tvCarNum'", TextView.class);
    target.tvCarPinmu = Utils.findRequiredViewAsType(source, 2131296982, "field 'tvCarPinmu'", TextView.class);
    target.ivCarCardPic = Utils.findRequiredViewAsType(source, 2131296564, "field 'ivCarCardPic'", ImageView.class);
    target.ivCarFrontPic = Utils.findRequiredViewAsType(source, 2131296565, "field 'ivCarFrontPic'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, 2131296978, "field 'tvCarName'", TextView.class);
    target.tvCarMachineTypeNum = Utils.findRequiredViewAsType(source, 2131296977, "field 'tvCarMachineTypeNum'", TextView.class);
    target.tvCarBanrd = Utils.findRequiredViewAsType(source, 2131296972, "field 'tvCarBanrd'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, 2131296983, "field 'tvCarPrice'", TextView.class);
    target.tvFactory = Utils.findRequiredViewAsType(source, 2131297028, "field 'tvFactory'", TextView.class);
    target.tvCarInWay = Utils.findRequiredViewAsType(source, 2131296974, "field 'tvCarInWay'", TextView.class);
    target.tvCarTypeNum = Utils.findRequiredViewAsType(source, 2131296990, "field 'tvCarTypeNum'", TextView.class);
    target.tvCarOutLine = Utils.findRequiredViewAsType(source, 2131296981, "field 'tvCarOutLine'", TextView.class);
    target.tvMachineType = Utils.findRequiredViewAsType(source, 2131297060, "field 'tvMachineType'", TextView.class);
    target.tvPowerWay = Utils.findRequiredViewAsType(source, 2131297107, "field 'tvPowerWay'", TextView.class);
    target.tvPowerType = Utils.findRequiredViewAsType(source, 2131297106, "field 'tvPowerType'", TextView.class);
    target.tvCarWidth = Utils.findRequiredViewAsType(source, 2131296992, "field 'tvCarWidth'", TextView.class);
    target.tvTboxDeviceId = Utils.findRequiredViewAsType(source, 2131297147, "field 'tvTboxDeviceId'", TextView.class);
    target.tvTboxDeviceType = Utils.findRequiredViewAsType(source, 2131297149, "field 'tvTboxDeviceType'", TextView.class);
    target.tvTboxDeviceTypeNum = Utils.findRequiredViewAsType(source, 2131297150, "field 'tvTboxDeviceTypeNum'", TextView.class);
    target.tvTboxDeviceSim = Utils.findRequiredViewAsType(source, 2131297148, "field 'tvTboxDeviceSim'", TextView.class);
    target.llTBox = Utils.findRequiredViewAsType(source, 2131296664, "field 'llTBox'", LinearLayout.class);
    target.tvDeviceId = Utils.findRequiredViewAsType(source, 2131297017, "field 'tvDeviceId'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, 2131296988, "field 'tvCarType'", TextView.class);
    target.tvDeviceTypeNum = Utils.findRequiredViewAsType(source, 2131297019, "field 'tvDeviceTypeNum'", TextView.class);
    target.tvSimId = Utils.findRequiredViewAsType(source, 2131297127, "field 'tvSimId'", TextView.class);
    target.llClient = Utils.findRequiredViewAsType(source, 2131296640, "field 'llClient'", LinearLayout.class);
    target.ll_smart_client = Utils.findRequiredViewAsType(source, 2131296660, "field 'll_smart_client'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverCertificationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
