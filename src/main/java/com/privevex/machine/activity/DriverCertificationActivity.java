/*
 * Collects a machine operator's identity details (name, ID number, a province/city/district picked
 * from a bundled area list, a street address and photos of both ID card sides), validates them and
 * passes them as a JSON string to DriverCertification2Activity. initView wires the listeners,
 * builds the area picker and, depending on intent extras, prefills the form from one or two server
 * detail requests. Each photo from the camera screen goes through a chain: onActivityResult calls
 * fetchUploadToken for a client-credentials token, fetchBucketInfo trades it for a signed upload
 * policy, and uploadToOss posts the file as a multipart form with OkHttp. The region codes and
 * names and the stored picture names are fields shared by the prefill callbacks, the picker and
 * validateAndSubmit.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gamerole.orcameralib.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privevex.machine.R;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.AddressBeans;
import com.privevex.machine.beans.BucketsInfoResponse;
import com.privevex.machine.beans.DriverInfoBean;
import com.privevex.machine.beans.FarmersCertificationDetailsBean;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.AssetUtil;
import com.privevex.machine.utils.ClickUtils;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.PictureUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.SoftKeyboardFixer;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog3;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives partly in the bound views and partly in the fields below; submission reads
 * both, so any path that writes the address text (picker or prefill) must also set the matching
 * code and name fields.
 */
public class DriverCertificationActivity extends BaseActivity {

    private static final String logTag = DriverCertificationActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;

    @BindView(R.id.ll_refuse)
    LinearLayout llRefuse;
    @BindView(R.id.iv_upload_idcard_positive)

    ImageView iv_upload_idcard_positive;
    @BindView(R.id.iv_upload_idcard_reverse)

    ImageView iv_upload_idcard_reverse;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rl_choose_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name_hint)
    TextView tv_name_hint;
    @BindView(R.id.tv_idcard_hint)
    TextView tv_idcard_hint;
    @BindView(R.id.tv_address_hint)
    TextView tv_address_hint;
    @BindView(R.id.tv_address_detail_hint)
    TextView tv_address_detail_hint;
    /**
     * Parsed area tree from the asset; the picker's three selected indexes are looked up here to
     * get names and codes, so it must stay in the same order as provinceNames.
     */
    private List<AddressBeans.DataBeanXXX> addressDataList = new ArrayList<>();
    ;
    /**
     * Parallel name lists fed to the picker, filled in asset order by initAddressPicker:
     * provinces, then cities per province, then districts per city per province.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Region codes and names come either from the picker selection or from a prefill response, and
     * are sent unchanged on submit.
     */
    private String proCode;//省编码
    private String cityCode;//市编码

    private String distCode;//区编码
    private String proName;//省
    private String cityName;//市
    private String distName;//区
    /**
     * Null until initAddressPicker builds it; the address row's click handler checks for null
     * before showing it.
     */
    private OptionsPickerView pickerView;
    private AddressBeans addressBeans;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_address_detail)
    EditText et_address_detail;
    /**
     * Display URLs resolved from the stored picture names; used only to load the two card
     * thumbnails.
     */
    String frontImageUrl;//前照片
    String backImageUrl;//后照片
    /**
     * Stored picture names sent as idCardPic2 and idCardPic1; submission stops while either is
     * empty.
     */
    String idCardBackPic;
    String idCardFrontPic;
    /**
     * Target files chosen when the camera is launched; kept in fields because onActivityResult
     * needs them after the camera returns.
     */
    private String frontPhotoPath = "";
    private String backPhotoPath = "";
    /**
     * Replaced in initView by a copy with 15 second timeouts; only uploadToOss uses it.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Intent extras; each non-empty one triggers its own prefill request in initView.
     */
    private String custId;
    private String userId;
    /**
     * Last user-detail response, forwarded to the next screen on the rejected path.
     */
    private DriverInfoBean driverInfo;
    /**
     * Defaults to true; a false "ispassed" extra shows the rejection panel and is forwarded on
     * submit.
     */
    private boolean isPassed = true;

    /**
     * Checks fields in form order and stops at the first failure, showing only that field's hint
     * and moving focus to it. All four hints are hidden first so an earlier message does not
     * linger; e.g. with an empty name and a bad ID number only the name hint shows. No request is
     * made here: the collected data goes to the next screen.
     */
    private void validateAndSubmit() {
        tv_name_hint.setVisibility(View.GONE);
        tv_idcard_hint.setVisibility(View.GONE);
        tv_address_hint.setVisibility(View.GONE);
        tv_address_detail_hint.setVisibility(View.GONE);
        if (RegexUtils.isEmpty(et_name.getText().toString())) {
            tv_name_hint.setVisibility(View.VISIBLE);
            tv_name_hint.setText("*姓名不能为空");
            et_name.clearFocus();
            et_name.requestFocus();
            et_name.findFocus();
            return;
        } else {
            tv_name_hint.setVisibility(View.GONE);
        }
        if (RegexUtils.isEmpty(et_idcard.getText().toString())) {
            tv_idcard_hint.setVisibility(View.VISIBLE);
            tv_idcard_hint.setText("*身份证号不能为空");
            et_idcard.clearFocus();
            et_idcard.requestFocus();
            et_idcard.findFocus();
            return;
        } else if (!RegexUtils.isIdCard(et_idcard.getText().toString())) {
            tv_idcard_hint.setVisibility(View.VISIBLE);
            tv_idcard_hint.setText("*请输入合法身份证号");
            et_idcard.clearFocus();
            et_idcard.requestFocus();
            et_idcard.findFocus();
            return;
        } else {
            tv_idcard_hint.setVisibility(View.GONE);
        }
        // The address text is written only by the picker or a prefill, so an empty value means no
        // region has been chosen.
        if (RegexUtils.isEmpty(tv_address.getText().toString())) {
            tv_address_hint.setVisibility(View.VISIBLE);
            tv_address_hint.setText("*所在地不能为空");
            tv_address.clearFocus();
            tv_address.requestFocus();
            tv_address.findFocus();
            return;
        } else {
            tv_address_hint.setVisibility(View.GONE);
        }
        if (RegexUtils.isEmpty(et_address_detail.getText().toString())) {
            tv_address_detail_hint.setVisibility(View.VISIBLE);
            tv_address_detail_hint.setText("*详细地址不能为空");
            et_address_detail.clearFocus();
            et_address_detail.requestFocus();
            et_address_detail.findFocus();
            return;
        } else {
            tv_address_detail_hint.setVisibility(View.GONE);
        }
        // Photos are checked last and reported with a toast, since they have no inline hint view.
        if (RegexUtils.isEmpty(idCardFrontPic)) {
            CustomToast.show("未上传身份证正面照");
            return;
        }
        if (RegexUtils.isEmpty(idCardBackPic)) {
            CustomToast.show("未上传身份证背面照");
            return;
        }
        String name = et_name.getText().toString();
        String idcardNo = et_idcard.getText().toString();
        String address = et_address_detail.getText().toString();

        JSONObject paramter = new JSONObject();
        // This local userId comes from preferences and hides the field read from the intent; it is
        // the value sent as "id".
        String userId = PreferenceUtil.getStringOrNull(this, "userId");
        String userTel = PreferenceUtil.getStringOrNull(this, "userTel");
        try {
            paramter.put("address", address);
            paramter.put("userName", name);
            paramter.put("userTel", userTel);
            paramter.put("proCode", proCode);
            paramter.put("proName", proName);
            paramter.put("cityCode", cityCode);
            paramter.put("cityName", cityName);
            paramter.put("distCode", distCode);
            paramter.put("distName", distName);
            paramter.put("id", userId);
            paramter.put("idCardNo", idcardNo);
            paramter.put("idCardPic1", idCardFrontPic);
            paramter.put("idCardPic2", idCardBackPic);
            // Only on the rejected path are ispassed=false and the loaded driverInfo added;
            // otherwise the next screen receives just param1.
            Intent passInfo = new Intent(this, DriverCertification2Activity.class);
            if (!isPassed) {
                passInfo.putExtra("ispassed", false);
                passInfo.putExtra("infoBean", driverInfo);
            }
            passInfo.putExtra("param1", paramter.toString());
            startActivity(passInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 农户信息认证详情
     */
    private void loadPeasantAuthDetail() {
        // GET with custId and status=0 in the query and no body; on success fills the form from
        // the farmer record, taking the name from its manager field, and resolves both stored
        // picture names to URLs.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-authdetail" + "?custId=" + custId + "&status=0", null, logTag + " 我的-农户-农户信息认证详情", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);

                dismissLoading();
            }

            @Override
            public void onSuccess(String body, int code) {
                AppHelper.log(logTag, "===getFarmersCertificationDetailsData: " + body);
                // The response can arrive after the screen is gone, so view updates are skipped
                // then.
                if (getActivity().isDestroyed()) {
                    return;
                }
                FarmersCertificationDetailsBean farmersCertificationDetailsBean = new Gson().fromJson(body, FarmersCertificationDetailsBean.class);
                // Gson returns null for an empty body, in which case the form is left as it is.
                if (farmersCertificationDetailsBean != null) {
                    proCode = farmersCertificationDetailsBean.getProCode();
                    proName = farmersCertificationDetailsBean.getProName();
                    cityCode = farmersCertificationDetailsBean.getCityCode();
                    cityName = farmersCertificationDetailsBean.getCityName();
                    distCode = farmersCertificationDetailsBean.getDistCode();
                    distName = farmersCertificationDetailsBean.getDistName();
                    // Written as "province/city/district", the same format the picker uses, so
                    // validation sees a chosen region.
                    tv_address.setText(farmersCertificationDetailsBean.getProName() + "/" + farmersCertificationDetailsBean.getCityName() + "/" + farmersCertificationDetailsBean.getDistName());
                    et_address_detail.setText(farmersCertificationDetailsBean.getAddress());
                    et_name.setText(farmersCertificationDetailsBean.getCustManager());
                    et_idcard.setText(farmersCertificationDetailsBean.getIdCardNo());
                    idCardFrontPic = farmersCertificationDetailsBean.getIdCardPic1();
                    idCardBackPic = farmersCertificationDetailsBean.getIdCardPic2();
                    // Both picture lookups are independent requests and may finish in either
                    // order.
                    loadFrontImageUrl(idCardFrontPic);
                    loadBackImageUrl(idCardBackPic);
                }
            }

            @Override
            public void onStart(int requestId) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestId) {
                showLoading();
            }
        });

    }

    private void loadUserDetail() {
        // GET by userId; fills the same fields as the farmer detail. If both custId and userId
        // were given, both requests run and whichever finishes last decides the field values.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-userdetail" + "?userId=" + userId, null, logTag + " 我的-农户-机手信息认证详情", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);

                dismissLoading();
            }

            @Override
            public void onSuccess(String body, int code) {
                if (getActivity().isDestroyed()) {
                    return;
                }
                // Kept in a field so validateAndSubmit can forward it when the certification was
                // rejected.
                driverInfo = new Gson().fromJson(body, DriverInfoBean.class);
                if (!isPassed) {
                    // The rejection reason is shown only on the rejected path, with fixed fallback
                    // text when the remark is empty.
                    tvRefuse.setText(RegexUtils.isEmpty(driverInfo.getRemark()) ? "暂无驳回原因" : driverInfo.getRemark());
                }
                et_idcard.setText(driverInfo.getIdCardNo());
                et_name.setText(driverInfo.getUserName());
                proCode = driverInfo.getProCode();
                cityCode = driverInfo.getCityCode();
                distCode = driverInfo.getDistCode();
                proName = driverInfo.getProName();
                cityName = driverInfo.getCityName();
                distName = driverInfo.getDistName();
                tv_address.setText(proName + "/" + cityName + "/" + distName);
                et_address_detail.setText(driverInfo.getAddress());
                idCardFrontPic = driverInfo.getIdCardPic1();
                idCardBackPic = driverInfo.getIdCardPic2();
                loadFrontImageUrl(idCardFrontPic);
                loadBackImageUrl(idCardBackPic);
            }

            @Override
            public void onStart(int requestId) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestId) {
                showLoading();
            }
        });
    }

    /**
     * Reads onecar_area.json from assets, parses it into the three-level area tree, flattens it
     * into the parallel name lists and configures the linked three-wheel picker.
     */
    private void initAddressPicker() {
        String addressJson = AssetUtil.readAssetFile("onecar_area.json", this);
        Gson gson = new Gson();
        addressBeans = gson.fromJson(addressJson, AddressBeans.class);
        addressDataList = addressBeans.getData();
        for (AddressBeans.DataBeanXXX dataBeanXXX : addressDataList) {
            provinceNames.add(dataBeanXXX.getData().getName());
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> distList = new ArrayList<>();
            // A province with no children adds no city list or district list.
            if (dataBeanXXX.getChildren() != null && dataBeanXXX.getChildren().size() > 0) {
                for (AddressBeans.DataBeanXXX.ChildrenBeanX childrenBeanX : dataBeanXXX.getChildren()) {
                    cityList.add(childrenBeanX.getData().getName());
                    if (childrenBeanX.getChildren() != null && childrenBeanX.getChildren().size() > 0) {
                        ArrayList<String> district = new ArrayList<>();
                        for (AddressBeans.DataBeanXXX.ChildrenBeanX.ChildrenBean childrenBean : childrenBeanX.getChildren()) {
                            district.add(childrenBean.getData().getName());
                        }
                        // A city with no districts adds nothing to distList, and empty lists are
                        // never added to cityNames or districtNames.
                        if (district.size() > 0) {
                            distList.add(district);
                        }
                    }

                }
                if (cityList.size() > 0) {
                    cityNames.add(cityList);
                }
                if (distList.size() > 0) {
                    districtNames.add(distList);
                }
            }
        }
        // Maps the three selected indexes back into addressDataList for names and codes. City and
        // district are only updated when the chosen level has children, so otherwise their earlier
        // values remain; e.g. indexes (2, 0, 3) give province 2, its first city and that city's
        // fourth district.
        OptionsPickerBuilder pickCityBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (addressDataList.size() > 0) {
                List<AddressBeans.DataBeanXXX> data = addressDataList;
                if (data != null) {
                    proName = addressDataList.get(options1).getData().getName();
                    proCode = addressDataList.get(options1).getData().getCode();
                    if (addressDataList.get(options1).getChildren() != null && addressDataList.get(options1).getChildren().size() > 0) {
                        cityName = addressDataList.get(options1).getChildren().get(options2).getData().getName();
                        cityCode = addressDataList.get(options1).getChildren().get(options2).getData().getCode();
                        if (addressDataList.get(options1).getChildren().get(options2).getChildren() != null && addressDataList.get(options1).getChildren().get(options2).getChildren().size() > 0) {
                            distName = addressDataList.get(options1).getChildren().get(options2).getChildren().get(options3).getData().getName();
                            distCode = addressDataList.get(options1).getChildren().get(options2).getChildren().get(options3).getData().getCode();
                        }

                    }
                    tv_address_hint.setVisibility(View.GONE);
                    // If no city name has ever been set only the province is shown; otherwise all
                    // three names are joined with "/".
                    if (RegexUtils.isEmpty(cityName)) {
                        tv_address.setText(proName);
                    } else {
                        tv_address.setText(proName + "/" + cityName + "/" + distName);
                    }
                }
            }
        });
        pickCityBuilder.setTitleText("选择地区");
        pickCityBuilder.setContentTextSize(16);
        pickCityBuilder.setDividerColor(Color.LTGRAY);
        // Opens on the first province, city and district.
        pickCityBuilder.setSelectOptions(0, 0, 0);
        pickCityBuilder.setTitleColor(ContextCompat.getColor(this, R.color.text_normal));
        pickCityBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.text_tab_selected));
        pickCityBuilder.setCancelColor(ContextCompat.getColor(this, (R.color.line_color)));
        pickCityBuilder.setTextColorCenter(Color.BLACK);
        // Tapping outside does not dismiss, so the picker closes only through its own buttons.
        pickCityBuilder.setOutSideCancelable(false);
        pickCityBuilder.isRestoreItem(true);
        pickCityBuilder.isCenterLabel(false);
        // Wheel changes are ignored; values are taken only when the selection is confirmed.
        pickCityBuilder.setOptionsSelectChangeListener((options1, options2, options3) -> {
        });
        pickerView = pickCityBuilder.build();
        // Supplies the three lists; the wheels link them by index, province i to cityNames entry
        // i, and so on.
        pickerView.setPicker(provinceNames, cityNames, districtNames);
    }

    private void setListeners() {
        setClickListener(iv_back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // One dialog callback only closes the dialog; the other closes it and opens
                // InformationAuthenticationActivity.
                ConfirmDialog3 dialog = new ConfirmDialog3(getActivity());
                dialog.show("", "身份认证未完成，退出后当前填写的信息将不会被保存", "退出", "继续认证", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dialog.dismiss();
                        return null;
                    }

                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dialog.dismiss();
                        openActivity(InformationAuthenticationActivity.class);
                        return null;
                    }
                });
            }


        });
        ViewUtils.setThrottledClickListener(iv_upload_idcard_positive, v -> {
            // Each shot gets a fresh timestamped file under the app's files directory, e.g.
            // "<millis>positive.jpeg", so a retake never reuses an earlier path.
            frontPhotoPath = new File(getFilesDir(), new Date().getTime() + "positive.jpeg").getAbsolutePath();
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath", frontPhotoPath);
            intent.putExtra("contentType", "IDCardFront");
            // Request code 1 marks the front side in onActivityResult; the back side uses 2.
            startActivityForResult(intent, 1);
            return null;
        });
        ViewUtils.setThrottledClickListener(iv_upload_idcard_reverse, v -> {
            backPhotoPath = new File(getFilesDir(), new Date().getTime() + "reverse.jpeg").getAbsolutePath();
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath", backPhotoPath);
            intent.putExtra("contentType", "IDCardBack");
            startActivityForResult(intent, 2);
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_submit, v -> {
            validateAndSubmit();
            return null;
        });
        // The keyboard is hidden before the picker opens; a failure there is only printed so the
        // picker still shows.
        ViewUtils.setThrottledClickListener(rl_choose_address, v -> {
            if (pickerView != null) {
                try {
                    ClickUtils.hideKeyboard(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pickerView.show();
            }
            return null;
        });
        // These watchers only hide a hint once the field has text; hints are shown only by
        // validateAndSubmit.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!RegexUtils.isEmpty(et_name.getText().toString()))
                    tv_name_hint.setVisibility(View.GONE);
            }
        });
        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!RegexUtils.isEmpty(et_idcard.getText().toString()))
                    tv_idcard_hint.setVisibility(View.GONE);
            }
        });
        et_address_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!RegexUtils.isEmpty(et_address_detail.getText().toString())) {
                    tv_address_detail_hint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The layout is set first because the listeners and picker below use its views.
        setContentLayout(R.layout.activity_driver_certification, true, -1, true, R.color.darkStatusBarTextColor);
        setTitleText("机手认证");
        SoftKeyboardFixer.assist(this);
        PictureUtil.createDirs();
        setListeners();
        initAddressPicker();
        // Rebuilds the client with 15 second connect, read and write timeouts for the photo
        // upload.
        okHttpClient = okHttpClient.newBuilder().connectTimeout(15000L, TimeUnit.MILLISECONDS).readTimeout(15000L, TimeUnit.MILLISECONDS).writeTimeout(15000L, TimeUnit.MILLISECONDS).build();
        // A missing extra counts as passed, so the rejection panel stays hidden.
        isPassed = getIntent().getBooleanExtra("ispassed", true);
        if (!isPassed) {
            llRefuse.setVisibility(View.VISIBLE);
        }
        custId = getIntent().getStringExtra("custId");

        // The two prefill requests are independent and both run when both extras are present.
        if (!RegexUtils.isEmpty(custId)) {
            loadPeasantAuthDetail();
        }
        userId = getIntent().getStringExtra("userId");
        if (!RegexUtils.isEmpty(userId)) {
            loadUserDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    AppHelper.log(logTag, "idcardFront--->" + frontPhotoPath);
                    fetchUploadToken(new File(frontPhotoPath), 1);
                    break;
                case 2:
                    AppHelper.log(logTag, "backFront--->" + backPhotoPath);
                    fetchUploadToken(new File(backPhotoPath), 2);
                    break;
            }
        }
        // the camera reports 100 when no photo file was produced
        if (resultCode == 100) {
            CustomToast.show("没有获取到照片");
        }
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog3 dialog = new ConfirmDialog3(getActivity());
        dialog.show("", "身份认证未完成，退出后当前填写的信息将不会被保存", "退出", "继续认证", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                return null;
            }

        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dialog.dismiss();
                openActivity(InformationAuthenticationActivity.class);
                return null;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base activity has been created.
        ButterKnife.bind(this);

    }

    /**
     * 获取图片url
     */
    final void loadFrontImageUrl(String fileName) {
        // Sends a one-element JSON array of the file name, e.g. ["a.jpeg"], and expects a JSON
        // array of objects carrying "fileUrl"; the front card image is then loaded from that URL.
        List<String> list = new ArrayList<>();
        list.add(fileName);
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/system/file/url", new Gson().toJson(list), logTag + " 获取图片pic1地址", this, new HttpCallback() {
            @Override
            public void onStart(int requestId) {
                super.onStart(requestId);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, int code) {
                AppHelper.log(logTag, result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        // Each entry overwrites the URL, so the last one wins; a one-name request
                        // yields one entry.
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jsonObject = arr.getJSONObject(i);
                            frontImageUrl = jsonObject.getString("fileUrl");
                        }
                        ImageUtil.loadImage(getActivity(), iv_upload_idcard_positive, frontImageUrl, R.mipmap.jsrzzm_zm, R.mipmap.jsrzzm_zm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String result, int code) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                showLoading();
            }
        });
    }

    /**
     * 反
     */
    final void loadBackImageUrl(String fileName) {
        // Same lookup as loadFrontImageUrl, but stores backImageUrl and loads the reverse-side
        // image.
        List<String> list = new ArrayList<>();
        list.add(fileName);
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/system/file/url", new Gson().toJson(list), logTag + " 获取图片地址", this, new HttpCallback() {
            @Override
            public void onStart(int requestId) {
                super.onStart(requestId);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, int code) {
                AppHelper.log(logTag, result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONArray arr = new JSONArray(result);
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject jsonObject = arr.getJSONObject(i);
                            backImageUrl = jsonObject.getString("fileUrl");
                        }
                        ImageUtil.loadImage(getActivity(), iv_upload_idcard_reverse, backImageUrl, R.mipmap.jsrzzm_fm, R.mipmap.jsrzzm_fm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String result, int code) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                showLoading();
            }
        });
    }

    /**
     * First step of a photo upload: posts client-credentials form fields to the token endpoint
     * and, on success, passes the access token with the file and request code to fetchBucketInfo.
     */
    private void fetchUploadToken(File file, int requestCode) {

        JSONObject paramter = new JSONObject();
        try {
            paramter.put("client_id", "YOUR_CLIENT_ID");
            paramter.put("client_secret", "YOUR_CLIENT_SECRET");
            paramter.put("grant_type", "client_credentials");
            paramter.put("scope", "dc-basics-outside-api sre-service-api dc-vehicles-outside-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.postForm("https://auth.example/connect/token", paramter, logTag + " 获取老用户中心Token", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                dismissLoading();
            }

            @Override
            public void onSuccess(String body, int code) {
                if (getActivity().isDestroyed()) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getString throws when access_token is missing; the exception is printed and
                    // the upload chain ends there without a message.
                    String accessToken = jsonObject.getString("access_token");
                    fetchBucketInfo(file, accessToken, requestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int requestId) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestId) {
                showLoading();
            }
        });
    }

    /**
     * Second step: sends the bucket name and app code with the token and expects the upload host,
     * policy, signature and access id needed by uploadToOss.
     */
    private void fetchBucketInfo(File file, String token, int requestCode) {

        JSONObject paramter = new JSONObject();
        try {
            paramter.put("bucketName", "YOUR_BUCKET_NAME");
            paramter.put("appCode", "YOUR_APP_CODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.requestWithToken("https://storage.example/api/v1/buckets", paramter, token, 1, logTag + " 获取图片存储buckets信息", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String message, int code) {
                super.onFailure(message, code);
                dismissLoading();
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                showLoading();
            }

            @Override
            public void onSuccess(String body, int code) throws JSONException {
                if (isDestroyed()) {
                    return;
                }
                AppHelper.log(logTag, "=====BucketsInfo==");
                BucketsInfoResponse bucketsInfoResponse = new GsonBuilder().create().fromJson(body, BucketsInfoResponse.class);
                // Gson returns null for an empty body; the error toast is posted to the UI thread
                // since the callback may run off it.
                if (bucketsInfoResponse != null) {
                    uploadToOss(bucketsInfoResponse, file, requestCode);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showToast("上传服务出错，请稍候恢复再修改");
                        }
                    });
                }
            }
        });
    }

    /**
     * Final step: builds a policy-signed multipart form post straight to the storage host and
     * sends it asynchronously.
     */
    private void uploadToOss(final BucketsInfoResponse bucketsInfo, final File file, final int requestCode) {
        final String host = bucketsInfo.getData().getHost();
        bucketsInfo.getData().getExpire();
        String accessId = bucketsInfo.getData().getAccessId();
        final String policy = bucketsInfo.getData().getPolicy();
        final String signature = bucketsInfo.getData().getSignature();

        Date date = null;
        // num is 0 to 99 and is appended to the millisecond time, so names do not have a fixed
        // width.
        int num = ((int) (Math.random() * 100));  //定义随机数
        // Formatting the current time and parsing it back gives the same millisecond value used in
        // the name.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String format = formatter.format(new Date());
        try {

            date = formatter.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Takes the text after the last dot; camera files end in "jpeg". Example: time
        // 1234567890123, num 42 and "x.jpeg" give "zam123456789012342.jpeg".
        String fileExtName = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        final String fileName = "zam" + date.getTime() + num + "." + fileExtName;
        AppHelper.log("======", fileName);
        // The media type is image/jpg whatever the extension.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);

        // The policy fields come before the file part, as form-based object storage uploads
        // expect, and the generated name is used both as key and as file name.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        MultipartBody requestBody = builder
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", accessId)
                .addFormDataPart("key", fileName)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signature)
                .addFormDataPart("callback", "")
                .addFormDataPart("file", fileName, fileBody)
                .build();

        Request.Builder requestBuilder = new Request.Builder();
        Request request = requestBuilder
                .url(host)
                .post(requestBody)
                .build();

        // The result arrives on an OkHttp thread; the callback gets this activity, the request
        // code to tell front from back, the generated key and the host.
        okHttpClient.newCall(request).enqueue(new DriverCertificationUploadCallback(this, requestCode, fileName, host));
    }
}
