/*
 * Shows a paged list of subsidy applications with status 3, fetched ten at a time. initView wires
 * the RecyclerView, adapter and pull listeners, then loads the first page. onRefresh and a
 * matching ApplyEvent reset the cursor and list before loading again, while onLoadMore fetches the
 * next page. Every load goes through loadList, whose callback appends results to dataList,
 * advances lastId and ends any pending pull gesture.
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
import com.privevex.machine.R;
import com.privevex.machine.adapter.SubsidyApplyAdapter;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.ApplyEvent;
import com.privevex.machine.beans.SubsidyApplyBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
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

/**
 * 补贴申请完成
 */
public class SubsidyCompletedFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    private static final String TAG = SubsidyCompletedFragment.class.getSimpleName();

    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    @BindView(R.id.mycar_Header)
    CustomClassicsHeader mycar_Header;
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;

    private SubsidyApplyAdapter adapter;
    /**
     * Paging cursor sent as lastId, where empty means the first page. After each non-empty result
     * it becomes the id of the last item in dataList, so with 10 items loaded the next request
     * starts after the tenth.
     */
    private String lastId = "";
    /**
     * Captured from the pull callbacks so the HTTP callback can end the matching gesture; both
     * stay null until the user first pulls.
     */
    private RefreshLayout refreshLayout, loadMoreLayout;
    /**
     * Accumulates every page since the last reset; the adapter is handed this same list.
     */
    private List<SubsidyApplyBean.DataBean> dataList = new ArrayList<SubsidyApplyBean.DataBean>();
    //0：待申请；1：待审批；2：未通过；3：已通过；
    private int subsidyStatus = 3;

    private void loadList() {
        // Status and page size are fixed, so only lastId changes between calls; it is advanced
        // only in onSuccess.
        String url = "http://subsidy-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-cust-subsidylist?subsidyStatus=" + subsidyStatus + "&pageSize=10&lastId=" + lastId;
        HttpRequest.request(url, null, TAG + " 我的-合作社-补贴申请列表", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int id) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String json, int id) {
                AppHelper.log(TAG, "===subsidylist: " + json);
                // The activity is destroyed
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }

                // 结束下拉刷新
                if (null != refreshLayout && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (null != loadMoreLayout && loadMoreLayout.isLoading()) {
                    loadMoreLayout.finishLoadMore();    // 结束加载更多
                }

                if (!TextUtils.isEmpty(json)) {
                    SubsidyApplyBean cancelBean = new Gson().fromJson(json, SubsidyApplyBean.class);
                    // A missing or empty data array adds nothing but still reaches the empty-view
                    // check below, so loading past the end keeps the old list and lastId.
                    if (null != cancelBean && null != cancelBean.getData() && cancelBean.getData().size() > 0) {
                        List<SubsidyApplyBean.DataBean> data = cancelBean.getData();
                        dataList.addAll(data);
                        adapter.setData(dataList);
                        adapter.notifyDataSetChanged();
                    }

                    // Decided on the whole accumulated list, not this page, so earlier items keep
                    // the empty view hidden.
                    if (null != dataList && dataList.size() > 0) {
                        vs_not_data.setVisibility(View.GONE);
                        lastId = dataList.get(dataList.size() - 1).getId();
                    } else {
                        vs_not_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String error, int errCode) {
                super.onFailure(error, errCode);
                dismissLoading();
                // 结束下拉刷新
                if (null != refreshLayout && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (null != loadMoreLayout && loadMoreLayout.isLoading()) {
                    loadMoreLayout.finishLoadMore();    // 结束加载更多
                }
            }

            @Override
            public void onFinish(int id) {
            }
        });
    }

    @Override
    public void initView(ViewGroup parent) {
        setContentLayout(R.layout.fragment_subsidy_list, parent, false, true, -1, true, R.color.status_bar_default);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager llm1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlv_content.setLayoutManager(llm1);

        mycar_smrefresh.setOnLoadMoreListener(this);
        mycar_smrefresh.setOnRefreshListener(this);

        adapter = new SubsidyApplyAdapter(getActivity());
        rlv_content.setAdapter(adapter);
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyEvent event) {
        // Reloads from the first page only for state 3, the same value as subsidyStatus; other
        // states are ignored.
        if (event.getState() == 3) {
            lastId = "";
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {//refresh刷新刷新
        this.refreshLayout = refreshLayout;
        // Clearing before the request makes the response replace the list rather than append;
        // notifying now empties the screen while it loads.
        lastId = "";
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // lastId is kept, so loadList fetches the page after the last item shown.
        this.loadMoreLayout = refreshLayout;
        loadList();
    }
}
