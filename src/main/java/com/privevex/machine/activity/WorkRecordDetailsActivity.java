/*
 * Shows one work order, identified by the applyId intent extra, and lets the user act on it.
 * initView registers for EventBus and calls loadDetails. The loadDetails callback fills every
 * view, then picks the labels, visibility and click handlers of the two action buttons from the
 * order status and the role number stored in preferences. The action methods send a request keyed
 * by applyId: pause and resume then reload the details, while start, delete and a posted
 * SettlementSuccessEvent close the screen. Photos arrive as object names, and loadPictures turns
 * them into loadable URLs with a second request.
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
import com.privevex.machine.beans.AcquisitionSettlementDataResponse;
import com.privevex.machine.beans.HomeJobDetails;
import com.privevex.machine.beans.SettlementSuccessEvent;
import com.privevex.machine.beans.StartJobEvent;
import com.privevex.machine.beans.UpdateHomeAll;
import com.privevex.machine.beans.UpdateHomeWorking;
import com.privevex.machine.fragment.EmptyFragment;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog2;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.ConfirmListDialog;
import com.privevex.machine.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRecordDetailsActivity extends BaseActivity {
    private static final String TAG = WorkRecordDetailsActivity.class.getSimpleName();
    /**
     * Read from the "applyId" intent extra in initView and appended to every request path. It must
     * be set before loadDetails runs, because string concatenation would put the text null into
     * the URL.
     */
    String applyId;
    /**
     * Replaced on every successful loadDetails response, possibly with null. It stays null until
     * the first response arrives, so a menu tap before then passes null to CheckSiteActivity.
     */
    private HomeJobDetails.ApplyInfoBean applyInfo;
    /**
     * Status from the last details response; loadDetails handles 1, 2, 3 and 4. It stays 0 until
     * then, and onClick treats 0 like any status other than 3.
     */
    private int applyStatus;

    @BindView(R.id.tv_task_state)
    TextView tv_task_state;

    @BindView(R.id.tv_action)
    TextView tv_action;

    @BindView(R.id.tv_action2)
    TextView tv_action2;

    @BindView(R.id.tv_area_name)
    TextView tv_area_name;

    /**
     * Block of completed-order figures, made visible only in the status 3 branch of loadDetails.
     */
    @BindView(R.id.ll_have_completed)
    LinearLayout ll_have_completed;

    @BindView(R.id.tv_required_operating_area)
    TextView tv_required_operating_area;

    @BindView(R.id.tv_platform_confirmation_area)
    TextView tv_platform_confirmation_area;

    @BindView(R.id.tv_not_up_standard_area)
    TextView tv_not_up_standard_area;

    @BindView(R.id.tv_up_standard_area)
    TextView tv_up_standard_area;

    @BindView(R.id.tv_operating_range)
    TextView tv_operating_range;

    @BindView(R.id.tv_work_area1)
    TextView tv_work_area1;

    @BindView(R.id.tv_repeat_area)
    TextView tv_repeat_area;

    @BindView(R.id.tv_audit_state)
    TextView tv_audit_state;

    @BindView(R.id.ll_refuse_reason)
    LinearLayout ll_refuse_reason;

    @BindView(R.id.tv_refuse_reason)
    TextView tv_refuse_reason;

    /**
     * Shown only when the stored role number is 4 or 5; every other role hides it.
     */
    @BindView(R.id.rl_apply_state)
    RelativeLayout rl_apply_state;

    @BindView(R.id.tv_work_institutions)
    TextView tv_work_institutions;

    @BindView(R.id.tv_work_number_no)
    TextView tv_work_number_no;

    @BindView(R.id.tv_work_type)
    TextView tv_work_type;

    @BindView(R.id.tv_crop_species)
    TextView tv_crop_species;

    @BindView(R.id.tv_work_address)
    TextView tv_work_address;

    @BindView(R.id.tv_work_area)
    TextView tv_work_area;

    @BindView(R.id.tv_depth)
    TextView tv_depth;

    @BindView(R.id.tv_plan_work_time)
    TextView tv_plan_work_time;

    @BindView(R.id.iv_plot_picture)
    ImageView iv_plot_picture;

    @BindView(R.id.tv_machinist_name)
    TextView tv_machinist_name;

    @BindView(R.id.tv_machinist_phone)
    TextView tv_machinist_phone;

    @BindView(R.id.tv_license_plate_number)
    TextView tv_license_plate_number;

    /**
     * Horizontal list of order photos. initView sets its layout manager, and loadPictures gives it
     * a new ImageListAdapter on each load.
     */
    @BindView(R.id.rv_show_pic)
    RecyclerView rv_show_pic;

    /**
     * Shown instead of rv_show_pic when the details response carries no photos.
     */
    @BindView(R.id.tv_show_no_pic)
    TextView tv_show_no_pic;

    @BindView(R.id.tv_note)
    TextView tv_note;

    /**
     * Timeline filled from the history entries of the details response.
     */
    @BindView(R.id.lv_timeline)
    ListViewForScrollView lv_timeline;

    /**
     * Recreated only when a details response has at least one history entry. An empty or missing
     * list leaves the previous adapter in place.
     */
    private WorkHistoryAdapter timelineAdapter;

    /**
     * Fetches the settlement data for an order and opens the matching settlement screen. A 200
     * response with a body opens ClearingOperationsActivity, and a 200 response with a null body
     * opens ClearingOperationsNullActivity with only the applyId. Any other code, or a reply that
     * Gson maps to null, opens nothing and shows no message.
     */
    private void loadSettlement(String applyId){
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-settlement-info/" + applyId;
        HttpRequest.request(url, null, TAG + " 首页-作业中-结算作业(获取结算数据)",
                this, new HttpCallback() {
                    // Every request in this class pairs dismissLoading and showLoading across
                    // onStart, onFinish and onFailure in the same way. A change to one callback
                    // set should be mirrored in the others.
                    @Override
                    public void onStart(int requestCode) {
                        super.onStart(requestCode);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, int requestCode) {
                        AppHelper.log(TAG, result);
                        Gson gson = new Gson();
                        AcquisitionSettlementDataResponse response =
                                gson.fromJson(result, AcquisitionSettlementDataResponse.class);
                        if (response != null && response.getCode() == 200) {
                            //成功
                            if (response.getBody() != null) {
                                Intent intent = new Intent(WorkRecordDetailsActivity.this,
                                        ClearingOperationsActivity.class);
                                // The raw response text is passed on rather than the parsed
                                // object, so the next screen parses the same JSON itself.
                                intent.putExtra("dataResponse", result);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(WorkRecordDetailsActivity.this,
                                        ClearingOperationsNullActivity.class);
                                // Qualified with the outer class because the anonymous callback
                                // has no applyId of its own. When called from loadDetails, the
                                // outer field and the method parameter hold the same id.
                                intent.putExtra("applyId", WorkRecordDetailsActivity.this.applyId);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int responseCode) {
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        super.onFinish(requestCode);
                        showLoading();
                    }
                });
    }

    /**
     * Deletes the order on the server, and an empty reply is ignored. Code 200 notifies other
     * subscribers, closes this screen and shows a success toast, while any other code shows the
     * server's msg. A JSONException is only printed, so the screen stays open without a message.
     */
    final void deleteJob(String id) {
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/delete//" + id;
        HttpRequest.request(url, null, TAG + " 删除作业派单",
                this, new HttpCallback() {
                    @Override
                    public void onStart(int requestCode) {
                        super.onStart(requestCode);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, int responseCode) {
                        AppHelper.log(TAG, result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (code == 200) {
                                // An EmptyFragment instance serves as the event object here.
                                // Subscribers registered for that type are notified before this
                                // screen finishes.
                                EventBus.getDefault().post(new EmptyFragment());
                                WorkRecordDetailsActivity.this.finish();
                                CustomToast.show("删除成功");
                            } else {
                                CustomToast.show(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int responseCode) {
                        CustomToast.show(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        super.onFinish(requestCode);
                        showLoading();
                    }
                });
    }

    /**
     * Pauses a running order. Any non-empty reply, whatever its code, counts as done: the two
     * home-list refresh events are posted and loadDetails redraws this screen with the status the
     * server now reports.
     */
    final void pauseJob(String id){
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/" +
                "apply-pause/" + id;
        HttpRequest.request(url, null, TAG + " 暂停作业",
                this, new HttpCallback() {
                    @Override
                    public void onStart(int requestCode) {
                        super.onStart(requestCode);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, int responseCode) {
                        AppHelper.log(TAG, result);
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // UpdateHomeAll and UpdateHomeWorking let the home lists refresh.
                        // loadDetails then rebuilds this screen, including the button handlers for
                        // the new status.
                        EventBus.getDefault().post(new UpdateHomeAll());
                        EventBus.getDefault().post(new UpdateHomeWorking());
                        loadDetails();
                    }

                    @Override
                    public void onFailure(String msg, int responseCode) {
                        CustomToast.show(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        super.onFinish(requestCode);
                        showLoading();
                    }
                });
    }

    /**
     * Resumes an order that is not on its first start. It runs from the status 1 button when
     * applyType is 2 and from the status 4 continue button. An empty id stops here with a toast
     * before any request. The id goes both in the path and in a JSON body {"id": id}. On code 200
     * it posts the same refresh events as pauseJob and reloads; other codes change nothing on
     * screen.
     */
    final void resumeJob(String id) {
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(id)) {
            CustomToast.show("获取id失败，请重试");
            return;
        }
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-sec-pause/" + id;
        HttpRequest.request(url, jsonObject, TAG + " 首页-作业中-非首次开始作业", this,
                new HttpCallback() {
                    @Override
                    public void onStart(int requestCode) {
                        super.onStart(requestCode);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, int responseCode) {
                        AppHelper.log(TAG, result);
                        try {
                            // Shadows the outer request body and only holds the reply. A reply
                            // without an integer code field throws, and the exception is only
                            // printed.
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (200 == code) {
                                EventBus.getDefault().post(new UpdateHomeAll());
                                EventBus.getDefault().post(new UpdateHomeWorking());
                                loadDetails();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int responseCode) {
                        CustomToast.show(msg);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        super.onFinish(requestCode);
                        showLoading();
                    }
                });
    }

    /**
     * Starts an order for the first time (status 1, applyType 1) with an empty JSON body. Code 200
     * posts StartJobEvent and closes this screen instead of reloading it. Any other code, or an
     * unparseable reply, leaves the screen unchanged.
     */
    final void startJob(String id) {
        JSONObject params = new JSONObject();
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-start/" + id;
        HttpRequest.request(url, params, TAG + " 首页-未开始-开始作业", this, new HttpCallback() {
            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, int responseCode) {
                AppHelper.log(TAG, result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (200 == code) {
                        EventBus.getDefault().post(new StartJobEvent());
                        WorkRecordDetailsActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg, int responseCode) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {
                super.onFinish(requestCode);
                showLoading();
            }
        });
    }

    /**
     * Fetches the order details and redraws the whole screen. It runs from initView and again
     * after a successful pause or resume, so every step is applied on top of a previous load. The
     * status section runs first and sets button labels, visibility and click handlers. The common
     * section after it fills the order fields, starts the photo lookups and sets the history
     * timeline.
     */
    private void loadDetails() {
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/apply-info/" +
                applyId;
        HttpRequest.request(url, null, TAG + " 首页-未开始/作业中-详情",
                this, new HttpCallback() {

                    @Override
                    public void onSuccess(String result, int requestCode) {
                        AppHelper.log(TAG, "getDetailsData: " + result);
                        // The reply can arrive after the activity is destroyed. Returning here
                        // keeps the callback from touching the views of a finished screen.
                        if (isDestroyed()) return;
                        Gson gson = new Gson();
                        HomeJobDetails homeJobDetails = gson.fromJson(result, HomeJobDetails.class);
                        if (null != homeJobDetails) {
                            // Stored even when null. In that case the status section is skipped
                            // and the later null check returns before the order fields, leaving
                            // the views from any earlier load.
                            applyInfo = homeJobDetails.getApplyInfo();
                            if (null != applyInfo) {
                                String areaName = homeJobDetails.getApplyInfo().getAreaName();
                                if (!TextUtils.isEmpty(areaName)) {
                                    tv_area_name.setText(areaName);
                                } else {
                                    // Fallback label used when the order has no area name.
                                    tv_area_name.setText("临时地块");
                                }
                                // Only 1, 2, 3 and 4 have branches below. Any other value leaves
                                // labels, buttons and handlers as they were.
                                applyStatus = applyInfo.getApplyStatus();//1未开始2作业中3作业结束
                                // The role number is read from the preference key "code" on each
                                // load, so a changed role takes effect on the next reload.
                                int userRole = PreferenceUtil.getIntOrDefault(WorkRecordDetailsActivity.this, "code");
                                if (4 == userRole || 5 == userRole) {
                                    rl_apply_state.setVisibility(View.VISIBLE);
                                } else {
                                    rl_apply_state.setVisibility(View.GONE);
                                }
                                String userId = PreferenceUtil.getStringOrNull(WorkRecordDetailsActivity.this, "userId");
                                // Each branch styles tv_task_state and then decides per role which
                                // of the two buttons show. Roles outside 0 to 5 fall to default,
                                // and that switch changes nothing.
                                switch (applyStatus) {
                                    case 1:
                                        //未开始
                                        tv_task_state.setText("未开始");
                                        tv_task_state.setBackground(ContextCompat.getDrawable(WorkRecordDetailsActivity.this,
                                                R.drawable.bg_shape_round_corner_8dp_dddddd));
                                        tv_task_state.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                R.color.color_818181));
                                        //是否按钮可见
                                        switch (userRole) {
                                            // Before the order starts, roles 0, 2 and 5 see only
                                            // the start button and roles 1 and 4 see only the
                                            // delete button. Role 3 depends on ownership, as
                                            // below.
                                            case 0:
                                                tv_action.setVisibility(View.VISIBLE);
                                                tv_action2.setVisibility(View.GONE);
                                                break;
                                            case 1:
                                                tv_action2.setVisibility(View.VISIBLE);
                                                tv_action.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                tv_action.setVisibility(View.VISIBLE);
                                                tv_action2.setVisibility(View.GONE);
                                                break;
                                            case 3:
                                                // For role 3, isMyself decides the layout. When it
                                                // is true, delete shows and start appears only if
                                                // the stored userId equals the order's machinist id.
                                                // Example: userId "u1" with macUserId "u2" leaves
                                                // only the delete button. When isMyself is false,
                                                // only start shows.
                                                if (applyInfo.isMyself()) {
                                                    tv_action2.setVisibility(View.VISIBLE);
                                                    if (userId.equals(applyInfo.getMacUserId())) {
                                                        tv_action.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tv_action.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    tv_action.setVisibility(View.VISIBLE);
                                                    tv_action2.setVisibility(View.GONE);
                                                }
                                                break;
                                            case 4:
                                                tv_action2.setVisibility(View.VISIBLE);
                                                tv_action.setVisibility(View.GONE);
                                                break;
                                            case 5:
                                                tv_action.setVisibility(View.VISIBLE);
                                                tv_action2.setVisibility(View.GONE);
                                                break;
                                            default:
                                                break;
                                        }
                                        // Handlers are set inside the status branch, so the same
                                        // two buttons act differently per status. Here tv_action2
                                        // asks for confirmation and then deletes the order.
                                        ViewUtils.setThrottledClickListener(tv_action2, v -> {
                                            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(WorkRecordDetailsActivity.this);
                                            confirmDialog2.showDialog("？", "确认删除该派单吗", () -> {
                                                deleteJob(applyId);
                                                return null;
                                            }, () -> {
                                                confirmDialog2.dismiss();
                                                return null;
                                            });
                                            return null;
                                        });
                                        // Start shows a confirmation dialog with two reminder
                                        // lines before anything is sent.
                                        ViewUtils.setThrottledClickListener(tv_action, v -> {
                                            ConfirmListDialog confirmListDialog = new ConfirmListDialog(WorkRecordDetailsActivity.this);
                                            ArrayList<String> arrayList = new ArrayList<>();
                                            arrayList.add("开始作业后将立即开始计亩");
                                            arrayList.add("如您中途停止作业，请点击暂停作业停止计亩，以便及时更新数据");
                                            confirmListDialog.showDialog("重要操作提醒", arrayList,
                                                    () -> {
                                                        // applyType decides the request: 1 is a first start
                                                        // through startJob, and 2 goes through resumeJob.
                                                        // Any other type does nothing after confirming.
                                                        // applyInfo is read at click time, so it reflects
                                                        // the latest load.
                                                        if (applyInfo.getApplyType() == 1) {
                                                            startJob(applyId);
                                                        } else if (applyInfo.getApplyType() == 2) {
                                                            resumeJob(applyId);
                                                        }
                                                        return null;
                                                    }, () -> {
                                                        confirmListDialog.dismiss();
                                                        return null;
                                                    });
                                            return null;
                                        });
                                        break;
                                    case 2:
                                        //作业中
                                        tv_task_state.setText("作业中");
                                        tv_task_state.setBackground(ContextCompat.getDrawable(WorkRecordDetailsActivity.this,
                                                R.drawable.bg_shape_round_corner_8dp_bcd2e9));
                                        tv_task_state.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                R.color.color_5950C9));
                                        //是否按钮可见
                                        tv_action2.setVisibility(View.VISIBLE);
                                        // Status 2 relabels the buttons as settle and pause and
                                        // shows both by default. The role switch below may hide
                                        // them, so a role outside 0 to 5 sees both.
                                        tv_action2.setText("结算作业");
                                        tv_action.setVisibility(View.VISIBLE);
                                        tv_action.setText("暂停作业");
                                        tv_action.setBackground(ContextCompat.getDrawable(WorkRecordDetailsActivity.this,
                                                R.drawable.bg_shape_corner_8dp_trans_dfdfdf));
                                        tv_action.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                R.color.action_text));
                                        switch (userRole) {
                                            // Roles 0, 1 and 4 get no buttons on a running order;
                                            // roles 2 and 5 always get both.
                                            case 0:
                                            case 1:
                                                tv_action.setVisibility(View.GONE);
                                                tv_action2.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                tv_action.setVisibility(View.VISIBLE);
                                                tv_action2.setVisibility(View.VISIBLE);
                                                break;
                                            case 3:
                                                // Role 3 with isMyself true gets both buttons only
                                                // when userId equals macUserId, and none otherwise.
                                                // With isMyself false it gets both.
                                                if (applyInfo.isMyself()) {
                                                    if (userId.equals(applyInfo.getMacUserId())) {
                                                        tv_action2.setVisibility(View.VISIBLE);
                                                        tv_action.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tv_action2.setVisibility(View.GONE);
                                                        tv_action.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    tv_action.setVisibility(View.VISIBLE);
                                                    tv_action2.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 4:
                                                tv_action.setVisibility(View.GONE);
                                                tv_action2.setVisibility(View.GONE);
                                                break;
                                            case 5:
                                                tv_action.setVisibility(View.VISIBLE);
                                                tv_action2.setVisibility(View.VISIBLE);
                                                break;
                                            default:
                                                break;
                                        }
                                        // While the order is running, tv_action2 fetches
                                        // settlement data and tv_action pauses after confirmation.
                                        ViewUtils.setThrottledClickListener(tv_action2, v -> {
                                            loadSettlement(applyId);
                                            return null;
                                        });
                                        ViewUtils.setThrottledClickListener(tv_action, v -> {
                                            ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(WorkRecordDetailsActivity.this);
                                            confirmDialog3.showDialog("暂停作业",
                                                    "暂停作业后将停止计亩，并更新已作业面积数据",
                                                    () -> {
                                                        pauseJob(applyId);
                                                        return null;
                                                    }, () -> {
                                                        confirmDialog3.dismiss();
                                                        return null;
                                                    });
                                            return null;
                                        });
                                        break;
                                    case 3:
                                        //已完成
                                        tv_action.setVisibility(View.GONE);
                                        ll_have_completed.setVisibility(View.VISIBLE);
                                        tv_task_state.setVisibility(View.GONE);
                                        // Each area gets the mu unit appended and the distance
                                        // gets kilometres, by plain string concatenation of
                                        // whatever the getters return.
                                        tv_required_operating_area.setText(homeJobDetails.getApplyTask().getAreaSpace() + "亩");
                                        tv_platform_confirmation_area.setText(homeJobDetails.getApplyTask().getConfirmSpace() + "亩");
                                        tv_work_area1.setText(homeJobDetails.getApplyTask().getTotalSpace() + "亩");
                                        tv_repeat_area.setText(homeJobDetails.getApplyTask().getRepeatSpace() + "亩");
                                        tv_not_up_standard_area.setText(homeJobDetails.getApplyTask().getUnQualifiedSpace() + "亩");
                                        tv_up_standard_area.setText(homeJobDetails.getApplyTask().getQualifiedSpace() + "亩");
                                        tv_operating_range.setText(homeJobDetails.getApplyTask().getMile() + "公里");
                                        // Audit status 0 shows as rejected with the reasons row, 1
                                        // as approved and 2 as not reviewed. Any other value
                                        // leaves the audit text unchanged.
                                        switch (homeJobDetails.getApplyTask().getAuditStatus()) {
                                            case 0:
                                                ll_refuse_reason.setVisibility(View.VISIBLE);
                                                // The remark is JSON text. parseRemark turns it into
                                                // a map, and its top-level values are joined with a
                                                // slash. Example: {"a":"too shallow","b":"gaps"}
                                                // gives "too shallow/gaps", though HashMap order may
                                                // reverse them. A nested object appears as its map's
                                                // toString.
                                                String auditRemark = homeJobDetails.getApplyTask().getAuditRemark();
                                                if (!TextUtils.isEmpty(auditRemark)) {
                                                    StringBuilder builder = new StringBuilder();
                                                    Map<String, Object> map = new HashMap<>();
                                                    map = parseRemark(auditRemark);
                                                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                                                        String value = String.valueOf(entry.getValue());
                                                        // The separator depends on whether the builder is
                                                        // still empty. An empty first value therefore makes
                                                        // the next value start without a slash: values ""
                                                        // and "x" give "x".
                                                        if (TextUtils.isEmpty(builder.toString())) {
                                                            builder.append(value);
                                                        } else {
                                                            builder.append("/" + value);
                                                        }
                                                    }
                                                    tv_refuse_reason.setText(builder.toString());
                                                }
                                                tv_audit_state.setText("已驳回");
                                                tv_audit_state.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                        R.color.color_B3090D));
                                                break;
                                            case 1:
                                                tv_audit_state.setText("已通过");
                                                tv_audit_state.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                        R.color.color_25D77B));
                                                break;
                                            case 2:
                                                tv_audit_state.setText("未审核");
                                                tv_audit_state.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                        R.color.color_B5672A));
                                                break;
                                        }
                                        break;
                                    // Status 4 looks like status 2 but relabels tv_action as
                                    // continue, and that click resumes through resumeJob after
                                    // confirmation. tv_action2 still opens settlement, and the
                                    // role rules match status 2.
                                    case 4:
                                        //作业中
                                        tv_task_state.setText("作业中 ");
                                        tv_task_state.setBackground(ContextCompat.getDrawable(WorkRecordDetailsActivity.this,
                                                R.drawable.bg_shape_round_corner_8dp_bcd2e9));
                                        tv_task_state.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                R.color.color_5950C9));
                                        //是否按钮可见
                                        tv_action2.setVisibility(View.VISIBLE);
                                        tv_action2.setText("结算作业");
                                        tv_action.setVisibility(View.VISIBLE);
                                        tv_action.setText("继续作业");
                                        tv_action.setBackground(ContextCompat.getDrawable(WorkRecordDetailsActivity.this,
                                                R.drawable.bg_shape_corner_8dp_trans_dfdfdf));
                                        tv_action.setTextColor(ContextCompat.getColor(WorkRecordDetailsActivity.this,
                                                R.color.action_text));
                                        // Set before the role switch; hiding a button does not
                                        // remove its handler.
                                        ViewUtils.setThrottledClickListener(tv_action2, v -> {
                                            loadSettlement(applyId);
                                            return null;
                                        });
                                        switch (userRole) {
                                            case 0:
                                            case 1:
                                                tv_action.setVisibility(View.GONE);
                                                tv_action2.setVisibility(View.GONE);
                                                break;
                                            case 2:
                                                tv_action.setVisibility(View.VISIBLE);
                                                tv_action2.setVisibility(View.VISIBLE);
                                                break;
                                            case 3:
                                                if (applyInfo.isMyself()) {
                                                    if (userId.equals(applyInfo.getMacUserId())) {
                                                        tv_action2.setVisibility(View.VISIBLE);
                                                        tv_action.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tv_action2.setVisibility(View.GONE);
                                                        tv_action.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    tv_action.setVisibility(View.VISIBLE);
                                                    tv_action2.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                            case 4:
                                                tv_action.setVisibility(View.GONE);
                                                tv_action2.setVisibility(View.GONE);
                                                break;
                                            case 5:
                                                tv_action.setVisibility(View.VISIBLE);
                                                tv_action2.setVisibility(View.VISIBLE);
                                                break;
                                            default:
                                                break;
                                        }
                                        ViewUtils.setThrottledClickListener(tv_action, v -> {
                                            ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(WorkRecordDetailsActivity.this);
                                            confirmDialog3.showDialog("确定开始吗",
                                                    "请在确认之后尽快开始作业",
                                                    () -> {
                                                        resumeJob(applyId);
                                                        return null;
                                                    }, () -> {
                                                        confirmDialog3.dismiss();
                                                        return null;
                                                    });
                                            return null;
                                        });
                                        break;
                                }
                            }
                            // Guards the common section. applyInfo is the field just assigned, so
                            // this repeats the earlier null check.
                            if (null == applyInfo) return;
                            tv_work_institutions.setText(homeJobDetails.getApplyInfo().getCustName());
                            tv_work_number_no.setText(homeJobDetails.getApplyInfo().getApplyNumber());
                            // Work type is shown as the parent operation name and the operation
                            // name joined with a hyphen.
                            tv_work_type.setText(homeJobDetails.getApplyInfo().getPtLandOperName() + "-" + homeJobDetails.getApplyInfo().getLandOperName());
                            tv_crop_species.setText(homeJobDetails.getApplyInfo().getCropsTypeName());
                            tv_work_address.setText(homeJobDetails.getApplyInfo().getAreaDetail());
                            tv_work_area.setText(homeJobDetails.getApplyInfo().getAreaSpace() + "亩");
                            tv_depth.setText(homeJobDetails.getApplyInfo().getDemandDepth() + "cm");
                            // Plan time shows the begin and end values joined by a hyphen, as the
                            // getters return them.
                            tv_plan_work_time.setText(homeJobDetails.getApplyInfo().getBeginTime() + "-"
                                    + homeJobDetails.getApplyInfo().getEndTime());

                            String plotPic = homeJobDetails.getApplyInfo().getAreaPic();
                            AppHelper.log("=====plotPic==", plotPic);
                            // The server may send the text "null" instead of an empty value. Both
                            // cases skip the URL lookup and hand that value to ImageUtil with
                            // ic_default as placeholder and error image.
                            if (TextUtils.isEmpty(plotPic) || "null".equals(plotPic)) {
                                ImageUtil.loadImage(WorkRecordDetailsActivity.this, iv_plot_picture,
                                        homeJobDetails.getApplyInfo().getAreaPic(), R.mipmap.ic_default, R.mipmap.ic_default);
                            } else {
                                List<String> plotPicList = new ArrayList<>();
                                plotPicList.add(plotPic);
                                // Single mode sends the plot picture value as an object name
                                // without JSON unwrapping. The resolved URL goes into
                                // iv_plot_picture.
                                loadPictures(plotPicList, true);
                            }
                            tv_machinist_name.setText(homeJobDetails.getApplyInfo().getMacUserName());
                            tv_machinist_phone.setText(homeJobDetails.getApplyInfo().getMacUserTel());
                            tv_license_plate_number.setText(homeJobDetails.getApplyInfo().getPlateNumber());

                            List<String> picListTemp = new ArrayList<>();
                            // Each entry of pics is JSON text holding an ossName, which
                            // loadPictures unwraps in list mode.
                            picListTemp = homeJobDetails.getApplyInfo().getPics();
                            AppHelper.log("====pics=", picListTemp);
                            if (null != picListTemp && picListTemp.size() > 0) {
                                tv_show_no_pic.setVisibility(View.GONE);
                                loadPictures(picListTemp, false);
                            } else {
                                // With no photos the list is hidden and the no-photo text is
                                // shown.
                                rv_show_pic.setVisibility(View.GONE);
                                tv_show_no_pic.setVisibility(View.VISIBLE);
                            }

                            String applyRemark = homeJobDetails.getApplyInfo().getApplyRemark();
                            // An empty remark shows a placeholder text instead of a blank field.
                            if (TextUtils.isEmpty(applyRemark)) {
                                tv_note.setText("暂无备注");
                            } else {
                                tv_note.setText(applyRemark);
                            }
                            List<HomeJobDetails.HistoriesBean> histories = homeJobDetails.getHistories();
                            // The timeline adapter is set only when history entries exist.
                            if (null != histories && histories.size() > 0) {
                                timelineAdapter = new WorkHistoryAdapter(WorkRecordDetailsActivity.this, histories);
                                lv_timeline.setAdapter(timelineAdapter);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, int responseCode) {
                        super.onFailure(msg, responseCode);
                        dismissLoading();
                    }

                    @Override
                    public void onStart(int responseCode) {
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                        showLoading();
                    }
                }
        );
    }

    /**
     * Recursively converts JSON text into nested maps. Objects keep their keys, arrays become maps
     * keyed "0", "1" and so on, and plain values become strings. Example: [1,{"k":" v "}] gives
     * {"0":"1","1":{"k":"v"}}. Text that starts with neither bracket yields an empty map, and a
     * JSONException yields null. The trimmed input must have at least one character, since
     * charAt(0) is read.
     */
    Map<String, Object> parseRemark(String jsonStr) {
        jsonStr = jsonStr.trim();
        Map<String, Object> map = new HashMap<>();
        //最外层解析
        try {
            if (jsonStr.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object json2 = jsonArray.get(i);
                    if (json2 instanceof JSONArray || json2 instanceof JSONObject) {
                        // Nested containers are written back to text and parsed by this same
                        // method, so any nesting depth becomes nested maps.
                        map.put("" + i, parseRemark(json2.toString().trim()));
                    } else {
                        // Plain array elements go through getString, which gives their text form,
                        // so numbers and booleans become strings. Unlike object values, they are
                        // not trimmed.
                        map.put("" + i, jsonArray.getString(i));
                    }
                }
            } else if (jsonStr.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> keyIterator = jsonObject.keys();
                String key;
                while (keyIterator.hasNext()) {
                    key = keyIterator.next();
                    Object json2 = jsonObject.get(key);
                    if (json2 instanceof JSONArray || json2 instanceof JSONObject) {
                        map.put(key, parseRemark(json2.toString().trim()));
                    } else {
                        map.put(key, json2.toString().trim());
                    }
                }
            }
        } catch (JSONException e) {
            map = null;
        }
        return map;
    }

    /**
     * Sets up the screen in order: layout, EventBus registration, applyId from the intent, title
     * and photo list layout manager. It then runs the first loadDetails, which needs applyId
     * already set.
     */
    @Override
    protected void initView() {
        setContentLayout(R.layout.status_bar_layout, true, -1, false, R.color.light_white);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyId = getIntent().getStringExtra("applyId");
        setTitleText("作业单详情");
        // Horizontal, so order photos scroll sideways. It is in place before loadPictures attaches
        // an adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_show_pic.setLayoutManager(linearLayoutManager);
        loadDetails();
    }

    /**
     * Only the menu button has a case here; a tv_action click reaching this method falls to
     * default and does nothing.
     */
    @OnClick({R.id.ib_details_action_menu, R.id.tv_action })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_details_action_menu:
                // Completed orders (status 3) also pass applyId. Other statuses open the same
                // screen through openActivity with applyInfo alone. putExtra accepts
                // ApplyInfoBean, so it is Serializable or Parcelable.
                if (3 == applyStatus) {
                    Intent intent = new Intent(WorkRecordDetailsActivity.this, CheckSiteActivity.class);
                    intent.putExtra("applyInfo", applyInfo);
                    intent.putExtra("applyId", applyId);
                    startActivity(intent);
                } else {
                    openActivity(CheckSiteActivity.class, "applyInfo", applyInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; any SettlementSuccessEvent posted while this screen is
     * registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettlementSuccessEvent event) {
        finish();
    }

    /**
     * @pram isSingle true:单张图
     * <p>
     * false：多张图
     */
    private void loadPictures(List<String> urlList, boolean isSingle) {
        // Turns photo object names into URLs with one request. Single mode sends the list as
        // given. List mode treats each entry as JSON text, strips every backslash and takes its
        // ossName, so {\"ossName\":\"a.jpg\"} becomes a.jpg. A JSONException stops collecting but
        // keeps the names already read.
        List<String> tempUrls = new ArrayList<>();
        if (isSingle) {
            tempUrls.addAll(urlList);
        } else {
            try {
                if (urlList != null && urlList.size() > 0) {
                    for (int i = 0; i < urlList.size(); i++) {
                        String temp = urlList.get(i);
                        JSONObject jsonObject = new JSONObject(temp.replace("\\", ""));
                        String strTemp = jsonObject.getString("ossName");
                        tempUrls.add(strTemp);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no names nothing is requested, so the views keep their layout or placeholder
        // images.
        if (tempUrls.size() > 0) {
            Gson gson = new Gson();
            // The names go out as a JSON array string body, for example ["a.jpg","b.jpg"].
            String picStr = gson.toJson(tempUrls);
            String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/system/file/url";
            HttpRequest.request(url, picStr, TAG + " 获取图片地址",
                    this, new HttpCallback() {
                        @Override
                        public void onStart(int requestCode) {
                            super.onStart(requestCode);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(String result, int responseCode) {
                            AppHelper.log(TAG, result);
                            if (TextUtils.isEmpty(result)) {
                                return;
                            }
                            List<String> picList = new ArrayList<>();
                            try {
                                // The reply must be a JSON array of objects with fileUrl, and URLs
                                // are kept in reply order. A bad entry throws before any view is
                                // updated.
                                JSONArray array = new JSONArray(result);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    picList.add(object.getString("fileUrl"));
                                }

                                // Single mode shows only the first URL. List mode replaces the
                                // photo adapter with a new one each time.
                                if (isSingle) {
                                    if (picList.size() > 0)
                                        ImageUtil.loadImage(WorkRecordDetailsActivity.this, iv_plot_picture,
                                                picList.get(0), R.mipmap.ic_default, R.mipmap.ic_default);
                                } else {
                                    ImageListAdapter imagesAdapter = new ImageListAdapter(WorkRecordDetailsActivity.this);
                                    imagesAdapter.setImages(picList);
                                    rv_show_pic.setAdapter(imagesAdapter);
                                    imagesAdapter.notifyDataSetChanged();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg, int responseCode) {
                            dismissLoading();
                        }

                        @Override
                        public void onFinish(int requestCode) {
                            super.onFinish(requestCode);
                        }
                    });
        }
    }

}
