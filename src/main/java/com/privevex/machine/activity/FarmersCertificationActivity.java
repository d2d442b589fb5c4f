/*
 * Runs a farmer certification form on Android: the user enters a name, picks a
 * province/city/district from a three-level picker, types a detail address, real name and ID
 * number, and photographs both sides of an ID card. Each photo moves through a chain of calls: the
 * camera result, then a client-credentials token request, then a bucket-info request, then a
 * multipart POST to the returned host, then a lookup that turns the stored key into a displayable
 * image URL. When the bundle status is "1", an existing record is loaded first and its fields,
 * region codes and photo keys prefill the form. Submission checks every field in order and posts
 * one JSON body whose photo values and region codes come from fields set by the picker, the upload
 * chain or the prefill. On success it posts an EventBus refresh and opens the submitted screen.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gamerole.orcameralib.CameraActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.AddressBeans;
import com.privevex.machine.beans.BucketsInfoResponse;
import com.privevex.machine.beans.FarmersCertificationDetailsBean;
import com.privevex.machine.beans.RefreshAuthBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.AssetUtil;
import com.privevex.machine.utils.ClickUtils;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds form state in fields shared by the picker callback, the upload callbacks and the prefill
 * callback. submitCertification reads whatever values those paths last wrote.
 */
public class FarmersCertificationActivity extends BaseActivity {

    private static final String TAG = FarmersCertificationActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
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
    @BindView(R.id.et_address_details)
    EditText et_address_details;
    @BindView(R.id.tv_address_details_notice)
    TextView tv_address_details_notice;
    @BindView(R.id.tv_address_notice)
    TextView tv_address_notice;
    @BindView(R.id.et_real_name)
    EditText et_real_name;
    @BindView(R.id.tv_real_name_notice)
    TextView tv_real_name_notice;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.tv_idcard_notice)
    TextView tv_idcard_notice;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_name_notice)
    TextView tv_name_notice;
    /**
     * Built once in initAddressPicker. It stays null if the click listener runs before that, which
     * is why the address click checks for null.
     */
    private OptionsPickerView addressPicker;
    private AddressBeans addressBeans;
    /**
     * Parsed province tree. The picker callback indexes back into it with the selected positions
     * to read names and codes.
     */
    private List<AddressBeans.DataBeanXXX> addressList = new ArrayList<>();
    /**
     * Parallel name lists for the picker: provinceNames[i], cityNames[i][j] and
     * districtNames[i][j][k] must line up with addressList index for index.
     */
    private ArrayList<String> provinceNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtNames = new ArrayList<>();
    /**
     * Absolute paths of the files the camera writes to. They are set on each click, before the
     * camera starts, and read again in onActivityResult.
     */
    private String frontPhotoPath = "";
    private String backPhotoPath = "";
    /**
     * Region codes sent on submit. The picker callback sets them, and so does the prefill from a
     * loaded record; an empty string means no code at that level.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String districtCode = "";
    /**
     * Used only for the direct multipart upload; initView replaces this default client with one
     * that has 15-second timeouts.
     */
    private OkHttpClient httpClient;
    /**
     * Values sent as idCardPic1/idCardPic2. After an upload they hold the bare object key; after a
     * prefill they hold the record's stored picture values.
     */
    String frontPicKey, backPicKey;
    /**
     * Checked by submit to decide whether a photo exists. After an upload they hold host + "/" +
     * key, so an empty string here blocks submission.
     */
    String frontPicUrl = "", backPicUrl = "";

    public FarmersCertificationActivity() {
        super();
        httpClient = new OkHttpClient();
    }

    /**
     * 展示退出认证和继续认证按钮的Dialog
     */
    private void showExitDialog() {

        // Empty title, then the warning message, then the two button labels and two callbacks: the
        // first callback does nothing, and the second closes the screen.
        new ConfirmDialog(this).show("", "身份认证未完成，退出后当前填写的信息将不会被保存", "退出", "继续认证",
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Ends the activity without saving anything; the form state lives only in
                        // this instance's fields.
                        finish();

                        return null;
                    }
                });

    }

    /**
     * Builds the region picker from a bundled JSON asset. The nested name lists must be complete
     * before setPicker runs, because the picker reads positions from them.
     */
    private void initAddressPicker() {
        //加载省市区json文件
        String json = AssetUtil.readAssetFile("onecar_area.json", this);
        // Gson maps the asset's JSON into AddressBeans; the loop below assumes getData() returns a
        // non-null list.
        addressBeans = new Gson().fromJson(json, AddressBeans.class);
        addressList = addressBeans.getData();//找到json文件中的省数据集合
        for (AddressBeans.DataBeanXXX mProvince : addressList) {//遍历找到的省集合
            provinceNames.add(mProvince.getData().getName());//找到省的名字集合
            // Every province and city adds a row, empty ones too, so rows match addressList's indexes.
            ArrayList<String> cities = new ArrayList<>();//第2级，市名集合
            ArrayList<ArrayList<String>> areas = new ArrayList<>();//第3级，区或县名集合
            // A province with no children still gets an empty city list and an empty district
            // list, so index i keeps pointing at the same province in all three lists.
            if (mProvince.getChildren() != null && mProvince.getChildren().size() > 0) {//如果省下面有市
                for (AddressBeans.DataBeanXXX.ChildrenBeanX mCity : mProvince.getChildren()) {//遍历市
                    cities.add(mCity.getData().getName());//所有市名加到集合中
                    ArrayList<String> area = new ArrayList<>();//第3级区或县名集合

                    if (mCity.getChildren() != null && mCity.getChildren().size() > 0) {//如果市下面有区或县
                        for (AddressBeans.DataBeanXXX.ChildrenBeanX.ChildrenBean mArea : mCity.getChildren()) {//遍历区或县
                            area.add(mArea.getData().getName());//所有区或县名加到集合中
                        }
                    }
                    // Each city gets a district list, empty if the city has none, so that
                    // districtNames[i][j] lines up with cityNames[i][j].
                    areas.add(area);
                }
            }
            cityNames.add(cities);
            districtNames.add(areas);
        }

        //选项选择器
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) ->

                {
                    //返回的分别是三个级别的选中位置
                    if (addressList.size() > 0 && addressList != null) {
                        // options1..3 are the selected row positions. The name and code are read
                        // from addressList by the same indexes the name lists were built from.
                        String province = addressList.get(options1).getData().getName();//拿到省的名字
                        provinceCode = addressList.get(options1).getData().getCode();
                        String city = "";
                        String district = "";

                        // With no cities under the province, the else branch clears city, district
                        // and both lower codes, so stale codes from an earlier pick are not sent.
                        if (addressList.get(options1).getChildren() != null && addressList.get(options1).getChildren().size() > 0) {
                            //如果字段存在
                            //市
                            city = addressList.get(options1).getChildren().get(options2).getData().getName();
                            // 拿到这个市的code
                            cityCode = addressList.get(options1).getChildren().get(options2).getData().getCode();

                            //区
                            //如果下一个数据为空，则设置成空
                            if (addressList.get(options1).getChildren().get(options2).getChildren() != null
                                    && addressList.get(options1).getChildren().get(options2).getChildren().size() > 0) {
                                // Picking province 0, city 2, district 5 reads
                                // addressList[0].children[2].children[5] for both the name and the
                                // code.
                                district = addressList.get(options1).getChildren().get(options2).getChildren().get(options3).getData().
                                        getName();
                                districtCode = addressList.get(options1).getChildren().get(options2).getChildren().get(options3).getData().
                                        getCode();
                            } else {
                                // A city without districts clears only districtCode; district
                                // stays "", so the label reads "Province/City/" with a trailing
                                // slash.
                                districtCode = "";
                            }
                        } else {
                            //如果省级下面没有市，则下级也为空
                            city = "";
                            district = "";
                            cityCode = "";
                            districtCode = "";
                        }

                        // An empty city name means a province-only region, so the label shows just
                        // the province instead of "Province//".
                        if (TextUtils.isEmpty(city)) {
                            tv_address.setText(province);
                        } else {
                            tv_address.setText(province + "/" + city + "/" + district);
                        }

                        //隐藏提示
                        tv_address_notice.setVisibility(View.GONE);
                    }

                });
        pickerBuilder.setTitleText("选择地区");
        pickerBuilder.setContentTextSize(16);
        pickerBuilder.setDividerColor(0xFFCCCCCC);
        // Opens on the first province, city and district each time the picker is built.
        pickerBuilder.setSelectOptions(0, 0, 0);
        pickerBuilder.setTitleColor(ContextCompat.getColor(this, R.color.text_normal));
        pickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.text_tab_selected));
        pickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.picker_divider));
        pickerBuilder.setTextColorCenter(Color.BLACK);
        // Taps outside the picker do not dismiss it; the user must use its own buttons.
        pickerBuilder.setOutSideCancelable(false);
        pickerBuilder.isRestoreItem(true);
        pickerBuilder.isCenterLabel(false);
        // The listener is empty, so scrolling changes nothing until the selection is confirmed.
        pickerBuilder.setOptionsSelectChangeListener((options1, options2, options3) -> {

        });
        addressPicker = pickerBuilder.build();

        // Each level's lists must have as many rows as addressList and its children, or the
        // selected indexes would not match the lookups in the callback above.
        addressPicker.setPicker(provinceNames, cityNames, districtNames);
    }

    /**
     * 为动态输入框设置监听
     */
    private void addTextWatchers() {
        // The four watchers below share the same logic. Each one hides its field's notice once the
        // field is non-empty and the notice view reports isCursorVisible() true; an empty field
        // leaves the notice as it is.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // The visibility check reads the cursor state of the notice TextView, not of
                    // the EditText being typed into.
                    boolean cursorVisible = tv_name_notice.isCursorVisible();
                    if (cursorVisible) {
                        tv_name_notice.setVisibility(View.GONE);
                    }
                }
            }
        });
        et_address_details.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    boolean cursorVisible = tv_address_details_notice.isCursorVisible();
                    if (cursorVisible) {
                        tv_address_details_notice.setVisibility(View.GONE);
                    }
                }
            }
        });
        et_real_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    boolean cursorVisible = tv_real_name_notice.isCursorVisible();
                    if (cursorVisible) {
                        tv_real_name_notice.setVisibility(View.GONE);
                    }
                }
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
                if (editable.length() > 0) {
                    boolean cursorVisible = tv_idcard_notice.isCursorVisible();
                    if (cursorVisible) {
                        tv_idcard_notice.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 设置各控件的点击监听
     */
    private void setClickListeners() {
        //上传身份证正面照
        ViewUtils.setThrottledClickListener(iv_upload_idcard_positive, v -> {
            // The file name starts with the current epoch milliseconds, so each capture uses a new
            // file in app-private storage and earlier files are not overwritten.
            File image = new File(getFilesDir(), (new Date().getTime() + "positive.jpeg"));
            frontPhotoPath = image.getAbsolutePath();//拿到该文件的路径
            Intent intent = new Intent(this,
                    CameraActivity.class);
            // CameraActivity writes the photo to this path; onActivityResult later rebuilds the
            // File from frontPhotoPath, so the field must not change in between.
            intent.putExtra("outputFilePath", frontPhotoPath);
            intent.putExtra("contentType", "IDCardFront");
            // Request code 1 marks the front side; it becomes upload state 1 and image position 0
            // further down the chain.
            startActivityForResult(intent, 1);
            return null;
        });

        //上传身份证背面照
        ViewUtils.setThrottledClickListener(iv_upload_idcard_reverse, v -> {
            File image = new File(getFilesDir(), (new Date().getTime() + "reverse.jpeg"));
            backPhotoPath = image.getAbsolutePath();
            Intent intent = new Intent(this,
                    CameraActivity.class);
            intent.putExtra("outputFilePath", backPhotoPath);
            intent.putExtra("contentType", "IDCardBack");
            // Request code 2 marks the back side; it becomes upload state 2 and image position 1
            // further down the chain.
            startActivityForResult(intent, 2);
            return null;
        });

        //提交审核
        ViewUtils.setThrottledClickListener(tv_submit, v -> {
            submitCertification();
            return null;
        });

        //选择地址
        ViewUtils.setThrottledClickListener(rl_choose_address, v -> {
            // Hides the soft keyboard first so it does not sit over the picker.
            ClickUtils.hideKeyboard(rl_choose_address);
            if (addressPicker != null) {
                addressPicker.show();
            }
            return null;
        });

        //返回键
        ViewUtils.setThrottledClickListener(iv_back, v -> {
            showExitDialog();
            return null;
        });
    }

    /**
     * Prefill runs only when the launch intent carries a "bundle" whose UserStatus is exactly "1";
     * in any other case the form starts empty.
     */
    private void loadFarmerDetail() {
        Bundle from_key = getIntent().getBundleExtra("bundle");
        if (null != from_key) {
            String UserStatus = from_key.getString("UserStatus");
            String userId = from_key.getString("userId");
            if (!TextUtils.isEmpty(UserStatus)) {
                // userId is appended to the query unencoded; a null userId becomes the text "null"
                // in the URL.
                if ("1".equals(UserStatus)) {
                    String url = "http://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-detail"
                            + "?userId=" + userId;
                    HttpRequest.request(url,
                            null,
                            TAG + " 我的-农户-农户认证带入机手信息",
                            getActivity(),
                            new HttpCallback() {
                                @Override
                                public void onStart(int statusCode) {
                                    dismissLoading();
                                }

                                @Override
                                public void onFailure(String msg, int statusCode) {
                                    super.onFailure(msg, statusCode);
                                    dismissLoading();
                                }

                                @Override
                                public void onSuccess(String response, int statusCode) {
                                    AppHelper.log(TAG, "===getFarmersCertificationDetailsData: " + response);
                                    // The response can arrive after the screen is gone; touching
                                    // views on a destroyed activity is skipped.
                                    if (getActivity()
                                            .isDestroyed()) {
                                        return;
                                    }
                                    // Gson returns null for an empty body, and the null check
                                    // below then skips the prefill.
                                    FarmersCertificationDetailsBean farmersCertificationDetailsBean = new Gson().fromJson(response, FarmersCertificationDetailsBean.class);
                                    if (null != farmersCertificationDetailsBean) {

                                        //值回显
                                        //名称
                                        et_name.setText(farmersCertificationDetailsBean.getCustName());
                                        //所在地
                                        tv_address.setText(farmersCertificationDetailsBean.getProName() + "/" +
                                                farmersCertificationDetailsBean.getCityName() + "/" +
                                                farmersCertificationDetailsBean.getDistName());
                                        //详细地址
                                        et_address_details.setText(farmersCertificationDetailsBean.getAddress());
                                        //真实姓名
                                        et_real_name.setText(farmersCertificationDetailsBean.getCustManager());
                                        //身份证号
                                        et_idcard.setText(farmersCertificationDetailsBean.getIdCardNo());
                                        //照片
                                        frontPicUrl = farmersCertificationDetailsBean.getIdCardPic1();
                                        backPicUrl = farmersCertificationDetailsBean.getIdCardPic2();
                                        //省、市、区code
                                        provinceCode = farmersCertificationDetailsBean.getProCode();
                                        cityCode = farmersCertificationDetailsBean.getCityCode();
                                        districtCode = farmersCertificationDetailsBean.getDistCode();

                                        // The stored picture values act as keys here, so an
                                        // unchanged record re-submits the same values; a new
                                        // upload replaces key and URL alike.
                                        frontPicKey = frontPicUrl;
                                        backPicKey = backPicUrl;

                                        // Position 0 loads into the front image view and position
                                        // 1 into the back one, each through the URL lookup.
                                        loadPicUrl(0, frontPicUrl);

                                        loadPicUrl(1, backPicUrl);

                                    }
                                }

                                @Override
                                public void onFinish(int statusCode) {
                                    showLoading();
                                }
                            });

                }
            }
        }
    }

    /**
     * 提交审核
     */
    private void submitCertification() {
        // Checks run in field order, and the first failure shows its notice and returns, so only
        // one error is visible at a time. Limits after trimming: name 1–20 characters, detail
        // address 1–60, real name 1–12.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            tv_name_notice.setVisibility(View.VISIBLE);
            tv_name_notice.setText("*名称不能为空");
            return;
        }
        //最多输入20个字
        if (name.length() > 20) {
            tv_name_notice.setVisibility(View.VISIBLE);
            tv_name_notice.setText("*最多输入20个字");
            return;
        }

        // The address counts as chosen when the label has any text; the picker writes it, and so
        // does the prefill, which can write "null/null/null" if the record lacks names.
        String district = tv_address.getText().toString().trim();
        if (TextUtils.isEmpty(district)) {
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
        } else {
            // A non-empty ID number must also pass RegexUtils.isIdCard; failure shows the 18-digit
            // notice.
            if (!RegexUtils.isIdCard(idcard)) {
                tv_idcard_notice.setVisibility(View.VISIBLE);
                tv_idcard_notice.setText("*请输入18位身份证号");
                return;
            }
        }
        // Presence of each photo is judged by the URL fields, while the request body below carries
        // the key fields.
        if (TextUtils.isEmpty(frontPicUrl)) {
            showToast("未上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(backPicUrl)) {
            showToast("未上传身份证背面照");
            return;
        }
        //所有参数通过检测，提交审核
        JSONObject params = new JSONObject();
        // JSONObject.put only throws for invalid numbers, so the catch here only logs.
        try {
            params.put("address", address_details);
            params.put("custManager", real_name);
            params.put("custName", name);
            params.put("idCardNo", idcard);
            // These carry either the object keys from the latest upload or the values loaded by
            // the prefill.
            params.put("idCardPic1", frontPicKey);
            params.put("idCardPic2", backPicKey);
            params.put("proCode", provinceCode);
            params.put("cityCode", cityCode);
            params.put("distCode", districtCode);
            // The phone number comes from preferences under "userTel" and may be null;
            // JSONObject.put with a null value removes the key, so the body then has no
            // custManagerTel.
            params.put("custManagerTel", PreferenceUtil.getStringOrNull(this, "userTel"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is the validated field values plus the region codes chosen last,
        // whether by the picker or by the prefill.
        HttpRequest.request("https://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-authinfo",
                params,
                TAG + " 我的-农户-农户信息认证", getActivity(),
                new HttpCallback() {

                    @Override
                    public void onStart(int statusCode) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String response, int statusCode) {
                        // Results that arrive after the screen is destroyed are dropped.
                        if (getActivity()
                                .isDestroyed()) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw if "code" or "msg" is missing; the catch
                            // only logs, so the user then sees no result.
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Only code 200 counts as success: the refresh event goes out before
                            // the next screen opens and this one closes.
                            if (200 == code) {
                                EventBus.getDefault()
                                        .post(new RefreshAuthBean());
                                openActivity(SubmitCertificationActivity.class);
                                finish();
                            } else {
                                // Any other code shows the server's message and keeps the form
                                // open for another attempt.
                                showToast(msg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        super.onFailure(msg, statusCode);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                        showLoading();
                    }
                });
    }

    /**
     * The order matters: views must exist before listeners bind, and the picker is built before
     * the prefill request starts.
     */
    @Override
    protected void initView() {

        //初始化布局
        setContentLayout(R.layout.activity_farmers_certification,
                true,
                -1,
                true,
                R.color.status_bar_default);
        //设置标题
        setTitleText("农户认证");

        //创建http客户端
        OkHttpClient.Builder mHttpBuilder = httpClient.newBuilder();
        //设置超时时间
        mHttpBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
        mHttpBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS);
        mHttpBuilder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
        // Replaces the client made in the constructor; only uploadToOss uses it, so all three
        // timeouts cover the direct upload only.
        httpClient = mHttpBuilder.build();

        setClickListeners();

        addTextWatchers();

        // Parsing the region asset runs on the UI thread during setup.
        initAddressPicker();
        loadFarmerDetail();
    }

    /**
     * Only RESULT_OK starts an upload, with request codes 1 and 2 mapped to states 1 and 2; other
     * request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            //申请认证
            if (requestCode == 1) {
                //上传身份证正面照
                AppHelper.log(TAG, "idcardFront--->" + frontPhotoPath);
                // Starts the front-side chain: token, then bucket info, then upload, then image
                // URL lookup.
                fetchOldCenterTokenAndUpload(new File(frontPhotoPath), 1);

            } else if (requestCode == 2) {
                //上传身份证反面照
                AppHelper.log(TAG, "backFront--->" + backPhotoPath);
                fetchOldCenterTokenAndUpload(new File(backPhotoPath), 2);
            }
        }
        // A result code of 100 from the camera screen shows a toast saying no photo was obtained.
        if (resultCode == 100) {
            CustomToast.show("没有获取到照片");
        }
    }

    /**
     * Returns true for every key, so no key event reaches the default activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirmation instead of closing right away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();

            return true;
        }
        return true;
    }

    //获取bucket信息后上传
    private void uploadToBucket(File file, String token, int state) {
        //获取Buckets信息请求体 对象
        JSONObject reqParams = new JSONObject();
        // Fixed bucket name and app code for the bucket-info request; put can't fail for string
        // values, so the catch only logs.
        try {
            reqParams.put("bucketName", "e-sarhz");
            reqParams.put("appCode", "YOUR_APP_CODE");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The token from the identity call is passed as its own argument, apart from the JSON
        // parameters.
        HttpRequest.requestWithToken("https://open-api.example/api/v1/buckets",
                reqParams,
                token,
                1,
                TAG + " 获取图片存储buckets信息", getActivity(),
                new HttpCallback() {

                    /**
                     * 接口调用成功返回时回调函数
                     */
                    @Override
                    public void onSuccess(String response, int errorCode) throws JSONException {
                        // Drops the result if the activity has already been destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        // 返回内容含上传凭证，不写入日志
                        AppHelper.log(TAG, "=====BucketsInfo==");
                        // Maps the bucket response into host, policy, signature and access id,
                        // which uploadToOss reads.
                        Gson gson = new GsonBuilder().create();
                        BucketsInfoResponse bucketsInfoResponse = gson.fromJson(response,
                                BucketsInfoResponse.class);
                        // A null mapping, such as from an empty body, ends the chain with an error
                        // toast on the UI thread.
                        if (null != bucketsInfoResponse) {
                            uploadToOss(bucketsInfoResponse, file, state);
                        } else {
                            runOnUiThread(() -> {
                                dismissLoading();
                                showToast("上传服务出错，请稍候恢复再修改");
                            });
                        }
                    }

                    /**
                     * 接口调用失败返回时回调函数
                     */
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        super.onFailure(errorMsg, errorCode);
                        dismissLoading();
                    }
                });
    }

    //上传到云端
    private void uploadToOss(BucketsInfoResponse resp, File file, int type) {
        // Reads the upload host and signed form fields; the expire value is read but not kept.
        String host = resp.getData()
                .getHost();
        resp.getData()
                .getExpire();
        String accessId = resp.getData()
                .getAccessId();
        String policy = resp.getData()
                .getPolicy();
        String signature = resp.getData()
                .getSignature();
        // A random value from 0 to 99 is appended to the timestamp to lower the chance of two keys
        // colliding.
        int aInt = (int) (Math.random() * 100);
        String time = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat dateFormat = new SimpleDateFormat(time);
        // The date is formatted and then parsed with the same pattern, giving a Date at the
        // current millisecond.
        String format = dateFormat.format(new Date());
        Date date = null;
        try {
            date = dateFormat.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        // Key = "zam" + epoch ms + random + "." + extension. For time 1234, random 7 and file
        // "99positive.jpeg" it becomes "zam12347.jpeg"; the extension is the text after the last
        // dot.
        final String objectKey = "zam" + date.getTime() + aInt + "." + file.getName()
                .substring(file.getName()
                        .lastIndexOf(".") + 1);
        AppHelper.log("======", objectKey);

        // create form data
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"),
                file);
        // A form POST in the layout the bucket policy expects: access id, key, policy, signature,
        // an empty callback, then the file part named after the key.
        MultipartBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", accessId)
                .addFormDataPart("key", objectKey)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signature)
                .addFormDataPart("callback", "")
                .addFormDataPart("file", objectKey, fileBody)
                .build();
        // The upload goes straight to the host from the bucket response, using this class's own
        // OkHttp client rather than HttpRequest.
        Request.Builder requestBuilder = new Request.Builder().url(host)
                .post(formBody);
        Request request = requestBuilder.build();
        Call call = httpClient.newCall(request);
        // OkHttp invokes these callbacks on a background thread, which is why toasts and field
        // updates are posted with runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                AppHelper.log("======upload onFailure =====", "");
                // Network failures and non-2xx replies both end here and show the exception
                // message as a toast.
                runOnUiThread(() -> {
                    dismissLoading();
                    Toast.makeText(FarmersCertificationActivity.this,
                            e.getMessage(),
                            Toast.LENGTH_SHORT)
                            .show();
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Called from the OkHttp background thread, not through runOnUiThread like the
                // other UI work.
                dismissLoading();
                // string() reads the response body once for the log; the body is not read again
                // after this.
                AppHelper.log("======upload result =====", response.body()
                        .string());
                // A non-2xx status is sent through onFailure with a message such as "Unexpected
                // code 403".
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                // Keys and URLs change on the UI thread, and each upload sets only its own side,
                // so submit sees both once both uploads finish.
                runOnUiThread(() -> {
                    if (type == 1) {//正面
                        frontPicKey = objectKey;
                        // The URL field only gates submission; the key is what the lookup and the
                        // submit request use.
                        frontPicUrl = host + "/" + objectKey;
                        AppHelper.log("======idCardPic1===", frontPicUrl);
                        loadPicUrl(0, frontPicKey);
                    } else if (type == 2) {//反面
                        backPicKey = objectKey;
                        backPicUrl = host + "/" + objectKey;
                        AppHelper.log("======idCardPic2===", backPicUrl);

                        loadPicUrl(1, backPicKey);
                    }

                });
            }
        });
    }

    //在url基础上加载图片
    private void loadPicUrl(int position, String picUrl) {
        // 设置url路径
        ArrayList<String> urls = new ArrayList<>();
        // The lookup takes a JSON array of keys, and here it always holds one, e.g.
        // ["zam12347.jpeg"].
        urls.add(picUrl);
        String objectName = new Gson().toJson(urls);
        // The request body is the JSON array string built above.
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/system/file/url",
                objectName,
                TAG + " 获取图片pic1地址",
                this,
                new HttpCallback() {
                    @Override
                    public void onStart(int statusCode) {
                        super.onStart(statusCode);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String response, int statusCode) {
                        AppHelper.log(TAG, response);
                        String fileUrl = "";
                        // An empty body leaves the current image as it is.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONArray jsonArray = new JSONArray(response);
                                // Keeps the fileUrl from the last array element; with one key
                                // sent, that is the single result.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject plates = jsonArray.getJSONObject(i);
                                    fileUrl = plates.getString("fileUrl");
                                }

                                // Position 0 loads into the front view and any other value into
                                // the back view, with that side's placeholder used for loading and
                                // error.
                                if (position == 0) {
                                    ImageUtil.loadImage(FarmersCertificationActivity.this,
                                            iv_upload_idcard_positive,
                                            fileUrl,
                                            R.mipmap.idcard_front,
                                            R.mipmap.idcard_front);

                                } else {
                                    ImageUtil.loadImage(FarmersCertificationActivity.this,
                                            iv_upload_idcard_reverse,
                                            fileUrl,
                                            R.mipmap.idcard_reverse,
                                            R.mipmap.idcard_reverse);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        // A failed lookup only clears the loading state, leaving the image view
                        // unchanged.
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                        super.onFinish(statusCode);
                        showLoading();
                    }
                });
    }

    /**
     * First step of the upload chain: gets an access token with the client-credentials grant and
     * hands it on with the file and state.
     */
    private void fetchOldCenterTokenAndUpload(File file, int state) {
        JSONObject reqParams = new JSONObject();
        try {
            // Credentials and scopes are sent as form fields in the client-credentials request.
            reqParams.put("client_id", "YOUR_CLIENT_ID");
            reqParams.put("client_secret", "YOUR_CLIENT_SECRET");
            reqParams.put("grant_type", "client_credentials");
            reqParams.put("scope", "dc-basics-outside-api sre-service-api dc-vehicles-outside-api");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // postForm sends reqParams as form fields, not as a JSON body.
        HttpRequest.postForm("https://identity.example/connect/token",
                reqParams,
                TAG + " 获取老用户中心Token",
                getActivity(),
                new HttpCallback() {
                    @Override
                    public void onStart(int statusCode) {
                        dismissLoading();
                    }

                    /**
                     * 接口调用成功返回时回调函数
                     */
                    @Override
                    public void onSuccess(String response, int errorCode) {
                        // Stops the chain if the screen was destroyed while the token request was
                        // running.
                        if (getActivity()
                                .isDestroyed()) {
                            return;
                        }
                        try {
                            JSONObject activityJsonObject = new JSONObject(response);
                            // A missing access_token throws JSONException, which is only logged,
                            // so the upload then silently stops at this step.
                            String access_token = activityJsonObject.getString("access_token");
                            // The state number passes through unchanged, and uploadToOss uses it
                            // to decide which side's key and URL to set.
                            uploadToBucket(file, access_token, state);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * 接口调用失败返回时回调函数
                     */
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        super.onFailure(errorMsg, errorCode);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int i) {
                        showLoading();
                    }
                });
    }
}
