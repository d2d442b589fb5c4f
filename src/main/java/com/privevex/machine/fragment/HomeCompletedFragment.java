/*
 * Shows a paged list of completed work records, or an identity-authentication prompt when the
 * stored role code is 0, inside a pull-to-refresh RecyclerView. initView wires the list and
 * refresh listeners, then refreshViewState reads the stored code and either shows the prompt or
 * loads page 1 through requestWorkList. That request is built from filter values that loadParams
 * reads from preferences. pageIndex and loadMode are shared state that tell the HTTP callbacks
 * which indicator to finish and whether to roll a page back. EventBus events for filter changes
 * and settlement trigger reloads, and pulling to refresh while unauthenticated re-fetches the user
 * profile instead.
 */
package com.privevex.machine.fragment;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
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
import com.privevex.machine.beans.SettlementSuccessEvent;
import com.privevex.machine.beans.UpdateTaskButtonEvent;
import com.privevex.machine.beans.WorkRecordBeans;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.receiver.NetBroadcastReceiver;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.TitleDialog;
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

public class HomeCompletedFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = HomeCompletedFragment.class.getSimpleName();

    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;

    private View contentView;

    private WorkRecordAdapter workAdapter;
    /**
     * Rows accumulated across all loaded pages; this same instance is handed to the adapter in
     * initView, so clearing or appending here changes what the adapter shows once notified.
     */
    private List<WorkRecordBeans.DataBean> workList = new ArrayList<>();
    /**
     * Captured from onRefresh and onLoadMore so the callbacks can end the matching indicator; both
     * stay null until the user first pulls, which is why every finish call checks for null.
     */
    private RefreshLayout refreshLayout;
    private RefreshLayout loadMoreLayout;

    private String parentId = "";
    private String childId = "";
    private String startTime = "";
    private String endTime = "";

    /**
     * One-based page number; onLoadMore raises it before requesting, and a failed load-more lowers
     * it again.
     */
    private int pageIndex = 1;//页码
    private int pageSize = 15;//每页条数
    /**
     * -1 means no indicator to finish, 0 means refresh (finish refreshLayout) and 1 means
     * load-more (finish loadMoreLayout and roll back the page on failure).
     */
    private int loadMode = -1;
    private boolean searchMode = false;//搜索模式
    /**
     * Stays -1 until refreshViewState reads the stored role code; the value 0 gates onRefresh and
     * the filter event.
     */
    private int authCode = -1;
    /**
     * Sent with each list request as a string and passed to the adapter at construction.
     */
    private int applyStatus = 3;

    /**
     * Fetches the current user's profile, saves its fields to preferences, posts
     * UpdateTaskButtonEvent and, when the role code is not 0, reruns refreshViewState, which reads
     * that saved code back and loads the list.
     */
    private void requestUserInfo() {
        JSONObject params = new JSONObject();
        HttpRequest.request("https://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/mine/get-userinfo", params, TAG + " 我的-个人信息", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String content, int url) {
                super.onFailure(content, url);
                switch (loadMode) {
                    case 0:
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.finishRefresh();
                        break;
                    case 1:
                        if (loadMoreLayout != null && loadMoreLayout.isLoading())
                            loadMoreLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStart(int url) {
                switch (loadMode) {
                    case 0:
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.finishRefresh();
                        break;
                    case 1:
                        if (loadMoreLayout != null && loadMoreLayout.isLoading())
                            loadMoreLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish(int url) {

            }

            @Override
            public void onSuccess(String response, int url) {
                // Results are dropped only when a host activity exists and is already destroyed.
                if (getActivity() != null && getActivity().isDestroyed()) {//如果页面被销毁了，则不再处理请求回来的结果。
                    return;
                }

                try {
                    // getString and getJSONObject throw when a key is absent, so the catch below
                    // ends processing at the first missing key; values saved before that point
                    // stay saved and no event is posted.
                    JSONObject object = new JSONObject(response);
                    String custName = object.getString("custName");
                    String userId = object.getString("id");
                    String userName = object.getString("userName");
                    String userTel = object.getString("userTel");
                    String custId = object.getString("custId");
                    //role
                    JSONObject roleObject = object.getJSONObject("role");
                    int roleCode = roleObject.getInt("code");
                    String msg = roleObject.getString("msg");
                    //保存信息
                    PreferenceUtil.putInt2(getActivity(), "code", roleCode);
                    PreferenceUtil.putString2(getActivity(), "msg", msg);
                    PreferenceUtil.putString2(getActivity(), "custName", custName);
                    PreferenceUtil.putString2(getActivity(), "userId", userId);
                    PreferenceUtil.putString2(getActivity(), "userName", userName);
                    PreferenceUtil.putString2(getActivity(), "userTel", userTel);
                    PreferenceUtil.putString2(getActivity(), "custId", custId);

                    String userProName = object.getString("userProName");
                    String userCityName = object.getString("userCityName");
                    String userDistName = object.getString("userDistName");
                    String userProCode = object.getString("userProCode");
                    String userCityCode = object.getString("userCityCode");
                    String userDistCode = object.getString("userDistCode");

                    PreferenceUtil.putString2(getActivity(), "userProName", userProName);
                    PreferenceUtil.putString2(getActivity(), "userCityName", userCityName);
                    PreferenceUtil.putString2(getActivity(), "userDistName", userDistName);
                    PreferenceUtil.putString2(getActivity(), "userProCode", userProCode);
                    PreferenceUtil.putString2(getActivity(), "userCityCode", userCityCode);
                    PreferenceUtil.putString2(getActivity(), "userDistCode", userDistCode);

                    // Posted only after every preference is written, so subscribers read the new
                    // values.
                    EventBus.getDefault().post(new UpdateTaskButtonEvent());

                    // A role code of 0 leaves the authentication prompt in place; any other value
                    // switches to the list and loads page 1.
                    if (roleCode != 0)
                        refreshViewState(contentView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltrateNoticeEvent event) {
        // Filter changes are ignored while unauthenticated; otherwise the filters are re-read and
        // page 1 replaces the list.
        if (authCode != 0) {
            pageIndex = 1;
            loadMode = 0;
            workList.clear();
            loadParams();
            requestWorkList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * headerView is the fragment's root view; the empty-state texts and image are looked up in it
     * after the stub is shown.
     */
    private void refreshViewState(View headerView) {
        authCode = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        if (authCode == 0) {
            // Load-more is disabled while the prompt is shown because there is no list to extend.
            mycar_smrefresh.setEnableLoadMore(false);
            // Making a ViewStub visible inflates its layout the first time, which is what lets the
            // findViewById calls below find tv_blank, tv_refresh and errorIV.
            vs_not_data.setVisibility(View.VISIBLE);
            rlv_content.setVisibility(View.GONE);
            TextView unAuthTxt = headerView.findViewById(R.id.tv_blank);
            TextView toAuthTxt = headerView.findViewById(R.id.tv_refresh);
            ImageView unAuthImg = headerView.findViewById(R.id.errorIV);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.mipmap.un_authencation);
            unAuthImg.setImageDrawable(drawable);
            unAuthTxt.setText("请先进行身份认证");
            toAuthTxt.setText("前往认证");
            toAuthTxt.setVisibility(View.VISIBLE);
            ViewUtils.setThrottledClickListener(toAuthTxt, v -> {
                openActivity(InformationAuthenticationActivity.class);
                return null;
            });
        } else {
            rlv_content.setVisibility(View.VISIBLE);
            mycar_smrefresh.setEnableLoadMore(true);
            // With no connection, the list is left untouched and the message asks the user to pull
            // to refresh, which goes through onRefresh.
            if (NetBroadcastReceiver.connected) {
                vs_not_data.setVisibility(View.GONE);
                pageIndex = 1;
                loadMode = 0;
                // Cleared before requesting page 1 so the result replaces the old rows instead of
                // appending to them.
                workList.clear();
                requestWorkList();
            } else {
                vs_not_data.setVisibility(View.VISIBLE);
                TextView refreshTxt = headerView.findViewById(R.id.tv_refresh);
                TextView blankTxt = headerView.findViewById(R.id.tv_blank);
                blankTxt.setText("网络连接失败，请检查后下拉刷新");
            }
        }
    }

    /**
     * Posts the current filters, status and page, then appends the returned rows to workList and
     * updates the empty state and indicators.
     */
    private void requestWorkList() {
        JSONObject params = new JSONObject();
        try {
            params.put("ptLandOperId", parentId);
            params.put("landOperId", childId);
            // Every numeric value is sent as a string.
            params.put("applyStatus", String.valueOf(applyStatus));
            if (!TextUtils.isEmpty(startTime)) {
                // A start day value D becomes "D 00:00" and an end day value E becomes "E 23:59",
                // so the range covers both whole days; an empty value omits the bound.
                params.put("taskBeginAt", startTime + " " + "00:00");
            }
            if (!TextUtils.isEmpty(endTime)) {
                params.put("taskEndAt", endTime + " " + "23:59");
            }
            params.put("pageSize", String.valueOf(pageSize));
            params.put("pageIndex", String.valueOf(pageIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest.request("https://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/work-info-list", params, TAG + " 首页-已完成作业数据", activity, new HttpCallback() {
            @Override
            public void onFailure(String content, int url) {
                dismissLoading();
                switch (loadMode) {
                    case 0:
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.finishRefresh();
                        break;
                    case 1:
                        // Undoes the increment from onLoadMore, so if page 3 fails the index
                        // returns to 2 and the next load-more asks for page 3 again; the guard
                        // keeps it at 1 or above.
                        if (pageIndex > 1)
                            pageIndex = pageIndex - 1;
                        if (loadMoreLayout != null && loadMoreLayout.isLoading())
                            loadMoreLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish(int url) {
                super.onFinish(url);
            }

            @Override
            public void onSuccess(String content, int url) {
                if (getActivity() != null && getActivity().isDestroyed()) {//如果页面被销毁了，则不再处理请求回来的结果。
                    return;
                }
                Gson gson = new Gson();
                WorkRecordBeans workInfo = gson.fromJson(content, WorkRecordBeans.class);
                List<WorkRecordBeans.DataBean> workDatas = workInfo.getData();
                // An empty or missing page appends nothing, so loading past the last page keeps
                // the rows already shown.
                if (workDatas != null && workDatas.size() > 0) {
                    workList.addAll(workDatas);
                    // The adapter receives the same list instance and a full redraw, because rows
                    // may have been cleared as well as appended.
                    workAdapter.setDataList(workList);
                    workAdapter.notifyDataSetChanged();
                }

                // Visibility depends on the whole accumulated list, not on this page alone, so an
                // empty later page still shows the earlier rows.
                if (workList != null && workList.size() > 0) {
                    vs_not_data.setVisibility(View.GONE);
                    rlv_content.setVisibility(View.VISIBLE);
                } else {//为空显示空布局
                    vs_not_data.setVisibility(View.VISIBLE);
                    TextView blankTxt = contentView.findViewById(R.id.tv_blank);
                    // The search wording is shown once and the flag is reset, so the next empty
                    // result falls back to the plain message.
                    if (searchMode) {
                        searchMode = false;
                        blankTxt.setText("搜索无结果，请尝试其他搜索条件");
                    } else {
                        blankTxt.setText("暂无数据");
                    }
                    rlv_content.setVisibility(View.GONE);
                }

                //结束刷新或加载更多
                switch (loadMode) {
                    // Indicators end only after the new data and the empty state have been
                    // applied.
                    case 0:
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.finishRefresh();
                        break;
                    case 1:
                        if (loadMoreLayout != null && loadMoreLayout.isLoading())
                            loadMoreLayout.finishLoadMore();
                        break;
                    default:
                        break;
                }
                dismissLoading();
            }
        });
    }

    /**
     * Runs only from initView and the filter event, so refresh and load-more reuse the filters
     * read last.
     */
    private void loadParams() {
        parentId = PreferenceUtil.getStringOrNull(getActivity(), "parentId");
        childId = PreferenceUtil.getStringOrNull(getActivity(), "childId");
        startTime = PreferenceUtil.getStringOrNull(getActivity(), "startTimeValue");
        endTime = PreferenceUtil.getStringOrNull(getActivity(), "endTimeValue");
    }

    @Override
    public void initView(ViewGroup container) {
        // Kept as a field because the HTTP callbacks look up empty-state views inside it long
        // after initView returns.
        contentView = setContentLayout(R.layout.layout_base_home_fragment, container, false, true, -1, false, R.color.status_bar_default);

        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        loadParams();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlv_content.setLayoutManager(manager);

        mycar_smrefresh.setOnRefreshListener((OnRefreshListener) this);
        mycar_smrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        // Reset before refreshViewState, which sets it to 0 when it starts the first load.
        loadMode = -1;
        // The adapter is built once with the status filter and the shared workList.
        workAdapter = new WorkRecordAdapter(getActivity(), applyStatus);
        workAdapter.setDataList(workList);
        rlv_content.setAdapter(workAdapter);
        refreshViewState(contentView);
    }

    public void onEvent(CloseLoading event) {
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettlementSuccessEvent event) {
        pageIndex = 1;
        loadMode = 0;
        workList.clear();
        requestWorkList();

        TitleDialog dialog = new TitleDialog(getActivity());
        dialog.showWithTitle("结算成功！");
        // Posted to the main looper so the dialog closes itself after 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreLayout = refreshLayout;
        pageIndex = pageIndex + 1;
        loadMode = 1;
        requestWorkList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        pageIndex = 1;
        loadMode = 0;
        workList.clear();

        workAdapter.notifyDataSetChanged();
        if (authCode == 0)
            requestUserInfo();
        else
            requestWorkList();
    }
}
