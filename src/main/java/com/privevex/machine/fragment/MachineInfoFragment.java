/*
 * Shows one machine's details taken from the fragment arguments: four text fields plus nameplate
 * and facade photos. The photos arrive as file names, so loadImage posts each name to the file
 * service and loads the first returned URL into its ImageView. If the arguments carry no dto, the
 * no-data layout replaces the details.
 */
package com.privevex.machine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.MachineryDetailsBean;
import com.privevex.machine.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MachineInfoFragment extends BaseFragment {
    private static final String TAG = MachineInfoFragment.class.getSimpleName();
    @BindView(R.id.ll_have_data)
    LinearLayout ll_have_data;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.iv_nameplate)
    ImageView iv_nameplate;
    @BindView(R.id.iv_machinery_positive)
    ImageView iv_machinery_positive;
    @BindView(R.id.tv_toolsClassName)
    TextView tv_toolsClassName;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_codeName)
    TextView tv_codeName;
    @BindView(R.id.tv_toolsName)
    TextView tv_toolsName;
    /**
     * Read once in initView; when it is null nothing is filled and both containers keep their
     * layout visibility.
     */
    private MachineryDetailsBean machineryDetails;
    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.fragment_machine_info, container, false, true, -1, true, R.color.app_theme_color);
        // The argument must be a Serializable MachineryDetailsBean stored under exactly this key;
        // otherwise the cast fails or the value is null.
        machineryDetails = (MachineryDetailsBean) getArguments().getSerializable("machineryDetailsBean");
        if (machineryDetails!=null){
            MachineryDetailsBean.DtoBean dto = machineryDetails.getDto();
            if (dto!=null){
                // An empty or null picture name skips the request, leaving the image view at its
                // layout default.
                if (!TextUtils.isEmpty(dto.getNamePlatePicName())){
                    // Each picture gets its own one-element list and request, so the two responses
                    // may fill their views in either order.
                    List<String> urls = new ArrayList<>();
                    urls.add(dto.getNamePlatePicName());
                    loadImage(urls,iv_nameplate);
                }
                if (!TextUtils.isEmpty(dto.getFacadePicName())){
                    List<String> urls = new ArrayList<>();
                    urls.add(dto.getFacadePicName());
                    loadImage(urls,iv_machinery_positive);
                }
                tv_toolsClassName.setText(dto.getToolsClassName());
                tv_brand.setText(dto.getBrand());
                tv_codeName.setText(dto.getCodeName());
                tv_toolsName.setText(dto.getToolsName());
            }else{
                ll_no_data.setVisibility(View.VISIBLE);
                ll_have_data.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Posts the names as a JSON array and expects back an array of objects, each with a fileUrl
     * key. Only the first URL is used, so any extra names would be resolved but ignored.
     */
    private void loadImage(List<String> urls,ImageView imageView) {
        String postBody = new Gson().toJson(urls);
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/system/file/url", postBody, TAG + " 获取图片地址", getActivity(),new HttpCallback(){
            @Override
            public void onStart(int code) {
                super.onStart(code);
            }
            @Override
            public void onSuccess(String successBanner, int code) {
                if (!TextUtils.isEmpty(successBanner)){
                    List<String> imagUrls = new ArrayList<>();
                    // A JSONException ends the loop but keeps the URLs already read, so a bad
                    // second entry still lets the first image load.
                    try {
                        JSONArray jsonArray = new JSONArray(successBanner);
                        for (int i = 0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            imagUrls.add(jsonObject.getString("fileUrl"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty array or failed parse leaves the view unchanged.
                    if (imagUrls.size()>0){
                        // The default machinery icon is passed for both drawable arguments.
                        ImageUtil.loadImage(getActivity(),imageView,imagUrls.get(0),R.drawable.icon_machinery_default_view,R.drawable.icon_machinery_default_view);
                    }
                }
            }

            @Override
            public void onFinish(int code) {
                super.onFinish(code);
            }

            @Override
            public void onFailure(String failureBanner, int errorCode) {

            }
        });
    }
}
