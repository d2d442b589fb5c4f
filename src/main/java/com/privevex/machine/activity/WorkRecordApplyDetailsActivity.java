/*
 * Shows one work order's details and, depending on the subsidy status it was opened with, offers
 * subsidy actions for it. initView reads applyId, id and subsidyStatus from the launching Intent,
 * sets up the action buttons, then calls loadApplyDetails, which fetches the order by applyId,
 * parses it with Gson and fills the views. Stored picture names are passed to loadPictures, which
 * asks a second endpoint for their file URLs before any image is shown. A confirmed subsidy action
 * calls submitSubsidyAudit with the id extra and a status code; a reply with code 200 posts an
 * ApplyEvent and closes the screen. EventBus registration lasts from initView to onDestroy, so a
 * SettlementSuccessEvent also closes the screen.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.adapter.ImageListAdapter;
import com.privevex.machine.adapter.WorkHistoryAdapter;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.ApplyEvent;
import com.privevex.machine.beans.HomeJobDetails;
import com.privevex.machine.beans.SettlementSuccessEvent;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog2;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.ListViewForScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRecordApplyDetailsActivity extends BaseActivity {

    private static final String TAG = WorkRecordApplyDetailsActivity.class.getSimpleName();
    @BindView(R.id.tv_task_state)
    TextView tv_task_state;//任务状态
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;//地块名称
    @BindView(R.id.rl_apply_state)
    RelativeLayout rl_apply_state;
    @BindView(R.id.tv_audit_state)
    TextView tv_audit_state;//审核状态
    @BindView(R.id.tv_refuse_reason)
    TextView tv_refuse_reason;//失败原因
    @BindView(R.id.tv_action)
    TextView tv_action;//按钮

    @BindView(R.id.tv_action2)
    TextView tv_action2;//按钮
    @BindView(R.id.ll_have_completed)
    LinearLayout ll_have_completed;//已完成内容
    @BindView(R.id.tv_required_operating_area)
    TextView tv_required_operating_area;//申请作业面积

    @BindView(R.id.tv_platform_confirmation_area)
    TextView tv_platform_confirmation_area;//平台确认面积

    @BindView(R.id.tv_work_area1)
    TextView tv_work_area1;//作业总面积

    @BindView(R.id.tv_repeat_area)
    TextView tv_repeat_area;//重复面积

    @BindView(R.id.tv_not_up_standard_area)
    TextView tv_not_up_standard_area;//未达标作业面积

    @BindView(R.id.tv_up_standard_area)
    TextView tv_up_standard_area;//达标作业面积

    @BindView(R.id.tv_operating_range)
    TextView tv_operating_range;//作业里程

    @BindView(R.id.tv_work_institutions)
    TextView tv_work_institutions;//作业单位

    @BindView(R.id.tv_work_number_no)
    TextView tv_work_number_no;//作业单号

    @BindView(R.id.tv_work_type)
    TextView tv_work_type;//作业类型

    @BindView(R.id.tv_crop_species)
    TextView tv_crop_species;//作物品种

    @BindView(R.id.tv_work_address)
    TextView tv_work_address;//作业地址

    @BindView(R.id.tv_work_area)
    TextView tv_work_area;//作业面积

    @BindView(R.id.tv_depth)
    TextView tv_depth;//深度

    @BindView(R.id.tv_plan_work_time)
    TextView tv_plan_work_time;//计划作业时间

    @BindView(R.id.iv_plot_picture)
    ImageView iv_plot_picture;//地块图片

    @BindView(R.id.tv_machinist_name)
    TextView tv_machinist_name;//农机手名称

    @BindView(R.id.tv_machinist_phone)
    TextView tv_machinist_phone;//农机手电话

    @BindView(R.id.tv_license_plate_number)
    TextView tv_license_plate_number;//车牌号码

    @BindView(R.id.rv_show_pic)
    RecyclerView rv_show_pic;//展示照片

    @BindView(R.id.tv_show_no_pic)
    TextView tv_show_no_pic;//没有图片展示

    @BindView(R.id.lv_timeline)
    ListViewForScrollView lv_timeline;//操作历史

    @BindView(R.id.tv_note)
    TextView tv_note;//备注

    @BindView(R.id.ll_refuse_reason)
    LinearLayout ll_refuse_reason;//拒绝原因
    /**
     * Created only when the details reply carries a non-empty history list; otherwise the timeline
     * list keeps no adapter.
     */
    private WorkHistoryAdapter timelineAdapter;
    /**
     * Goes into the details URL path and is forwarded unchanged to the track screen.
     */
    private String applyId;
    /**
     * Stays null until a details reply with apply info arrives, and is passed as is to the track
     * screen.
     */
    private HomeJobDetails.ApplyInfoBean applyInfo; // 任务详情
    /**
     * Decides which buttons setupActionButtons shows; only "0" and "1" add any buttons or
     * listeners.
     */
    private String subsidyStatus;
    /**
     * A value separate from applyId, and the one sent as "id" in the audit request; the nested
     * action classes read it through their activity reference.
     */
    String id;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_work_record_apply_details, true, -1, false, R.color.status_bar_default);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyId = getIntent().getStringExtra("applyId");
        id = getIntent().getStringExtra("id");
        subsidyStatus = getIntent().getStringExtra("subsidyStatus");
        // The task state label is never shown on this screen.
        tv_task_state.setVisibility(View.GONE);
        // Must run after subsidyStatus is read from the Intent, because the switch inside branches
        // on it.
        setupActionButtons();
        setTitleText("作业单详情");
        // A horizontal manager puts the work photos in a single row that scrolls sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_show_pic.setLayoutManager(linearLayoutManager);
        // Runs last, so every bound view and the photo list's layout manager are ready when the
        // reply fills them.
        loadApplyDetails();
    }

    /**
     * Only the track button has a case here; taps on tv_action are handled by the throttled
     * listeners set in setupActionButtons.
     */
    @OnClick({R.id.tv_check_site, R.id.tv_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_site: // 查看轨迹
                Intent intent = new Intent(this, CheckSiteActivity.class);
                intent.putExtra("applyInfo", applyInfo);
                intent.putExtra("applyId", applyId);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView so the bus keeps no reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettlementSuccessEvent event) {
        finish();
    }

    private void loadApplyDetails() {
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/apply-info/" + applyId, null, TAG + " 首页-未开始/作业中-详情", this, new HttpCallback() {
            @Override
            public void onFailure(String errorMsg, int errorNumber) {
                super.onFailure(errorMsg, errorNumber);
                dismissLoading();
            }

            @Override
            public void onSuccess(String string, int id) {
                AppHelper.log(TAG, "getDetailsData: " + string);
                // The request can outlive the screen; once the activity is destroyed, the reply is
                // logged and then ignored.
                if (isDestroyed()) return;
                Gson gson = new Gson();
                HomeJobDetails homeJobDetails = gson.fromJson(string, HomeJobDetails.class);
                if (homeJobDetails != null) {
                    // Kept in the field even before the null check so the track screen receives
                    // whatever the reply held.
                    applyInfo = homeJobDetails.getApplyInfo();
                    if (applyInfo != null) {
                        String areaName = homeJobDetails.getApplyInfo().getAreaName();
                        // An empty or missing plot name falls back to a fixed "temporary plot"
                        // label.
                        if (!TextUtils.isEmpty(areaName)) {
                            tv_area_name.setText(areaName);
                        } else {
                            tv_area_name.setText("临时地块");
                        }
                        // This screen always shows the completed-work section and hides the
                        // apply-state row.
                        ll_have_completed.setVisibility(View.VISIBLE);

                        rl_apply_state.setVisibility(View.GONE);
                        // Task figures are shown as returned, with the area unit appended; mileage
                        // gets kilometres instead.
                        tv_required_operating_area.setText(homeJobDetails.getApplyTask().getAreaSpace() + "亩");
                        tv_platform_confirmation_area.setText(homeJobDetails.getApplyTask().getConfirmSpace() + "亩");
                        tv_work_area1.setText(homeJobDetails.getApplyTask().getTotalSpace() + "亩");

                        tv_repeat_area.setText(homeJobDetails.getApplyTask().getRepeatSpace() + "亩");
                        tv_not_up_standard_area.setText(homeJobDetails.getApplyTask().getUnQualifiedSpace() + "亩");
                        tv_up_standard_area.setText(homeJobDetails.getApplyTask().getQualifiedSpace() + "亩");
                        tv_operating_range.setText(homeJobDetails.getApplyTask().getMile()+"公里");
                        tv_work_institutions.setText(homeJobDetails.getApplyInfo().getCustName());
                        tv_work_number_no.setText(homeJobDetails.getApplyInfo().getApplyNumber());
                        // Parent and child operation names are joined with a dash, so "Ploughing"
                        // and "Deep" would show as "Ploughing-Deep".
                        tv_work_type.setText(homeJobDetails.getApplyInfo().getPtLandOperName() + "-" + homeJobDetails.getApplyInfo().getLandOperName());
                        tv_crop_species.setText(homeJobDetails.getApplyInfo().getCropsTypeName());
                        tv_work_address.setText(homeJobDetails.getApplyInfo().getAreaDetail());
                        tv_work_area.setText(homeJobDetails.getApplyInfo().getAreaSpace() + "亩");
                        tv_depth.setText(homeJobDetails.getApplyInfo().getDemandDepth() + "cm");
                        // Start and end times are shown as one "begin-end" string without
                        // reformatting.
                        tv_plan_work_time.setText(homeJobDetails.getApplyInfo().getBeginTime() + "-" + homeJobDetails.getApplyInfo().getEndTime());
                        // With no plot picture the placeholder resources are shown; otherwise the
                        // single value is treated as a storage name and resolved through
                        // loadPictures with isAreaImage true.
                        if (TextUtils.isEmpty(homeJobDetails.getApplyInfo().getAreaPic())) {
                            ImageUtil.loadImage(WorkRecordApplyDetailsActivity.this, iv_plot_picture, homeJobDetails.getApplyInfo().getAreaPic(), R.mipmap.ic_default, R.mipmap.ic_default);
                        } else {
                            ArrayList<String> strings = new ArrayList<>();
                            strings.add(homeJobDetails.getApplyInfo().getAreaPic());
                            loadPictures(strings, true);
                        }
                        tv_machinist_name.setText(homeJobDetails.getApplyInfo().getMacUserName());
                        tv_machinist_phone.setText(homeJobDetails.getApplyInfo().getMacUserTel());
                        tv_license_plate_number.setText(homeJobDetails.getApplyInfo().getPlateNumber());

                        List<String> pictures = new ArrayList<>();
                        pictures = homeJobDetails.getApplyInfo().getPics();
                        // With photos, the "no photos" text is hidden and the names are resolved;
                        // with a null or empty list, the photo row is hidden and the text shown.
                        if (pictures != null && pictures.size() > 0) {
                            tv_show_no_pic.setVisibility(View.GONE);
                            loadPictures(pictures,false);
                        } else {
                            rv_show_pic.setVisibility(View.GONE);
                            tv_show_no_pic.setVisibility(View.VISIBLE);
                        }
                        String applyRemark = homeJobDetails.getApplyInfo().getApplyRemark();
                        // An empty or missing remark shows a fixed "no remark" text.
                        if (TextUtils.isEmpty(applyRemark)) {
                            tv_note.setText("暂无备注");
                        } else {
                            tv_note.setText(applyRemark);
                        }
                        List<HomeJobDetails.HistoriesBean> histories = homeJobDetails.getHistories();
                        // A null or empty history leaves the timeline list without an adapter.
                        if (histories != null && histories.size() > 0) {
                            timelineAdapter = new WorkHistoryAdapter(WorkRecordApplyDetailsActivity.this, histories);
                            lv_timeline.setAdapter(timelineAdapter);
                        }
                    }
                }
            }

            @Override
            public void onStart(int id) {
                dismissLoading();
            }

            @Override
            public void onFinish(int id) {
                showLoading();
            }
        });
    }

    /**
     * Builds a list of storage names, posts it to the file-URL endpoint and shows the returned
     * URLs. Plot pictures arrive as names already; each work photo is an escaped JSON string, so
     * every backslash is removed before parsing and its "ossName" read. For example
     * {\"ossName\":\"a.jpg\"} becomes {"ossName":"a.jpg"} and yields a.jpg. A JSONException stops
     * the loop, and the request still goes out with the names collected up to that point.
     */
    private void loadPictures(List<String> pictures,boolean isAreaImage) {
        ArrayList<String> ossNames = new ArrayList<>();
        if (isAreaImage){
            ossNames.addAll(pictures);
        }else {
            try {
                if (pictures != null && pictures.size() > 0) {
                    for (int i = 0; i < pictures.size(); i++) {
                        // 每张图片是转义过的JSON字符串，取其中的ossName
                        String s = pictures.get(i);
                        JSONObject jsonObject = new JSONObject(s.replace("\\", ""));
                        String ossName = jsonObject.getString("ossName");
                        ossNames.add(ossName);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The body is a JSON array of name strings; the reply is read as an array of objects, each
        // holding "fileUrl".
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/system/file/url", new Gson().toJson(ossNames), TAG + " 获取图片地址", this, new HttpCallback() {
            @Override
            public void onStart(int id) {
                super.onStart(id);
                dismissLoading();
            }

            @Override
            public void onSuccess(String string, int id) {
                AppHelper.log(TAG, string);
                // An empty reply leaves the views unchanged. Because the views are updated inside
                // the try block, a parse error partway through shows none of the URLs.
                if (!TextUtils.isEmpty(string)) {
                    List<String> urlList = new ArrayList<>();
                    try {
                        JSONArray jsonArray = new JSONArray(string);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String url = jsonObject.getString("fileUrl");
                            urlList.add(url);
                        }
                        // The plot image uses only the first URL; the photo row gets a new
                        // ImageListAdapter that replaces any earlier one.
                        if (isAreaImage){
                            if (urlList.size()>0){
                                ImageUtil.loadImage(WorkRecordApplyDetailsActivity.this, iv_plot_picture, urlList.get(0), R.mipmap.ic_default, R.mipmap.ic_default);
                            }
                        }else {
                            ImageListAdapter imageListAdapter = new ImageListAdapter(WorkRecordApplyDetailsActivity.this);
                            imageListAdapter.setImages(urlList);
                            rv_show_pic.setAdapter(imageListAdapter);
                            imageListAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorNumber) {

                dismissLoading();
            }

            @Override
            public void onFinish(int id) {
                super.onFinish(id);
            }
        });
    }

    /**
     * For "0", one button applies for the subsidy after a ConfirmDialog3 warns that the step
     * cannot be undone or repeated; it sends status 1. For "1", tv_action2 ("not passed") sends
     * status 2 and tv_action ("passed") sends status 3, each after a ConfirmDialog2. Any other
     * value adds no buttons or listeners, so the buttons keep their layout defaults. The listeners
     * are throttled, which limits repeated taps from opening several dialogs.
     */
    private void setupActionButtons() {
        switch (subsidyStatus) {
            case "0":
                tv_action.setVisibility(View.VISIBLE);
                tv_action.setText("申请补贴");
                ViewUtils.setThrottledClickListener(tv_action, view -> {
                    ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(WorkRecordApplyDetailsActivity.this);
                    confirmDialog3.showDialog("确认申请补贴吗", "此操作后无法撤回，且不能进行二次申请补贴", new ApplyStatusAction1(WorkRecordApplyDetailsActivity.this),
                            new DismissDialogAction1(WorkRecordApplyDetailsActivity.this, confirmDialog3));
                    return null;
                });
                break;

            case "1":
                tv_action.setVisibility(View.VISIBLE);
                tv_action2.setVisibility(View.VISIBLE);
                tv_action2.setText("不通过");
                tv_action2.setTextColor(ContextCompat.getColor(this, R.color.text_action_secondary));
                tv_action2.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_action_secondary));
                tv_action.setText("已通过");
                tv_action.setTextColor(ContextCompat.getColor(this, R.color.text_selected));
                tv_action.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_action_primary));
                ViewUtils.setThrottledClickListener(tv_action2, view -> {
                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(WorkRecordApplyDetailsActivity.this);
                    confirmDialog.showDialog("", "确认补贴申请未通过吗", new ApplyStatusAction2(WorkRecordApplyDetailsActivity.this),
                            new DismissDialogAction2(WorkRecordApplyDetailsActivity.this, confirmDialog));
                    return null;
                });
                ViewUtils.setThrottledClickListener(tv_action, view -> {
                    ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(WorkRecordApplyDetailsActivity.this);
                    confirmDialog2.showDialog("", "确认补贴已发放吗？", new ApplyStatusAction3(WorkRecordApplyDetailsActivity.this),
                            new DismissDialogAction3(WorkRecordApplyDetailsActivity.this, confirmDialog2));
                    return null;
                });
                break;

            default:
                break;
        }
    }
    /**
     * Confirm callback for the apply dialog. It holds the activity weakly so the dialog does not
     * keep a closed screen alive, and submits status 1 with the activity's id only while the
     * activity is still reachable.
     */
    private static class ApplyStatusAction1 implements Function0<Unit> {
        private final WeakReference<WorkRecordApplyDetailsActivity> activityRef;

        ApplyStatusAction1(WorkRecordApplyDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Unit invoke() {
            WorkRecordApplyDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.submitSubsidyAudit(activity.id,1);
            }
            return null;
        }
    }

    /**
     * Cancel callback for the apply dialog; it dismisses the dialog only when both the activity
     * and the dialog are still reachable, and otherwise does nothing.
     */
    private static class DismissDialogAction1 implements Function0<Unit> {
        private final WeakReference<WorkRecordApplyDetailsActivity> activityRef;
        private final WeakReference<ConfirmDialog3> dialogRef;

        DismissDialogAction1(WorkRecordApplyDetailsActivity activity, ConfirmDialog3 dialog) {
            activityRef = new WeakReference<>(activity);
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public Unit invoke() {
            WorkRecordApplyDetailsActivity activity = activityRef.get();
            ConfirmDialog3 dialog = dialogRef.get();

            if (activity != null && dialog != null) {
                dialog.dismiss();
            }
            return null;
        }
    }

    /**
     * Confirm callback for the "not passed" dialog; it submits status 2 through a weakly held
     * activity and does nothing once that activity is gone.
     */
    private static class ApplyStatusAction2 implements Function0<Unit> {
        private final WeakReference<WorkRecordApplyDetailsActivity> activityRef;

        ApplyStatusAction2(WorkRecordApplyDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Unit invoke() {
            WorkRecordApplyDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.submitSubsidyAudit(activity.id,2);
            }
            return null;
        }
    }

    /**
     * Confirm callback for the "subsidy issued" dialog; it submits status 3 through a weakly held
     * activity and does nothing once that activity is gone.
     */
    private static class ApplyStatusAction3 implements Function0<Unit> {
        private final WeakReference<WorkRecordApplyDetailsActivity> activityRef;

        ApplyStatusAction3(WorkRecordApplyDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Unit invoke() {
            WorkRecordApplyDetailsActivity activity = activityRef.get();
            if (activity != null) {
                activity.submitSubsidyAudit(activity.id,3);
            }
            return null;
        }
    }

    /**
     * Cancel callback for the "not passed" dialog; it dismisses only while both weak references
     * still resolve.
     */
    private static class DismissDialogAction2 implements Function0<Unit> {
        private final WeakReference<WorkRecordApplyDetailsActivity> activityRef;
        private final WeakReference<ConfirmDialog2> dialogRef;

        DismissDialogAction2(WorkRecordApplyDetailsActivity activity, ConfirmDialog2 dialog) {
            activityRef = new WeakReference<>(activity);
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public Unit invoke() {
            WorkRecordApplyDetailsActivity activity = activityRef.get();
            ConfirmDialog2 dialog = dialogRef.get();

            if (activity != null && dialog != null) {
                dialog.dismiss();
            }
            return null;
        }
    }

    /**
     * Cancel callback for the "subsidy issued" dialog; it dismisses only while both weak
     * references still resolve.
     */
    private static class DismissDialogAction3 implements Function0<Unit> {
        private final WeakReference<WorkRecordApplyDetailsActivity> activityRef;
        private final WeakReference<ConfirmDialog2> dialogRef;

        DismissDialogAction3(WorkRecordApplyDetailsActivity activity, ConfirmDialog2 dialog) {
            activityRef = new WeakReference<>(activity);
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public Unit invoke() {
            WorkRecordApplyDetailsActivity activity = activityRef.get();
            ConfirmDialog2 dialog = dialogRef.get();

            if (activity != null && dialog != null) {
                dialog.dismiss();
            }
            return null;
        }
    }


    /**
     * Sends {"id": id, "subsidyStatus": status} to the audit endpoint. An empty or null id shows a
     * retry toast and sends nothing. Only a reply whose "code" is 200 posts an ApplyEvent and
     * closes the screen; any other code, or a body that cannot be parsed, leaves the screen open
     * without a message.
     */
    private void submitSubsidyAudit(String id, int status) {
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(id)){
            CustomToast.show("获取id失败，请重试");
            return;
        }
        // A failure while filling the body is only logged, and the request still goes out with
        // whatever fields were set.
        try {
            jsonObject.put("id",id);
            jsonObject.put("subsidyStatus",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-subsidy-audit", jsonObject, TAG + " 我的-合作社-作业补助-申请", this, new HttpCallback() {
            @Override
            public void onStart(int id) {
                super.onStart(id);
                dismissLoading();
            }

            @Override
            public void onSuccess(String string, int id) {
                AppHelper.log(TAG, string);
                try {
                    JSONObject jsonObject1 = new JSONObject(string);
                    int code = jsonObject1.getInt("code");
                    if (200 == code) {
                        ApplyEvent applyEvent = new ApplyEvent();
                        // The event carries the same status that was sent (1, 2 or 3), so
                        // subscribers can tell which action succeeded.
                        applyEvent.setState(status);
                        EventBus.getDefault().post(applyEvent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorNumber) {
                // Transport or server failures show the error text from the callback to the user.
                CustomToast.show(errorMsg);
                dismissLoading();
            }

            @Override
            public void onFinish(int id) {
                super.onFinish(id);
                showLoading();
            }
        });
    }
}
