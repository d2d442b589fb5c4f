/*
 * Shows a searchable list of machinists and returns the tapped one to the calling screen. initView
 * builds the adapter over an empty list and sends a first query with an empty keyword; each later
 * edit of the search box sends another query with the box's text. Every successful response
 * replaces the machinists list and the adapter's data, and an item tap indexes into that same list
 * by position. The chosen bean goes back under the key "machinistBeans" with RESULT_OK.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.R;
import com.privevex.machine.adapter.MachinistAdapter;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.MachinistBean;
import com.privevex.machine.log.AppHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;


public class ChooseMachinistActivity extends BaseActivity {

    private static final String TAG = ChooseMachinistActivity.class.getSimpleName();

    @BindView(R.id.et_search_criteria)
    EditText et_search_criteria;

    @BindView(R.id.iv_start_search)
    ImageView iv_start_search;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.lv_machinist)
    ListView lv_machinist;

    /**
     * 适配器
     */
    private MachinistAdapter adapter;

    /**
     * 机手(有手机号和车牌)
     */
    private ArrayList<MachinistBean> machinists = new ArrayList<>();

    /**
     * Last text typed into the search box; it starts empty, which matches the keyword of the first
     * load.
     */
    private String searchKeyword = "";

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_choose_machinist, true, -1, true, R.color.titleBar_bg_color_work_order);
        tv_title.setText("选择机手");
        adapter = new MachinistAdapter(this);
        adapter.setData(machinists,"");
        lv_machinist.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        setListeners();
        showLoading();
        loadMachinists("");
    }

    /**
     * 获取机手(有手机号和车牌)
     */
    private void loadMachinists(String keyword) {
        // The keyword is URL-encoded before being appended, so spaces or Chinese text from the
        // search box become percent-escapes; for example, a space becomes %20.
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/query-user?keyword=" + Uri.encode(keyword), null, TAG + "作业派单-机手信息查询（机手-手机号-车牌）", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String strMsg, int errorNo) {
                super.onFailure(strMsg, errorNo);
                dismissLoading();
            }

            @Override
            public void onFinish(int errorNo) {
            }

            @Override
            public void onStart(int strMsg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int errorNo) {
                AppHelper.log("====getMachinistList==", response);
                // The response may arrive after the user has left the screen, and touching the
                // adapter then would act on a destroyed activity.
                if (getActivity().isDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<MachinistBean>>() {
                    }.getType();
                    // Parsed as a JSON array into a new list. The field is reassigned rather than
                    // updated in place, and an empty response leaves the previous list on screen.
                    machinists = gson.fromJson(response, type);
                    adapter.setData(machinists,keyword);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setListeners() {
        et_search_criteria.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString();
                AppHelper.log("=====search====", searchKeyword);
                // There is no delay between keystrokes: every edit, including clearing the box to
                // an empty keyword, starts its own request.
                loadMachinists(searchKeyword);
            }
        });

        lv_machinist.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            intent.putExtra("machinistBeans", machinists.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
