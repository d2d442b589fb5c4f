/*
 * Shows a paged list of work records filtered by apply status 1 and by stored filter values, with
 * pull-to-refresh, load-more and an empty or authentication prompt. initView wires the adapter and
 * refresh listeners, then calls updateEmptyView. That method either shows the prompt when the
 * stored role code is 0, or starts a refresh. A refresh runs requestNewCount, which updates the
 * header text and then calls requestWorkList; with role code 0 it runs requestUserInfo instead.
 * All loads share pageIndex, requestType and dataList, and the callbacks use requestType to stop
 * the matching refresh or load-more animation.
 */
package com.privevex.machine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.activity.InformationAuthenticationActivity;
import com.privevex.machine.adapter.WorkRecordAdapter;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.CloseLoading;
import com.privevex.machine.beans.CreateTaskcompleteEvent;
import com.privevex.machine.beans.FiltrateNoticeEvent;
import com.privevex.machine.beans.RequestFaiue;
import com.privevex.machine.beans.StartJobEvent;
import com.privevex.machine.beans.UpdateTaskButtonEvent;
import com.privevex.machine.beans.WorkRecordBeans;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.receiver.NetBroadcastReceiver;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.CustomClassicsHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeNoStartFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = HomeNoStartFragment.class.getSimpleName();

    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;

    @BindView(R.id.mycar_Header)
    CustomClassicsHeader mycar_Header;

    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;

    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;

    private WorkRecordAdapter workAdapter;
    /**
     * Holds rows from every page fetched so far; each page-1 reload clears it first so that new
     * results replace the old ones rather than being appended to them.
     */
    private List<WorkRecordBeans.DataBean> dataList = new ArrayList<>();
    private View             rootView;

    /**
     * Captured from the refresh and load-more callbacks so the async responses can end the right
     * animation; both stay null until the user first pulls or scrolls.
     */
    private RefreshLayout refreshState;
    private RefreshLayout loadMoreState;

    /**
     * Filter values come from preferences via loadSearchParams and are sent on every list request.
     */
    private String parentId      = "";
    private String childId       = "";

    private String startTime     = "";
    private String endTime       = "";
    /**
     * One-based page number; it is reset to 1 on each reload, raised by load-more and lowered
     * again if a load-more fails.
     */
    private int    pageIndex     = 1;
    private int    pageSize      = 15;

    /**
     * Tells the callbacks which animation to finish: 0 for a reload, 1 for load-more, and -1
     * (before any request) for neither.
     */
    private int    requestType   = -1;
    /**
     * Sent as the applyStatus filter and given to the adapter.
     */
    private int    applyStatus   = 1;

    private int newCount      = 0;

    private boolean isSearching = false;
    /**
     * Cached from preferences in updateEmptyView; 0 makes refresh fetch user info instead of the
     * list and makes filter events be ignored.
     */
    private int     roleCode    = -1;

    /**
     * 首次加载时标记
     */
    private boolean firstLoad   = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so subscribers stay active from view creation
        // until the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestFaiue requestFaiue) {
        CustomToast.show("请求数据失败");
        dismissLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The view must be the inflated root, because the empty-state views are looked up inside it.
     * Role code 0 disables load-more and shows the authentication prompt. Otherwise, when online,
     * it resets to page 1 and starts loading; when offline, it shows the network message.
     */
    private void updateEmptyView(View view) {
        roleCode = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        if (roleCode == 0) {
            mycar_smrefresh.setEnableLoadMore(false);
            rlv_content.setVisibility(View.GONE);
            // Making the ViewStub visible inflates its layout, so tv_content,
            // tv_not_authintication and iv_empty can only be found after this line.
            vs_not_data.setVisibility(View.VISIBLE);
            TextView tv_content = view.findViewById(R.id.tv_content);
            TextView tv_not_authintication = view.findViewById(R.id.tv_not_authintication);
            ImageView iv_empty = view.findViewById(R.id.iv_empty);

            iv_empty.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.authintication));
            tv_content.setText("请先进行身份认证");
            tv_not_authintication.setText("前往认证");
            tv_not_authintication.setVisibility(View.VISIBLE);
            // The click handler opens the authentication screen and returns null because the
            // listener is a function that must return a value.
            ViewUtils.setThrottledClickListener(tv_not_authintication, it -> {
                openActivity(InformationAuthenticationActivity.class);
                return null;
            });
        } else {
            rlv_content.setVisibility(View.VISIBLE);
            mycar_smrefresh.setEnableLoadMore(true);
            if (NetBroadcastReceiver.connected) {
                pageIndex = 1;
                requestType = 0;
                dataList.clear();
                vs_not_data.setVisibility(View.GONE);

                // The first time, autoRefresh plays the header animation and fires onRefresh,
                // which sends the requests. Later calls skip the animation and go straight to
                // requestNewCount.
                if (firstLoad) {
                    // 手动触发刷新动画
                    mycar_smrefresh.autoRefresh();
                    firstLoad = false;
                } else {
                    requestNewCount();
                }
            } else {
                // Offline: only the message changes. The list's visibility and contents are left
                // as they were, and the user is asked to pull down to retry.
                vs_not_data.setVisibility(View.VISIBLE);
                TextView tv_content = view.findViewById(R.id.tv_content);
                tv_content.setText("网络连接失败，请检查后下拉刷新");
            }
        }
    }

    /**
     * Posts the filters and page to the server, appends any returned rows to dataList and
     * refreshes the adapter. It then switches between the list and the empty message and ends the
     * animation chosen by requestType.
     */
    private void requestWorkList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ptLandOperId", parentId);
            jsonObject.put("landOperId", childId);
            jsonObject.put("applyStatus", String.valueOf(applyStatus));
            // The dates are widened to whole days. A stored start S is sent as "S 00:00" and an
            // end E as "E 23:59", and an empty value leaves the field out.
            if (!TextUtils.isEmpty(startTime)) {
                jsonObject.put("taskBeginAt", startTime + " 00:00");
            }
            if (!TextUtils.isEmpty(endTime)) {
                jsonObject.put("taskEndAt", endTime + " 23:59");
            }
            jsonObject.put("pageSize", String.valueOf(pageSize));
            jsonObject.put("pageIndex", String.valueOf(pageIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/work-info-list",
                jsonObject, TAG + " 首页-未开始作业数据", activity, new HttpCallback() {
            @Override
            public void onSuccess(String result, int code) {
                // Returns before touching views when the host activity has already been destroyed.
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                AppHelper.log("=====response===", result);
                WorkRecordBeans workRecordBeans = new Gson().fromJson(result, WorkRecordBeans.class);
                List<WorkRecordBeans.DataBean> data = workRecordBeans.getData();
                // An empty or missing page leaves dataList unchanged, so a last empty load-more
                // page keeps the rows already shown.
                if (data != null && data.size() > 0) {
                    dataList.addAll(data);
                    workAdapter.setDataList(dataList);
                    workAdapter.notifyDataSetChanged();
                }

                // The empty message depends on the whole accumulated list, not on this page. A
                // reload that returns nothing shows it, while an empty page 3 does not.
                if (null != dataList && dataList.size() > 0) {
                    vs_not_data.setVisibility(View.GONE);
                    rlv_content.setVisibility(View.VISIBLE);
                } else {
                    vs_not_data.setVisibility(View.VISIBLE);
                    TextView textView = rootView.findViewById(R.id.tv_content);
                    if (isSearching) {
                        isSearching = false;
                        textView.setText("搜索无结果，请尝试其他搜索条件");
                    } else {
                        textView.setText("暂无数据");
                    }
                    rlv_content.setVisibility(View.GONE);
                }
                switch (requestType) {
                    case 0:
                        if (null != refreshState && refreshState.isRefreshing()) {
                            refreshState.finishRefresh();
                        }
                        break;
                    case 1:
                        if (loadMoreState != null && loadMoreState.isLoading()) {
                            loadMoreState.finishLoadMore();
                        }
                        break;
                }
                dismissLoading();
            }

            @Override
            public void onFailure(String error_msg, int code) {
                dismissLoading();
                switch (requestType) {
                    case 0:
                        if (null != refreshState && refreshState.isRefreshing()) {
                            refreshState.finishRefresh();
                        }
                        break;
                    case 1:
                        // Rolls the page back so the next load-more retries the same page. For
                        // example, if page 3 fails, pageIndex returns to 2, and the next scroll
                        // raises it to 3 again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        if (loadMoreState != null && loadMoreState.isLoading()) {
                            loadMoreState.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void onFinish(int code) {
                super.onFinish(code);
            }
        });
    }

    /**
     * Rereads all four filter values from preferences; called at view setup and whenever a filter
     * event arrives.
     */
    private void loadSearchParams() {
        parentId = PreferenceUtil.getStringOrNull(getActivity(), "parentId");
        childId = PreferenceUtil.getStringOrNull(getActivity(), "childId");
        startTime = PreferenceUtil.getStringOrNull(getActivity(), "startTimeValue");
        endTime = PreferenceUtil.getStringOrNull(getActivity(), "endTimeValue");
    }

    /**
     * Fetches the count of new work orders, shows it in the refresh header and only then calls
     * requestWorkList. If this call fails, no list request is made, but the loading state and the
     * animations are still ended.
     */
    private void requestNewCount() {
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/get-count",
                null, TAG + " 首页-新增派单条数", getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String result, int code) {
                AppHelper.log(TAG, "getNewAddNumber: " + result);
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or unreadable count falls back to 0, which shows the no-new-orders
                    // text.
                    newCount = jsonObject.getInt("count");
                } catch (JSONException e) {
                    newCount = 0;
                    e.printStackTrace();
                }
                if (newCount > 0) {
                    mycar_Header.setNewNumber("新增了" + newCount + "条作业派单");
                } else {
                    mycar_Header.setNewNumber("没有新的作业单");
                }
                requestWorkList();
            }

            @Override
            public void onFailure(String error_msg, int code) {
                super.onFailure(error_msg, code);
                dismissLoading();
                switch (requestType) {
                    case 0:
                        if (null != refreshState && refreshState.isRefreshing()) {
                            refreshState.finishRefresh();
                        }
                        break;
                    case 1:
                        if (loadMoreState != null && loadMoreState.isLoading()) {
                            loadMoreState.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void onStart(int code) {
                // The loading indicator is hidden as soon as this request starts.
                dismissLoading();
            }

            @Override
            public void onFinish(int code) {
            }
        });
    }


    /**
     * Used on refresh while the role code is 0. It stores the profile and role in preferences and
     * posts UpdateTaskButtonEvent. When the new role is non-zero, it reruns updateEmptyView to
     * load the list. A missing key throws and skips the remaining writes, but the values stored
     * before it stay.
     */
    private void requestUserInfo() {
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/mine/get-userinfo",
                new JSONObject(), TAG + " 我的-个人信息", getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String result, int code) {
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String custName = jsonObject.getString("custName");
                    String userId = jsonObject.getString("id");
                    String userName = jsonObject.getString("userName");
                    String userTel = jsonObject.getString("userTel");
                    String custId = jsonObject.getString("custId");
                    JSONObject role = jsonObject.getJSONObject("role");
                    int code_role = role.getInt("code");
                    String msg = role.getString("msg");
                    PreferenceUtil.putInt2(getActivity(), "code", code_role);
                    PreferenceUtil.putString2(getActivity(), "msg", msg);
                    PreferenceUtil.putString2(getActivity(), "custName", custName);
                    PreferenceUtil.putString2(getActivity(), "userId", userId);
                    PreferenceUtil.putString2(getActivity(), "userName", userName);
                    PreferenceUtil.putString2(getActivity(), "userTel", userTel);
                    PreferenceUtil.putString2(getActivity(), "custId", custId);
                    String userProName = jsonObject.getString("userProName");
                    String userCityName = jsonObject.getString("userCityName");
                    String userDistName = jsonObject.getString("userDistName");
                    String userProCode = jsonObject.getString("userProCode");
                    String userCityCode = jsonObject.getString("userCityCode");
                    String userDistCode = jsonObject.getString("userDistCode");
                    PreferenceUtil.putString2(getActivity(), "userProName", userProName);
                    PreferenceUtil.putString2(getActivity(), "userCityName", userCityName);
                    PreferenceUtil.putString2(getActivity(), "userDistName", userDistName);
                    PreferenceUtil.putString2(getActivity(), "userProCode", userProCode);
                    PreferenceUtil.putString2(getActivity(), "userCityCode", userCityCode);
                    PreferenceUtil.putString2(getActivity(), "userDistCode", userDistCode);
                    EventBus.getDefault().post(new UpdateTaskButtonEvent());

                    // With role still 0 nothing is redrawn and the authentication prompt stays;
                    // the spinner was already ended in onStart.
                    if (code_role != 0) {
                        updateEmptyView(rootView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error_msg, int code) {
                super.onFailure(error_msg, code);
                switch (requestType) {
                    case 0:
                        if (null != refreshState && refreshState.isRefreshing()) {
                            refreshState.finishRefresh();
                        }
                        break;
                    case 1:
                        if (loadMoreState != null && loadMoreState.isLoading()) {
                            loadMoreState.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void onStart(int code) {
                // Ends the refresh or load-more animation as soon as the request starts, so it
                // never waits on this response.
                switch (requestType) {
                    case 0:
                        if (null != refreshState && refreshState.isRefreshing()) {
                            refreshState.finishRefresh();
                        }
                        break;
                    case 1:
                        if (loadMoreState != null && loadMoreState.isLoading()) {
                            loadMoreState.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void onFinish(int code) {
            }
        });
    }

    public void onEvent(CloseLoading closeLoading) {
        dismissLoading();
    }

    /**
     * Reloads page 1 of the list directly, without the new-count request and without a refresh
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartJobEvent event) {
        pageIndex = 1;
        requestType = 0;
        dataList.clear();
        requestWorkList();
    }

    /**
     * The order matters. The layout is inflated first, then the fragment subscribes to events and
     * the filters are read so the first request uses them. The adapter is attached before
     * updateEmptyView, because that call can start requests whose success handler uses
     * workAdapter.
     */
    @Override
    public void initView(ViewGroup container) {
        rootView = setContentLayout(R.layout.home_no_start_layout, container, false, true, -1, false, R.color.status);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadSearchParams();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rlv_content.setLayoutManager(layoutManager);
        mycar_smrefresh.setOnRefreshListener((OnRefreshListener) this);
        mycar_smrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        workAdapter = new WorkRecordAdapter(getActivity(), applyStatus);
        workAdapter.setDataList(dataList);
        rlv_content.setAdapter(workAdapter);
        updateEmptyView(rootView);
    }

    /**
     * Same page-1 reload as the StartJobEvent handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyFragment event) {
        pageIndex = 1;
        requestType = 0;
        dataList.clear();
        requestWorkList();
    }

    /**
     * Same page-1 reload after the CreateTaskcompleteEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateTaskcompleteEvent event) {
        pageIndex = 1;
        requestType = 0;
        dataList.clear();
        requestWorkList();
    }

    /**
     * Ignored while the role code is 0, so the authentication prompt is not replaced. Otherwise it
     * rereads the filters and reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltrateNoticeEvent event) {
        if (roleCode != 0) {
            pageIndex = 1;
            requestType = 0;
            dataList.clear();
            loadSearchParams();
            requestWorkList();
        }
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request. With 15 rows per page, after page 1 this
        // asks for page 2 and appends its rows.
        loadMoreState = refreshLayout;
        pageIndex++;
        requestType = 1;
        requestWorkList();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the list and notifies the adapter at once, so old rows disappear while the new
        // ones load.
        refreshState = refreshLayout;
        pageIndex = 1;
        requestType = 0;
        dataList.clear();
        workAdapter.notifyDataSetChanged();
        if (roleCode == 0) {
            requestUserInfo();
        } else {
            requestNewCount();
        }
    }
}
