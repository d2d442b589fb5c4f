/*
 * List adapter for selectable fence areas, where each row shows a name, a size with the unit 亩
 * appended, and a description. A checked item gets a visible check icon and a green border, and an
 * unchecked one gets a gray border. Each picture loads asynchronously: the row's file key is
 * posted to the file-url endpoint, and the first returned URL is drawn only if the ImageView is
 * still tagged with that key. setAreas keeps the caller's list itself and does not call
 * notifyDataSetChanged.
 */
package com.privevex.machine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.beans.PlotListBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseFenceAreaAdapter extends BaseAdapter {
    private static final String TAG = ChooseFenceAreaAdapter.class.getSimpleName();
    private Activity activity;
    private List<PlotListBean.ChooseFenceAreaListBean> areas = new ArrayList<>();

    public ChooseFenceAreaAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the area bean, so anything reading getItem must look the
        // bean up in the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated once and its child views are cached in a ViewHolder stored as the
        // row's tag, so a recycled row skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_choose_fence_area, null);
            holder = new ViewHolder();
            holder.checkedBackground = convertView.findViewById(R.id.fl_fence_background);
            holder.pic = convertView.findViewById(R.id.iv_image);
            holder.checkIcon = convertView.findViewById(R.id.iv_check_icon);
            holder.nameText = convertView.findViewById(R.id.tv_area_name);
            holder.spaceText = convertView.findViewById(R.id.tv_area_space);
            holder.detailText = convertView.findViewById(R.id.tv_area_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the icon and the background, so a recycled row that last showed a
        // checked item does not keep the green state.
        if (areas.get(position).isChecked()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkedBackground.setBackground(ContextCompat
                    .getDrawable(activity, R.drawable.bg_btn_stroke_white_radius_green));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.checkedBackground.setBackground(ContextCompat
                    .getDrawable(activity, R.drawable.bg_btn_stroke_white_radius_gray));
        }

        holder.nameText.setText(areas.get(position).getAreaName());
        holder.spaceText.setText(areas.get(position).getAreaSpace() + "亩");
        holder.detailText.setText(areas.get(position).getAreaDetail());

        // The tag records which file key this row wants now; when a row is recycled the tag is
        // overwritten, and that lets loadAreaPic drop replies meant for the row's previous item.
        holder.pic.setTag(R.id.iv_image, areas.get(position).getAreaPic());
        if (!TextUtils.isEmpty(areas.get(position).getAreaPic())) {
            List<String> list = new ArrayList<>();
            list.add(areas.get(position).getAreaPic());
            loadAreaPic(list, holder.pic);
        } else {
            // Clearing the image keeps a recycled row from still showing the previous item's
            // picture when this item has no key.
            holder.pic.setImageDrawable(null);
        }

        return convertView;
    }

    public void setAreas(List<PlotListBean.ChooseFenceAreaListBean> areas) {
        this.areas = areas;
    }

    /**
     * 获取图片地址
     */
    private void loadAreaPic(List<String> fileKeys, final ImageView pic) {
        // The key is captured when the request starts and compared with the view's tag when the
        // reply arrives.
        final Object requestedKey = pic.getTag(R.id.iv_image);
        // The body is the Gson JSON array of keys, e.g. one key k1 is sent as ["k1"].
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/system/file/url",new Gson().toJson(fileKeys), TAG + " 获取图片地址", activity, new HttpCallback() {

            @Override
            public void onStart(int index) {
                super.onStart(index);
            }

            @Override
            public void onSuccess(String response, int index) {
                // The reply is read as a JSON array of objects, each with a fileUrl; if parsing
                // fails partway, the URLs collected before the failure are kept and only the first
                // is used.
                if (!TextUtils.isEmpty(response)) {
                    List<String> strings = new ArrayList<>();
                    try {
                        JSONArray array = new JSONArray(response);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            strings.add(object.getString("fileUrl"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stale-reply guard, e.g. a row requests key A, is scrolled away and reused
                    // for key B, then A's reply arrives; the tag is now B, so nothing is drawn.
                    if (strings.size() > 0 && requestedKey != null
                            && requestedKey.equals(pic.getTag(R.id.iv_image))){
                        ImageUtil.loadImage(activity,
                                pic,
                                strings.get(0),
                                R.mipmap.ic_default,
                                R.mipmap.ic_default);
                    }
                }
            }

            @Override
            public void onFinish(int index) {
                super.onFinish(index);
            }

            @Override
            public void onFailure(String response, int index) {
            }
        });
    }

    /**
     * Holds one row's child views so getView can rebind them without searching the layout again.
     */
    class ViewHolder {
        RelativeLayout checkedBackground;//选中状态背景
        ImageView pic;//图片
        ImageView checkIcon;//选中状态的图标
        TextView nameText;//名称
        TextView spaceText;//亩数
        TextView detailText;//描述
    }
}
