/*
 * Supplies crop type names to an AdapterView, inflating one row layout per new view. Each row's
 * text view is cached in a holder stored as the view's tag, so recycled views skip findViewById.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privevex.machine.R;
import com.privevex.machine.beans.CropTypesBean;

import java.util.List;

public class CropTypeAdapter extends BaseAdapter {

    private Context context;
    private List<CropTypesBean.TypeBodyBean> cropTypes;

    public CropTypeAdapter(Context context, List<CropTypesBean.TypeBodyBean> cropTypes) {
        this.context = context;
        this.cropTypes = cropTypes;
    }

    @Override
    public int getCount() {
        return cropTypes.size();
    }

    /**
     * Returns the position itself rather than the crop type, so callers reading a selection must
     * index into the list they passed in.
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
        CropTypeViewHolder viewHolder = null;
        // A null view means the list has no recycled row to offer. Otherwise the holder created
        // here earlier is read back from the tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_crop_type, null);
            viewHolder = new CropTypeViewHolder();
            viewHolder.tvName = view.findViewById(R.id.tv_item_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (CropTypeViewHolder) view.getTag();
        }

        viewHolder.tvName.setText(cropTypes.get(position).getName());
        return view;
    }

    class CropTypeViewHolder {
        TextView tvName;
    }
}
