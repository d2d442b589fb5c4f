/*
 * Shows a remote query page in a WebView inside the fragment and lets that page decide, through a
 * JavaScript bridge, whether a parent view may intercept touches on the WebView. The page sets a
 * shared flag via disPatchTouchViewPager, and the touch listener applies that flag on every touch
 * event before the WebView handles it.
 */
package com.privevex.machine.fragment;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseFragment;

public class InfoSearchFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Passed as the disallow argument of requestDisallowInterceptTouchEvent, so true keeps the
     * parent from intercepting; it starts true until the page says otherwise.
     */
    private boolean allowParentIntercept = true;

    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.fragment_info_search, container, false, true, -1, false, R.color.app_theme_color);
        initWebView();
    }
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // 设置WebView属性，启用JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 设置页面自适应屏幕，同时可以支持双击缩放和手势缩放
        webSettings.setUseWideViewPort(true); // 设置支持viewport
        webSettings.setLoadWithOverviewMode(true); // 初始化时显示全
        webSettings.setSupportZoom(true); // 设置支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件
        webSettings.setDisplayZoomControls(false); // 隐藏缩放控件
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 不允许HTTPS页面加载HTTP内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.requestDisallowInterceptTouchEvent(true);

        // 触摸时按标志决定父控件是否拦截事件
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 在这里设置true表示父控件不拦截，设置false表示父控件拦截
                webView.requestDisallowInterceptTouchEvent(allowParentIntercept);
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // zooms on it as usual.
                return false;
            }
        });
        // 页面通过 android.disPatchTouchViewPager 告知是否让父控件拦截
        webView.addJavascriptInterface(this, "android");
        // 加载新的网页
        webView.loadUrl("https://map-app.example/#/data/query");

    }

    @JavascriptInterface
    public void disPatchTouchViewPager(boolean isIntercept) {
        // Called from the page's JavaScript; the new value only takes effect from the next touch
        // event the listener sees.
        allowParentIntercept = isIntercept;
    }
}
