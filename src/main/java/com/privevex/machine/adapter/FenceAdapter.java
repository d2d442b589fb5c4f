/*
 * Lists fences for an AdapterView, showing each fence's name and its area followed by the unit 亩.
 * Row views are recycled through a holder kept in the view tag.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privevex.machine.R;
import com.privevex.machine.beans.FenceListBean;

import java.util.List;

public class FenceAdapter extends BaseAdapter {

    private Context context;
    private List<FenceListBean> fences;

    public FenceAdapter(Context context, List<FenceListBean> fences) {
        this.context = context;
        this.fences = fences;
    }

    @Override
    public int getCount() {
        return fences.size();
    }

    /**
     * Returns the position, not the fence bean, so callers look the fence up in the list they
     * supplied.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FenceViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is given. The tag then lets later calls
        // reuse both text views without looking them up again.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_fence, null);
            viewHolder = new FenceViewHolder();
            viewHolder.tvName = view.findViewById(R.id.tv_item_name);
            viewHolder.tvSpace = view.findViewById(R.id.tv_fence_space);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FenceViewHolder) view.getTag();
        }

        viewHolder.tvName.setText(fences.get(position).getFenceName());
        // The area value is concatenated unchanged with the unit, so a space of 12.5 is shown as
        // "12.5亩".
        viewHolder.tvSpace.setText(fences.get(position).getFenceSpace() + "亩");
        return view;
    }

    class FenceViewHolder {
        TextView tvName;
        TextView tvSpace;
    }
}
