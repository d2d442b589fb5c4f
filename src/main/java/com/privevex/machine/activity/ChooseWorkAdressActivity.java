/*
 * Lets the user pick a work point on a map page shown in a WebView and returns that point to the
 * calling screen. Java and the page talk both ways: Java calls page functions through
 * evaluateJavascript, and the page calls back into the JsBridge object registered as "android".
 * Each callback and button only sends a numbered message to a main-looper Handler, so the switch
 * in handleMessage drives the whole flow. When the stored mode is 4, a fence polygon and
 * already-worked plots from the intent are drawn. Confirming then tests the chosen point against
 * each plot before the map snapshot is taken and the result is returned.
 */
package com.privevex.machine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.PlotListBean;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseWorkAdressActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_location_again)
    ImageView iv_location_again;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_provinces)
    TextView tv_provinces;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;

    /**
     * Raw fence string from the intent: vertices separated by ';', each written as 'lng,lat'.
     * parseFencePolygon turns it into positionJson.
     */
    private String fencePolygon;     //围栏区域
    /**
     * Fence vertices as a single-quoted JSON array literal, pasted as-is into setPolyon(...). It
     * stays null when mode is not 4 or the fence string is empty.
     */
    private String positionJson;
    /**
     * Guards onPageFinished so the map is initialized only on the first load.
     */
    private boolean pageLoaded = false;
    /**
     * Set by the page through disPatchTouchViewPager and applied on every touch. The default true
     * keeps parent views from taking map gestures.
     */
    private boolean disallowIntercept = true;
    /**
     * Filled from the first fence vertex or from getBoundaryFeature. The pair 0,0 means no center
     * is known, which the relocate button checks.
     */
    private double centerLng = 0, centerLat = 0;
    /**
     * Coordinates are kept as the strings the page sent and are pasted straight into JS calls and
     * result extras.
     */
    private String boundaryFeature = "", areaLng = "", areaLat = "", regionName = "", mapPic = "";
    String address = "";
    /**
     * Read from the "code" preference in parseFencePolygon, before initWebView.
     */
    private int mode = 0;//4 有围栏
    /**
     * One single-quoted polygon literal per worked plot, built in case 1 and tested later by
     * checkPointInPlots.
     */
    private List<String> polygonJsons = new ArrayList<>();
    private List<PlotListBean.AllFenceAreaListBean> fenceAreas = new ArrayList<>();

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // evaluateJavascript exists only from API 19, so on older versions every message is
            // dropped.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                switch (msg.what) {
                    case 0:
                        webView.evaluateJavascript("javascript:initialize()", null);
                        if (4 == mode) {
                            webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + centerLng + ", \"lat\": " + centerLat + "}')", null);
                            webView.evaluateJavascript("javascript:setZoom('16')", null);
                            // evaluateJavascript hands back the page's return value JSON-encoded.
                            // It is kept as the fence feature and drawn in case 1.
                            webView.evaluateJavascript("javascript:setPolyon(" + positionJson + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    boundaryFeature = value;//用于画作业区域
                                    handler.sendEmptyMessage(1);
                                }
                            });
                        } else {
                            //根据保存的城市名设置显示的城市范围
                            webView.evaluateJavascript("javascript:setZoom('10')", null);
                            // Without a fence there is no polygon to frame, so the view uses the
                            // city name saved in preferences at the wider zoom of 10.
                            webView.evaluateJavascript("javascript:setBounds('" + PreferenceUtil.getStringOrNull(ChooseWorkAdressActivity.this, "userCityName") + "')", null);
                        }
                        break;
                    case 1:
                        // Reached from the setPolyon callback or from getBoundaryFeature, so
                        // boundaryFeature and the center are set by then.
                        webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + centerLng + ", \"lat\": " + centerLat + "}')", null);
                        webView.evaluateJavascript("javascript:drawJob('{\"feature\": " + boundaryFeature + "}')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });

                        if (mode == 4) {
                            // fenceAreas comes from an unchecked intent extra and may be null,
                            // hence the null check.
                            if (fenceAreas != null && fenceAreas.size() > 0) {
                                for (PlotListBean.AllFenceAreaListBean areaListBean : fenceAreas) {
                                    String areaPolygon = areaListBean.getAreaPolygon();
                                    AppHelper.log("------areaPolygon--", areaPolygon);
                                    if (TextUtils.isEmpty(areaPolygon)) continue;
                                    // Example: "113.1,23.2;113.3,23.4" gives two vertices and the
                                    // literal '[{"lng": 113.1, "lat": 23.2},{"lng": 113.3, "lat":
                                    // 23.4}]'. Each vertex must contain a comma, or split1[1]
                                    // throws.
                                    String[] split = areaPolygon.split(";");
                                    if (split == null || split.length <= 0) continue;
                                    StringBuilder polygon = new StringBuilder("'[");
                                    for (int i = 0; i < split.length; i++) {
                                        String[] split1 = split[i].split(",");
                                        // The comma goes after every vertex except the last, so
                                        // the array stays valid JSON.
                                        if (i == split.length - 1) {
                                            polygon.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "}");
                                        } else {
                                            polygon.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "}" + ",");
                                        }
                                    }
                                    polygon.append("]'");
                                    String polygonAreaJson = polygon.toString();
                                    polygonJsons.add(polygonAreaJson);
                                    webView.evaluateJavascript("javascript:setPolyon(" + polygonAreaJson + ")", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    case 2:
                        // Sent after the page reports a tapped point. Echoes it back so the page
                        // can geocode it, which leads to getCurrentAddress and case 3.
                        AppHelper.log("======wa===", "javascript:geoLoc('{\"lng\": " + areaLng + ", \"lat\": " + areaLat + "}')");
                        webView.evaluateJavascript("javascript:geoLoc('{\"lng\": " + areaLng + ", \"lat\": " + areaLat + "}')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                        break;
                    case 3:
                        // Views are touched only here because JsBridge methods run on the
                        // WebView's bridge thread, not the main thread.
                        tv_address.setText(address);
                        tv_provinces.setText(regionName);
                        break;
                    case 4:
                        // Shown when intersectsCoordinate reports the point inside a worked plot.
                        showToast("作业点不能在已作业地块内");
                        break;
                    case 5:
                        // The page answers by calling getMapPic with a snapshot, which leads to
                        // case 6.
                        webView.evaluateJavascript("javascript:mapExport()", null);
                        break;
                    case 6:
                        // A plot match during this confirm blocks the result even though the
                        // snapshot still ran. The flag is cleared here so the next confirm starts
                        // fresh.
                        if (pointInExistingPlot) {
                            pointInExistingPlot = false;
                        } else {
                            // All three values come from the page, so confirming before any point
                            // was chosen only shows a prompt.
                            if (TextUtils.isEmpty(areaLat) || TextUtils.isEmpty(areaLng) || TextUtils.isEmpty(address)) {
                                showToast("请选择作业点");
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("address", address);
                                intent.putExtra("areaLat", areaLat);
                                intent.putExtra("mapPic", mapPic);
                                intent.putExtra("areaLng", areaLng);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                        break;
                }

            }
        }
    };
    /**
     * Set by a positive intersectsCoordinate reply and read and cleared in case 6.
     */
    boolean pointInExistingPlot = false;

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    private void initWebView() {

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);//设置与Js交互的权限
        settings.setUseWideViewPort(true);//设置webView推荐使用的窗口，使html界面自适应屏幕
        settings.setLoadWithOverviewMode(true);//设置webView加载的页面的模式，也设置为true
        settings.setSupportZoom(true);//设置webView支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        settings.setTextZoom(100);
        /**
         * 提高渲染优先级
         */
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= 21) {
            // Blocks http sub-resources on the https map page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        /**
         * 请求父控件不拦截触摸事件
         */
        webView.requestDisallowInterceptTouchEvent(true);

        webView.loadUrl("https://map.app.example/#/");

        //设置webView自身处理url，不调用系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire more than once for one WebView, so the flag makes
                // initialization run a single time.
                if (!pageLoaded) {
                    pageLoaded = !pageLoaded;
                    //页面首次加载完成后初始化地图
                    handler.sendEmptyMessage(0);
                }
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Re-applied on each touch because the page can change disallowIntercept at any
                // time. Returning false lets the WebView still handle the event.
                webView.requestDisallowInterceptTouchEvent(disallowIntercept);
                return false;
            }
        });

        // 注入js接口供H5访问
        webView.addJavascriptInterface(new JsBridge(this), "android");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_choose_work_adress, true, -1, true, R.color.bg_details);
        setTitleText("选择作业点");
        // Unchecked cast of a Serializable extra; null when the caller sent none.
        fenceAreas = (List<PlotListBean.AllFenceAreaListBean>) getIntent().getSerializableExtra("allFenceAreaList");
        fencePolygon = getIntent().getStringExtra("fencePolygon");
        // Must run before initWebView so mode, positionJson and the center are ready when the page
        // finishes loading.
        parseFencePolygon();
        initWebView();
        ViewUtils.setThrottledClickListener(iv_location_again, view -> {
            // Centers on the fence or the last reported boundary. Skipped while no center is
            // known.
            if (centerLat != 0 || centerLng != 0)
                webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + centerLng + ", \"lat\": " + centerLat + "}')", null);
            return null;
        });
        bindEnsureButton();
    }

    private void bindEnsureButton() {
        ViewUtils.setThrottledClickListener(tv_ensure, view -> {
            // Only fence mode has worked plots to test. Otherwise confirm goes straight to the
            // snapshot.
            if (mode == 4) {
                checkPointInPlots();
            } else {
                handler.sendEmptyMessage(5);
            }
            return null;
        });
    }

    private void checkPointInPlots() {
        // With no plots there is nothing to test, so the snapshot is requested at once.
        if (polygonJsons != null && polygonJsons.size() > 0) {
            for (int i = 0; i < polygonJsons.size(); i++) {
                // Captured so the async callback knows whether it answers the last polygon.
                final int index = i;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    String polygonJson = polygonJsons.get(i);
                    AppHelper.log("----------", "javascript:intersectsCoordinate('{\"feature\": " + polygonJson.replace("'", "") + ", \"coordinate\": {\"lng\": " + areaLng + ", \"lat\": " + areaLat + "}}')");
                    // The stored literal's single quotes are removed so the array nests inside the
                    // outer quoted JSON. This gives {"feature": [...], "coordinate": {"lng": ...,
                    // "lat": ...}}.
                    webView.evaluateJavascript("javascript:intersectsCoordinate('{\"feature\": "
                            + polygonJson.replace("'", "") + ", \"coordinate\": {\"lng\": " + areaLng + ", \"lat\": " + areaLat + "}}')",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    AppHelper.log("-------", value);
                                    // A JS boolean true comes back from evaluateJavascript as the
                                    // string "true".
                                    if ("true".equals(value)) {
                                        pointInExistingPlot = true;
                                        handler.sendEmptyMessage(4);
                                    } else if (index == polygonJsons.size() - 1) {
                                        handler.sendEmptyMessage(5);
                                    }
                                }
                            });
                }
            }
        } else {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * 有围栏时解析围栏坐标
     */
    private void parseFencePolygon() {
        // Also decides the branch in handler case 0 and the confirm path.
        mode = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        if (4 == mode) {
            StringBuilder polygon = new StringBuilder("'[");
            // With an empty fence string positionJson stays null, and setPolyon receives the text
            // null.
            if (!TextUtils.isEmpty(fencePolygon)) {
                String[] split = fencePolygon.split(";");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split(",");
                        // The first vertex serves as the map center; Double.valueOf throws on a
                        // non-numeric value.
                        if (i == 0) {
                            centerLng = Double.valueOf(split1[0]);
                            centerLat = Double.valueOf(split1[1]);
                        }
                        if (i == split.length - 1) {
                            polygon.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "}");
                        } else {
                            polygon.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "}" + ",");
                        }
                    }
                    polygon.append("]'");
                }
                // Example: "113.1,23.2;113.3,23.4" gives center 113.1/23.2 and positionJson
                // '[{"lng": 113.1, "lat": 23.2},{"lng": 113.3, "lat": 23.4}]'.
                positionJson = polygon.toString();
                AppHelper.log("======postionJson==", positionJson);
            }
        }
    }

    /**
     * Every method here only stores fields and posts a message, leaving view and WebView work to
     * the main-looper handler.
     */
    public class JsBridge {
        public JsBridge(Context context) {
        }

        @JavascriptInterface
        public void disPatchTouchViewPager(boolean test) {

            // Lets the page say whether parent views may intercept touches.
            disallowIntercept = test;
        }

        @JavascriptInterface
        public void getBoundaryFeature(String boundary) {    //返回的当前地图界限
            try {
                // On bad JSON the previous feature and center are kept, and case 1 still redraws
                // with them.
                JSONObject jsonObject = new JSONObject(boundary);
                boundaryFeature = jsonObject.getString("feature");
                centerLat = jsonObject.getDouble("lat");
                centerLng = jsonObject.getDouble("lng");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHelper.log("====getBoundaryFeature====", boundaryFeature);
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void getJobCoords(String lngLat) {    //返回点击的作业点经纬度
            AppHelper.log("====workaddress====", lngLat);
            try {
                // On bad JSON nothing is sent, so the tapped point is ignored.
                JSONObject jsonObject = new JSONObject(lngLat);
                areaLat = jsonObject.getString("lat");
                areaLng = jsonObject.getString("lng");
                handler.sendEmptyMessage(2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void getCurrentAddress(String myAddress) {    //返回当前地址及经纬度
            AppHelper.log("=====myAddress==", myAddress);
            // Empty input is ignored. Any missing key throws and skips the update, so the address,
            // region and coordinates are either all replaced or left unchanged.
            if (!TextUtils.isEmpty(myAddress)) {
                try {
                    JSONObject jsonObject = new JSONObject(myAddress);
                    address = jsonObject.getString("address");
                    JSONObject addressComponents = jsonObject.getJSONObject("addressComponents");
                    String province = addressComponents.getString("province");
                    String city = addressComponents.getString("city");
                    String district = addressComponents.getString("district");
                    JSONObject point = jsonObject.getJSONObject("point");
                    areaLat = point.getString("lat");
                    areaLng = point.getString("lng");
                    // Province, city and district are joined with no separator for display.
                    regionName = province + city + district;
                    handler.sendEmptyMessage(3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void getMapPic(String picBase64) {    //获取作业点的地图截图
            dismissLoading();
            AppHelper.log("====getMapPic====", picBase64);
            // The base64 snapshot becomes the mapPic result extra in case 6.
            mapPic = picBase64;
            handler.sendEmptyMessage(6);
        }
    }


    @OnClick(R.id.tv_title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_back:
                // Closes without setResult, so the caller gets no chosen point.
                finish();
                break;
        }
    }
}
