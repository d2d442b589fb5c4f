package com.privevex.machine.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.easing.R;
import com.privevex.machine.beans.HomeJobDetails;

import java.util.List;

/**
 * Shows the state-change timeline of a job. Row 0 is highlighted and has no bottom connector line;
 * the last row has no top connector line.
 */
public class WorkHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<HomeJobDetails.HistoriesBean> histories;

    public WorkHistoryAdapter(Context context, List<HomeJobDetails.HistoriesBean> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the history entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        WorkHistoryViewHolder viewHolder = null;
        // Views are inflated only when none is recycled. The holder travels with the view through
        // its tag.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(2131493000, null);
            viewHolder = new WorkHistoryViewHolder();
            viewHolder.tvTime = view.findViewById(2131297153);
            viewHolder.tvState = view.findViewById(2131297010);
            viewHolder.lineTop = view.findViewById(2131296623);
            viewHolder.lineBottom = view.findViewById(2131296624);
            viewHolder.layoutItem = view.findViewById(2131296793);
            viewHolder.ivIcon = view.findViewById(R.id.image);
            viewHolder.defaultBackground = viewHolder.layoutItem.getBackground();
            viewHolder.defaultStateColors = viewHolder.tvState.getTextColors();
            viewHolder.defaultTimeColors = viewHolder.tvTime.getTextColors();
            view.setTag(viewHolder);
        } else {
            viewHolder = (WorkHistoryViewHolder) view.getTag();
        }

        viewHolder.tvTime.setText(histories.get(position).getCreatedAt());
        // State codes 1 to 9 map to labels. Any other code leaves the label text unchanged.
        switch (histories.get(position).getStateChange()) {
            case 1:
                viewHolder.tvState.setText("作业派发");
                break;
            case 2:
                viewHolder.tvState.setText("开始作业");
                break;
            case 3:
                viewHolder.tvState.setText("结算");
                break;
            case 4:
                viewHolder.tvState.setText("反馈");
                break;
            case 5:
                viewHolder.tvState.setText("已处理");
                break;
            case 6:
                viewHolder.tvState.setText("暂停作业");
                break;
            case 7:
                viewHolder.tvState.setText("已通过");
                break;
            case 8:
                viewHolder.tvState.setText("已驳回");
                break;
            case 9:
                viewHolder.tvState.setText("当前正在结算...");
                break;
        }

        if (9 == histories.get(position).getStateChange()) {
            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131624051));
        } else {
            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131624047));
        }

        // This runs after the status-based icon, so the icon set here is the one shown on every
        // row.
        if (position == 0) {
            viewHolder.lineBottom.setVisibility(View.INVISIBLE);
            // 当前记录背景高亮，以区别于其他项
            viewHolder.layoutItem.setBackground(ContextCompat.getDrawable(context, 2131230839));
            viewHolder.tvState.setTextColor(ContextCompat.getColor(context, 2131099700));
            viewHolder.tvTime.setTextColor(ContextCompat.getColor(context, 2131099700));

            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131624047));
        } else {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
            viewHolder.layoutItem.setBackground(viewHolder.defaultBackground);
            viewHolder.tvState.setTextColor(viewHolder.defaultStateColors);
            viewHolder.tvTime.setTextColor(viewHolder.defaultTimeColors);
            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131624048));
        }

        // For example, with 3 entries, index 2 hides its top line. Other rows set it visible again
        // because views are reused.
        if (position == histories.size() - 1) {
            viewHolder.lineTop.setVisibility(View.GONE);
        } else {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class WorkHistoryViewHolder {
        TextView tvTime;
        TextView tvState;
        View lineTop;
        View lineBottom;
        RelativeLayout layoutItem;
        ImageView ivIcon;
        Drawable defaultBackground;
        ColorStateList defaultStateColors;
        ColorStateList defaultTimeColors;
    }
}
