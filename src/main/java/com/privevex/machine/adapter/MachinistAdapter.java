/*
 * Lists machinists by plate number, phone and name, and colors each occurrence of a search keyword
 * in those three fields. setData supplies both the list and the keyword. It must run before the
 * list is attached, because the list field starts unset and getCount reads its size. In each field
 * the keyword is wrapped in a font tag, and the result is parsed with Html.fromHtml so the match
 * is drawn in color.
 */
package com.privevex.machine.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privevex.machine.R;
import com.privevex.machine.beans.MachinistBean;

import java.util.List;

public class MachinistAdapter extends BaseAdapter {

    private Context context;
    private List<MachinistBean> machinists;
    private String keyword;

    public MachinistAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the references and does not notify the list, so the caller refreshes the view
     * after changing the data or the keyword.
     */
    public void setData(List<MachinistBean> machinists, String keyword) {
        this.machinists = machinists;
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return machinists.size();
    }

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
        MachinistViewHolder viewHolder = null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_machinist, null);
            viewHolder = new MachinistViewHolder();
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.tvTel = view.findViewById(R.id.tv_phone);
            viewHolder.tvPlateNumber = view.findViewById(R.id.tv_license_plate_number);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MachinistViewHolder) view.getTag();
        }
        // Example: with keyword "138" and phone "13812345678", the phone becomes "<font
        // color='#3278EC'>138</font>12345678". String.replace swaps every literal occurrence, and
        // a field without the keyword is shown unchanged.
        String colorKeyword = "<font color='#3278EC'>" + keyword + "</font>";
        viewHolder.tvPlateNumber.setText(Html.fromHtml(machinists.get(position).getPlateNumber().replace(keyword, colorKeyword)));
        viewHolder.tvTel.setText(Html.fromHtml(machinists.get(position).getMacUserTel().replace(keyword, colorKeyword)));
        viewHolder.tvName.setText(Html.fromHtml(machinists.get(position).getMacUserName().replace(keyword, colorKeyword)));
        return view;
    }

    class MachinistViewHolder {
        TextView tvName;
        TextView tvTel;
        TextView tvPlateNumber;
    }
}
