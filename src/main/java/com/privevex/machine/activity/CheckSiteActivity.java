/*
 * Shows a job's location on a map page loaded into a WebView. The location is either the applied
 * area, as a single point or a polygon, or, when applyStatus is 3, the recorded track fetched from
 * the server. loadSiteArea picks the mode from the ApplyInfoBean in the intent and stores
 * coordinates in fields as quoted JSON array literals. When the page first finishes loading, the
 * main-thread handler issues the JavaScript calls that draw everything. The page calls back
 * through MapJsBridge, registered as "android", to control touch interception and to return
 * address text, which the handler then puts into the views.
 */
package com.privevex.machine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevex.machine.R;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.HomeJobDetails;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 显示作业地点或作业轨迹
 */
public class CheckSiteActivity extends BaseActivity {
    private static final String TAG = CheckSiteActivity.class.getSimpleName();

    @BindView(R.id.iv_location_again)
    ImageView iv_location_again;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llyout_content)
    RelativeLayout llyout_content;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_provinces)
    TextView tv_provinces;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Ensures the drawing calls run only once, even if onPageFinished fires again for the same
     * WebView.
     */
    private boolean pageLoaded = false;
    /**
     * Written by the page through the bridge and read by the touch listener on each touch.
     */
    private boolean touchEnabled = true;
    /**
     * 0.0 marks an unset anchor, so the relocate button and the first moveAnchor call skip it.
     */
    private double lng = 0.0, lat = 0.0;
    private String featureJson;// 获取到已绘制的图形的信息
    /**
     * Holds a quoted array such as '[{"lng": 116.1, "lat": 39.9},{"lng": 116.2, "lat": 39.9}]',
     * passed directly as the argument of setPolyon.
     */
    String polygonJs;
    private HomeJobDetails.ApplyInfoBean applyInfo;
    /**
     * One quoted array string per track segment, in the same format as polygonJs.
     */
    private ArrayList<String> lines = new ArrayList<>();
    private int applyStatus;
    private String region = "";
    /**
     * Holds the start point used to centre the track.
     */
    String firstLat="",firstLng="";// 起点
    String address;


    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_check_site, true, -1, false, R.color.status_bar_default);
        setTitleText("作业地点");
        // If the extra is absent, loadSiteArea does nothing and the map is never loaded.
        applyInfo = (HomeJobDetails.ApplyInfoBean) getIntent().getSerializableExtra("applyInfo");
        loadSiteArea();
        ViewUtils.setThrottledClickListener(iv_location_again, view->{
            // The relocate button re-centres on the stored anchor when either coordinate is
            // non-zero.
            if (lat != 0.00 || lng != 0.00)
                webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + lng + ", \"lat\": " + lat + "}')", null);
            return null;
        });
    }

    /**
     * 设置作业地点
     */
    private void loadSiteArea() {
        if (applyInfo != null) {
            applyStatus = applyInfo.getApplyStatus();
            // Status 3 switches from area mode to track mode.
            if (applyStatus != 3) {
                //获取作业地点经纬度
                String areaPolygon = applyInfo.getAreaPolygon();
                AppHelper.log("------areaPolygon----", areaPolygon);
                StringBuilder sb = new StringBuilder();
                sb.append("'[");
                if (!TextUtils.isEmpty(areaPolygon)) {
                    // areaPolygon is "lng,lat;lng,lat;…". For example, "116.1,39.9;116.2,39.9"
                    // yields two entries and sets the anchor to 116.1, 39.9. Each pair must
                    // contain two numbers separated by a comma.
                    String[] split = areaPolygon.split(";");
                    if (split != null && split.length > 0) {
                        for (int i = 0; i < split.length; i++) {
                            String[] s = split[i].split(",");
                            double pointLng = Double.valueOf(s[0]);
                            double pointLat = Double.valueOf(s[1]);
                            if (i == 0) {
                                lng = pointLng;
                                lat = pointLat;
                            }
                            // The last vertex gets no trailing comma, so the literal stays a valid
                            // JSON array.
                            if (i == split.length - 1) {
                                sb.append("{\"lng\": " + pointLng + ", \"lat\": " + pointLat + "}");
                            } else {
                                sb.append("{\"lng\": " + pointLng + ", \"lat\": " + pointLat + "},");
                            }
                        }
                        sb.append("]'");
                    }
                    polygonJs = sb.toString();
                } else {
                    // Without a polygon, the single stored point becomes both the anchor and the
                    // job mark.
                    lat = applyInfo.getAreaLat();
                    lng = applyInfo.getAreaLng();
                }
                // The map is loaded only after the fields are filled, so the handler reads final
                // values.
                initWebView();
            } else {
                loadTrajectory();
            }
        }
    }

    /**
     * 作业轨迹
     */
    private void loadTrajectory() {
        // The applyId extra is appended as the last path segment.
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/trajectory/" + getIntent().getStringExtra("applyId");
        HttpRequest.request(url, null, TAG + " 作业详情-作业轨迹", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String response, int errorNo) {
                super.onFailure(response, errorNo);
                // On failure the map still loads with no lines, so the handler falls back to zoom
                // level 6.
                initWebView();
                dismissLoading();
            }

            @Override
            public void onSuccess(String res, int errorNo) {
                AppHelper.log(TAG, "======getMapPath====: " + res);
                if (isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(res)) {
                    //二维数组的解析
                    try {
                        // The response is an array of segments, each an array of {lat, lng}
                        // objects. For example,
                        // [[{"lat":39.9,"lng":116.1},{"lat":39.91,"lng":116.1}]] becomes one entry
                        // in lines.
                        JSONArray jsonArray = new JSONArray(res);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("'[");
                            JSONArray jsonArray0 = jsonArray.getJSONArray(i);
                            for (int j = 0; j < jsonArray0.length(); j++) {
                                JSONObject obj = jsonArray0.getJSONObject(j);
                                String lat = String.valueOf(obj.getDouble("lat"));
                                String lng = String.valueOf(obj.getDouble("lng"));
                                // This is overwritten at the start of every segment, so after the
                                // loop it holds the start of the last segment.
                                if (j==0){
                                    firstLat=lat;
                                    firstLng=lng;
                                }
                                if (j == jsonArray0.length() - 1) {
                                    sb.append("{\"lng\": " + lng + ", \"lat\": " + lat + "}");
                                } else {
                                    sb.append("{\"lng\": " + lng + ", \"lat\": " + lat + "},");
                                }
                            }
                            sb.append("]'");
                            // If parsing fails partway, the segments already added are kept.
                            lines.add(sb.toString());
                        }
                    } catch (Exception e) {
                        initWebView();
                        e.printStackTrace();
                    }
                    initWebView();
                }
            }

            @Override
            public void onStart(int errorNo) {

            }

            @Override
            public void onFinish(int errorNo) {
                showLoading();
            }
        });
    }

    /**
     * 作业地点WebView
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is needed because every map action goes through evaluateJavascript and the
        // bridge.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, the page may not load plain HTTP resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.requestDisallowInterceptTouchEvent(true);//禁止滑动冲突
        webView.loadUrl("https://site-map.example/#/");
        //监听
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Flips the flag and posts message 0 only on the first finished load.
                if (!pageLoaded) {
                    pageLoaded = !pageLoaded;
                    handler.sendEmptyMessage(0);
                }
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch re-applies the page's last request about whether parent views may
                // intercept the gesture. Returning false lets the WebView handle the event
                // normally.
                webView.requestDisallowInterceptTouchEvent(touchEnabled);
                return false;
            }
        });
        // Only the @JavascriptInterface methods of this object are callable from the page, as
        // window.android.
        webView.addJavascriptInterface(new MapJsBridge(this), "android");
    }

    /**
     * 地图加载完成后执行的回调方法
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // evaluateJavascript exists from API 19, so below that no map calls are made.
            if (Build.VERSION.SDK_INT >= 19) {
                switch (msg.what) {
                    case 0:
                        dismissLoading();
                        webView.evaluateJavascript("javascript:initialize()", null);
                        if (lng != 0.00) {
                            webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + lng + ", \"lat\": " + lat + "}')", null);
                        }
                        // In track mode, a non-empty track is drawn at zoom 16, centred on
                        // firstLng/firstLat, with one setLine call per segment; with no segments
                        // the map only zooms out to 6.
                        if (applyStatus == 3) {
                            if (lines != null && lines.size() > 0) {
                                webView.evaluateJavascript("javascript:setZoom('16')",null);
                                webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + firstLng + ", \"lat\": " + firstLat + "}')", null);
                                for (String l : lines) {
                                    webView.evaluateJavascript("javascript:setLine(" + l + ")", null);
                                }
                            }else {
                                webView.evaluateJavascript("javascript:setZoom('6')", null);
                            }
                        } else {
                            webView.evaluateJavascript("javascript:setZoom('16')", null);// 缩放级别
                            // For a single point, the address panel and relocate button are shown,
                            // the point is marked, and getLoc asks the page to look up the
                            // address, which arrives in getDrawedInfo.
                            if (TextUtils.isEmpty(polygonJs)) {
                                llyout_content.setVisibility(View.VISIBLE);
                                iv_location_again.setVisibility(View.VISIBLE);
                                webView.evaluateJavascript("javascript:setJobMark('{\"lng\": " + lng + ", \"lat\": " + lat + "}')", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                    }
                                });
                                webView.evaluateJavascript("javascript:getLoc('{\"lng\": " + lng + ", \"lat\": " + lat + "}')", null);
                            } else {
                                // The value returned by setPolyon is kept as featureJson, and
                                // message 1 passes it back to the page in drawPlot.
                                webView.evaluateJavascript("javascript:setPolyon(" + polygonJs + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        featureJson = value;
                                        handler.sendEmptyMessage(1);
                                    }
                                });
                            }
                        }
                        break;
                    case 1://出现一个提前绘制好的地图
                        // Wraps the stored feature as '{"feature": …}' in single quotes for the
                        // page.
                        webView.evaluateJavascript("javascript:drawPlot('{\"feature\": "+featureJson+"}')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                        break;
                    case 2:
                            // The address and region were set by the bridge on another thread and
                            // are applied here on the main thread.
                            tv_address.setText(address);
                            tv_provinces.setText(region);
                        break;
                }

            }
        }
    };

    /**
     * 在JavaScript中调用该方法
     */
    public class MapJsBridge {

        /**
         * The context argument is not stored.
         */
        public MapJsBridge(Context mContext) {
        }

        @JavascriptInterface
        public void disPatchTouchViewPager(boolean isEnable) {
            touchEnabled = isEnable;
        }

        @SuppressLint("JavascriptInterface")
        @JavascriptInterface
        public void getDrawedInfo(String result) {//绘制完成后获得图形的信息
            AppHelper.log("-------", result);
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject object = jsonObject.getJSONObject("result");
                    address = object.getString("address");
                    JSONObject comp = object.getJSONObject("addressComponents");
                    String province = comp.getString("province");
                    String city = comp.getString("city");
                    String district = comp.getString("district");
                    region = province + city + district;
                    handler.sendEmptyMessage(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.llyout_left_back})
    public void onClick(View v) {
        // Only the back layout is bound to this handler, and it closes the page.
        if (v.getId() == R.id.llyout_left_back) {
            finish();
        }
    }
}
