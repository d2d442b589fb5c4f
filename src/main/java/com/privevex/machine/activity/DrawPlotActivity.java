/*
 * Hosts a map web page in a WebView where the user draws a plot, and passes data both ways: Java
 * runs page functions through evaluateJavascript, and the page calls back through the JsBridge
 * object registered as "android". Almost every step goes through the main-thread handler, whose
 * message codes set the order of work: 0 sets up the map after the page loads, 1 draws fence and
 * boundary shapes, 2 and 4 show warnings, 3 draws a temporary polygon, 5 decides whether a
 * finished drawing is acceptable, and 6 starts the overlap check. On completion the fence
 * coordinates are validated over HTTP, and an accepted plot is posted on EventBus before the
 * activity finishes.
 */
package com.privevex.machine.activity;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.DrawPlotBeans;
import com.privevex.machine.beans.PlotListBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrawPlotActivity extends BaseActivity {
    private static final String TAG = DrawPlotActivity.class.getSimpleName();
    /**
     * Guards the one-time map setup: it is set on the first onPageFinished, so message 0 is sent
     * once even if the page reports finishing again.
     */
    private boolean pageFinished = false;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_location_again)
    ImageView iv_location_again;
    @BindView(R.id.html5_last_step)
    ImageView html5_last_step;
    @BindView(R.id.html5_next_step)
    ImageView html5_next_step;
    @BindView(R.id.html5_clear)
    ImageView html5_clear;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    /**
     * Whether the WebView asks its parents not to intercept touches; the page toggles it through
     * disPatchTouchViewPager, and each touch applies the current value.
     */
    private boolean allowTouch = true;
    /**
     * Map anchor coordinates, where 0/0 means not yet known. They are set from the first fence
     * vertex, the page's boundary callback or the drawn shape.
     */
    private double lng = 0;
    private double lat = 0;
    /**
     * Feature text handed to the page's drawPlot; in mode 4 it is the value returned by setPolyon,
     * and otherwise it is what getBoundaryFeature received.
     */
    private String boundaryFeature = "";
    private String tempPolygon = "";
    /**
     * Drawn vertices as "lng,lat" pairs, each followed by a semicolon, built in getDrawedInfo and
     * sent with the result event.
     */
    private String dawedInfo;
    /**
     * JSON array text of the drawn vertices; while it is empty, message 5 reports that nothing was
     * drawn instead of validating.
     */
    private String drawedCoord = "";
    /**
     * The page's "coord" value, sent to the server as fencePolygon in validateFence.
     */
    private String fenceCoord = "";
    private String plotArea = "";
    private String areaPic = "";
    String areaDetail;
    /**
     * Count reported by getOverPoint; any value above zero shows the must-be-inside-fence warning
     * and blocks completion.
     */
    private int overlapCount = 0;
    /**
     * Preference value stored under "code"; 4 selects the path that draws fence polygons and
     * checks the drawing against them.
     */
    private int mode = 0;
    private String fencePolygon;
    /**
     * Fence vertices for setPolyon: in mode 4 a single-quoted JSON array, so it lands in the
     * script as a string literal, otherwise the raw intent extra.
     */
    private String positionJson;
    private List<PlotListBean.AllFenceAreaListBean> fenceAreaList = new ArrayList<>();
    /**
     * Quoted polygon strings built in message 1, one per fence area with a non-empty polygon;
     * checkRepetition tests the drawing against each.
     */
    private List<String> polygonList = new ArrayList<>();

    /**
     * Bound to the main looper because JsBridge methods are called off the UI thread, while
     * WebView and view calls belong on the main thread; all work is guarded for API 19, where
     * evaluateJavascript first exists.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (msg.what == 0) {
                    webView.evaluateJavascript("javascript:initialize()", null);
                    // Mode 4 centres on the first fence vertex at close zoom and draws the fence;
                    // drawing the boundary needs setPolyon's return value, so message 1 is sent
                    // from that callback.
                    if (4 == mode) {
                        webView.evaluateJavascript("javascript:setZoom('17')", null);
                        webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + lng + ", \"lat\": " + lat + "}')", null);
                        webView.evaluateJavascript("javascript:setPolyon(" + positionJson + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                boundaryFeature = value;
                                handler.sendEmptyMessage(1);
                            }
                        });
                    } else {
                        // In this branch the handler itself never sends message 1; only
                        // getBoundaryFeature does.
                        webView.evaluateJavascript("javascript:setZoom('10')", null);
                        webView.evaluateJavascript("javascript:setBounds('" + PreferenceUtil.getStringOrNull(DrawPlotActivity.this, "userCityName") + "')", null);
                    }
                } else if (msg.what == 1) {
                    if (4 != mode) {
                        webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + lng + ", \"lat\": " + lat + "}')", null);
                    } else {
                        // Turns each fence area's "lng,lat;lng,lat" text into the same quoted
                        // array format as buildPositionJson, keeps it for the overlap check and
                        // draws it; a pair without a comma makes the split indexing throw.
                        if (fenceAreaList != null && fenceAreaList.size() > 0) {
                            for (PlotListBean.AllFenceAreaListBean bean : fenceAreaList) {
                                String areaPolygon = bean.getAreaPolygon();
                                AppHelper.log("------areaPolygon--", areaPolygon);
                                if (TextUtils.isEmpty(areaPolygon)) {
                                    continue;
                                }
                                String[] split = areaPolygon.split(";");
                                if (split != null && split.length > 0) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append("'[");
                                    for (int i = 0; i < split.length; i++) {
                                        String[] split1 = split[i].split(",");
                                        // The last pair gets no trailing comma, so the array stays
                                        // valid JSON.
                                        if (i == split.length - 1) {
                                            stringBuilder.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "}");
                                        } else {
                                            stringBuilder.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "},");
                                        }
                                    }
                                    stringBuilder.append("]'");
                                    String polygon = stringBuilder.toString();
                                    polygonList.add(polygon);
                                    webView.evaluateJavascript("javascript:setPolyon(" + polygon + ")", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Both branches end by drawing boundaryFeature as the feature field of a
                    // quoted JSON object.
                    webView.evaluateJavascript("javascript:drawPlot('{\"feature\": " + boundaryFeature + "}')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else if (msg.what == 2) {
                    // Sent by getOverPoint, so the warning follows the latest count and hides once
                    // it drops to zero.
                    if (overlapCount > 0)

                    {
                        tv_notice.setVisibility(View.VISIBLE);
                        tv_notice.setText("地块必须绘制在围栏内");
                    } else {
                        tv_notice.setVisibility(View.GONE);
                    }
                } else if (msg.what == 3) {
                    // Draws tempPolygon the same way message 1 draws boundaryFeature.
                    AppHelper.log("------tempPolyon---", tempPolygon);
                    webView.evaluateJavascript("javascript:drawPlot('{\"feature\": " + tempPolygon + "}')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } else if (msg.what == 4) {
                    // Shown when an intersectsExtent check returned true.
                    if (overlapped) {
                        tv_notice.setText("地块不能被覆盖");
                        tv_notice.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 5) {
                    // Final gate after the overlap checks: a pending overlap is only cleared here,
                    // so the next attempt starts fresh; otherwise completion needs a drawn shape
                    // and no points outside the fence before the server check runs.
                    if (overlapped) {
                        overlapped = false;
                    } else {
                        if (TextUtils.isEmpty(drawedCoord)) {
                            tv_notice.setText("必须绘制一个面才能完成绘制");
                            tv_notice.setVisibility(View.VISIBLE);
                        } else if (overlapCount > 0) {
                            tv_notice.setText("地块必须绘制在围栏内");
                            tv_notice.setVisibility(View.VISIBLE);
                        } else {
                            tv_notice.setVisibility(View.GONE);
                            validateFence();
                        }
                    }
                } else if (msg.what == 6) {
                    // Sent by getMapPic, so the overlap check starts only after the map image has
                    // arrived.
                    checkRepetition();
                }
            }
        }
    };
    /**
     * Set by a true intersectsExtent result and cleared by message 5.
     */
    boolean overlapped = false;

    /**
     * Asks the page whether the drawing intersects each stored fence polygon, stripping single
     * quotes so both arrays embed as bare JSON in the one quoted argument. With no polygons it
     * goes straight to message 5; otherwise message 5 comes only from the last index's callback
     * when it returns anything but "true", and any "true" sets overlapped and sends message 4.
     */
    private void checkRepetition() {
        AppHelper.log("------judgeIsRepetition---", "value");
        if (polygonList == null || polygonList.size() <= 0) {
            handler.sendEmptyMessage(5);
        } else {
            for (int index = 0; index < polygonList.size(); index++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String fPolygon = polygonList.get(index);
                    AppHelper.log("-------", drawedCoord);
                    AppHelper.log("-------",
                            "javascript:intersectsExtent('{\"coord\": " + fPolygon.replace("'", "") + ", \"oCoord\": " + drawedCoord.replace("'", "") + "}')");
                    // Copied to an effectively final local so the callback can compare it with the
                    // last index.
                    int finalIndex = index;
                    webView.evaluateJavascript("javascript:intersectsExtent('{\"coord\": " + fPolygon.replace("'", "") + ", \"oCoord\": " + drawedCoord.replace("'", "") + "}')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            AppHelper.log("-------", value);
                            if ("true".equals(value)) {
                                overlapped = true;
                                handler.sendEmptyMessage(4);
                            } else {
                                if (finalIndex == (polygonList.size() - 1)) {
                                    handler.sendEmptyMessage(5);
                                }
                            }
                        }
                    });
                }
            }


        }
    }

    /**
     * Reads mode and prepares positionJson and the start anchor. In mode 4,
     * "120.1,30.2;120.3,30.4" becomes '[{"lng": 120.1, "lat": 30.2},{"lng": 120.3, "lat": 30.4}]'
     * and lng/lat become 120.1 and 30.2. An empty fencePolygon in mode 4 leaves positionJson
     * unassigned; a non-numeric first vertex throws.
     */
    private void buildPositionJson() {
        mode = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        if (4 == mode) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("'[");
            if (!TextUtils.isEmpty(fencePolygon)) {
                String[] split = fencePolygon.split(";");
                if (split != null && split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        String[] split1 = split[i].split(",");
                        if (i == 0) {
                            lng = Double.valueOf(split1[0]);
                            lat = Double.valueOf(split1[1]);
                        }
                        if (i == split.length - 1) {
                            stringBuilder.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "}");
                        } else {
                            stringBuilder.append("{\"lng\": " + split1[0] + ", \"lat\": " + split1[1] + "},");
                        }
                    }
                    stringBuilder.append("]'");
                }
                positionJson = stringBuilder.toString();
                AppHelper.log("======postionJson==", positionJson);
            }

        } else {
            // Other modes pass the extra through unchanged.
            positionJson = fencePolygon;
        }
    }


    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Blocks http content inside https pages; the setting exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Starts with parents kept from intercepting, matching the initial true of allowTouch.
        webView.requestDisallowInterceptTouchEvent(true);
        webView.loadUrl("https://map-app.example/#/");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finish sends message 0.
                if (!pageFinished) {
                    pageFinished = !pageFinished;
                    handler.sendEmptyMessage(0);
                }
            }
        });
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the WebView; this only decides whether
                // parent views may take over the gesture.
                webView.requestDisallowInterceptTouchEvent(allowTouch);
                return false;
            }
        });
        // Exposed to page scripts as window.android; only methods marked @JavascriptInterface are
        // callable.
        webView.addJavascriptInterface(new JsBridge(this), "android");
    }


    /**
     * Callbacks from the page. They run on a WebView background thread, so they store values in
     * the activity's fields and hand view work to the handler.
     */
    public class JsBridge {

        public JsBridge(Context context) {
        }

        @JavascriptInterface
        public void disPatchTouchViewPager(boolean touched) {
            allowTouch = touched;
        }

        @JavascriptInterface
        public void getOverPoint(int point) {
            overlapCount = point;
            AppHelper.log("====getOverPoint====", overlapCount);
            handler.sendEmptyMessage(2);
        }

        /**
         * 地块边界数据回显
         */
        @JavascriptInterface
        public void getBoundaryFeature(String boundary) {
            // On malformed input the exception is only printed, and message 1 still goes out with
            // the previous boundaryFeature.
            try {
                JSONObject object = new JSONObject(boundary);
                boundaryFeature = object.getString("feature");
                lat = object.getDouble("lat");
                lng = object.getDouble("lng");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHelper.log("====getBoundaryFeature====", boundaryFeature);
            handler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public void getDrawedInfo(String drawedInfo) {
            // Parses the drawn shape: jcoord is a JSON array of lng/lat objects turned into
            // "lng,lat;" text, so [{"lng":"1","lat":"2"}] gives "1,2;". A JSONException stops
            // parsing where it occurs, so later fields keep their earlier values.
            try {
                JSONObject object = new JSONObject(drawedInfo);
                drawedCoord = object.getString("jcoord");
                JSONArray array = new JSONArray(drawedCoord);
                StringBuilder stringBuilder = new StringBuilder();
                for (int index = 0; index < array.length(); index++) {
                    JSONObject coorObject = array.getJSONObject(index);
                    String lng = coorObject.getString("lng");
                    String lat = coorObject.getString("lat");
                    stringBuilder.append(lng + "," + lat + ";");
                }
                dawedInfo = stringBuilder.toString();
                AppHelper.log("----dawedInfo--", drawedCoord);
                fenceCoord = object.getString("coord");
                lat = object.getDouble("lat");
                lng = object.getDouble("lng");
                plotArea = object.getString("area");
                String resultString = object.getString("result");
                // Backslashes are removed from result before it is parsed as its own JSON object,
                // from which only address is kept.
                resultString = resultString.replace("\\","");
                AppHelper.log("-----",resultString);
                JSONObject resutlObj = new JSONObject(resultString);
                areaDetail = resutlObj.getString("address");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppHelper.log("====getDrawedInfo====", drawedInfo);
        }

        @JavascriptInterface
        public void getMapPic(String areaPic) {
            // Stores the exported image, dismisses the loading shown by the complete button and
            // starts the overlap chain with message 6.
            dismissLoading();
            AppHelper.log("====getMapPic====", areaPic);
            DrawPlotActivity.this.areaPic = areaPic;
            handler.sendEmptyMessage(6);
        }
    }

    private void initClickListeners() {
        ViewUtils.setThrottledClickListener(iv_location_again, v -> {
            // 0/0 is the unset default, so nothing moves until a position is known.
            if (lat != 0 || lng != 0) {
                webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + lng + ", \"lat\": " + lat + "}')", null);
            }
            return null;
        });
        ViewUtils.setThrottledClickListener(html5_last_step, v -> {
            webView.evaluateJavascript("javascript:prev()", null);
            return null;
        });
        ViewUtils.setThrottledClickListener(html5_next_step, v -> {
            return null;
        });
        ViewUtils.setThrottledClickListener(html5_clear, v -> {
            webView.evaluateJavascript("javascript:removeDrawPlot()", new DrawPlotWebCallback(this));
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_complete, v -> {
            // Loading stays up until getMapPic dismisses it.
            showLoading();
            webView.evaluateJavascript("javascript:mapExport()", null);
            return null;
        });

    }

    /**
     * 校验围栏与地块是否相交
     */

    private void validateFence() {
        // Sends fenceCoord to the server. A response whose body field is 0 accepts the plot: the
        // drawn data is posted on EventBus and the activity closes. Any other value shows the
        // multiple-faces warning. If building the JSON fails, the request still goes out without
        // the field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fencePolygon", fenceCoord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/tbFenceinfo/validate-fenceinfo", jsonObject, TAG + " 围栏校验是否交叉", getActivity(), new HttpCallback() {

            @Override
            public void onSuccess(String body, int id) {
                // Drops responses that arrive after the activity is destroyed, before any view is
                // touched.
                if (isDestroyed()) {
                    return;
                }
                // An empty body is dropped with no message to the user.
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                try {
                    JSONObject itemJSONObject = new JSONObject(body);
                    if (itemJSONObject.getInt("body") == 0) {
                        DrawPlotBeans builder = new DrawPlotBeans();
                        builder.setDawedInfo(dawedInfo);
                        builder.setPlotName("临时地块");
                        builder.setAreaPic(areaPic);
                        builder.setPlotArea(plotArea);
                        builder.setAreaDetail(areaDetail);
                        builder.setLat(String.valueOf(lat));
                        builder.setLng(String.valueOf(lng));
                        EventBus.getDefault().post(builder);
                        finish();
                    } else {
                        tv_notice.setText("地块不能存在多个面");
                        tv_notice.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(int id) {

            }

            @Override
            public void onStart(int id) {

            }
        });
    }

    /**
     * Order matters: fencePolygon is read before buildPositionJson, which sets mode and
     * positionJson before the page load that message 0 reacts to.
     */
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_draw_plot, true, -1, true, R.color.status_bar_default);
        setTitleText("新建地块");
        fencePolygon = getIntent().getStringExtra("fencePolygon");
        // Null when the extra is missing; message 1 checks for that.
        fenceAreaList = (List) getIntent().getSerializableExtra("allFenceAreaList");
        buildPositionJson();
        initWebView();
        initClickListeners();
    }

}
