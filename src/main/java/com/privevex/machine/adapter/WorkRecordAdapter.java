/*
 * Binds work-order rows into a RecyclerView and runs the actions a row offers. onBindViewHolder
 * fills each row from its bean, works out the remaining area and a progress percentage, and shows
 * or hides layouts and buttons based on the apply status ("1" not started, "2" working, "3"
 * completed, "4" paused) and the role code kept in preferences. Clicks open detail or settlement
 * pages, or open confirm dialogs whose action objects receive this adapter and the row's bean. The
 * request methods (start, pause, resume, delete, settlement) report results by posting EventBus
 * events or by editing the shared list in place and calling notifyDataSetChanged. One loading
 * dialog is created lazily and reused across requests.
 */
package com.privevex.machine.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.activity.ClearingOperationsActivity;
import com.privevex.machine.activity.ClearingOperationsNullActivity;
import com.privevex.machine.activity.WorkRecordCompletedDetailsActivity;
import com.privevex.machine.activity.WorkRecordDetailsActivity;
import com.privevex.machine.beans.AcquisitionSettlementDataResponse;
import com.privevex.machine.beans.StartJobEvent;
import com.privevex.machine.beans.UpdateHomeAll;
import com.privevex.machine.beans.UpdateHomeWorking;
import com.privevex.machine.beans.WorkRecordBeans;
import com.privevex.machine.fragment.EmptyFragment;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.NumberUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog2;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.ConfirmListDialog;
import com.privevex.machine.widget.ScaleView;
import com.privevex.machine.widget.TransparentDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the work-order beans for one home tab and the Activity used for dialogs, intents,
 * preferences and HTTP calls. The jobType given at construction stays fixed for the adapter's
 * lifetime.
 */
public class WorkRecordAdapter extends RecyclerView.Adapter<WorkRecordAdapter.WorkRecordViewHolder> {
    
    /**
     * Starts as an empty list so getItemCount works before data arrives. After setDataList it is
     * the caller's own list object, so setApplyStatus and setConfirmSpace in the callbacks change
     * beans the caller also holds.
     */
    private List<WorkRecordBeans.DataBean> dataList;
    private Activity activity;
    /**
     * Used as the log tag and as the prefix of each request's description string passed to
     * HttpRequest.
     */
    private String logTag;
    /**
     * Created on the first showLoading call and reused afterwards. It stays null until a request
     * reaches onFinish.
     */
    private TransparentDialog loadingDialog;
    private int jobType;

    /**
     * jobType is the host tab's status. It picks the refresh event sent after pause or resume: 2
     * posts UpdateHomeAll, 0 posts UpdateHomeWorking, any other value posts neither; 3 (completed)
     * opens the completed detail page.
     */
    public WorkRecordAdapter(Activity activity,int jobType) {
        this.logTag = WorkRecordAdapter.class.getCanonicalName();
        this.dataList = new ArrayList<>();
        this.activity = activity;
        this.jobType = jobType;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public WorkRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.work_record_item, parent, false);
        return new WorkRecordViewHolder(view);
    }

    /**
     * Swaps the list reference only and does not notify. The caller must call notifyDataSetChanged
     * or a similar method before the RecyclerView shows the new rows.
     */
    public void setDataList(List<WorkRecordBeans.DataBean> dataList){
        this.dataList = dataList;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WorkRecordViewHolder holder, int i) {
        // Guards against a null list and against a position past the end. When the guard fails,
        // the holder keeps whatever it showed from its previous binding.
        if (dataList!=null && dataList.size()>0 && i<dataList.size()){
            WorkRecordBeans.DataBean dataBean = dataList.get(i);
            if (null != dataBean){
                holder.landOperNameText.setText(dataBean.getLandOperName());
                holder.cropsNameText.setText(dataBean.getCropsTypeName());
                holder.cropsLabelText.setText(dataBean.getCropsTypeName());
                holder.applyAtText.setText(dataBean.getApplyAt());
                holder.cropsTypeText.setText(dataBean.getCropsTypeName());
                // Each area field is the server string with the 亩 suffix added. A null value
                // therefore shows as "null亩".
                holder.areaText.setText(dataBean.getAreaSpace()+"亩");
                holder.applyNumberText.setText(dataBean.getApplyNumber());
                holder.areaDetailText.setText(dataBean.getAreaDetail());
                holder.applyTimeText.setText(dataBean.getApplyTime());
                holder.machineTypeText.setText(dataBean.getMachineTypeName());
                holder.plateNumberText.setText(dataBean.getPlateNumber());
                holder.areaSpaceText.setText(dataBean.getAreaSpace()+"亩");
                holder.totalSpaceText.setText(dataBean.getTotalSpace()+"亩");
                holder.confirmSpaceText.setText(dataBean.getConfirmSpace()+"亩");
                String str = dataBean.getConfirmSpace();
                if (i == 0){
                    holder.divider.setVisibility(View.GONE);
                }
                // An empty or null string counts as 0. Any other non-numeric text makes
                // Double.parseDouble throw NumberFormatException during binding.
                double confirmSpace = !TextUtils.isEmpty(str) ? Double.parseDouble(str) : 0.0d;
                String areaSpace = dataBean.getAreaSpace();
                double doubleAreaSpace = !TextUtils.isEmpty(areaSpace) ? Double.parseDouble(areaSpace) : 0.0d;
                // Example: area "12.5" and confirmed "3.25" give 9.25. A confirmed area larger
                // than the total gives a negative remainder, which is shown as is.
                double remainAreaSpace = doubleAreaSpace - confirmSpace;
                // 格式化剩余面积
                DecimalFormat remainSpaceFormat = new DecimalFormat("0.0000");
                // Continuing the example, format gives "9.2500". That text goes through
                // NumberUtil.stripTrailingZeros before 亩 is added.
                holder.remainAreaText.setText(NumberUtil.stripTrailingZeros(remainSpaceFormat.format(remainAreaSpace)+"") + "亩");
                holder.confirmAreaText.setText(str + "亩");
                // The lambda captures this row's bean, so the applyId it sends belongs to the bean
                // bound at this point. The target page depends only on the fixed jobType.
                ViewUtils.setThrottledClickListener(holder.detailsLayout,(view) -> {
                    // The completed tab's rows open the completed order's own detail page.
                    Intent intent = new Intent(activity, jobType == 3 ? WorkRecordCompletedDetailsActivity.class : WorkRecordDetailsActivity.class);
                    intent.putExtra("applyId",dataBean.getApplyId());
                    activity.startActivity(intent);
                    return null;
                });
                // Read once per bind. For role 3 it is compared with getMacUserId, and the
                // comparison is called on userId, so userId must be present whenever a role-3 row
                // has isMyself true.
                String userId = PreferenceUtil.getStringOrNull(activity, "userId");
                String str_isFeedBack = dataBean.getApplyStatus();
                // Role code read from the "code" preference. The branches below handle 0 through
                // 5; any other code leaves the action layouts as the previous binding set them.
                int roleType = PreferenceUtil.getIntOrDefault(activity,"code");
                int forms;
                // Only role 5 sees the owner tag. An owner value of 1 shows "合" with the layout's
                // default style, and any other value shows "农" in white on the tag_two_bg
                // drawable.
                if (5 == roleType){
                    forms = dataBean.getApplyOwner();
                    holder.ownerTagText.setVisibility(View.VISIBLE);
                    if (1== forms ){
                        holder.ownerTagText.setText("合");
                    } else {
                        holder.ownerTagText.setText("农");
                        holder.ownerTagText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        holder.ownerTagText.setBackground(ContextCompat.getDrawable(activity, R.drawable.tag_two_bg));

                    }
                } else {
                    holder.ownerTagText.setVisibility(View.GONE);
                }
                // Branches on the apply status string. A null status throws NullPointerException,
                // because Java's switch on a String calls hashCode. A value outside "1" to "4"
                // changes no visibility and leaves the recycled row's earlier state.
                switch (str_isFeedBack){
                    // Not started: the not-started layout and the started layout show, and
                    // progress and the completed layout are hidden. Each role then decides whether
                    // the left action layout shows delete, start, or both.
                    case "1":
                        holder.workingLayout.setVisibility(View.GONE);
                        holder.statusText.setText("未开始");
                        holder.auditStatusImage.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.notStartedLayout.setVisibility(View.VISIBLE);
                        holder.startedLayout.setVisibility(View.VISIBLE);
                        // Roles 0, 2 and 5 keep start and hide delete. Roles 1 and 4 keep delete
                        // and hide start. Role 3 is decided per row below.
                        if (roleType == 0){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.deleteButton.setVisibility(View.GONE);
                        } else if (roleType == 1){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.startButtonView.setVisibility(View.GONE);
                        } else if (roleType == 2){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.deleteButton.setVisibility(View.GONE);
                        } else if (roleType == 3){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            // Role 3 on its own order (isMyself) sees start only when it is the
                            // assigned machine user; delete visibility is left unchanged. On
                            // someone else's order it sees start and never delete.
                            if (dataBean.isMyself()) {
                                if (userId.equals(dataBean.getMacUserId())) {
                                    holder.startButtonView.setVisibility(View.VISIBLE);
                                } else {
                                    holder.startButtonView.setVisibility(View.GONE);
                                }
                            } else {
                                holder.startButtonView.setVisibility(View.VISIBLE);
                                holder.deleteButton.setVisibility(View.GONE);
                            }
                        } else if (roleType == 4){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.startButtonView.setVisibility(View.GONE);
                        } else if (roleType == 5){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.deleteButton.setVisibility(View.GONE);
                        }
                        break;
                    // Working: the progress bar and feedback state show, and the action button
                    // reads 暂停作业, so a click opens the pause dialog.
                    case "2":
                        holder.jobActionButton.setText("暂停作业");
                        holder.workingLayout.setVisibility(View.GONE);
                        holder.notStartedLayout.setVisibility(View.GONE);
                        holder.statusText.setText("作业中");
                        holder.auditStatusImage.setVisibility(View.GONE);
                        holder.startedLayout.setVisibility(View.VISIBLE);
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.actionLayoutLeft.setVisibility(View.GONE);
                        holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        double progress;
                        double remainingProgress;
                        // A zero total or zero confirmed area skips the division, which avoids 0/0
                        // giving NaN, and shows 0%.
                        if (doubleAreaSpace == 0 || confirmSpace == 0){
                            // 格式化百分比
                            holder.progressText.setText("进行中 0%");
                            progress = 0;
                            remainingProgress = 1.0d;
                        } else {
                            // Example: confirmed 3.25 over area 12.5 gives 0.26, shown as "进行中
                            // 26%". A confirmed area above the total gives a value above 1 and a
                            // percentage above 100.
                            progress = confirmSpace / doubleAreaSpace;
                            remainingProgress = 1.0d;
                            // 计算百分比
                            DecimalFormat decimalFormat = new DecimalFormat("0");
                            // DecimalFormat rounds half-even by default, so 0.125 becomes 12.5 and
                            // formats as "12", not "13".
                            int percentage = Integer.parseInt(decimalFormat.format(progress*100));
                            // 格式化百分比
                            holder.progressText.setText("进行中 " + percentage + "%");
                        }
                        //设置进度条各个部分的值和颜色
                        double[] segmentValues = {remainingProgress,progress};
                        // The two colours line up with segmentValues by index: orange goes with
                        // the fixed value 1.0 and grey goes with the progress fraction.
                        int[] segmentColors = {Color.parseColor("#FFFAA049"),Color.parseColor("#EBEBEB")};
                        holder.progressView.setSegments(segmentValues, segmentColors);
                        // Feedback state shows only when isFeedBack is 1. A feedBackStatus other
                        // than 0 or 1 leaves the label text from the previous binding.
                        if (dataBean.getIsFeedBack() == 1){
                            holder.feedbackLayout.setVisibility(View.VISIBLE);
                            if (dataBean.getFeedBackStatus()==0) {
                                holder.feedbackStatusText.setText("反馈已提交");
                            } else if (dataBean.getFeedBackStatus()==1) {
                                holder.feedbackStatusText.setText("反馈已处理");
                            }
                        } else {
                            holder.feedbackLayout.setVisibility(View.GONE);
                        }
                        // While working, roles 0, 2 and 5 see both action layouts, and roles 1 and
                        // 4 see neither, with start also hidden.
                        if (roleType == 0){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        } else if (roleType == 1){
                            holder.actionLayoutLeft.setVisibility(View.GONE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.startButtonView.setVisibility(View.GONE);
                        } else if (roleType == 2){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        } else if (roleType == 3){
                            // Role 3 never sees delete while working. The right layout (pause and
                            // settlement) shows on others' orders, and on its own order only for
                            // the assigned machine user. The left layout keeps the state from the
                            // switch's common setup.
                            holder.deleteButton.setVisibility(View.GONE);
                            if (dataBean.isMyself()) {
                                if (userId.equals(dataBean.getMacUserId())) {
                                    holder.actionLayoutRight.setVisibility(View.VISIBLE);
                                } else {
                                    holder.actionLayoutRight.setVisibility(View.GONE);
                                }
                            } else {
                                holder.actionLayoutRight.setVisibility(View.VISIBLE);
                            }
                        } else if (roleType == 4){
                            holder.actionLayoutLeft.setVisibility(View.GONE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.startButtonView.setVisibility(View.GONE);
                        } else if (roleType == 5){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Completed: only the completed layout and the status text stay. The audit
                    // badge shows for roles 4 and 5 only, but its drawable is set for every role.
                    case "3":
                        holder.workingLayout.setVisibility(View.VISIBLE);
                        holder.startedLayout.setVisibility(View.GONE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.statusText.setText("已完成");
                        if (roleType == 4 || roleType == 5) {
                            //已完成的状态
                            holder.auditStatusImage.setVisibility(View.VISIBLE);
                        } else {
                            holder.auditStatusImage.setVisibility(View.GONE);
                        }
                        holder.notStartedLayout.setVisibility(View.GONE);
                        String auditStatus = dataBean.getAuditStatus();
                        // Audit status "0", "1" and "2" pick the auditing, adopted and failed
                        // icons. A null audit status throws here, and any other value keeps the
                        // earlier drawable.
                        switch (auditStatus){
                            case "0":
                                holder.auditStatusImage.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.auditing_icon));
                                break;
                            case "1":
                                holder.auditStatusImage.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.adopted_icon));
                                break;
                            case "2":
                                holder.auditStatusImage.setImageDrawable(ContextCompat.getDrawable(activity,R.mipmap.audit_failed_icon));
                                break;
                        }
                        break;
                    // Paused: same layout as working, but the button reads 继续作业 and the bar uses
                    // the grey #6F7580 colour in place of orange. A click then opens the resume
                    // dialog.
                    case "4":
                        holder.jobActionButton.setText("继续作业");
                        holder.workingLayout.setVisibility(View.GONE);
                        holder.notStartedLayout.setVisibility(View.GONE);
                        holder.statusText.setText("作业中");
                        holder.auditStatusImage.setVisibility(View.GONE);
                        holder.startedLayout.setVisibility(View.VISIBLE);
                        holder.progressLayout.setVisibility(View.VISIBLE);
                        holder.actionLayoutLeft.setVisibility(View.GONE);
                        holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        double scaleProgress;
                        double howtoRemain;
                        // Same zero guard and rounding as the working case, so the percentage
                        // shown while paused reflects the confirmed area last stored in the bean.
                        if (doubleAreaSpace == 0 || confirmSpace == 0){
                            // 格式化百分比
                            holder.progressText.setText("进行中 0%");
                            howtoRemain = 1d;
                            scaleProgress = 0d;
                        } else {
                            scaleProgress = confirmSpace / doubleAreaSpace;
                            howtoRemain = 1.0d;
                            // 计算百分比
                            DecimalFormat decimalFormat = new DecimalFormat("0");
                            int percentage = Integer.parseInt(decimalFormat.format(scaleProgress*100));
                            // 格式化百分比
                            holder.progressText.setText("进行中 " + percentage + "%");
                        }
                        //设置进度条各个部分的值和颜色
                        double[] segmentValues2 = {howtoRemain,scaleProgress};
                        int[] segmentColors2 = {Color.parseColor("#6F7580"),Color.parseColor("#EBEBEB")};
                        holder.progressView.setSegments(segmentValues2, segmentColors2);
                        if (dataBean.getIsFeedBack() == 1){
                            holder.feedbackLayout.setVisibility(View.VISIBLE);
                            if (dataBean.getFeedBackStatus()==0) {
                                holder.feedbackStatusText.setText("反馈已提交");
                            } else if (dataBean.getFeedBackStatus()==1) {
                                holder.feedbackStatusText.setText("反馈已处理");
                            }
                        } else {
                            holder.feedbackLayout.setVisibility(View.GONE);
                        }
                        // Role rules match the working case, except that role 3 explicitly hides
                        // the left layout here.
                        if ( roleType == 0){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        } else if (roleType == 1){
                            holder.actionLayoutLeft.setVisibility(View.GONE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.startButtonView.setVisibility(View.GONE);
                        } else if (roleType == 2){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        } else if (roleType == 3){
                            holder.actionLayoutLeft.setVisibility(View.GONE);
                            if (dataBean.isMyself()) {
                                if (userId.equals(dataBean.getMacUserId())) {
                                    holder.actionLayoutRight.setVisibility(View.VISIBLE);
                                } else {
                                    holder.actionLayoutRight.setVisibility(View.GONE);
                                }
                            } else {
                                holder.actionLayoutRight.setVisibility(View.VISIBLE);
                            }
                        } else if (roleType == 4){
                            holder.actionLayoutLeft.setVisibility(View.GONE);
                            holder.actionLayoutRight.setVisibility(View.GONE);
                            holder.startButtonView.setVisibility(View.GONE);
                        } else if (roleType == 5){
                            holder.actionLayoutLeft.setVisibility(View.VISIBLE);
                            holder.actionLayoutRight.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Delete asks for confirmation with ConfirmDialog2. The confirm action gets this
                // adapter and the captured bean, and the dismiss action gets the dialog so it can
                // be closed.
                ViewUtils.setThrottledClickListener(holder.deleteButton, view ->{
                    ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity);
                    confirmDialog.showDialog("","确认删除该派单吗", new ApplyDetailAction(this,dataBean),
                            new DismissFirstDialogAction(this, confirmDialog));
                    return null;
                });
                // The start dialog lists two warning lines: area counting begins at once, and
                // pausing stops it. ApplyRejectAction receives the adapter and the row's bean.
                ViewUtils.setThrottledClickListener(holder.startButton, v -> {
                    //确认开始计亩
                    ConfirmListDialog confirmListDialog = new ConfirmListDialog(activity);
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add("开始作业后将立即开始计亩");
                    strings.add("如您中途停止作业，请点击暂停作业停止计亩，以便及时更新数据");
                    confirmListDialog.showDialog("重要操作提醒", strings, new ApplyRejectAction(this,dataBean),
                            new DismissSecondDialogAction(this, confirmListDialog));
                    return null;
                });
                // The branch uses the status captured at bind time, so the dialog matches the
                // button text shown. The index i is handed on so a later callback can update the
                // same list entry.
                ViewUtils.setThrottledClickListener(holder.jobActionButton, view -> {
                    if ("4".equals(str_isFeedBack)){
                        ConfirmListDialog confirmListDialog = new ConfirmListDialog(activity);
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add("开始作业后将立即开始计亩");
                        strings.add("如您中途停止作业，请点击暂停作业停止计亩，以便及时更新数据");
                        confirmListDialog.showDialog("重要操作提醒", strings, new ApplyPassWithIndexAction(this,dataBean, i),
                                new DismissThirdDialogAction(this, confirmListDialog));
                    } else {
                        ConfirmDialog3 confirmDialog = new ConfirmDialog3(activity);
                        confirmDialog.showDialog("暂停作业", "暂停作业后将停止计亩，并更新已作业面积数据",
                                new ApplyRejectWithIndexAction(this, dataBean, i),
                                new DismissDialogAction(this, confirmDialog));
                    }
                    return null;
                });

                // Settlement fetches the settlement data first. The page opened depends on whether
                // the response has a body.
                ViewUtils.setThrottledClickListener(holder.settlementButton, v -> {
                    requestSettlement(dataBean.getApplyId());
                    return null;
                });
            }
        }
    }



   /**
    * Package-private so that code in the same package can trigger it. It sends no request body and
    * relies on the server's code and msg fields.
    */
   final void deleteWorkRecord(String applyId){
       String url = "https://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/delete//"+applyId;
       HttpRequest.request(url, null, logTag + " 删除作业派单", activity, new HttpCallback() {
            @Override
                public void onFailure(String content, int code) {
                CustomToast.show(content);
                hideLoading();
            }

            @Override
            public void onSuccess(String content, int code) {
                AppHelper.log(logTag, content);
                // An empty response does nothing, and a missing code or msg throws JSONException,
                // which is only printed, so no toast appears.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        int co = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // On success an EmptyFragment instance is posted as the refresh event. The
                        // list is not changed here, so the removed row stays until a subscriber
                        // reloads the data.
                        if (co ==200){
                            //刷新数据
                            EventBus.getDefault().post(new EmptyFragment());
                            CustomToast.show("删除成功");
                        } else{
                            CustomToast.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(int code) {
                super.onStart(code);
                hideLoading();
            }

            @Override
            public void onFinish(int code) {
                super.onFinish(code);
                showLoading();
            }
        });
    }

    /**
     * Resumes a paused order. On server code 200 it notifies the tab matching jobType, then sets
     * the status at index i to "2" so the row rebinds with 暂停作业. The index must still point to the
     * same bean when the response arrives.
     */
    final void resumeWork(String applyId,int i){
        JSONObject jsonObject = new JSONObject();
        // An empty id shows a toast and returns before any request or loading dialog.
        if (TextUtils.isEmpty(applyId)){
            CustomToast.show("获取id失败，请重试");
            return;
        }
        try {
            // A put failure is only printed; the request still goes out with the id already in the
            // URL.
            jsonObject.put("id",applyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "https://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-sec-pause/" + applyId;
        HttpRequest.request(url, jsonObject, logTag + " 首页-作业中-非首次开始作业", activity,
                new HttpCallback() {
                    @Override
                    public void onSuccess(String content, int code) {
                        AppHelper.log(logTag,content);
                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            int mCode = jsonObject.getInt("code");
                            // Any code other than 200 is ignored silently, so the row stays paused
                            // with no message.
                            if (200==mCode){
                                if (jobType==2){
                                    //刷新全部作业
                                    EventBus.getDefault().post(new UpdateHomeAll());
                                } else if (jobType==0) {
                                    //刷新正在作业界面
                                    EventBus.getDefault().post(new UpdateHomeWorking());
                                }
                                dataList.get(i).setApplyStatus("2");
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(String content, int code) {
                        CustomToast.show(content);
                        hideLoading();
                    }

                    @Override
                    public void onStart(int code) {
                        super.onStart(code);
                        hideLoading();
                    }

                    @Override
                    public void onFinish(int code) {
                        super.onFinish(code);
                        showLoading();
                    }
                });
    }

    /**
     * Starts a not-started order. On code 200 it only posts StartJobEvent and leaves the list
     * unchanged, so the row's new state depends on whoever handles that event reloading the data.
     */
    final void startWork(String applyId){
        JSONObject jsonObject = new JSONObject();
        // The JSONObject is created before this check but stays empty. The id travels only in the
        // URL.
        if (TextUtils.isEmpty(applyId)){
            CustomToast.show("获取id失败，请重试");
            return;
        }
        String url = "https://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-start/" + applyId;
        HttpRequest.request(url, jsonObject, logTag + " 首页-未开始-开始作业", activity,
            new HttpCallback() {
                @Override
                public void onSuccess(String content, int code) {
                    AppHelper.log(logTag,content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        int mCode = jsonObject.getInt("code");
                        if (200==mCode){
                            //刷新首页
                            EventBus.getDefault().post(new StartJobEvent());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String content, int code) {
                    CustomToast.show(content);
                    hideLoading();
                }

                @Override
                public void onStart(int code) {
                    super.onStart(code);
                    hideLoading();
                }

                @Override
                public void onFinish(int code) {
                    super.onFinish(code);
                    showLoading();
                }
            });
    }
    
    /**
     * Creates the dialog on the first call. The isShowing check makes repeated calls show it only
     * once.
     */
    public void showLoading() {
        if (null == loadingDialog){
            loadingDialog = new TransparentDialog(activity);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }
    /**
     * Any response code other than 200, or unparseable JSON, opens no page and shows no message. A
     * Gson syntax error is not caught here.
     */
    private void requestSettlement(String applyId){
        String url = "https://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-settlement-info/"+applyId;
        HttpRequest.request(url, null, logTag + " 首页-作业中-结算作业(获取结算数据)", activity, new HttpCallback() {
            @Override
            public void onFailure(String content, int code) {
                CustomToast.show(content);
                hideLoading();
            }

            @Override
            public void onSuccess(String content, int code) {
                AppHelper.log(logTag, content);
                // The whole raw response string is passed on below as the dataResponse extra, not
                // the parsed object, so the next page parses it again.
                AcquisitionSettlementDataResponse dataBackLogResponse = new Gson().fromJson(content, AcquisitionSettlementDataResponse.class);
                if (dataBackLogResponse!=null){
                    if (dataBackLogResponse.getCode() == 200) {
                        //请求成功，body 为空时跳转到无结算数据页面
                        if (dataBackLogResponse.getBody() != null) {
                            Intent intent_Clearing = new Intent(activity, ClearingOperationsActivity.class);
                            intent_Clearing.putExtra("dataResponse",content);
                            activity.startActivity(intent_Clearing);
                        } else {
                            Intent intent_ClearingNull = new Intent(activity, ClearingOperationsNullActivity.class);
                            intent_ClearingNull.putExtra("applyId", applyId);
                            activity.startActivity(intent_ClearingNull);
                        }
                    }
                }

            }

            @Override
            public void onStart(int code) {
                super.onStart(code);
                hideLoading();
            }

            @Override
            public void onFinish(int code) {
                super.onFinish(code);
                showLoading();
            }
        });
    }
    
    /**
     * Pauses an order and uses the response to refresh the bean at index i: status becomes "4" and
     * confirmSpace takes the server value when that value is non-empty, so the progress shown
     * after pausing reflects the latest counted area.
     */
    final void pauseWork(String applyId, int i){
        String url = "https://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/apply-pause/" + applyId;
        HttpRequest.request(url, null, logTag + " 暂停作业", activity, new HttpCallback() {
            @Override
            public void onFailure(String content, int code) {
                CustomToast.show(content);
                hideLoading();
            }

            @Override
            public void onSuccess(String content, int code) {
                AppHelper.log(logTag, content);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // A missing body field throws JSONException here, before the status
                        // update. The row then keeps its old status, but it is still redrawn after
                        // the catch.
                        String body = jsonObject.getString("body");
                        Gson gson = new Gson();
                        WorkRecordBeans.DataBean dataBean = gson.fromJson(body, WorkRecordBeans.DataBean.class);
                        //更新为暂停状态
                        dataList.get(i).setApplyStatus("4");
                        if (jobType==2){
                            //刷新全部作业
                            EventBus.getDefault().post(new UpdateHomeAll());
                        } else if (jobType==0) {//刷新正在作业界面
                            EventBus.getDefault().post(new UpdateHomeWorking());
                        }
                        // A null body or a body without confirmSpace keeps the old confirmed area,
                        // while the status still changes to paused.
                        if (dataBean!=null){
                            if (!TextUtils.isEmpty(dataBean.getConfirmSpace())){
                                //更新已作业面积
                                dataList.get(i).setConfirmSpace(dataBean.getConfirmSpace());
                            }
                        }
                        // On the success path the list is notified twice, here and after the catch
                        // block; the second call is the only one reached when parsing fails.
                        notifyDataSetChanged();
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                    notifyDataSetChanged();

                }
            }

            @Override
            public void onStart(int code) {
                super.onStart(code);
                hideLoading();
            }

            @Override
            public void onFinish(int code) {
                super.onFinish(code);
                showLoading();
            }
        });
    }

    /**
     * Safe to call before any dialog exists, and it only dismisses when the dialog is showing.
     */
    public void hideLoading(){
        if (null!=loadingDialog&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }
    
    /**
     * Caches the row's views so binding does not repeat the id lookups. startButton and
     * startButtonView are the same view, so visibility set through either one affects the start
     * button.
     */
    static class WorkRecordViewHolder extends RecyclerView.ViewHolder {
        TextView landOperNameText;//作业人名称
        TextView startButtonView;//与 startButton 为同一视图
        TextView cropsNameText;//农作物的name
        TextView cropsLabelText;//农作物的tag
        TextView startButton;//作业开始按钮
        TextView applyAtText;
        TextView cropsTypeText;//农作物的类型
        TextView areaText;//作业面积
        ImageView auditStatusImage;//已完成状态图
        TextView applyNumberText;//工单号
        TextView jobActionButton;//暂停/继续作业按钮
        TextView areaDetailText;// 地址
        TextView applyTimeText;//申请时间
        TextView machineTypeText;//作业的机型
        TextView plateNumberText;//车牌号
        TextView areaSpaceText;//作业面积
        TextView statusText;//作业状态
        TextView totalSpaceText;// 总面积
        TextView confirmSpaceText;// 确认面积
        TextView progressText;//百分比（进行中3%）
        LinearLayout feedbackLayout, actionLayoutLeft,actionLayoutRight	,progressLayout;
        LinearLayout detailsLayout;//点击查看详情
        RelativeLayout notStartedLayout;//未开始样式
        RelativeLayout startedLayout;
        ScaleView progressView;
        TextView feedbackStatusText;
        TextView deleteButton;// 删除作业
        TextView settlementButton;// 结算作业
        TextView confirmAreaText;
        TextView remainAreaText;
        LinearLayout workingLayout;
        View divider;
        TextView ownerTagText;

        /**
         * Each field is looked up once by id in the work_record_item layout. The remainAreaText
         * and confirmAreaText fields use the tv-prefixed ids, which differ from the field names.
         */
        public WorkRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            ownerTagText = itemView.findViewById(R.id.ownerTagText);
            workingLayout = itemView.findViewById(R.id.llWorking);
            settlementButton = itemView.findViewById(R.id.tvSettlementButton);
            deleteButton = itemView.findViewById(R.id.tvDeleteButton);
            remainAreaText = itemView.findViewById(R.id.tvRemainAreaText);
            confirmAreaText = itemView.findViewById(R.id.tvWorkingAreaText);
            auditStatusImage = itemView.findViewById(R.id.auditStatusImage);
            landOperNameText = itemView.findViewById(R.id.landOperNameText);
            startButton = itemView.findViewById(R.id.startButton);
            startButtonView = itemView.findViewById(R.id.startButton);
            jobActionButton = itemView.findViewById(R.id.jobActionButton);
            areaDetailText = itemView.findViewById(R.id.areaDetailText);
            applyTimeText = itemView.findViewById(R.id.applyTimeText);
            machineTypeText = itemView.findViewById(R.id.machineTypeText);
            plateNumberText = itemView.findViewById(R.id.plateNumberText);
            areaSpaceText = itemView.findViewById(R.id.areaSpaceText);
            totalSpaceText = itemView.findViewById(R.id.totalSpaceText);
            statusText = itemView.findViewById(R.id.statusText);
            actionLayoutLeft = itemView.findViewById(R.id.actionLayoutLeft);
            actionLayoutRight = itemView.findViewById(R.id.actionLayoutRight);
            cropsNameText = itemView.findViewById(R.id.cropsNameText);
            applyNumberText = itemView.findViewById(R.id.applyNumberText);
            cropsLabelText = itemView.findViewById(R.id.cropsLabelText);
            feedbackStatusText = itemView.findViewById(R.id.feedbackStatusText);
            applyAtText = itemView.findViewById(R.id.applyAtText);
            cropsTypeText = itemView.findViewById(R.id.cropsTypeText);
            areaText = itemView.findViewById(R.id.areaText);
            detailsLayout = itemView.findViewById(R.id.detailsLayout);
            notStartedLayout = itemView.findViewById(R.id.notStartedLayout);
            startedLayout = itemView.findViewById(R.id.startedLayout);
            progressLayout = itemView.findViewById(R.id.progressLayout);
            progressView = itemView.findViewById(R.id.progressView);
            progressText= itemView.findViewById(R.id.progressText);
            feedbackLayout = itemView.findViewById(R.id.feedbackLayout);
            confirmSpaceText = itemView.findViewById(R.id.confirmSpaceText);
        }
    }
    
}
