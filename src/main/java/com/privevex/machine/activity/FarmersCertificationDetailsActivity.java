/*
 * Shows a farmer's certification details, read-only. On creation it reads custId from the
 * launching intent, fetches the detail record and fills the text views. It then resolves each of
 * the two stored ID card image references into a download URL, each in its own request. The detail
 * response starts both image requests, and each carries a picType so its answer lands in the right
 * ImageView. custId is set in initView before loadDetails runs, because the request URL is built
 * from it.
 */
package com.privevex.machine.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.FarmersCertificationDetailsBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的-农户-农户信息认证详情
 */
public class FarmersCertificationDetailsActivity extends BaseActivity {

    private static final String TAG = FarmersCertificationDetailsActivity.class.getSimpleName();
    /**
     * Starts as an empty string but is overwritten from the intent extra "custId"; getStringExtra
     * returns null when that extra is absent.
     */
    private String custId = "";

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_detail_address)
    TextView tv_detail_address;

    @BindView(R.id.tv_principal_name)
    TextView tv_principal_name;

    @BindView(R.id.tv_idcard)
    TextView tv_idcard;

    @BindView(R.id.iv_upload_idcard_positive)
    ImageView iv_upload_idcard_positive;
    @BindView(R.id.iv_upload_idcard_reverse)
    ImageView iv_upload_idcard_reverse;

    /**
     * The content layout and title are set first, and the detail request is started last, only
     * after custId has been read from the intent.
     */
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_farmers_certification_details, true, -1, true, R.color.status_bar_default);
        setTitleText("农户认证");

        custId = getIntent().getStringExtra("custId");
        loadDetails();
    }

    //获取我的-农户-农户信息认证详情
    private void loadDetails() {
        // The query carries the custId taken from the intent and a fixed status=1.
        String url = "http://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-authdetail?custId=" + custId + "&status=1";
        HttpRequest.request(url, null, TAG + " 我的-农户-农户信息认证详情", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int code) {
                dismissLoading();
            }
            @Override
            public void onSuccess(String response, int code) {
                AppHelper.log(TAG, "===getFarmersCertificationDetailsData: " + response);
                // The response can arrive after the user has left the screen; returning here keeps
                // the handler from writing to the views of a destroyed activity.
                if (getActivity().isDestroyed()) {
                    return;
                }
                // Gson maps the whole body onto FarmersCertificationDetailsBean and returns null
                // for an empty body; in that case the null check leaves the screen unchanged.
                FarmersCertificationDetailsBean data = new Gson().fromJson(response, FarmersCertificationDetailsBean.class);
                if (null != data) {
                    tv_name.setText(data.getCustName());
                    // The region line joins three names with slashes, so province "A", city "B"
                    // and district "C" show as "A/B/C".
                    tv_address.setText(data.getProName() + "/" + data.getCityName() + "/" + data.getDistName());
                    tv_detail_address.setText(data.getAddress());
                    tv_principal_name.setText(data.getCustManager());
                    tv_idcard.setText(data.getIdCardNo());
                    // Each image is resolved by its own request: 0 sends the result to the front
                    // image and 1 to the reverse image.
                    loadIdCardPic(0, data.getIdCardPic1());
                    loadIdCardPic(1, data.getIdCardPic2());
                }
            }
            @Override
            public void onFailure(String desc, int code) {
                super.onFailure(desc, code);
                dismissLoading();
            }
            @Override
            public void onFinish(int code) {
                showLoading();
            }
        });
    }

    /**
     * 获取图片pic1地址
     * picType 0-身份证正面 1-身份证反面,
     * picType 用于在成功后区分
     */
    private void loadIdCardPic(final int picType, String picUrl) {
        // The endpoint takes a JSON array of file references, so the single picUrl is wrapped in a
        // one-element list and sent as a one-item array.
        List<String> pic1s = new ArrayList<>();
        pic1s.add(picUrl);
        String url = "http://api-gateway.example/fm-work-app-api-service/api/v1/system/file/url";
        HttpRequest.request(url, new Gson().toJson(pic1s), TAG + " 获取图片pic1地址", this, new HttpCallback() {
            @Override
            public void onStart(int code) {
                super.onStart(code);
                dismissLoading();
            }
            @Override
            public void onSuccess(String response, int code) {
                AppHelper.log(TAG, response);
                if (!TextUtils.isEmpty(response)) {
                    String fileUrl = "";
                    try {
                        JSONArray jsonArray = new JSONArray(response);
                        // Each array entry's fileUrl overwrites the one before it, so the last
                        // entry wins; an empty array leaves fileUrl as the empty string.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            fileUrl = object.getString("fileUrl");
                        }
                        // Any picType other than 0 goes to the reverse image, so only 0 and 1 give
                        // distinct results.
                        if (picType == 0) {
                            ImageUtil.loadImage(FarmersCertificationDetailsActivity.this, iv_upload_idcard_positive, fileUrl, R.mipmap.idcard_front, R.mipmap.idcard_front);
                        } else {
                            ImageUtil.loadImage(FarmersCertificationDetailsActivity.this, iv_upload_idcard_reverse, fileUrl, R.mipmap.idcard_reverse, R.mipmap.idcard_reverse);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String desc, int code) {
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
