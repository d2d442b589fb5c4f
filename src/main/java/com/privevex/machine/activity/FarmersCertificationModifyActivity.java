/*
 * Lets a user edit and resubmit an existing farmer certification: it loads the saved record for
 * the custId passed in the intent, fills the form, and shows both stored ID-card photos by
 * resolving their object keys to image URLs. Tapping a photo opens the camera screen, and a good
 * result starts a chain: token request, then bucket-policy request, then a multipart upload whose
 * result goes to FarmersCertificationModifyUploadCallback. The region codes are shared state, set
 * first from the loaded record and overwritten by the three-level address picker. Submitting
 * checks the fields in a fixed order and posts them with the record id. On code 200 it opens the
 * submitted screen, posts a refresh event and finishes.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gamerole.orcameralib.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privevex.machine.R;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.AddressBeans;
import com.privevex.machine.beans.BucketsInfoResponse;
import com.privevex.machine.beans.FarmersCertificationDetailsBean;
import com.privevex.machine.beans.RefreshAuthBean;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.AssetUtil;
import com.privevex.machine.utils.ClickUtils;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back key and the back icon both go to the exit dialog, so the activity only closes through
 * that dialog's finish action or after a successful submit.
 */
public class FarmersCertificationModifyActivity extends BaseActivity {
    /**
     * Serves both as the log tag and as the prefix of the description string handed to every
     * HttpRequest call.
     */
    private final static String TAG = FarmersCertificationModifyActivity.class.getSimpleName();

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_name_notice)
    TextView tv_name_notice;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_notice)
    TextView tv_address_notice;
    @BindView(R.id.et_address_details)
    EditText et_address_details;
    @BindView(R.id.tv_address_details_notice)
    TextView tv_address_details_notice;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.tv_real_name_notice)
    TextView tv_real_name_notice;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.iv_upload_idcard_positive)
    ImageView iv_upload_idcard_positive;
    @BindView(R.id.tv_idcard_notice)
    TextView tv_idcard_notice;
    @BindView(R.id.iv_upload_idcard_reverse)
    ImageView iv_upload_idcard_reverse;
    @BindView(R.id.rl_choose_address)
    RelativeLayout rl_choose_address;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_fefuse)
    TextView tv_fefuse;


    /**
     * Built once in initAddressPicker; the address row's click handler checks for null before
     * showing it.
     */
    private OptionsPickerView pickerView;
    //选择的地址
    private List<AddressBeans.DataBeanXXX> addressItems = new ArrayList<>();
    //省集合
    private ArrayList<String> provinceNames = new ArrayList<>();
    /**
     * cityNames[p][c] and districtNames[p][c][d] run parallel to addressItems, so the three
     * indexes the picker returns can be used directly against addressItems to fetch codes.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Holds the whole parsed region tree from the asset file; addressItems is its top-level list.
     */
    private AddressBeans addressBeans;

    /**
     * Given a fresh file name on each photo tap, just before the camera is launched, and read back
     * in onActivityResult to find the captured image.
     */
    private String frontPhotoPath = "";//正面照片本地路径
    private String backPhotoPath = "";//反面照片本地路径

    /**
     * Sent as-is in the submission. The loaded record sets them first; a later pick replaces all
     * three, with empty strings for levels the chosen region lacks.
     */
    private String proCode = "";//省code
    private String cityCode = "";//市code
    private String distCode = "";//区code

    /**
     * Bare object keys: the loaded record's keys, replaced by this session's uploads; these, not
     * idCardPic1/2, are what submitCertification sends.
     */
    String uploadedPic1;
    String uploadedPic2;
    /**
     * Set only from the loaded record; submitCertification refuses to send while either one is
     * empty.
     */
    String idCardPic1 = "";//正面照oss路径
    String idCardPic2 = "";//反面照oss路径

    /**
     * Replaced in initView before any upload can start; only uploadToBucket uses it.
     */
    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Read from the "custId" intent extra; if the extra is missing, the null is concatenated into
     * the detail URL as the text "null".
     */
    private String custId = "";//用户custId
    /**
     * Taken from the loaded record and sent back as "id" on submit; stays empty if the details
     * never load.
     */
    private String recordId = "";//农户信息认证记录id，认证详情返回

    /**
     * Setup order: layout and title, a client with 15-second timeouts, click listeners, text
     * watchers, and the picker built synchronously from assets; only then is custId read and the
     * network load of the record started.
     */
    @Override
    protected void initView()
    {
        setContentLayout(R.layout.activity_farmers_certification, true, -1, true, R.color.black);
        setTitleText("农户认证");

        // newBuilder starts from the default client's settings; each of the three timeouts is
        // 15000 ms, that is 15 seconds.
        OkHttpClient.Builder builder = httpClient.newBuilder();
        builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        httpClient = builder.build();

        bindClickListeners();
        addInputWatchers();
        initAddressPicker();

        // Must be read before loadCertificationDetails, whose URL embeds it.
        custId = getIntent().getStringExtra("custId");

        loadCertificationDetails();
    }

    /**
     * Request codes 1 and 2 match the front and back camera launches in bindClickListeners. Only
     * RESULT_OK starts an upload of the file at the path saved before launch; a cancelled capture
     * changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    AppHelper.log(TAG, "idcardFront--->" + frontPhotoPath);
                    fetchUploadTokenThenUpload(new File(frontPhotoPath), 1);
                    break;
                }
                case 2: {
                    AppHelper.log(TAG, "backFront--->" + backPhotoPath);
                    fetchUploadTokenThenUpload(new File(backPhotoPath), 2);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Returns true for every key code, so the system's default back handling never runs; back
     * opens the exit dialog instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                showExitDialog();
                break;
            }
            default: {
                break;
            }
        }
        return true;
    }

    /**
     * All five listeners go through ViewUtils.setThrottledClickListener; each lambda returns null
     * because that listener type expects a return value.
     */
    final private void bindClickListeners() {
        ViewUtils.setThrottledClickListener(iv_upload_idcard_positive, view -> {
            // Stored in the app's internal files directory; the millisecond prefix gives each
            // capture a distinct name such as <millis>positive.jpeg.
            frontPhotoPath = new File(getFilesDir(), new Date().getTime() + "positive.jpeg").getAbsolutePath();
            Intent intent = new Intent(FarmersCertificationModifyActivity.this, CameraActivity.class);
            // The camera screen is given the output path and which side of the card to capture.
            intent.putExtra("outputFilePath", frontPhotoPath);
            intent.putExtra("contentType", "IDCardFront");
            // Request code 1 is what onActivityResult maps to the front photo.
            startActivityForResult(intent, 1);
            return null;
        });
        ViewUtils.setThrottledClickListener(iv_upload_idcard_reverse, view -> {
            backPhotoPath = new File(getFilesDir(), new Date().getTime() + "reverse.jpeg").getAbsolutePath();
            Intent intent = new Intent(FarmersCertificationModifyActivity.this, CameraActivity.class);
            intent.putExtra("outputFilePath", backPhotoPath);
            intent.putExtra("contentType", "IDCardBack");
            // Request code 2 maps to the back photo in onActivityResult.
            startActivityForResult(intent, 2);
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_submit, view -> {
            submitCertification();
            return null;
        });
        ViewUtils.setThrottledClickListener(rl_choose_address, view -> {
            // The soft keyboard is hidden before the picker is shown.
            ClickUtils.hideKeyboard(rl_choose_address);
            //三级联动效果
            if (pickerView != null) {
                pickerView.show();
            }
            return null;
        });
        ViewUtils.setThrottledClickListener(iv_back, view -> {
            showExitDialog();
            return null;
        });
    }

    /**
     * Each watcher hides its field's notice once the field has text, and only when that notice's
     * isCursorVisible returns true; notices are made visible again only by submitCertification.
     * The address notice is hidden by the picker callback instead.
     */
    final private void addInputWatchers() {
        et_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (tv_name_notice.isCursorVisible()) {
                        tv_name_notice.setVisibility(View.GONE);
                    }
                }
            }
        });

        et_address_details.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (tv_address_details_notice.isCursorVisible()) {
                        tv_address_details_notice.setVisibility(View.GONE);
                    }
                }
            }
        });

        et_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (tv_real_name_notice.isCursorVisible()) {
                        tv_real_name_notice.setVisibility(View.GONE);
                    }
                }
            }
        });

        et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    if (tv_idcard_notice.isCursorVisible()) {
                        tv_idcard_notice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /*
     * 初始化地址数据
     */
    private void initAddressPicker() {
        // The asset JSON is parsed into AddressBeans, and its province list is flattened into the
        // three parallel name lists the picker displays.
        String json = AssetUtil.readAssetFile("onecar_area.json", this);
        Gson gson = new Gson();
        addressBeans = gson.fromJson(json, AddressBeans.class);
        addressItems = addressBeans.getData();
        for (AddressBeans.DataBeanXXX addressItem : addressItems) {

            provinceNames.add(addressItem.getData().getName());

            // A province without cities and a city without districts add an empty row, so the
            // rows keep addressItems' indexes.
            ArrayList<String> dList = new ArrayList<>();
            ArrayList<ArrayList<String>> dList2 = new ArrayList<>();
            if (addressItem.getChildren() != null && addressItem.getChildren().size() > 0) {

                for (AddressBeans.DataBeanXXX.ChildrenBeanX childrenBeanX : addressItem.getChildren()) {

                    dList.add(childrenBeanX.getData().getName());
                    ArrayList<String> dList3 = new ArrayList<>();
                    if (childrenBeanX.getChildren() != null && childrenBeanX.getChildren().size() > 0) {

                        for (AddressBeans.DataBeanXXX.ChildrenBeanX.ChildrenBean childrenBean : childrenBeanX.getChildren()) {
                            dList3.add(childrenBean.getData().getName());
                        }
                    }
                    dList2.add(dList3);
                }
            }
            cityNames.add(dList);
            districtNames.add(dList2);

        }

        // options1..options3 index the province, city and district columns. Names and codes are
        // read back from addressItems at the same indexes. For example, a province with no cities
        // clears cityCode and distCode and shows only its name. A city with no districts shows
        // "Province/City/" with a trailing slash and an empty distCode.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (addressItems.size() > 0 && addressItems != null) {
                String pro = addressItems.get(options1).getData().getName();
                proCode = addressItems.get(options1).getData().getCode();
                String city = "";
                String dis = "";
                if (addressItems.get(options1).getChildren() != null && addressItems.get(options1).getChildren().size() > 0) {
                    city = addressItems.get(options1).getChildren().get(options2).getData().getName();
                    cityCode = addressItems.get(options1).getChildren().get(options2).getData().getCode();
                    if (addressItems.get(options1).getChildren().get(options2).getChildren() != null
                            && addressItems.get(options1).getChildren().get(options2).getChildren().size() > 0) {
                        dis = addressItems.get(options1).getChildren().get(options2).getChildren()
                                .get(options3).getData().getName();
                        distCode = addressItems.get(options1).getChildren().get(options2).getChildren()
                                .get(options3).getData().getCode();
                    } else {
                        distCode = "";
                        dis = "";
                    }
                } else {
                    cityCode = "";
                    distCode = "";
                    city = "";
                    dis = "";
                }
                // An empty city is the signal that the province had no children, so only the
                // province name is shown.
                if (TextUtils.isEmpty(city)) {
                    tv_address.setText(pro);
                } else {
                    tv_address.setText(pro + "/" + city + "/" + dis);
                }
                //选择了地址后隐藏提示语
                tv_address_notice.setVisibility(View.GONE);
            }

        });
        pickerBuilder.setTitleText("选择地区");
        pickerBuilder.setContentTextSize(16);
        pickerBuilder.setDividerColor(Color.LTGRAY);
        // The picker opens on the first province, its first city and first district.
        pickerBuilder.setSelectOptions(0, 0, 0);
        pickerBuilder.setTitleColor(ContextCompat.getColor(this, R.color.colorPrimary));
        pickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.text_tab_selected));
        pickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.pic_bg_color));
        pickerBuilder.setTextColorCenter(Color.BLACK);
        // A tap outside the picker does not dismiss it; the user must confirm or cancel.
        pickerBuilder.setOutSideCancelable(false);
        pickerBuilder.isRestoreItem(true);
        pickerBuilder.isCenterLabel(false);
        // Column changes while scrolling are not acted on; only the confirm callback above updates
        // fields.
        pickerBuilder.setOptionsSelectChangeListener((options1, options2, options3) -> {
        });
        pickerView = pickerBuilder.build();
        // The lists passed here must keep the same shape as addressItems, or the indexes in the
        // confirm callback would point at the wrong codes.
        pickerView.setPicker(provinceNames, cityNames, districtNames);
    }

    /**
     * Requests the record for custId with status=1, then copies the reply into the form fields,
     * the region codes, the record id and both photo keys.
     */
    private void loadCertificationDetails() {
        String url = "https://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-authdetail?custId=" + custId + "&status=1";
        HttpRequest.request(url, null, TAG + " 我的-农户-农户信息认证详情", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int code){
                dismissLoading();
            }

            @Override
            public void onSuccess(String data, int code) {
                AppHelper.log(TAG, "===getFarmersCertificationDetailsData: " + data);
                // The reply can arrive after the activity is gone; writing to its views then is
                // skipped.
                if (FarmersCertificationModifyActivity.this.getActivity().isDestroyed()) {
                    return;
                }
                Gson gson = new Gson();
                // If Gson yields null, for example on an empty body, the form stays blank and
                // recordId stays empty.
                FarmersCertificationDetailsBean farmersCertificationDetailsBean = gson.fromJson(data, FarmersCertificationDetailsBean.class);
                if (farmersCertificationDetailsBean != null) {
                    recordId = farmersCertificationDetailsBean.getId();
                    et_name.setText(farmersCertificationDetailsBean.getCustName());
                    // The displayed text is built from the record's names, while the matching
                    // codes are set separately below, so a user who never opens the picker submits
                    // the stored codes.
                    tv_address.setText(farmersCertificationDetailsBean.getProName()
                            + "/" + farmersCertificationDetailsBean.getCityName()
                            + "/" + farmersCertificationDetailsBean.getDistName());
                    et_address_details.setText(farmersCertificationDetailsBean.getAddress());
                    et_real_name.setText(farmersCertificationDetailsBean.getCustManager());
                    et_idcard.setText(farmersCertificationDetailsBean.getIdCardNo());
                    String remark = farmersCertificationDetailsBean.getRemark();
                    // Both an empty remark and the literal text "null" show the placeholder
                    // reason.
                    if (TextUtils.isEmpty(remark) || "null".equals(remark)) {
                        tv_fefuse.setText("暂无驳回原因");
                    } else {
                        tv_fefuse.setText(farmersCertificationDetailsBean.getRemark());
                    }
                    idCardPic1 = farmersCertificationDetailsBean.getIdCardPic1();
                    idCardPic2 = farmersCertificationDetailsBean.getIdCardPic2();
                    // Unchanged photos are submitted under their stored keys.
                    uploadedPic1 = idCardPic1;
                    uploadedPic2 = idCardPic2;
                    proCode = farmersCertificationDetailsBean.getProCode();
                    cityCode = farmersCertificationDetailsBean.getCityCode();
                    distCode = farmersCertificationDetailsBean.getDistCode();
                    // Index 0 fills the front image view and index 1 the back one; each key is
                    // resolved by its own request.
                    loadIdCardPicture(0, idCardPic1);
                    loadIdCardPicture(1, idCardPic2);
                }
            }

            @Override
            public void onFailure(String error, int index){
                super.onFailure(error, index);
                dismissLoading();
            }

            @Override
            public void onFinish(int code) {
               showLoading();
            }
        });
    }

    /**
     * Neither dialog action saves anything. The second action finishes the activity, and the first
     * returns without doing anything, so the form stays as it is.
     */
    private void showExitDialog() {
        ConfirmDialog exitDialog = new ConfirmDialog(FarmersCertificationModifyActivity.this);
        exitDialog.show("",
                "身份认证未完成，退出后当前填写的信息将不会被保存",
                "退出",
                "继续认证",
                () -> null,
                () -> {
                    finish();
                    return null;
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows that field's notice
     * or a toast. For example, a 21-character trimmed name shows the 20-character limit, even if
     * later fields are also invalid.
     */
    private void submitCertification() {

        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            tv_name_notice.setVisibility(View.VISIBLE);
            tv_name_notice.setText("*名称不能为空");
            return;
        }
        if (name.length() > 20) {
            tv_name_notice.setVisibility(View.VISIBLE);
            tv_name_notice.setText("*最多输入20个字");
            return;
        }
        // The address check uses the displayed text, not the codes, so text loaded from the record
        // passes even if no region was picked.
        String address = tv_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            tv_address_notice.setVisibility(View.VISIBLE);
            return;
        }
        String address_details = et_address_details.getText().toString().trim();
        if (TextUtils.isEmpty(address_details)) {
            tv_address_details_notice.setText("*详细地址不能为空");
            tv_address_details_notice.setVisibility(View.VISIBLE);
            return;
        }
        if (address_details.length() > 60) {
            tv_address_details_notice.setVisibility(View.VISIBLE);
            tv_address_details_notice.setText("*最多输入60个字");
            return;

        }
        String real_name = et_real_name.getText().toString().trim();
        if (TextUtils.isEmpty(real_name)) {
            tv_real_name_notice.setVisibility(View.VISIBLE);
            tv_real_name_notice.setText("*姓名不能为空");
            return;
        }
        // Real names longer than 12 characters after trimming are rejected; the detailed address
        // limit above is 60 and the name limit 20.
        if (real_name.length() > 12) {
            tv_real_name_notice.setVisibility(View.VISIBLE);
            tv_real_name_notice.setText("*最多输入12个字");
            return;
        }
        String idcard = et_idcard.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            tv_idcard_notice.setVisibility(View.VISIBLE);
            tv_idcard_notice.setText("*身份证号不能为空");
            return;
        }
        // Format checking is left entirely to RegexUtils.isIdCard; the notice text asks for 18
        // digits.
        if (!RegexUtils.isIdCard(idcard)) {
            tv_idcard_notice.setVisibility(View.VISIBLE);
            tv_idcard_notice.setText("*请输入18位身份证号");
            return;
        }
        // Photo presence is judged by the keys loaded with the record, while the payload below
        // sends uploadedPic1 and uploadedPic2.
        if (TextUtils.isEmpty(idCardPic1)) {
            showToast("未上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(idCardPic2)) {
            showToast("未上传身份证背面照");
            return;
        }

        // On Android, JSONObject.put with a null value removes the key. So a null userTel
        // preference, or a null uploadedPic value, leaves that field out of the request instead of
        // sending null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("address", address_details);
            jsonObject.put("custManager", real_name);
            jsonObject.put("custName", name);
            jsonObject.put("id", recordId);
            jsonObject.put("idCardNo", idcard);
            jsonObject.put("idCardPic1", uploadedPic1);
            jsonObject.put("idCardPic2", uploadedPic2);
            jsonObject.put("proCode", proCode);
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("distCode", distCode);
            // The phone number comes from the "userTel" preference, not from the form.
            jsonObject.put("custManagerTel", PreferenceUtil.getStringOrNull(this, "userTel"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-authinfo";
        HttpRequest.request(url, jsonObject, TAG + " 我的-农户-农户信息认证", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int code){
                dismissLoading();
            }

            @Override
            public void onSuccess(String data, int code) {
                if (FarmersCertificationModifyActivity.this.getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonResponse = new JSONObject(data);
                    // Only code 200 moves on; any other code, or a body that is not JSON, leaves
                    // the form open and shows nothing from this callback.
                    if (200 == jsonResponse.getInt("code")) {
                        // The next screen opens first, then RefreshAuthBean is posted so
                        // subscribers can reload certification state, then this screen finishes.
                        openActivity(SubmitCertificationActivity.class);
                        EventBus.getDefault().post(new RefreshAuthBean());
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error, int index){
                super.onFailure(error, index);
                dismissLoading();
            }

            @Override
            public void onFinish(int code) {
                showLoading();
            }
        });
    }

    /**
     * First step of the upload chain: posts a client-credentials grant as a form and hands the
     * returned access_token, together with the same file and index, to fetchBucketsThenUpload.
     */
    private void fetchUploadTokenThenUpload(File img, int pictureIndex) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("client_id", "YOUR_CLIENT_ID");
            jsonParams.put("client_secret", "YOUR_CLIENT_SECRET");
            jsonParams.put("grant_type", "client_credentials");
            jsonParams.put("scope", "dc-basics-outside-api sre-service-api dc-vehicles-outside-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://identity.example/connect/token";
        HttpRequest.postForm(url, jsonParams, TAG + " 获取老用户中心Token", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int code){
                dismissLoading();
            }

            @Override
            public void onSuccess(String data, int code) {

                if (FarmersCertificationModifyActivity.this.getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getString throws if the reply lacks access_token; the catch only logs it, so
                    // the chain stops with no message to the user.
                    String access_token = jsonObject.getString("access_token");
                    fetchBucketsThenUpload(img, access_token, pictureIndex);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error, int index){
                super.onFailure(error, index);
                dismissLoading();
            }

            @Override
            public void onFinish(int code) {
                showLoading();
            }
        });
    }


    /**
     * Second step: asks, with the bearer token, for the bucket's upload policy. A parsed reply
     * goes to uploadToBucket; a null parse shows an error toast.
     */
    private void fetchBucketsThenUpload(File img, String access_token, int pictureIndex) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("bucketName", "e-sarhz");
            jsonParams.put("appCode", "YOUR_APP_CODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://open-api.example/api/v1/buckets";
        HttpRequest.requestWithToken(url, jsonParams, access_token, 1, TAG + " 获取图片存储buckets信息", getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String data, int code) throws JSONException {

                // Unlike the other callbacks, this checks isDestroyed on the activity itself;
                // either way, a destroyed screen stops the chain.
                if (isDestroyed()) {
                    return;
                }
                AppHelper.log(TAG, "=====BucketsInfo==" + data);
                Gson gson = new GsonBuilder().create();
                BucketsInfoResponse responseData = gson.fromJson(data, BucketsInfoResponse.class);
                if (responseData != null) {
                    uploadToBucket(responseData, img, pictureIndex);
                } else {
                    // The dialog and toast calls are wrapped in runOnUiThread so they work from
                    // whichever thread delivers this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                            showToast("上传服务出错，请稍候恢复再修改");
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error, int index){
                super.onFailure(error, index);
                dismissLoading();
            }
        });
    }

    /**
     * Builds a POST-policy multipart upload from the bucket reply and sends it asynchronously; the
     * result is handled by FarmersCertificationModifyUploadCallback.
     */
    private void uploadToBucket(BucketsInfoResponse responseData, File img, int pictureIndex) {
        String host = responseData.getData().getHost();
        responseData.getData().getExpire();
        String accessId = responseData.getData().getAccessId();
        String policy = responseData.getData().getPolicy();
        String signature = responseData.getData().getSignature();

        // A random value from 0 to 99 is appended to the time, so two uploads in the same
        // millisecond rarely share a key.
        int x;
        x = (int) (Math.random() * 100);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String str1 = sdf1.format(new Date());//获取当前时间并转换为String类型
        Date date1 = null;
        try {
            // Formatting and parsing back with millisecond precision yields the current time;
            // getTime below gives its epoch milliseconds.
            date1 = sdf1.parse(str1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //生成云存储的文件名
        String objectKey = "zam" + date1.getTime() + x + "." + img.getName().substring(img.getName().lastIndexOf(".") + 1);
        AppHelper.log("======", objectKey);

        // Every photo is sent with media type image/jpg, whatever its extension.
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpg"), img);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // The access id, key, policy and signature from the bucket reply go in as plain form
        // fields. The file part comes last because POST-policy form uploads expect the file field
        // to be the final one.
        multipartBodyBuilder.addFormDataPart("OSSAccessKeyId", accessId);
        multipartBodyBuilder.addFormDataPart("key", objectKey);
        multipartBodyBuilder.addFormDataPart("policy", policy);
        multipartBodyBuilder.addFormDataPart("signature", signature);
        multipartBodyBuilder.addFormDataPart("callback", "");
        multipartBodyBuilder.addFormDataPart("file", objectKey, imgBody);
        MultipartBody multipartBody = multipartBodyBuilder.build();
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(host);
        reqBuilder.post(multipartBody);
        Request request = reqBuilder.build();
        // enqueue sends the request asynchronously on OkHttp's threads; the callback gets this
        // activity, the side index, the new key and the host so it can record the result.
        httpClient.newCall(request).enqueue(new FarmersCertificationModifyUploadCallback(this, pictureIndex, objectKey, host));
    }

    /**
     * Turns one stored object key into a display URL and loads it into the front view for index 0
     * and the back view otherwise. The request body is a JSON array holding the single key.
     */
    void loadIdCardPicture(int pictureIndex, String urlIdCampPic) {
        List<String> nameList = new ArrayList<>();
        nameList.add(urlIdCampPic);
        String paramS = new Gson().toJson(nameList);

        String url = "https://app-gateway.example/fm-work-app-api-service/api/v1/system/file/url";
        HttpRequest.request(url, paramS, TAG + " 获取图片pic1地址", FarmersCertificationModifyActivity.this, new HttpCallback() {
            @Override
            public void onStart(int code){
                super.onStart(code);
                dismissLoading();
            }

            @Override
            public void onSuccess(String data, int code) {

                AppHelper.log(TAG, data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONArray jsonArray = new JSONArray(data);
                        String url = "";
                        // The loop keeps the fileUrl of the last array element; with one key sent,
                        // one element is expected. An empty array leaves url as "" for ImageUtil.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            url = jsonObject.getString("fileUrl");
                        }
                        if (pictureIndex == 0) {
                            // The placeholder and error images match the side being shown, so a
                            // failed load still shows the right card outline.
                            ImageUtil.loadImage(FarmersCertificationModifyActivity.this, iv_upload_idcard_positive, url, R.drawable.idcard_front, R.drawable.idcard_front);
                        } else {
                            ImageUtil.loadImage(FarmersCertificationModifyActivity.this, iv_upload_idcard_reverse, url, R.drawable.idcard_reverse, R.drawable.idcard_reverse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String error, int index){
                dismissLoading();
            }

            @Override
            public void onFinish(int code) {
                super.onFinish(code);
                showLoading();
            }
        });
    }

}
