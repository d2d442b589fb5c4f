/*
 * Shows a paged list of work records from a server, with pull-to-refresh, load-more, and a
 * placeholder for unauthenticated, offline or empty states. initView builds the list and calls
 * showContent, which checks the stored role code. For role 0 it shows an authentication prompt.
 * Otherwise it resets paging and calls loadNewAddCount, whose success sets the header text and
 * then calls loadWorkList. All callbacks share pageIndex, loadMode and the two layout handles, and
 * they use loadMode to pick the spinner to stop. Event-bus events reset to page 1 and reload.
 */
package com.privevex.machine.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.activity.InformationAuthenticationActivity;
import com.privevex.machine.adapter.WorkRecordAdapter;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.CloseLoading;
import com.privevex.machine.beans.FiltrateNoticeEvent;
import com.privevex.machine.beans.RequestFaiue;
import com.privevex.machine.beans.SettlementSuccessEvent;
import com.privevex.machine.beans.StartJobEvent;
import com.privevex.machine.beans.UpdateHomeAll;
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

public class HomeAllFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = HomeAllFragment.class.getSimpleName();

    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;
    @BindView(R.id.mycar_Header)
    CustomClassicsHeader mycar_Header;

    private View contentView;
    private WorkRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView. It is cleared on every reset to
     * page 1 and appended to on each successful page, so it accumulates every page loaded since
     * the last reset.
     */
    private List<WorkRecordBeans.DataBean> dataList = new ArrayList<>();
    /**
     * Filter values that loadFilterParams reads from preferences and loadWorkList sends with each
     * list request.
     */
    private String parentId = "";
    private String childId = "";
    /**
     * Date parts only. loadWorkList appends a time of day: "00:00" to the start and "23:59" to the
     * end, so both boundary days are included whole.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * 1-based page number. onLoadMore increments it before the request, and the list request's
     * failure handler decrements it again, so a failed page is asked for again on the next
     * load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Callbacks read this when they complete, not when the request was sent, to decide which
     * spinner to stop. At -1 neither spinner is stopped.
     */
    private int loadMode = -1;//-1:默认值; 0:下拉刷新; 1:上拉加载
    /**
     * Sent as a string in every list request and given to the adapter when it is created; nothing
     * in this class changes it from 0.
     */
    private int applyStatus = 0;
    /**
     * Taken from the "count" field of the count response, or 0 when that field cannot be read.
     */
    private int newAddCount = 0;
    /**
     * When true, an empty result shows the no-search-results text instead of the plain no-data
     * text, and the flag is then cleared.
     */
    private boolean searching = false;
    /**
     * These two handles come from the listener callbacks. They stay null until the first pull or
     * load-more, which is why every finish call checks for null.
     */
    private RefreshLayout refreshLayout;
    private RefreshLayout loadMoreLayout;
    /**
     * Read from preferences in showContent; 0 selects the authentication prompt. onRefresh and the
     * filter event branch on it, and it stays -1 until showContent first runs.
     */
    private int userRoleCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView. That registration is guarded with
        // isRegistered, so repeated initView calls register only once.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestFaiue event) {
        // Only the toast and the loading dialog are handled here; paging state and spinners are
        // left unchanged.
        CustomToast.show("请求数据失败");
        dismissLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void showContent(View view) {
        // The role is read again on every call, so a code that loadPersonalInfo stores just before
        // calling this method takes effect immediately.
        userRoleCode = PreferenceUtil.getIntOrDefault(getActivity(), "code");

        // Unauthenticated: load-more is disabled, the list is hidden, and the stub is filled with
        // an authentication prompt whose link opens InformationAuthenticationActivity. No request
        // is sent on this path.
        if (userRoleCode == 0) {
            mycar_smrefresh.setEnableLoadMore(false);
            vs_not_data.setVisibility(View.VISIBLE);
            rlv_content.setVisibility(View.GONE);
            // Making the stub visible two lines above inflates its layout into the tree. That is
            // why these ids can be found under view only after that call.
            TextView tips = (TextView) view.findViewById(R.id.tv_not_data_text);
            TextView tvGoIdentification = (TextView) view.findViewById(R.id.tv_goIdentification);
            ImageView iv_not_data_logo = (ImageView) view.findViewById(R.id.iv_not_data_logo);
            Drawable top = ContextCompat.getDrawable(getActivity(), R.mipmap.img_no_auth);
            iv_not_data_logo.setImageDrawable(top);
            tips.setText("请先进行身份认证");
            tvGoIdentification.setText("前往认证");
            tvGoIdentification.setVisibility(View.VISIBLE);
            ViewUtils.setThrottledClickListener(tvGoIdentification, view1 -> {
                openActivity(InformationAuthenticationActivity.class);
                return null;
            });
        } else {
            rlv_content.setVisibility(View.VISIBLE);
            mycar_smrefresh.setEnableLoadMore(true);
            // When connected, the method resets to page 1 in refresh mode with an empty list and
            // then requests the count, which chains into the list request. When offline, it only
            // shows the stub with a retry message and sends no request.
            if (NetBroadcastReceiver.connected) {// 网络已连接
                pageIndex = 1;
                loadMode = 0;
                dataList.clear();
                vs_not_data.setVisibility(View.GONE);
                loadNewAddCount();//获取首页新派单条数
            } else {//网络未连接
                vs_not_data.setVisibility(View.VISIBLE);
                TextView tipText = (TextView) view.findViewById(R.id.tv_not_data_text);
                tipText.setText("网络连接失败，请检查后下拉刷新");

            }
        }
    }

    private void loadWorkList() {
        // Builds the request body from the current filters and paging. The time keys are added
        // only when their value is non-empty, so an unset filter is left out rather than sent
        // blank.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ptLandOperId", parentId);
            jsonObject.put("landOperId", childId);
            jsonObject.put("applyStatus", String.valueOf(applyStatus));
            if (!TextUtils.isEmpty(startTime)) {
                // For example, start X and end Y become "X 00:00" and "Y 23:59".
                jsonObject.put("taskBeginAt", startTime + " " + "00:00");
            }
            if (!TextUtils.isEmpty(endTime)) {
                jsonObject.put("taskEndAt", endTime + " " + "23:59");
            }
            jsonObject.put("pageSize", String.valueOf(pageSize));
            jsonObject.put("pageIndex", String.valueOf(pageIndex));
        } catch (JSONException e) {
            // If a put throws, the keys added before it remain and the request below is still
            // sent.
            e.printStackTrace();
        }
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/work-info-list",
                jsonObject, TAG + " 首页-未开始作业数据", this.activity,
                new HttpCallback() {
                    @Override
                    public void onFailure(String result, int code) {
                        // On failure in load-more mode, the page number is rolled back. For
                        // example, if the request for page 3 fails, pageIndex returns to 2 and the
                        // next load-more asks for 3 again. Then the spinner that matches loadMode
                        // is stopped.
                        dismissLoading();
                        if (loadMode == 1) {
                            pageIndex--;
                        }
                        switch (loadMode) {
                            case 0:
                                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                    refreshLayout.finishRefresh();
                                }
                                break;
                            case 1:
                                if (loadMoreLayout != null && loadMoreLayout.isLoading()) {
                                    loadMoreLayout.finishLoadMore();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onSuccess(String result, int code) {
                        // Once the host activity is destroyed the response is dropped, and neither
                        // the spinners nor the loading dialog are touched.
                        if (getActivity() != null && getActivity().isDestroyed()) {
                            return;
                        }
                        WorkRecordBeans beans = new Gson().fromJson(result, WorkRecordBeans.class);
                        List<WorkRecordBeans.DataBean> data = beans.getData();
                        // Results are appended. After a reset dataList holds only page 1; after n
                        // load-mores it holds pages 1 through n+1. An empty page leaves it
                        // unchanged.
                        if (data != null && data.size() > 0) {
                            dataList.addAll(data);
                            adapter.setDataList(dataList);
                            adapter.notifyDataSetChanged();
                        }
                        // The empty state depends on the whole accumulated list, not on this page.
                        // For example, an empty page 3 after 30 loaded rows keeps the list
                        // visible.
                        if (dataList == null || dataList.size() <= 0) {
                            vs_not_data.setVisibility(View.VISIBLE);
                            // contentView is used because the placeholder text view is only
                            // reachable from the fragment's root once the stub has been inflated.
                            TextView tips = (TextView) contentView.findViewById(R.id.tv_not_data_text);
                            if (searching) {
                                searching = false;
                                tips.setText("搜索无结果，请尝试其他搜索条件");
                            } else {
                                tips.setText("暂无数据");
                            }
                            rlv_content.setVisibility(View.GONE);
                        } else {
                            vs_not_data.setVisibility(View.GONE);
                            rlv_content.setVisibility(View.VISIBLE);
                        }

                        // Only the spinner matching loadMode is finished. A finish is skipped if
                        // that layout is no longer refreshing or loading, for example because
                        // loadPersonalInfo's onStart already stopped it.
                        switch (loadMode) {
                            case 0:
                                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                                    refreshLayout.finishRefresh();
                                }
                                break;
                            case 1:
                                if (loadMoreLayout != null && loadMoreLayout.isLoading()) {
                                    loadMoreLayout.finishLoadMore();
                                }
                                break;
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onStart(int code) {
                        super.onStart(code);
                    }
                }
        );
    }

    /**
     * 本地记录的下拉筛选条件
     */
    private void loadFilterParams() {
        // Called from initView and from the filter event, so the next list request uses whatever
        // values are stored at that moment.
        parentId = PreferenceUtil.getStringOrNull(getActivity(), "parentId");
        childId = PreferenceUtil.getStringOrNull(getActivity(), "childId");
        startTime = PreferenceUtil.getStringOrNull(getActivity(), "startTimeValue");
        endTime = PreferenceUtil.getStringOrNull(getActivity(), "endTimeValue");
    }

    private void loadNewAddCount() {
        // Sends a request with no body. On success it sets the header text and always continues to
        // loadWorkList, even when the count cannot be read. On failure it only stops the spinner,
        // so the list is not requested.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyinfo/index/get-count", null, TAG + " 首页-新增派单条数", (Activity) getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String result, int code) {
                super.onFailure(result, code);
                switch (loadMode) {
                    case 0:
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        break;
                    case 1:
                        if (loadMoreLayout != null && loadMoreLayout.isLoading()) {
                            loadMoreLayout.finishLoadMore();
                        }
                        break;
                }
            }

            @Override
            public void onSuccess(String result, int code) {
                AppHelper.log(TAG, "getNewAddNumber: " + result);
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    // If "count" is missing or not an int, the exception path sets 0 and the
                    // header shows the no-new-orders text.
                    newAddCount = object.getInt("count");
                } catch (JSONException e) {
                    newAddCount = 0;
                    e.printStackTrace();
                }
                // For example, a count of 3 puts a message naming 3 new work orders into the
                // refresh header.
                if (newAddCount > 0) {
                    mycar_Header.setNewNumber("新增了" + newAddCount + "条作业派单");
                } else {
                    mycar_Header.setNewNumber("没有新的作业单");
                }
                //加载工作列表
                loadWorkList();
            }

            @Override
            public void onStart(int code) {
                // The loading dialog is hidden as soon as this request starts.
                dismissLoading();
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void loadPersonalInfo() {
        JSONObject jsonObject = new JSONObject();
        // Used on refresh while the role is 0, to see whether authentication has completed. On
        // success it stores profile and location fields in preferences, posts
        // UpdateTaskButtonEvent, and shows content if the role is now non-zero.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/mine/get-userinfo", jsonObject, TAG + " 我的-个人信息", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String result, int code) {
                super.onFailure(result, code);
                switch (loadMode) {
                    case 0:
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        break;
                    case 1:
                        if (loadMoreLayout != null && loadMoreLayout.isLoading()) {
                            loadMoreLayout.finishLoadMore();
                        }
                        break;
                }
            }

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
                    int roleCode = role.getInt("code");
                    String msg = role.getString("msg");
                    // Storing the role here, before showContent is called below, lets that
                    // method's own read of "code" see the new value.
                    PreferenceUtil.putInt2(getActivity(), "code", roleCode);
                    PreferenceUtil.putString2(getActivity(), "msg", msg);
                    PreferenceUtil.putString2(getActivity(), "custName", custName);
                    PreferenceUtil.putString2(getActivity(), "userId", userId);
                    PreferenceUtil.putString2(getActivity(), "userName", userName);
                    PreferenceUtil.putString2(getActivity(), "userTel", userTel);
                    PreferenceUtil.putString2(getActivity(), "custId", custId);
                    //所在地
                    String userProName = jsonObject.getString("userProName");
                    String userCityName = jsonObject.getString("userCityName");
                    String userDistName = jsonObject.getString("userDistName");
                    String userProCode = jsonObject.getString("userProCode");
                    String userCityCode = jsonObject.getString("userCityCode");
                    String userDistCode = jsonObject.getString("userDistCode");
                    PreferenceUtil.putString2(getActivity(), "userProName", userProName);//省名称
                    PreferenceUtil.putString2(getActivity(), "userCityName", userCityName);//市名称
                    PreferenceUtil.putString2(getActivity(), "userDistName", userDistName);//区名称
                    PreferenceUtil.putString2(getActivity(), "userProCode", userProCode);//省代码
                    PreferenceUtil.putString2(getActivity(), "userCityCode", userCityCode);//市代码
                    PreferenceUtil.putString2(getActivity(), "userDistCode", userDistCode);//区代码

                    EventBus.getDefault().post(new UpdateTaskButtonEvent());

                    // A role that is still 0 leaves the authentication prompt in place; the user
                    // can pull again to recheck.
                    if (roleCode != 0) {
                        showContent(contentView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int code) {
                // Here the refresh spinner is stopped when the request starts, not when it ends,
                // so the pull gesture finishes before the profile arrives.
                switch (loadMode) {
                    case 0:
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        break;
                    case 1:
                        if (loadMoreLayout != null && loadMoreLayout.isLoading()) {
                            loadMoreLayout.finishLoadMore();
                        }
                        break;
                }

            }
        });
    }

    public void onEvent(CloseLoading event) {//取消加载框
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartJobEvent event) {//开始作业
        pageIndex = 1;
        loadMode = 0;
        dataList.clear();
        loadWorkList();
    }

    @Override
    public void initView(ViewGroup layout) {
        // contentView is the root in which showContent and the list callback look up the
        // placeholder views.
        contentView = setContentLayout(R.layout.home_work_fragment, layout, false, true, -1, false, R.color.white);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Filters are loaded before showContent, because its connected path ends in a list request
        // that sends them.
        loadFilterParams();
        LinearLayoutManager workTable = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlv_content.setLayoutManager(workTable);
        mycar_smrefresh.setOnRefreshListener((OnRefreshListener) this);
        mycar_smrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        // The adapter shares dataList, so the appends made in the list callback are shown once it
        // is notified.
        adapter = new WorkRecordAdapter(getActivity(), applyStatus);
        adapter.setDataList(dataList);
        rlv_content.setAdapter(adapter);
        showContent(contentView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyFragment event) {
        // These are the same reset steps as in the other reload events: page 1, refresh mode,
        // empty list, then only the list request.
        pageIndex = 1;
        loadMode = 0;
        dataList.clear();
        loadWorkList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettlementSuccessEvent event) {
        pageIndex = 1;
        loadMode = 0;
        dataList.clear();
        loadWorkList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateHomeAll event) {//更新首页
        pageIndex = 1;
        loadMode = 0;
        dataList.clear();
        loadWorkList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {//加载更多
        // The layout is kept so the callback can finish its spinner. For example, pageIndex goes
        // from 1 to 2 after the first page. Role 0 never gets here, because showContent disables
        // load-more for it.
        loadMoreLayout = refreshLayout;
        pageIndex++;
        loadMode = 1;
        loadWorkList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltrateNoticeEvent event) {//筛选回调
        // For role 0 the event is ignored, because only the prompt is shown. Otherwise the stored
        // filters are reloaded before the list request so the new conditions take effect.
        if (userRoleCode != 0) {
            pageIndex = 1;
            loadMode = 0;
            dataList.clear();
            loadFilterParams();
            loadWorkList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//下拉刷新
        // The list is cleared and the adapter notified immediately, so old rows disappear while
        // the new request runs.
        this.refreshLayout = refreshLayout;
        pageIndex = 1;
        loadMode = 0;
        dataList.clear();
        adapter.notifyDataSetChanged();
        // Role 0 checks the profile, which can switch to the list. Other roles refresh the count,
        // which then reloads the list.
        if (userRoleCode == 0) {//未认证
            loadPersonalInfo();//刷新身份
        } else {
            loadNewAddCount();//成功后进行刷新任务列表数据
        }
    }


}
