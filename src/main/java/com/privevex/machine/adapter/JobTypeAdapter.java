/*
 * Feeds a ListView-style widget with job types, showing each one's operation name and marking one
 * index with the selected text and background colors. setData replaces the list and the selected
 * index together but does not notify, so the caller must refresh the widget afterwards. jobTypes
 * is null until setData runs, and getCount throws if it is called earlier. Rows reuse convertView,
 * keeping their looked-up views in a tag holder.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privevex.machine.R;
import com.privevex.machine.beans.JobTypeFilteringResponse;

import java.util.ArrayList;

public class JobTypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<JobTypeFilteringResponse> jobTypes;
    /**
     * -1 matches no position, so no row is highlighted.
     */
    private int selectedIndex = -1;

    public JobTypeAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<JobTypeFilteringResponse> jobTypes, int selectedIndex) {
        this.jobTypes = jobTypes;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return jobTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the JobTypeFilteringResponse. A caller that needs the
        // record must index its own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobTypeViewHolder holder = null;
        // A new row is inflated once, and its two child views are kept in the tag. Recycled rows
        // then skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job_type, null);
            holder = new JobTypeViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_job_type_name);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);

            convertView.setTag(holder);
        } else {
            holder = (JobTypeViewHolder) convertView.getTag();
        }

        // Both branches set the colors because a recycled row keeps the previous row's colors.
        if(selectedIndex == position) {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_selected));
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_job_type_selected));
        }else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_job_type_normal));
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_job_type_normal));
        }
        holder.nameView.setText(jobTypes.get(position).getOperationName());
        return convertView;
    }

    class JobTypeViewHolder {
        TextView nameView;
        LinearLayout itemLayout;
    }
}
