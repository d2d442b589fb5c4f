/*
 * Shows a read-only summary of a user's driver certification: identity data, machine details and
 * any terminal devices attached to the machine. initView reads the userId extra and starts one
 * request for the details. Its success callback parses the JSON into DriverInfoBean and hands it
 * to showDriverInfo, which fills the text views. showDriverInfo also starts four loadImage
 * requests, one per photo, each resolving a stored picture reference to a URL and loading it into
 * one image view. Whether any device is present decides if the header action is offered, and that
 * action opens DriverCertification3Activity with the parsed bean.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.CheckVinBean;
import com.privevex.machine.beans.DriverInfoBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.SoftKeyboardFixer;
import com.privevex.machine.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机端 机手端认证信息
 */
public class DriverCertificationResultActivity extends BaseActivity {
    /**
     * Prefix for log lines and for the descriptions passed with each request.
     */
    private static final String logTag = DriverCertificationResultActivity.class.getSimpleName();
    @BindView(R.id.iv_upload_idcard_positive)
    ImageView ivUploadIdcardPositive;
    @BindView(R.id.iv_upload_idcard_reverse)
    ImageView ivUploadIdcardReverse;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_pinmu)
    TextView tvCarPinmu;
    @BindView(R.id.iv_car_card_pic)
    ImageView ivCarCardPic;
    @BindView(R.id.iv_car_front_pic)
    ImageView ivCarFrontPic;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_type_num)
    TextView tvCarTypeNum;
    @BindView(R.id.tv_car_banrd)
    TextView tvCarBanrd;
    @BindView(R.id.tv_car_price)
    TextView tvCarPrice;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_car_in_way)
    TextView tvCarInWay;
    @BindView(R.id.tv_car_machine_type_num)
    TextView tvCarMachineTypeNum;
    @BindView(R.id.tv_car_out_line)
    TextView tvCarOutLine;
    @BindView(R.id.tv_machine_type)
    TextView tvMachineType;
    @BindView(R.id.tv_power_way)
    TextView tvPowerWay;
    @BindView(R.id.tv_power_type)
    TextView tvPowerType;
    @BindView(R.id.tv_car_width)
    TextView tvCarWidth;
    @BindView(R.id.tv_car_state)
    TextView tvCarState;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.tv_vim)
    TextView tvVim;

    // 客户端：
    @BindView(R.id.ll_client)
    LinearLayout llClient;

    // TBOX 有无线（A001 为有线  A002 为无线  A003 为2G  A004 为4G）
    @BindView(R.id.tv_tbox_device_type)
    TextView tvTboxDeviceType;
    @BindView(R.id.tv_tbox_device_id)
    TextView tvTboxDeviceId;
    @BindView(R.id.tv_tbox_device_type_num)
    TextView tvTboxDeviceTypeNum;
    @BindView(R.id.tv_tbox_device_sim)
    TextView tvTboxDeviceSim;
    @BindView(R.id.ll_t_box)
    LinearLayout llTBox;

    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.tv_device_type_num)
    TextView tvDeviceTypeNum;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;

    @BindView(R.id.tv_sim_id)
    TextView tvSimId;
    @BindView(R.id.ll_smart_client)
    LinearLayout ll_smart_client;

    /**
     * Last bean parsed from the detail response; stays null until a response with content arrives.
     */
    private DriverInfoBean info2;
    /**
     * Read from the launching intent; if the extra is absent this is null, and string
     * concatenation then puts the text null into the request URL.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the current layout; a required view missing from the
        // layout makes this throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.title_public, true, -1, true, R.color.color_666E81);
        setTitleText("机手认证");
        SoftKeyboardFixer.assist(this);
        userId = getIntent().getStringExtra("userId");

        loadDriverInfo();
    }

    private void loadDriverInfo() {
        // The user id is the only parameter and travels in the query string; no body is passed,
        // hence the null argument below.
        String address = "https://app-gw.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-userdetail?userId=" + userId;

        HttpRequest.request(
            address,
            null,
            logTag + " 我的-农户-机手信息认证详情",
            getActivity(),
            new HttpCallback() {
                @Override
                public void onFailure(String msg, int requestType) {
                    super.onFailure(msg, requestType);
                    dismissLoading();
                }

                @Override
                public void onSuccess(String result, int requestType) {
                    AppHelper.log(logTag, "===getFarmersCertificationDetailsData: " + result);
                    // The response arrives some time after the request, possibly after the screen
                    // closed; returning here keeps the callback from touching views of a destroyed
                    // activity.
                    if (getActivity().isDestroyed()) {
                        return;
                    }
                    // Gson yields null for an empty body or the JSON literal null; that case only
                    // shows a toast and leaves every view unchanged.
                    info2 = new Gson().fromJson(result, DriverInfoBean.class);
                    if (info2 != null) {
                        showDriverInfo(info2);
                    } else {
                        CustomToast.show("查询到的信息为空");
                    }
                }

                @Override
                public void onStart(int requestType) {
                    dismissLoading();
                }

                @Override
                public void onFinish(int requestType) {
                    showLoading();
                }
            }
        );
    }

    /**
     * Set by showDriverInfo: true when the bean carries either device, false when it carries
     * neither. It then picks between showing the device section and offering the header action.
     */
    private boolean hasDevice = false;

    /**
     * Copies bean fields into views, then fires four image requests. These complete later and
     * independently of each other, so the photos can appear in any order after the text.
     */
    private void showDriverInfo(DriverInfoBean info) {
        tvName.setText(info.getUserName());
        tvIdcard.setText(info.getIdCardNo());
        tvAddress.setText(info.getAddress());
        // The visible address is province, city and district joined with slashes; for example,
        // parts A, B and C show as A/B/C. The street address goes to the detail view below.
        tvAddress.setText(info.getProName() + "/" + info.getCityName() + "/" + info.getDistName());
        tvAddressDetail.setText(info.getAddress());

        // The index follows loadImage's mapping: 0 and 1 are the two ID card sides, 2 is the
        // nameplate and 3 is the front photo.
        loadImage(0, info.getIdCardPic1());
        loadImage(1, info.getIdCardPic2());

        tvVim.setText(info.getVinNumber());
        tvCarNum.setText(info.getPlateNumber());
        tvCarPinmu.setText(info.getFirstClassName() + "/" + info.getSecondClassName() + "/" + info.getMachineClassName());
        loadImage(2, info.getMachineNameplatePic());
        loadImage(3, info.getMachineFrontPic());

        tvCarName.setText(info.getMachineName());
        tvCarTypeNum.setText(info.getModel());
        tvCarBanrd.setText(info.getBrand());
        // Appending an empty string turns the price into text, whatever its numeric type.
        tvCarPrice.setText(info.getGuidancePrice() + "");
        tvFactory.setText(info.getManufacturer());
        tvCarInWay.setText(info.getAirIntakeMode());
        tvCarMachineTypeNum.setText(info.getProduceModel());
        tvCarOutLine.setText(info.getEmissionStandard());
        tvMachineType.setText(info.getMachineTypeName());
        tvPowerWay.setText(info.getDrivingMode());
        tvPowerType.setText(info.getPowerType());
        tvCarWidth.setText(info.getWorkWidth());

        // Putting the constant first keeps a null online value from throwing; anything other than
        // the string 1, null included, shows offline.
        if ("1".equals(info.getOnline())) {
            tvCarState.setText("在线");
        } else {
            tvCarState.setText("离线");
        }

        CheckVinBean.TboxTerDeviceBean tboxTerDevice = info.getTboxTerDevice();
        CheckVinBean.IntelTerDeviceBean intelTerDevice = info.getIntelTerDevice();

        // With neither device the whole device section is hidden; with at least one, each
        // sub-section is shown or hidden on its own below.
        if (tboxTerDevice == null && intelTerDevice == null) {
            llClient.setVisibility(View.GONE);
            hasDevice = false;
        } else {
            hasDevice = true;
            if (tboxTerDevice != null) {
                llTBox.setVisibility(View.VISIBLE);

                tvTboxDeviceId.setText(tboxTerDevice.getDeviceNumber());

                // A code outside A001 to A004, null included, matches no branch and leaves the
                // type text as it was.
                String deviceType = tboxTerDevice.getDeviceType();
                if ("A001".equals(deviceType)) {
                    tvTboxDeviceType.setText("有线");
                } else if ("A002".equals(deviceType)) {
                    tvTboxDeviceType.setText("无线");
                } else if ("A003".equals(deviceType)) {
                    tvTboxDeviceType.setText("2G");
                } else if ("A004".equals(deviceType)) {
                    tvTboxDeviceType.setText("4G");
                }

                tvTboxDeviceTypeNum.setText(tboxTerDevice.getDeviceModel());
                tvTboxDeviceSim.setText(tboxTerDevice.getSimNumber());
            } else {
                llTBox.setVisibility(View.GONE);
            }

            if (intelTerDevice != null) {
                ll_smart_client.setVisibility(View.VISIBLE);
                tvDeviceId.setText(intelTerDevice.getDeviceNumber());
                tvDeviceTypeNum.setText(intelTerDevice.getDeviceModel());
                // The smart terminal's type text is fixed rather than read from the bean.
                tvCarType.setText("智能监测终端");
                tvSimId.setText(intelTerDevice.getSimNumber());
            } else {
                ll_smart_client.setVisibility(View.GONE);
            }
        }

        // With a device present the header action is hidden; otherwise it becomes a link to
        // DriverCertification3Activity.
        if (hasDevice) {
            tvHeaderRight.setVisibility(View.GONE);
            llClient.setVisibility(View.VISIBLE);
        } else {
            tvHeaderRight.setText("完善信息");
            tvHeaderRight.setVisibility(View.VISIBLE);
            llClient.setVisibility(View.GONE);
            ViewUtils.setThrottledClickListener(tvHeaderRight, view -> {
                Intent intent = new Intent(this, DriverCertification3Activity.class);
                // The bean travels as the infoBean extra, so DriverInfoBean must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra(
                    "infoBean",
                    info
                );
                startActivity(intent);

                // The listener's function type expects a return value, hence the null.
                return null;
            });
        }
    }

    /**
     * @param index 0：身份证正面；1：身份证反面；2:铭牌照；3：整机照；
     */
    private void loadImage(int index, String pic) {
        // The request body is a JSON array holding this single reference; for example, a pic value
        // p is sent as ["p"].
        List<String> picData = new ArrayList<>();
        picData.add(pic);

        // 获取图片
        HttpRequest.request(
            "https://app-gw.example/fm-work-app-api-service/api/v1/system/file/url",
            new Gson().toJson(
                picData
            ),
            logTag + " 获取图片pic地址",
            this,
            new HttpCallback() {
                @Override
                public void onStart(int requestType) {
                    super.onStart(requestType);
                    dismissLoading();
                }

                @Override
                public void onSuccess(String result, int requestType) {
                    AppHelper.log(logTag, result);
                    // An empty body stops here and leaves the image view unchanged.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        // A body that is not a JSON array, or an entry without fileUrl, throws
                        // JSONException. The catch below logs it, and the view is not updated.
                        JSONArray array = new JSONArray(result);
                        String fileUrl = "";
                        // Each entry overwrites fileUrl, so only the last entry counts. An empty
                        // array leaves fileUrl empty and still reaches the load call below.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);

                            fileUrl = object.getString("fileUrl");
                        }

                        // Any index other than 0, 1 or 2 falls to the front photo view; for
                        // example, index 3 loads into ivCarFrontPic with the same drawable
                        // arguments as index 2.
                        if (index == 0) {
                            ImageUtil.loadImage(getActivity(), ivUploadIdcardPositive, fileUrl, R.mipmap.uploadsfzzm, R.mipmap.uploadsfzzm);
                        } else if (index == 1) {
                            ImageUtil.loadImage(getActivity(), ivUploadIdcardReverse, fileUrl, R.mipmap.uploadsfzfm, R.mipmap.uploadsfzfm);
                        } else if (index == 2) {
                            ImageUtil.loadImage(getActivity(), ivCarCardPic, fileUrl, R.mipmap.addsbtp, R.mipmap.addsbtp);
                        } else {
                            ImageUtil.loadImage(getActivity(), ivCarFrontPic, fileUrl, R.mipmap.addsbtp, R.mipmap.addsbtp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String msg, int requestType) {
                    dismissLoading();
                }

                @Override
                public void onFinish(int requestType) {
                    super.onFinish(requestType);
                }
            }
        );
    }
}
