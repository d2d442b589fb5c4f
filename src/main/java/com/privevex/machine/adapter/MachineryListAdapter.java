/*
 * Lists machinery records with plate number, name and an online or offline label. Tapping a row
 * opens MachineryDetailsActivity with that record's machineId. The online flag is fixed when the
 * adapter is built, so every row in one adapter shows the same status. setMachineries swaps the
 * list reference without notifying, so the caller must refresh afterwards.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privevex.machine.R;
import com.privevex.machine.activity.MachineryDetailsActivity;
import com.privevex.machine.beans.MachineryListBeans;
import com.privevex.machine.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MachineryListAdapter extends RecyclerView.Adapter<MachineryListAdapter.MachineryViewHolder> {

    private Context context;
    /**
     * Starts empty, so the list shows no rows until setMachineries is called.
     */
    private List<MachineryListBeans> machineries = new ArrayList<>();
    /**
     * One flag for the whole list, chosen at construction.
     */
    private boolean online;

    public void setMachineries(List<MachineryListBeans> machineries) {
        this.machineries = machineries;
    }

    public MachineryListAdapter(Context context, boolean online) {
        this.context = context;
        this.online = online;
    }

    @Override
    public int getItemCount() {
        return machineries.size();
    }

    @Override
    public void onBindViewHolder(MachineryViewHolder holder, final int position) {
        if (machineries != null && machineries.size() > 0) {
            holder.plateNumberView.setText(machineries.get(position).getPlateNumber());
            holder.machineNameView.setText(machineries.get(position).getMachineName());
            // Only the offline branch changes the text color and background. The online branch
            // sets the text alone and keeps the layout's styling. Because the flag never changes,
            // a recycled holder never carries offline styling into an online row.
            if (!online) {
                holder.statusView.setText("离线");
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.text_offline));
                holder.statusView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_state_offline));
            } else {
                holder.statusView.setText("在线");
            }

            // The handler reads the record at tap time, using the position captured at this bind.
            // It returns null as the Kotlin Unit result that ViewUtils.setThrottledClickListener
            // expects.
            ViewUtils.setThrottledClickListener(holder.itemLayout, v -> {
                Intent intent = new Intent(context, MachineryDetailsActivity.class);
                // The detail screen gets only the machine id under the key "machineId" and must
                // load the record itself.
                intent.putExtra("machineId", machineries.get(position).getMachineId());
                context.startActivity(intent);
                return null;
            });
        }
    }

    @NonNull
    @Override
    public MachineryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_machinery, parent, false);
        return new MachineryViewHolder(view);
    }

    /**
     * A static holder, so it keeps no reference to the adapter. All view lookups happen once,
     * here.
     */
    static class MachineryViewHolder extends RecyclerView.ViewHolder {
        TextView plateNumberView;
        TextView machineNameView;
        TextView statusView;
        RelativeLayout itemLayout;


        public MachineryViewHolder(View view) {
            super(view);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_car);
            plateNumberView = (TextView) view.findViewById(R.id.tv_license_plate_number);
            machineNameView = (TextView) view.findViewById(R.id.tv_machine_name);
            statusView = (TextView) view.findViewById(R.id.tv_online_status);
            itemLayout = view.findViewById(R.id.rl_machinery_item);
        }
    }


}
