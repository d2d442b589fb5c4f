/*
 * Shows a settlement summary for a work job and lets the user submit the settlement, cancel, or
 * open the contact screen. The data arrives as a JSON string extra, and initView parses it with
 * Gson into settlementData. showSettlementData and the click handlers read from settlementData,
 * and they do nothing when it is null. Submitting posts the body to the settlement endpoint; on a
 * 200 code it broadcasts SettlementSuccessEvent on EventBus and closes.
 */
package com.privevex.machine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.adapter.WorkHistoryAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.AcquisitionSettlementDataResponse;
import com.privevex.machine.beans.HomeJobDetails;
import com.privevex.machine.beans.SettlementSuccessEvent;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ListViewForScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ClearingOperationsActivity extends BaseActivity {

    @BindView(R.id.tv_required_operating_area)
    TextView tv_required_operating_area;
    @BindView(R.id.tv_platform_confirmation_area)
    TextView tv_platform_confirmation_area;
    @BindView(R.id.tv_work_area)
    TextView tv_work_area;
    @BindView(R.id.tv_repeat_area)
    TextView tv_repeat_area;
    @BindView(R.id.tv_not_up_standard_area)
    TextView tv_not_up_standard_area;
    @BindView(R.id.tv_up_standard_area)
    TextView tv_up_standard_area;

    @BindView(R.id.tv_operating_range)
    TextView tv_operating_range;
    @BindView(R.id.lv_timeline)
    ListViewForScrollView lv_timeline;

    private WorkHistoryAdapter timelineAdapter;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ensure_settlement)
    TextView tv_ensure_settlement;
    @BindView(R.id.tv_contact_us)
    TextView tv_contact_us;

    /**
     * Null when the "dataResponse" extra is missing, because Gson returns null for null input;
     * every reader checks for this.
     */
    private AcquisitionSettlementDataResponse settlementData = null;
    private static final String logTag = ClearingOperationsActivity.class.getSimpleName();
    /**
     * Timeline source: one local entry for now, followed by the server's history entries.
     */
    private List<HomeJobDetails.HistoriesBean> histories = new ArrayList<>();

    /**
     * Sends the settlement body back to the server. Gson output is turned into a JSONObject
     * because HttpRequest.request takes a JSONObject body.
     */
    private void submitSettlement() {

        if (settlementData != null) {
            AcquisitionSettlementDataResponse.BodyBean body = settlementData.getBody();
            // Clears the timeline list on the shared body object so the history entries are not
            // sent. The timeline has already been built from them in initView.
            body.setHistories(null);
            String gson = new Gson().toJson(body);
            JSONObject jsonObject2 = null;
            try {
                jsonObject2 = new JSONObject(gson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpRequest.request("http://gateway.app.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-settlement", jsonObject2, logTag + " " + "首页-作业中-结算作业", this, new HttpCallback() {
                @Override
                public void onFailure(String result, int code) {

                }

                @Override
                public void onSuccess(String response, int id) {
                    AppHelper.log(logTag, response);
                    JSONObject resp = null;
                    try {
                        resp = new JSONObject(response);
                        // Only code 200 counts as success; any other code, or a parse error,
                        // leaves the screen open.
                        if (200 == resp.getInt("code")) {
                            //通知结算成功
                            EventBus.getDefault().post(new SettlementSuccessEvent());
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinish(int id) {
                    super.onFinish(id);
                }
            });
        }
    }

    private void bindClickListeners() {
        ViewUtils.setThrottledClickListener(tv_cancel, view -> {
            finish();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_ensure_settlement, view -> {
            submitSettlement();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_contact_us, view -> {
            if (settlementData != null) {
                // Passes the job's applyId to ContactUsActivity.
                openActivity(ContactUsActivity.class, "applyId", settlementData.getBody().getApplyId());
            }
            return null;
        });
    }

    private void showSettlementData() {
        if (settlementData != null) {
            // Each value is shown with a unit appended: mu for the areas and kilometres for the
            // range.
            tv_required_operating_area.setText(settlementData.getBody().getAreaSpace() + "亩");
            tv_platform_confirmation_area.setText(settlementData.getBody().getConfirmSpace() + "亩");
            tv_work_area.setText(settlementData.getBody().getTotalSpace() + "亩");
            tv_repeat_area.setText(settlementData.getBody().getRepeatSpace() + "亩");
            tv_not_up_standard_area.setText(settlementData.getBody().getUnQualifiedSpace() + "亩");
            tv_up_standard_area.setText(settlementData.getBody().getQualifiedSpace() + "亩");
            tv_operating_range.setText(settlementData.getBody().getMile() + "公里");
            // The timeline is built only when the server sent at least one history entry;
            // otherwise the list keeps no adapter.
            if (histories != null && settlementData.getBody() != null && settlementData.getBody().getHistories() != null && settlementData.getBody().getHistories().size() > 0) {
                HomeJobDetails.HistoriesBean today = new HomeJobDetails.HistoriesBean();
                // A synthetic first entry with state 9, stamped with the current time in
                // "yyyy-MM-dd HH:mm:ss" format, stands for this settlement step.
                today.setStateChange(9);
                today.setCreatedAt(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
                histories.add(today);
                histories.addAll(settlementData.getBody().getHistories());
                timelineAdapter = new WorkHistoryAdapter(this, histories);
                lv_timeline.setAdapter(timelineAdapter);
            }
        }
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_clearing_operations, true, -1, false, R.color.bg_details);
        String dataResponse = getIntent().getStringExtra("dataResponse");
        // Parsing happens before showSettlementData and the click bindings, which both read
        // settlementData.
        settlementData = new Gson().fromJson(dataResponse, AcquisitionSettlementDataResponse.class);
        setTitleText("结算作业");
        showSettlementData();
        bindClickListeners();
    }
}
