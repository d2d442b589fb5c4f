/*
 * Shows a grid of photos plus one trailing "add" slot, and lets the user delete photos. The last
 * entry of the path list is treated as that slot and is never loaded as an image. For that reason
 * the count written to the supplied text view is the list size minus one. Deleting removes the
 * entry from the same list object passed to setPaths and then rebinds the grid.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privevex.machine.R;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ImageUtil;
import com.privevex.machine.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseAdapter {

    private List<String> paths =  new ArrayList<>();
    private Context context;
    private TextView countView;

    public PhotoAdapter(Context context, TextView tvCount) {
        this.context = context;
        this.countView = tvCount;
    }

    /**
     * Keeps the caller's list rather than a copy, so deletions made here also change the caller's
     * list. The last entry must be the add slot.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PhotoViewHolder viewHolder = null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
            viewHolder = new PhotoViewHolder();
            viewHolder.ivAdd = view.findViewById(R.id.iv_add);
            viewHolder.ivDelete = view.findViewById(R.id.iv_delete);
            viewHolder.ivPhoto = view.findViewById(R.id.iv_photo);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) view.getTag();
        }

        AppHelper.log("=====", paths.get(position));

        // Example: with paths [a, b, add], positions 0 and 1 load a and b and show delete buttons,
        // while position 2 shows only the add icon.
        if (position == paths.size() - 1) {
            // 最后一张是添加
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.ivPhoto.setVisibility(View.GONE);
        } else {
            viewHolder.ivPhoto.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            viewHolder.ivAdd.setVisibility(View.GONE);
            ImageUtil.loadDrawable(paths.get(position), viewHolder.ivPhoto);
        }

        // The delete listener is reset on every bind, so it always removes the position this view
        // currently shows. With [a, b, add], deleting at 0 leaves [b, add] and the count reads 1.
        ViewUtils.setThrottledClickListener(viewHolder.ivDelete, v -> {
            paths.remove(position);
            countView.setText(String.valueOf(paths.size() - 1));
            notifyDataSetChanged();
            return null;
        });
        return view;
    }



    class PhotoViewHolder {
        ImageView ivAdd;
        ImageView ivPhoto;
        ImageView ivDelete;
    }
}
