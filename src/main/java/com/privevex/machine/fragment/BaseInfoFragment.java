/*
 * Shows the basic information of one machine from a MachineryDetailsBean passed in the fragment
 * arguments. initView fills eleven text fields directly and calls loadImage for each non-empty
 * picture name. loadImage sends the name to a file service to resolve it to a URL, then loads the
 * first returned URL into the given ImageView. The two image requests run independently, each tied
 * to its own view, so the order in which they finish does not matter.
 */
package com.privevex.machine.fragment;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.MachineryDetailsBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息
 */

public class BaseInfoFragment extends BaseFragment {


    @BindView(R.id.iv_nameplate)
    ImageView iv_nameplate;
    @BindView(R.id.iv_machinery_positive)
    ImageView iv_machinery_positive;

    @BindView(R.id.tv_aircraft_models)
    TextView tv_aircraft_models;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_manufacturer)
    TextView tv_manufacturer;
    @BindView(R.id.tv_airIntakeMode)
    TextView tv_airIntakeMode;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_emissionStandard)
    TextView tv_emissionStandard;
    @BindView(R.id.tv_machineTypeName)
    TextView tv_machineTypeName;
    @BindView(R.id.tv_drivingMode)
    TextView tv_drivingMode;
    @BindView(R.id.tv_powerType)
    TextView tv_powerType;
    @BindView(R.id.tv_workWidth)
    TextView tv_workWidth;

    private MachineryDetailsBean machineryDetailsBean;
    /**
     * TAG is joined with a fixed suffix to form the label argument of each HttpRequest.request
     * call.
     */
    private static final String TAG = BaseInfoFragment.class.getSimpleName();

    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.fragment_machinery_manager_base_info, container,
                false, true, -1, true,
                R.color.blue_text_bold);

        // getArguments must be non-null. If it holds no bean under the key machineryDetailsBean,
        // the cast yields null and the whole fill is skipped, leaving the layout's default
        // content.
        machineryDetailsBean = (MachineryDetailsBean) getArguments().getSerializable("machineryDetailsBean");
        if (machineryDetailsBean != null) {

            // Each picture name goes out as a one-element list, so each image costs its own
            // request; a null or empty name skips the request and leaves the ImageView as the
            // layout set it.
            if (!TextUtils.isEmpty(machineryDetailsBean.getNamePlatePicName())) {
                List<String> urls = new ArrayList<>();
                urls.add(machineryDetailsBean.getNamePlatePicName());
                loadImage(urls, iv_nameplate);
            }
            if (!TextUtils.isEmpty(machineryDetailsBean.getFacadePicName())) {
                List<String> urls = new ArrayList<>();
                urls.add(machineryDetailsBean.getFacadePicName());
                loadImage(urls, iv_machinery_positive);
            }

            // Values are shown as returned by the bean; a null getter result shows as empty text.
            tv_aircraft_models.setText(machineryDetailsBean.getProduceModel());
            tv_brand.setText(machineryDetailsBean.getBrand());
            tv_price.setText(machineryDetailsBean.getGuidancePrice());
            tv_manufacturer.setText(machineryDetailsBean.getManufacturer());
            tv_airIntakeMode.setText(machineryDetailsBean.getAirIntakeMode());
            tv_model.setText(machineryDetailsBean.getModel());
            tv_emissionStandard.setText(machineryDetailsBean.getEmissionStandard());
            tv_machineTypeName.setText(machineryDetailsBean.getMachineTypeName());
            tv_drivingMode.setText(machineryDetailsBean.getDrivingMode());
            tv_powerType.setText(machineryDetailsBean.getPowerType());
            tv_workWidth.setText(machineryDetailsBean.getWorkWidth());
        }

    }


    //加载图片
    private void loadImage(List<String> urls, ImageView imageView) {
        String url = "http://gateway.example/fm-work-app-api-service/api/v1/system/file/url";
        // Gson turns the list into a JSON array, for example one name n becomes ["n"], which is
        // the request body.
        String json = new Gson().toJson(urls);
        HttpRequest.request(url, json, TAG + " 获取图片地址", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
            }

            @Override
            public void onSuccess(String result, int id) {
                // A null or empty result ends the callback without touching the ImageView.
                if (!TextUtils.isEmpty(result)) {
                    List<String> imgUrls = new ArrayList<>();
                    try {
                        // The result is read as an array of objects, each carrying fileUrl; for
                        // example [{"fileUrl":"u"}] yields the list [u].
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String imgPath = jsonObject.getString("fileUrl");
                            imgUrls.add(imgPath);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only the first URL is used because a single name was sent; the same default
                    // image is passed in both image slots of ImageUtil.loadImage.
                    if (imgUrls.size() > 0) {
                        ImageUtil.loadImage(
                                getActivity(), imageView,
                                imgUrls.get(0),
                                R.mipmap.default_store_head,
                                R.mipmap.default_store_head);
                    }
                }
            }

            @Override
            public void onFinish(int requestCode) {
                super.onFinish(requestCode);
            }

            // Failures are ignored, so the ImageView keeps whatever it showed before.
            @Override
            public void onFailure(String message, int id) {
            }

        });
    }
}
