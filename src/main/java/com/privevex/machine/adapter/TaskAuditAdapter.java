/*
 * Shows task audit records in a RecyclerView, and the row layout depends on the audit status
 * string fixed at construction. With "0", the pass and refuse buttons are hidden and a refusal
 * reason built from the JSON remark is shown. With "1", both are hidden. Any other status shows
 * the buttons unless mode is 5. A pass tap reports (position, 1) and a refuse tap reports
 * (position, 0) to the OnAuditListener given to setOnAuditListener.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevex.machine.R;
import com.privevex.machine.beans.TaskAuditBean;
import com.privevex.machine.utils.RegexUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskAuditAdapter extends RecyclerView.Adapter<TaskAuditAdapter.ViewHolder> {

    private List<TaskAuditBean> beans;
    private LayoutInflater inflater;
    private OnAuditListener auditListener;
    /**
     * Compared against the literals "0" and "1". A null or any other value takes the final branch,
     * because "0".equals(null) is false.
     */
    private String auditStatus;
    /**
     * Only read in the final branch, where 5 hides the buttons.
     */
    private final int mode;

    public interface OnAuditListener {
        /**
         * Receives the row position from bind time, with 1 for a pass tap and 0 for a refuse tap.
         */
        void onAudit(int position, int auditStatus);
    }


    public TaskAuditAdapter(Context context, List<TaskAuditBean> beans, String status, int mode) {
        this.beans = beans;
        this.auditStatus = status;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TaskAuditBean bean = beans.get(position);
        // A null record skips all text updates, so a recycled row keeps its old content. The
        // button listeners below are still attached.
        if (bean != null) {
            if ("0".equals(auditStatus)) {
                holder.llControl.setVisibility(View.GONE);
                holder.llRefuseReason.setVisibility(View.VISIBLE);
                // Cleared first, so a recycled row shows no stale reason when the remark is empty,
                // malformed or holds only empty values.
                holder.tvRefuseReason.setText("");
                String auditRemark = bean.getAuditRemark();
                // RegexUtils.isEmpty decides whether there is a remark to parse. Otherwise the
                // reason text stays empty.
                if (!RegexUtils.isEmpty(auditRemark)) {
                    try {
                        // The remark is parsed as a JSON object and its values are joined in key
                        // iteration order. Malformed JSON is only logged, and the reason text
                        // stays empty.
                        JSONObject json = new JSONObject(auditRemark);
                        Iterator<String> iterator = json.keys();
                        // Join the non-empty remark values with '/'
                        String reason = "";
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String string = json.getString(key);
                            if (!RegexUtils.isEmpty(string)) {
                                reason += string + "/";
                            }
                        }
                        // Drops the trailing '/'. Example: {"a":"x","b":"","c":"y"} builds "x/y/"
                        // and shows "x/y". If every value is empty, the text view stays empty.
                        if (reason.length() > 0) {
                            reason = reason.substring(0, reason.length() - 1);
                            holder.tvRefuseReason.setText(reason);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if ("1".equals(auditStatus)) {
                holder.llControl.setVisibility(View.GONE);
                holder.llRefuseReason.setVisibility(View.GONE);
            } else {
                // Mode 5 hides the buttons even for statuses that would otherwise allow a
                // decision.
                if (this.mode == 5) {
                    holder.llControl.setVisibility(View.GONE);
                } else {
                    holder.llControl.setVisibility(View.VISIBLE);
                }
                holder.llRefuseReason.setVisibility(View.GONE);
            }
            holder.tvBigType.setText(bean.getLandOperName());
            holder.tvSmallType.setText(bean.getCropsTypeName());
            holder.tvTime.setText(bean.getApplyCreatedAt());
            // The area unit is appended directly to each value, for example 30 becomes "30亩".
            holder.tvApplyErea.setText(bean.getAreaSpace() + "亩");
            holder.tvTaskErea.setText(bean.getTotalSpace() + "亩");
            holder.tvConfirmErea.setText(bean.getConfirmSpace() + "亩");
            holder.tvTaskAddress.setText(bean.getAreaDetail());
            // Begin and end are joined with "--". A missing end value shows as "null" through
            // string concatenation.
            holder.tvTaskTime.setText(bean.getTaskBeginAt() + "--" + bean.getTaskEndAt());
            holder.tvMachineName.setText(bean.getMachineTypeName());
            holder.tvCarNum.setText(bean.getPlateNumber());
        }

        // Listeners are set again on every bind and replace the previous ones, so each captures
        // this bind's position rather than the holder's earlier row.
        holder.tvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auditListener != null) {
                    auditListener.onAudit(position, 1);
                }
            }
        });
        holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the refusal as status 0 for the position captured at this bind.
                auditListener.onAudit(position, 0);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false, so the item keeps its layout
        // parameters and RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.item_task_audit, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stores the listener that gets every pass and refuse tap.
     */
    public void setOnAuditListener(OnAuditListener listener) {
        this.auditListener = listener;
    }

    /**
     * A static holder whose annotated fields ButterKnife.bind fills through the matching binding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_big_type)
        TextView tvBigType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_small_type)
        TextView tvSmallType;
        @BindView(R.id.tv_apply_erea)
        TextView tvApplyErea;
        @BindView(R.id.tv_task_erea)
        TextView tvTaskErea;
        @BindView(R.id.tv_confirm_erea)
        TextView tvConfirmErea;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_task_time)
        TextView tvTaskTime;
        @BindView(R.id.tv_machine_name)
        TextView tvMachineName;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.tv_refuse_reason)
        TextView tvRefuseReason;
        @BindView(R.id.ll_refuse_reason)
        LinearLayout llRefuseReason;
        @BindView(R.id.tv_refuse)
        TextView tvRefuse;
        @BindView(R.id.tv_pass)
        TextView tvPass;
        @BindView(R.id.ll_control)
        LinearLayout llControl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
