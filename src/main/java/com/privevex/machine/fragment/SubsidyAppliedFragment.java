/*
 * Shows a paged list of subsidy applications with pull-to-refresh and load-more. Pages are fetched
 * by cursor: each request sends lastId, the id of the last item already held, and each successful
 * page is appended to dataList for the adapter. Refresh, or an ApplyEvent with state 1 to 3,
 * resets the cursor and list before fetching, while load-more keeps both. The layout passed to
 * each listener call is remembered so the shared response handler can end its animation.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubsidyAppliedFragment extends BaseFragment implements OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    private static final String TAG = SubsidyAppliedFragment.class.getSimpleName();
    @BindView(R.id.mycar_Header)
    CustomClassicsHeader mycar_Header;
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;
    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    /**
     * An empty string requests the first page; after a non-empty result it holds the last item's
     * id.
     */
    private String lastId = "";
    /**
     * Kept separate from loadMoreLayout so a response ends whichever gesture started the request.
     */
    private RefreshLayout refreshLayout;
    private RefreshLayout loadMoreLayout;
    private List<SubsidyApplyBean.DataBean> dataList = new ArrayList<>();
    private SubsidyApplyAdapter adapter;
    /**
     * Always 1 in this class; sent as the subsidyStatus query value.
     */
    private int subsidyStatus = 1;

    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.fragment_subsidy_list, container, false, true, -1, true, R.color.status_bar_default);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rlv_content.setLayoutManager(linearLayoutManager);
        // The casts select which listener interface each setter receives, since this class
        // implements both.
        mycar_smrefresh.setOnRefreshListener((OnRefreshListener) this);
        //为SmartRefreshLayout设置事件监听器
        mycar_smrefresh.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        adapter = new SubsidyApplyAdapter(getActivity());
        rlv_content.setAdapter(adapter);
        loadSubsidyList();
    }

    /**
     * Page size is fixed at 10. For example, if the last item of the first page has id "57", the
     * next load-more sends lastId=57 and appends the following page.
     */
    private void loadSubsidyList() {
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-cust-subsidylist?subsidyStatus=" + subsidyStatus + "&pageSize=10&lastId=" + lastId, null, TAG + " 我的-合作社-补贴申请列表", getActivity(), new HttpCallback() {
            // Stops whichever refresh or load-more animation is running; the list and cursor stay
            // unchanged, so the same page can be retried.
            @Override
            public void onFailure(String content, int flag) {
                super.onFailure(content, flag);
                dismissLoading();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (loadMoreLayout != null && loadMoreLayout.isLoading()) {
                    loadMoreLayout.finishLoadMore();
                }
            }

            @Override
            public void onStart(int flag) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String content, int flag) {
                AppHelper.log(TAG, "===subsidylist: " + content);
                // Returns only when an activity exists and is destroyed; with no activity at all,
                // handling continues.
                if (getActivity() != null && getActivity().isDestroyed()) {
                    return;
                }
                // Both animations are finished before parsing, so the spinner stops even when the
                // page is empty.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (loadMoreLayout != null && loadMoreLayout.isLoading()) {
                    loadMoreLayout.finishLoadMore();
                }
                // An empty body changes nothing, including the visibility of the empty-state stub.
                if (!TextUtils.isEmpty(content)) {
                    SubsidyApplyBean subsidyApplyBean = new Gson().fromJson(content, SubsidyApplyBean.class);
                    // An empty page adds nothing, so lastId stays the same and the next load-more
                    // repeats the same request.
                    if (subsidyApplyBean != null && subsidyApplyBean.getData() != null && subsidyApplyBean.getData().size() > 0) {
                        List<SubsidyApplyBean.DataBean> dataBeans = subsidyApplyBean.getData();
                        dataList.addAll(dataBeans);
                        adapter.setData(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    // Shows the empty-state stub whenever the accumulated list is still empty,
                    // such as after a refresh that returned no items.
                    if (dataList == null || dataList.size() <= 0) {
                        vs_not_data.setVisibility(View.VISIBLE);
                    } else {
                        vs_not_data.setVisibility(View.GONE);
                        lastId = dataList.get(dataList.size() - 1).getId();
                    }
                }
            }

            @Override
            public void onFinish(int flag) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * States 1, 2 and 3 restart from the first page by clearing the cursor and list before
     * fetching; any other state is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyEvent applyEvent) {
        int state = applyEvent.getState();
        if (state == 1 || state == 2 || state == 3) {
            lastId = "";
            dataList.clear();
            adapter.notifyDataSetChanged();
            loadSubsidyList();
        }
    }

    /**
     * Clears the cursor and list so the reload starts from the first page instead of appending to
     * old data.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        lastId = "";
        dataList.clear();
        adapter.notifyDataSetChanged();
        loadSubsidyList();
    }

    /**
     * Keeps lastId and dataList untouched so the fetched page is appended after the items already
     * shown.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        this.loadMoreLayout = refreshLayout;
        loadSubsidyList();
    }
}
