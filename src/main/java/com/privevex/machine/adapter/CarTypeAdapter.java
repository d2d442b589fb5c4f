/*
 * Shows a list of car types in a RecyclerView with at most one selected row, whose name is drawn
 * in the selected color. The mode passed to the constructor picks the row decoration. In mode 3
 * the selected row shows a check mark and no row shows an arrow; in any other mode every row shows
 * an arrow and none shows a check. A click records the row's position, tells the registered
 * listener and rebinds all rows, so onBindViewHolder redraws both the old and the new selection
 * from selectedPosition.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevex.machine.R;
import com.privevex.machine.beans.CarTypeBean;

import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.CarTypeViewHolder> {

    private List<CarTypeBean> carTypes;
    private int mode;
    private OnItemSelectListener listener;
    /**
     * Index of the selected row, or -1 when none is selected. It is public so a caller can preset
     * it before the list is drawn, and every bind compares the row index against it.
     */
    public int selectedPosition = -1;
    private Context context;

    public CarTypeAdapter(Context context, int mode, List<CarTypeBean> carTypes) {
        super();
        this.carTypes = carTypes;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return carTypes.size();
    }

    @Override
    public void onBindViewHolder(CarTypeViewHolder carTypeViewHolder, final int i) {
        CarTypeBean carTypeBean = carTypes.get(i);
        // Every bind first resets the name to the normal color because holders are recycled.
        // Without this, a holder reused from the previously selected position would keep the
        // selected color.
        carTypeViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_normal));
        if (3 == mode) {
            carTypeViewHolder.ivChecked.setVisibility(View.GONE);
            carTypeViewHolder.ivArrow.setVisibility(View.GONE);
            if (i == selectedPosition) {
                carTypeViewHolder.ivChecked.setVisibility(View.VISIBLE);
                carTypeViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_selected));
            }
        } else {
            if (i == selectedPosition) {
                carTypeViewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_selected));
            }
            carTypeViewHolder.ivChecked.setVisibility(View.GONE);
            carTypeViewHolder.ivArrow.setVisibility(View.VISIBLE);
        }
        carTypeViewHolder.tvName.setText(carTypeBean.getName());
    }

    @Override
    public CarTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car_type, viewGroup, false);
        CarTypeViewHolder viewHolder = new CarTypeViewHolder(view);
        // The listener is set once per holder at creation, so on each click it reads the holder's
        // current adapter position rather than a position fixed when the row was bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_selected));
                selectedPosition = viewHolder.getAdapterPosition();
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.text_selected));
                if (3 == mode) {
                    viewHolder.ivChecked.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivChecked.setVisibility(View.GONE);
                    viewHolder.ivArrow.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onItemSelected(selectedPosition);
                }
                // Rebinding the whole list is what clears the highlight from the previously
                // selected row. The view changes above only cover the clicked row until that
                // rebind runs.
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    class CarTypeViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivChecked;
        ImageView ivArrow;

        public CarTypeViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivChecked = itemView.findViewById(R.id.iv_checked);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the clicked row, which has already been stored in
     * selectedPosition before the call.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
