/*
 * Fetches the offline machinery list and shows it in a vertical RecyclerView, or a placeholder
 * when the server returns an empty array. initView sets up the layout manager and
 * MachineryListAdapter with the initially empty machineryList, then starts the request. The
 * success callback parses the whole response body as a JSON array with Gson and hands the new list
 * to the adapter. There is no refresh or paging, so the list loads once per initView.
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

import java.util.ArrayList;
import java.util.List;


public class UnOnlineMachineryFragment extends BaseFragment {
    private static final String TAG = UnOnlineMachineryFragment.class.getSimpleName();

    @BindView(R.id.rlv_machinery_list)
    RecyclerView rlv_machinery_list;
    private List<MachineryListBeans> machineryList = new ArrayList<>();
    private MachineryListAdapter adapter;

    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;

    private void loadMachineryList() {
        // The filter travels in the query string, and no request body is sent.
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineinfo/machine/line-info?onlineFlag=2", null, TAG + " 离线农机列表", getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String responseString, int resultCode) {
                AppHelper.log(TAG, "getUnMachineOnlineInfo: " + responseString);
                if (getActivity()!= null && getActivity().isDestroyed()) {
                    return;
                }
                // An empty body leaves the current list and views unchanged, with no placeholder
                // shown.
                if (!TextUtils.isEmpty(responseString)) {  //判断Json是否为空
                    Gson gson = new Gson();
                    // The parsed list replaces the field, so the adapter must be given it again
                    // before being notified.
                    machineryList = gson.fromJson(responseString, new TypeToken<List<MachineryListBeans>>() {
                    }.getType());
                    if (machineryList != null && machineryList.size() > 0) {
                        adapter.setMachineries(machineryList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A null or empty result shows the placeholder, but the RecyclerView
                        // itself is not hidden.
                        vs_not_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart(int startCode) {
                // Loading is dismissed as soon as the request starts, and again on failure.
                dismissLoading();
            }

            @Override
            public void onFinish(int finishCode) {
            }

            @Override
            public void onFailure(String responseString, int errorCode) {
                super.onFailure(responseString, errorCode);
                dismissLoading();
            }
        });
    }

    @Override
    public void initView(ViewGroup fatherView) {
        setContentLayout(R.layout.fragment_machinery_list, fatherView, false,true, -1, true, R.color.bg);

        LinearLayoutManager lm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rlv_machinery_list.setLayoutManager(lm);
        adapter = new MachineryListAdapter(getActivity(),false);
        adapter.setMachineries(machineryList);
        rlv_machinery_list.setAdapter(adapter);
        loadMachineryList();
    }
}
