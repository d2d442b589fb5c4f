/*
 * Shows MachineBean records as selectable cards in a RecyclerView, one row per list entry, in list
 * order. A tap on a row stores its position in selectedPosition and redraws every row, so that
 * only the matching row gets the selected background. It then passes the position to the listener
 * given to setOnItemClickListener. The list is kept by reference, so the caller's later changes to
 * it appear once the caller notifies the adapter.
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
import com.privevex.machine.beans.MachineBean;

import java.util.List;

public class CarInfoListAdapter extends RecyclerView.Adapter<CarInfoListAdapter.ViewHolder> {

    private List<MachineBean> beans;
    private Context context;
    /**
     * -1 matches no row position, so until a tap happens every row draws the normal background.
     * The field is public, so a caller can preselect a row before the first bind.
     */
    public int selectedPosition = -1;
    /**
     * Optional. When it is null, a tap still moves the highlight but reports nothing.
     */
    private CarTypeAdapter.OnItemSelectListener itemClickListener;
    public CarInfoListAdapter(Context context, List<MachineBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, or this throws.
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set a background because a recycled holder keeps the one from its last
        // row. Without the else branch, old highlights would stay on other rows.
        if (position == selectedPosition) {
            holder.llyoutContent.setBackground(context.getResources().getDrawable(R.drawable.bg_car_info_selected));
        } else {
            holder.llyoutContent.setBackground(context.getResources().getDrawable(R.drawable.bg_car_info_normal));
        }
        MachineBean bean = beans.get(position);
        // A null entry leaves the text fields as the recycled holder last showed them.
        if (bean != null) {
            holder.tvName.setText(bean.getName());
            holder.tvCarTypeNum.setText(bean.getMachineModel());
            holder.tvBrand.setText(bean.getBrand());
            // Appending "" turns the price value into its string form, so setText shows it as
            // text.
            holder.tvManuPrice.setText(bean.getPrice() + "");
            holder.tvManu.setText(bean.getManufacturer());
            holder.tvInMode.setText(bean.getIntakeTypeName());
            holder.tvModel.setText(bean.getModel());
            holder.tvOutMode.setText(bean.getEmissionName());
            holder.tvCarType.setText(bean.getMachineTypeName());
            holder.tvEngerMode.setText(bean.getDriveName());
            holder.tvEngerType.setText(bean.getPowerTypeName());
            holder.tvCarWidth.setText(bean.getPloughWidth());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_info, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder and reads the position at tap time, so it stays
        // correct after the holder is rebound to another row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the adapter position is unknown at tap time, this is RecyclerView.NO_POSITION
                // (-1). Then no row is highlighted and -1 is passed to the listener.
                selectedPosition = holder.getAdapterPosition();
                // The whole list is redrawn because the previously highlighted row must lose its
                // background, and its old position is not kept anywhere.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(selectedPosition);
                }
            }
        });
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_car_type_num)
        TextView tvCarTypeNum;
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @BindView(R.id.tv_manu_price)
        TextView tvManuPrice;
        @BindView(R.id.tv_manu)
        TextView tvManu;
        @BindView(R.id.tv_in_mode)
        TextView tvInMode;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_out_mode)
        TextView tvOutMode;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_enger_mode)
        TextView tvEngerMode;
        @BindView(R.id.tv_enger_type)
        TextView tvEngerType;
        @BindView(R.id.tv_car_width)
        TextView tvCarWidth;

        @BindView(R.id.llyout_content)
        LinearLayout llyoutContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the listener that gets the selected position after each tap. Passing null stops the
     * reports.
     */
    public void setOnItemClickListener(CarTypeAdapter.OnItemSelectListener listener) {
        this.itemClickListener = listener;
    }
}
