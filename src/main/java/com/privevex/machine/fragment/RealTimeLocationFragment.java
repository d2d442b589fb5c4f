/*
 * Shows one machine's monitoring data and plots its position on a map page inside a WebView.
 * initView registers with EventBus, requests the data and configures the WebView. Each successful
 * response fills the text views and stores the coordinates. The first one also loads the map page
 * and attaches the JavaScript bridge; later ones ask the main-thread handler to move the marker.
 * The page calls back through the bridge named "android" to set the touch flag and to deliver an
 * address, which the handler shows. A RefreshRealTimeData event or the relocate button runs the
 * same request again.
 */
package com.privevex.machine.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.CloseLoading;
import com.privevex.machine.beans.MapPositionBean;
import com.privevex.machine.beans.MonitoringDataResponse;
import com.privevex.machine.beans.RefreshRealTimeData;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RealTimeLocationFragment extends BaseFragment {
    private static final String TAG = RealTimeLocationFragment.class.getSimpleName();
    @BindView(R.id.tv_device_number)
    TextView tv_device_number;
    @BindView(R.id.tv_whole_machine_model)
    TextView tv_whole_machine_model;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_location_again)
    ImageView iv_location_again;
    @BindView(R.id.tv_is_online)
    TextView tv_is_online;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_license_plate_number)
    TextView tv_license_plate_number;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    /**
     * Flipped to true by the first onPageFinished, so that callback sends the map-init message
     * (what 0) only once.
     */
    private boolean pageLoaded = false;
    /**
     * Written by the page through the bridge and read by the touch listener; true keeps parent
     * views from intercepting the WebView's gestures.
     */
    private boolean touchInterceptAllowed = true;
    /**
     * Together with latitude, a pair of 0.0 means no position yet, and updateMapLocation skips the
     * map.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    /**
     * Only the first successful response loads the map page; later responses just move the marker.
     */
    private boolean firstLoad = true;

    private void initWebView() {
        MapPositionBean mapPositionBean = new MapPositionBean();
        mapPositionBean.setLat(String.valueOf(latitude));
        mapPositionBean.setLng(String.valueOf(longitude));
        new Gson().toJson(mapPositionBean);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //适当的比例显示
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        //缩放操作
        webSettings.setTextZoom(100);
        //其他细节操作
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持js打开新窗口
        // setMixedContentMode exists only from API 21; NEVER_ALLOW blocks plain-http resources
        // inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //用于处理webview与gesture手势的冲突问题
        webView.requestDisallowInterceptTouchEvent(true);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The disallow flag is refreshed on every touch event. Returning false still lets
                // the WebView handle the event itself.
                webView.requestDisallowInterceptTouchEvent(touchInterceptAllowed);
                return false;
            }
        });

    }

    /**
     * Bound to the main looper because bridge methods run off the UI thread and must not touch
     * views directly. Codes: 0 initializes the map and places the marker, 1 shows the address, 2
     * only moves the marker.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://初始化地图并定位
                    // evaluateJavascript needs API 19, so on older devices message 0 does nothing.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("javascript:initialize()", null);
                        // Messages on one handler run in order, so initialize() is queued before
                        // the marker calls that follow.
                        updateMapLocation();
                    }
                    break;
                case 1:
                    tv_address.setText(address);
                    break;
                case 2:
                    updateMapLocation();
                    break;
                default:
                    break;
            }
        }
    };
    private View rootView;
    private void updateMapLocation() {
        // Skips only when both are 0.0; for example, lng 0.0 with lat 30.5 still updates the map.
        if (latitude != 0.0 || longitude != 0.0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //移动农机
                webView.evaluateJavascript("setMark('{\"lng\": " + longitude + ", \"lat\": " + latitude + "}')", null);
                webView.evaluateJavascript("javascript:moveAnchor('{\"lng\": " + longitude + ", \"lat\": " + latitude + "}')", null);
                // Zoom is fixed at 16 after each move, so any zoom the user set is reset on
                // refresh.
                webView.evaluateJavascript("javascript:setZoom('16')", null);
                webView.evaluateJavascript("javascript:geoLoc('{\"lng\": " + longitude + ", \"lat\": " + latitude + "}')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshRealTimeData refreshRealTimeData) {
        // Reloads the data when another part of the app posts RefreshRealTimeData.
        loadMonitoringData();
    }

    /**
     * Written on the bridge thread and read by the handler on the main thread (message 1).
     */
    String address;

    public class AddressInterface {

        public AddressInterface(Context context) {
        }

        @JavascriptInterface
        public void disPatchTouchViewPager(boolean allowed) {
            touchInterceptAllowed = allowed;
        }

        @JavascriptInterface
        public void getCurrentAddress(String address) {
            // An empty string or a JSONException keeps the previous address, but message 1 is
            // still sent, so the old value (null at first) is displayed again.
            if (!TextUtils.isEmpty(address)) {
                try {
                    JSONObject jsonObject = new JSONObject(address);
                    RealTimeLocationFragment.this.address = jsonObject.getString("address");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            handler.sendEmptyMessage(1);
        }

    }

    private void loadMonitoringData() {
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineinfo/machine/monitor/data", null, TAG + " 农机监控", activity, new HttpCallback() {
            @Override
            public void onStart(int flag) {
                super.onStart(flag);
                // The loading indicator is dismissed when the request starts and on failure;
                // onSuccess never touches it.
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int flag) {
                AppHelper.log(TAG, "getMonitoringData=" + response);
                // The response can arrive after the activity is gone, and the code below needs it
                // for colors and views.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                MonitoringDataResponse monitoringDataResponse = new Gson().fromJson(response, MonitoringDataResponse.class);
                // A response without machineInfo is treated as "no machine bound" and shows the
                // empty-state stub instead.
                if (monitoringDataResponse != null && monitoringDataResponse.getMachineInfo() != null) {
                    rl_content.setVisibility(View.VISIBLE);
                    vs_not_data.setVisibility(View.GONE);
                    tv_device_number.setText(monitoringDataResponse.getMachineInfo().getTboxDeviceNumber());
                    tv_whole_machine_model.setText(monitoringDataResponse.getMachineInfo().getMachineTypeName());
                    tv_license_plate_number.setText(monitoringDataResponse.getMachineInfo().getPlateNumber());
                    //设置坐标位置
                    longitude = monitoringDataResponse.getWiredLoc().getLng();
                    latitude = monitoringDataResponse.getWiredLoc().getLat();
                    // Only an acc value of 1 counts as online; any other value shows offline.
                    if (1 == monitoringDataResponse.getWiredLoc().getAcc()) {
                        //acc为1时显示在线
                        tv_is_online.setText("在线");
                        tv_is_online.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_online));
                    } else {
                        tv_is_online.setText("离线");
                        tv_is_online.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_offline_location));
                    }
                    //刷新农机定位信息
                    if (firstLoad) {
                        // Message 0 is sent here and again after the first page load finishes, so
                        // initialize() and the marker update run once more once the page exists.
                        handler.sendEmptyMessage(0);
                        webView.loadUrl("https://map.example/#/");
                        //监听网页中JavaScript的调用
                        webView.addJavascriptInterface(new AddressInterface(getActivity()), "android");
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                if (!pageLoaded) {
                                    // Goes from false to true, so later page loads in this WebView
                                    // do not reinitialize the map.
                                    pageLoaded = !pageLoaded;
                                    handler.sendEmptyMessage(0);
                                }
                            }
                        });
                        firstLoad = false;
                    } else {
                        // The page is already loaded, so only the marker is moved to the new
                        // coordinates.
                        handler.sendEmptyMessage(2);
                    }
                    // Reposts the whole response on EventBus for any other subscribers of
                    // MonitoringDataResponse.
                    EventBus.getDefault().post(monitoringDataResponse);
                } else {
                    //未绑定农机显示未绑定状态
                    rl_content.setVisibility(View.GONE);
                    vs_not_data.setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_ts)).setText("未绑定农机，暂无数据");
                }
            }

            @Override
            public void onFailure(String response, int flag) {
                dismissLoading();
            }

            @Override
            public void onFinish(int flag) {
                super.onFinish(flag);
            }
        });
    }


    public void onEvent(CloseLoading closeLoading) {
        dismissLoading();
    }

    @Override
    public void initView(ViewGroup container) {
        rootView = setContentLayout(R.layout.fragment_real_time_location, container, false, true, -1, false, R.color.status_bar_default);
        // EventBus throws if the same subscriber is registered twice, so the check keeps a
        // repeated initView safe.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadMonitoringData();
        initWebView();
        //重新定位
        ViewUtils.setThrottledClickListener(iv_location_again, view -> {
            showLoading();
            loadMonitoringData();
            return null;
        });
    }
}
