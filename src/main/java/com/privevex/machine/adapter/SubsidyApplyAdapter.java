/*
 * Shows subsidy applications in a RecyclerView and lets the user act on each one according to its
 * subsidy status. Each bind fills the row from its data bean, styles the status badge and action
 * buttons for status codes "0" to "3", and wires the buttons to confirmation dialogs. uploadAudit
 * sends a record id and a new status to the server. When the response carries code 200, it drops
 * that row, rebinds the list and posts an ApplyEvent on the default EventBus. A loading dialog is
 * created on first use, and tapping a row opens its details screen.
 */
package com.privevex.machine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privevex.machine.R;
import com.privevex.machine.activity.WorkRecordApplyDetailsActivity;
import com.privevex.machine.beans.ApplyEvent;
import com.privevex.machine.beans.SubsidyApplyBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog2;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.TransparentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SubsidyApplyAdapter extends RecyclerView.Adapter<SubsidyApplyAdapter.SubsidyViewHolder> {

    private static final String TAG = "k0";


    /**
     * Starts as an empty list so getItemCount works before setData is called.
     */
    List<SubsidyApplyBean.DataBean> dataList = new ArrayList<>();
    private Activity activity;

    public SubsidyApplyAdapter(Activity activity) {
        super();
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public SubsidyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subsidy_apply, viewGroup, false);
        return new SubsidyViewHolder(view);
    }

    /**
     * Replaces the list reference without notifying observers, so the caller must trigger a
     * refresh after passing new data.
     */
    public void setData(List<SubsidyApplyBean.DataBean> dataBeans) {
        this.dataList = dataBeans;
    }

    private TransparentDialog loadingDialog;

    /**
     * The dialog is built on first use and reused afterward. The isShowing check keeps repeated
     * calls from showing it twice.
     */
    public void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new TransparentDialog(activity);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBindViewHolder(SubsidyViewHolder subsidyViewHolder, final int i) {
        // Guards against a null or empty list before indexing into it.
        if (dataList == null || dataList.size() <= 0) return;
        subsidyViewHolder.tvOrderNo.setText("单号 " + dataList.get(i).getApplyNumber());
        // The three area values are shown with the unit 亩 appended, so an area of 20 reads "20亩".
        subsidyViewHolder.tvAreaSpace.setText(dataList.get(i).getAreaSpace() + "亩");
        subsidyViewHolder.tvTotalSpace.setText(dataList.get(i).getTotalSpace() + "亩");
        subsidyViewHolder.tvConfirmSpace.setText(dataList.get(i).getConfirmSpace() + "亩");
        subsidyViewHolder.tvAreaDetail.setText(dataList.get(i).getAreaDetail());
        subsidyViewHolder.tvTaskEndAt.setText(dataList.get(i).getTaskEndAt());
        subsidyViewHolder.tvMachineType.setText(dataList.get(i).getMachineTypeName());
        subsidyViewHolder.tvPlateNumber.setText(dataList.get(i).getPlateNumber());
        subsidyViewHolder.tvCropType.setText(dataList.get(i).getCropsTypeName());
        // The status is a string code matched below as "0" to "3". Any other value matches no case
        // and changes no badge or button.
        String subsidyStatus = dataList.get(i).getSubsidyStatus();
        /**
         * 补助状态 (0:未申请,1:待审核，2:未通过,3:已审核已发放)
         */
        switch (subsidyStatus) {
            // Not applied: the badge reads 未申请, and the apply button is shown in the actions bar.
            case "0":
                subsidyViewHolder.tvState.setText("未申请");
                subsidyViewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.text_not_applied));
                subsidyViewHolder.tvState.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_state_not_applied));
                subsidyViewHolder.layoutActions.setVisibility(View.VISIBLE);
                subsidyViewHolder.tvApplyAction.setVisibility(View.VISIBLE);
                break;
            // Pending review: the badge is hidden, and the reject and paid buttons are shown.
            case "1":
                subsidyViewHolder.tvState.setVisibility(View.GONE);
                subsidyViewHolder.layoutActions.setVisibility(View.VISIBLE);
                subsidyViewHolder.tvResubmitAction.setVisibility(View.VISIBLE);
                subsidyViewHolder.tvPaidAction.setVisibility(View.VISIBLE);
                break;
            case "2":
                subsidyViewHolder.tvState.setText("未通过");
                subsidyViewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.text_offline));
                subsidyViewHolder.tvState.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_state_not_pass));
                break;
            case "3":
                subsidyViewHolder.tvState.setText("已发放");
                subsidyViewHolder.tvState.setTextColor(ContextCompat.getColor(activity, R.color.text_online));
                subsidyViewHolder.tvState.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_state_paid));
                break;
        }


        // Each confirm action is built with this adapter and the bound index i, and each dismiss
        // action also receives the dialog it belongs to.
        ViewUtils.setThrottledClickListener(subsidyViewHolder.tvApplyAction, v -> {
            ConfirmDialog3 confirmDialog = new ConfirmDialog3(activity);
            confirmDialog.showDialog("确认申请补贴吗", "此操作后无法撤回，且不能进行二次申请补贴", new SubsidyPassAction(this,i), new SubsidyDismissGDialogAction(this,confirmDialog));
            return null;
        });

        ViewUtils.setThrottledClickListener(subsidyViewHolder.tvResubmitAction, v -> {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity);
            confirmDialog.showDialog("", "确认补贴申请未通过吗", new SubsidyRejectAction(this,i), new SubsidyDismissFirstDialogAction(this,confirmDialog));
            return null;
        });

        ViewUtils.setThrottledClickListener(subsidyViewHolder.tvPaidAction, v -> {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(activity);
            confirmDialog.showDialog("", "确认补贴已发放吗？", new SubsidyOtherAction(this,i), new SubsidyDismissSecondDialogAction(this,confirmDialog));
            return null;
        });

        // The detail screen receives the application id, the record id and the status string as
        // intent extras under the keys applyId, id and subsidyStatus.
        ViewUtils.setThrottledClickListener(subsidyViewHolder.layoutDetail, v -> {
            Intent intent = new Intent(activity, WorkRecordApplyDetailsActivity.class);
            intent.putExtra("applyId", dataList.get(i).getApplyId());
            intent.putExtra("id", dataList.get(i).getId());
            intent.putExtra("subsidyStatus", subsidyStatus);
            activity.startActivity(intent);
            return null;
        });

    }

    /**
     * Sends the review result for one record. An empty id shows a toast and sends nothing. The
     * state is sent as subsidyStatus, and index i names the row to remove once the server accepts
     * the change.
     */
    final void uploadAudit(String id, int state, int i) {
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(id)) {
            CustomToast.show("获取id失败，请重试");
            return;
        }
        try {
            jsonObject.put("id", id);
            jsonObject.put("subsidyStatus", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-subsidy-audit", jsonObject, TAG + " 我的-合作社-作业补助-申请", activity, new HttpCallback() {
            @Override
            public void onStart(int reqId) {
                super.onStart(reqId);
                hideLoading();
            }

            @Override
            public void onSuccess(String data, int code) {
                AppHelper.log(TAG, data);
                try {
                    // Success here means the body's own code field equals 200. Any other code
                    // leaves the list unchanged, and a body that is not valid JSON is only
                    // printed.
                    JSONObject object = new JSONObject(data);
                    int code1 = object.getInt("code");
                    if (200 == code1) {
                        ApplyEvent event = new ApplyEvent();
                        event.setState(state);
                        // The row is removed by the index captured when it was bound, then the
                        // list is rebound. The posted event tells subscribers which status was
                        // applied.
                        dataList.remove(i);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(event);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s, int code) {
                CustomToast.show(s);
                hideLoading();
            }

            @Override
            public void onFinish(int reqId) {
                super.onFinish(reqId);
                showLoading();
            }
        });
    }

    /**
     * Looks up every field and action view once, when the row view is created. Being static, it
     * holds no reference to the adapter.
     */
    static class SubsidyViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderNo;
        TextView tvState;
        TextView tvAreaSpace;
        TextView tvTotalSpace;
        TextView tvConfirmSpace;
        TextView tvAreaDetail;
        TextView tvTaskEndAt;
        TextView tvMachineType;
        TextView tvPlateNumber;
        TextView tvResubmitAction;
        TextView tvPaidAction;
        TextView tvApplyAction;
        TextView tvCropType;
        RelativeLayout layoutActions;
        LinearLayout layoutDetail;

        public SubsidyViewHolder(View itemView) {
            super(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvState = itemView.findViewById(R.id.tv_state);
            tvAreaSpace = itemView.findViewById(R.id.tv_required_operating_area);
            tvTotalSpace = itemView.findViewById(R.id.tv_work_area);
            tvConfirmSpace = itemView.findViewById(R.id.tv_confirm_erea);
            tvAreaDetail = itemView.findViewById(R.id.tv_work_address);
            tvTaskEndAt = itemView.findViewById(R.id.tv_completed_time);
            tvMachineType = itemView.findViewById(R.id.tv_work_machine_type);
            tvPlateNumber = itemView.findViewById(R.id.tv_license_plate_number);
            tvResubmitAction = itemView.findViewById(R.id.tv_reject_action);
            tvPaidAction = itemView.findViewById(R.id.tv_paid_action);
            tvApplyAction = itemView.findViewById(R.id.tv_apply_subsidy);
            tvCropType = itemView.findViewById(R.id.tv_crop_species);
            layoutActions = itemView.findViewById(R.id.rl_actions);
            layoutDetail = itemView.findViewById(R.id.ll_item_detail);
        }
    }
}
