/*
 * Shows the service agreement or privacy policy text fetched as HTML from a server, choosing which
 * one from the title passed in the launching intent. initView reads the title and from extras,
 * switches between two toolbar layouts, maps the title to commonType and calls requestContent. A
 * successful response stores contentDesc in contentHtml, and renderContent turns it into styled
 * text or, when it is empty, into a reload panel whose button repeats the request. Both callbacks
 * return early once the activity is destroyed, so no view is touched after teardown.
 */
package com.privevex.machine.activity;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevex.machine.R;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.utils.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议
 */

public class ProtocolsActivity extends BaseActivity {

    /**
     * Prefix of the label passed with the request in requestContent.
     */
    public static final String TAG = ProtocolsActivity.class.getSimpleName();
    @BindView(R.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R.id.tv)
    TextView tv;
     @BindView(R.id.rl_agreement_bar)
    RelativeLayout rl_agreement_bar;
    @BindView(R.id.llyout_bar)
    LinearLayout llyout_bar;
    @BindView(R.id.v_bar_div)
    View v_bar_div;

    @BindView(R.id.net_request_again)
    ViewStub net_request_again;
    @BindView(R.id.sr_content)
    ScrollView sr_content;
    private String title;
    private String from;
    /**
     * Last contentDesc received; it stays null until a request succeeds, and renderContent treats
     * null or empty as a failure.
     */
    String contentHtml;
    /**
     * Query value sent to the server: 4 for the service agreement title and 3 for any other title,
     * including a null one.
     */
    private int commonType;

    /**
     * Bound to the toolbar back icon by ProtocolsActivity_ViewBinding; the id check means only
     * that view closes the page.
     */
    @OnClick({R.id.iv_toolbar_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbar_back) {
            finish();
        }

    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_protocols, true, -1, false, R.color.status_bar_default);
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        tvTitleName.setText(title);
        setTitleText(title);

        // When opened from SettingActivity, llyout_bar is shown; any other or missing from value
        // shows rl_agreement_bar with its divider instead.
        if("SettingActivity".equals(from)){
            llyout_bar.setVisibility(View.VISIBLE);
            rl_agreement_bar.setVisibility(View.GONE);
            v_bar_div.setVisibility(View.GONE);
        }else {
            llyout_bar.setVisibility(View.GONE);
            v_bar_div.setVisibility(View.VISIBLE);
            rl_agreement_bar.setVisibility(View.VISIBLE);
        }

        // For example, the privacy policy title fails this check and requests commonType 3.
        if ("服务协议".equals(title)) {
            commonType = 4;
        } else {
            commonType = 3;
        }

        requestContent();

    }

    /**
     * Runs after both success and failure, so after an earlier success a later failure still shows
     * the old text rather than the reload panel.
     */
    private void renderContent() {
        if (!TextUtils.isEmpty(contentHtml)) {

            if (!TextUtils.isEmpty(contentHtml)) {
                Spanned spannedHtml;
                // FROM_HTML_MODE_LEGACY on API 24 and above matches how the one-argument fromHtml
                // parses on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spannedHtml = Html.fromHtml(contentHtml, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spannedHtml = Html.fromHtml(contentHtml);
                }

                this.tv.setText(spannedHtml);
            }
        } else {
            // Making the ViewStub visible inflates its layout, which is why btn_reload and
            // tv_warn1 are looked up only after this line.
            net_request_again.setVisibility(View.VISIBLE);
            sr_content.setVisibility(View.GONE);
            TextView btnReload = (TextView) findViewById(R.id.btn_reload);
            TextView tv_warn1 = (TextView) findViewById(R.id.tv_warn1);
            tv_warn1.setText("加载失败");
            btnReload.setVisibility(View.VISIBLE);
            // Reload repeats requestContent with the same commonType; the lambda returns null
            // because the listener expects a returned value.
            ViewUtils.setThrottledClickListener(btnReload, v -> {
                requestContent();
                return null;
            });
        }


    }

    private void requestContent() {

        // commonType is appended as the only query parameter, and the third argument joins TAG
        // with a label naming both documents.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/sysCommoncontent/user-commentcontent?commonType=" + commonType,
                null,
                TAG + " 服务协议、隐私政策",
                context,
                new HttpCallback() {
                    @Override
                    public void onFailure(String error, int stateCode) {
                        if (isDestroyed()) {
                            return;
                        }

                        // Shows the stored content if there is any, otherwise the reload panel.
                        renderContent();

                        CustomToast.show("获取协议内容失败");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String response, int stateCode) {
                        if (isDestroyed()) {
                            return;
                        }
                        // Hides a reload panel that an earlier failure may have shown.
                        net_request_again.setVisibility(View.GONE);
                        sr_content.setVisibility(View.VISIBLE);

                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws when contentDesc is missing; contentHtml then keeps
                            // its previous value and nothing is rendered, but loading is still
                            // dismissed below.
                            contentHtml = json.getString("contentDesc");
                            renderContent();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        dismissLoading();

                    }

                    @Override
                    public void onFinish(int state) {
                        super.onFinish(state);
                        showLoading();
                    }
                });
    }
}
