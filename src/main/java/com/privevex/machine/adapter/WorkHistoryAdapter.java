/*
 * Draws a work record's history as a vertical timeline in an AdapterView, with one state change
 * per row showing its time and a label. Row 0 is styled as the current entry, with a highlighted
 * background, the selected text color and the current dot. Every other row gets the normal dot and
 * the default background and colors captured when its view was first inflated. Connector lines are
 * trimmed at the ends: row 0 loses its bottom line and the last row loses its top line.
 */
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

import com.privevex.machine.R;
import com.privevex.machine.beans.HomeJobDetails;

import java.util.List;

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

    /**
     * Returns the position, not the history bean.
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
        WorkHistoryViewHolder viewHolder = null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_work_history, null);
            viewHolder = new WorkHistoryViewHolder();
            viewHolder.tvTime = view.findViewById(R.id.tv_history_time);
            viewHolder.tvState = view.findViewById(R.id.tv_content);
            viewHolder.lineTop = view.findViewById(R.id.line_top);
            viewHolder.lineBottom = view.findViewById(R.id.line_bottom);
            viewHolder.layoutItem = view.findViewById(R.id.rl_item);
            viewHolder.ivIcon = view.findViewById(R.id.image);
            // The original background and text colors are saved once per inflated view. A recycled
            // view that was shown as row 0 can then be restored to its normal look when bound to
            // another position.
            viewHolder.defaultBackground = viewHolder.layoutItem.getBackground();
            viewHolder.defaultStateColors = viewHolder.tvState.getTextColors();
            viewHolder.defaultTimeColors = viewHolder.tvTime.getTextColors();
            view.setTag(viewHolder);
        } else {
            viewHolder = (WorkHistoryViewHolder) view.getTag();
        }

        viewHolder.tvTime.setText(histories.get(position).getCreatedAt());
        // State codes 1 to 9 map to fixed labels. Any other code matches no case and sets no text.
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
            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.history_dot_settling));
        } else {
            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.history_dot_current));
        }

        // Position 0 is styled as the current entry whatever its state code. INVISIBLE hides its
        // bottom line but keeps the line's space in the layout.
        if (position == 0) {
            viewHolder.lineBottom.setVisibility(View.INVISIBLE);
            // 当前记录背景高亮，以区别于其他项
            viewHolder.layoutItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_history_current));
            viewHolder.tvState.setTextColor(ContextCompat.getColor(context, R.color.text_selected));
            viewHolder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.text_selected));

            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.history_dot_current));
        } else {
            // Every property styled for row 0 is set again here, so a recycled view never carries
            // the highlight to another position.
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
            viewHolder.layoutItem.setBackground(viewHolder.defaultBackground);
            viewHolder.tvState.setTextColor(viewHolder.defaultStateColors);
            viewHolder.tvTime.setTextColor(viewHolder.defaultTimeColors);
            viewHolder.ivIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.history_dot_normal));
        }

        // Example: with three entries, row 0 hides its bottom line, row 2 hides its top line and
        // row 1 shows both. A single entry hides both lines.
        if (position == histories.size() - 1) {
            viewHolder.lineTop.setVisibility(View.GONE);
        } else {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Holds one row's views plus the default background and text colors read from the freshly
     * inflated layout.
     */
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
