/*
 * Shows a vertical list of machines fetched once from a remote endpoint that filters on online
 * status. initView attaches a LinearLayoutManager and an adapter holding an initially empty list,
 * then issues the request. The success callback parses the JSON array with Gson and hands the new
 * list to the same adapter, or reveals the empty-data stub when the array is empty. Both bound
 * views are used inside initView, so the binding class must have set them before it runs.
 */
package com.privevex.machine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.R;
import com.privevex.machine.adapter.MachineryListAdapter;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.MachineryListBeans;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


public class OnlineMachineryFragment extends BaseFragment {

    private static final String TAG = OnlineMachineryFragment.class.getSimpleName();
    @BindView(R.id.rlv_machinery_list)
    RecyclerView rlv_machinery_list;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;

    /**
     * Starts empty so the adapter has a non-null list before the response arrives; the whole list
     * is replaced by the parsed one on success.
     */
    private List<MachineryListBeans> machineryList = new ArrayList<>();
    private MachineryListAdapter adapter;

    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.fragment_machinery_list, container, false, true, -1, true, R.color.status_bar_default);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,
                false);
        rlv_machinery_list.setLayoutManager(linearLayoutManager);
        adapter = new MachineryListAdapter(getActivity(), true);
        adapter.setMachineries(machineryList);
        rlv_machinery_list.setAdapter(adapter);


        //加载在线信息列表
        loadOnlineList();
    }

    /**
     * 加载在线信息列表
     */
    private void loadOnlineList() {
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineinfo/machine/line-info?onlineFlag=1",
                null, TAG + " " + "在线、离线农机列表", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int id) {
                dismissLoading();
            }

            @Override
            public void onFinish(int id) {
                showLoading();
            }

            @Override
            public void onSuccess(String response, int id) {
                AppHelper.log(TAG, "getMachineOnlineInfo: " + response);
                // Skips all UI work once the hosting activity is destroyed; a detached fragment
                // with a null activity still falls through to the code below.
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                // A null or empty body leaves both the list and the stub unchanged.
                if (!TextUtils.isEmpty(response)) {
                    Type listType = new TypeToken<List<MachineryListBeans>>() {
                    }.getType();
                    // Gson maps a top-level JSON array to a new list; a body that is the literal
                    // null yields null, which the next check handles.
                    machineryList = new Gson().fromJson(response, listType);
                    if (machineryList != null && machineryList.size() > 0) {
                        adapter.setMachineries(machineryList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A ViewStub inflates its layout on the first call that makes it visible,
                        // so the placeholder exists only after an empty result.
                        vs_not_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String msg, int id) {
                super.onFailure(msg, id);
                dismissLoading();
            }
        });
    }
}
