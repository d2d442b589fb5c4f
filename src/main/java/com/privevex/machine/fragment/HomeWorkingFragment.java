/*
 * Shows a paged list of in-progress work records on a home tab, or an identity-verification prompt
 * when the stored auth code is 0. initView wires the list to an adapter that shares the
 * workRecords list, then updateContentState chooses between the prompt, an offline message or a
 * first-page load. loadWorkList posts the stored filters plus the page number and appends each
 * returned page to workRecords. Pull-to-refresh, filter changes and several EventBus events reset
 * to page 1 and clear the list before loading, while load-more advances the page. refreshMode
 * tells the shared HTTP callbacks which refresh animation to stop.
 */
package com.privevex.machine.fragment;

import android.os.Bundle;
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
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.R;
import com.privevex.machine.activity.InformationAuthenticationActivity;
import com.privevex.machine.adapter.WorkRecordAdapter;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.CloseLoading;
import com.privevex.machine.beans.FeedbackEvent;
import com.privevex.machine.beans.FiltrateNoticeEvent;
import com.privevex.machine.beans.JobTypeFilteringResponse;
import com.privevex.machine.beans.RequestFaiue;
import com.privevex.machine.beans.SettlementSuccessEvent;
import com.privevex.machine.beans.StartJobEvent;
import com.privevex.machine.beans.TypeRequestSuccess;
import com.privevex.machine.beans.UpdateHomeWorking;
import com.privevex.machine.beans.UpdateTaskButtonEvent;
import com.privevex.machine.beans.WorkRecordBeans;
import com.privevex.machine.receiver.NetBroadcastReceiver;
import com.privevex.machine.utils.AppApi;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.widget.TitleDialog;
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

public class HomeWorkingFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = HomeNoStartFragment.class.getSimpleName();
    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;
    //请求的页码
    private int mStartPage = 1;
    //每页条数
    private int pageSize = 15;
    /**
     * Raw JSON of the cached job types, re-read from preferences on every loadJobTypeFilter call.
     */
    private String jobTypeFilterJson;
    @BindView(R.id.mycar_Header)
    CustomClassicsHeader mycar_Header;
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;
    //刷新状态  0下拉  1上拉 -1无状态
    private int refreshMode = -1;
    //认证状态码，0为未认证
    private int authCode = -1;
    /**
     * Backing list handed to the adapter by reference; each successful loadWorkList appends to it,
     * so every page-1 load must clear it first or records would show twice.
     */
    private List<WorkRecordBeans.DataBean> workRecords = new ArrayList<>();
    /**
     * Sent to the server as the applyStatus filter and passed to the adapter; nothing in this
     * class changes it from 2.
     */
    private int applyStatus = 2;
    private WorkRecordAdapter adapter;
    /**
     * When true, the next empty result shows the no-search-results prompt instead of the plain
     * empty prompt, and the flag is cleared at that moment.
     */
    private boolean searching = false;
    /**
     * This and the next three fields hold the filter values loaded by loadFilterParams and are
     * sent with every list request.
     */
    private String parentOperId = "";
    private String landOperId = "";
    private String startTime = "";
    private String endTime = "";
    /**
     * Assigned only in onRefresh, so loads started by events or at startup find it null or not
     * refreshing and stop nothing.
     */
    private RefreshLayout refreshLayout;
    /**
     * Assigned only in onLoadMore for the same reason: the callbacks finish the load-more
     * animation through it.
     */
    private RefreshLayout loadMoreLayout;
    /**
     * Root view returned by setContentLayout; the empty-state prompt views are looked up through
     * it once the stub has inflated.
     */
    private View contentView;

    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeRequestSuccess typeRequestSuccess) {
        // Arrives after AppApi.requestJobTypes has filled the cache, so this second call finds the
        // cached JSON.
        loadJobTypeFilter();
        dismissLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 更新内容的状态 如果认证code为0  则显示认证提示
     */
    private void updateContentState(View view) {
        // Read from preferences rather than trusting the field, so a code just stored by
        // loadPersonalInfo takes effect here.
        authCode = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        if (authCode == 0) {
            mycar_smrefresh.setEnableLoadMore(false);
            rlv_content.setVisibility(View.GONE);
            // Making the ViewStub visible inflates its layout, which is why the prompt views can
            // be found through view right afterwards.
            vs_not_data.setVisibility(View.VISIBLE);
            TextView tv_text = view.findViewById(R.id.tv_text_prompt);
            TextView tv_authentication = view.findViewById(R.id.tv_authentication);
            ImageView img_status = view.findViewById(R.id.img_status_prompt);
            img_status.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.ic_user_info));
            tv_text.setText("请先进行身份认证");
            tv_authentication.setText("前往认证");
            tv_authentication.setVisibility(View.VISIBLE);
            tv_authentication.setClickable(true);
            ViewUtils.setThrottledClickListener(tv_authentication, v -> {
                //认证信息
                openActivity(InformationAuthenticationActivity.class);
                return null;
            });
        } else {
            rlv_content.setVisibility(View.VISIBLE);
            mycar_smrefresh.setEnableLoadMore(true);
            // When offline no request is made; the message asks for pull-to-refresh, and onRefresh
            // calls loadWorkList directly without checking this flag.
            if (NetBroadcastReceiver.connected) {
                vs_not_data.setVisibility(View.GONE);
                // Reset to page 1 and clear first, because loadWorkList appends rather than
                // replaces.
                mStartPage = 1;
                refreshMode = 0;
                workRecords.clear();
                loadWorkList();
                loadJobTypeFilter();
            } else {
                vs_not_data.setVisibility(View.VISIBLE);
                TextView tv_text = view.findViewById(R.id.tv_text_prompt);
                tv_text.setText("网络连接失败，请检查后下拉刷新");
            }

        }
    }


    /**
     * 加载工作项的主页数据
     */
    private void loadWorkList() {
        JSONObject _requtestobject = new JSONObject();
        try {
            _requtestobject.put("ptLandOperId", parentOperId);
            _requtestobject.put("landOperId", landOperId);
            //被选中的选项状态 即是请求的状态数据
            _requtestobject.put("applyStatus", String.valueOf(applyStatus));
            if (!TextUtils.isEmpty(startTime)) {
                //任务开始时间
                _requtestobject.put("taskBeginAt", startTime + " " + "00:00");
            }
            if (!TextUtils.isEmpty(endTime)) {
                _requtestobject.put("taskEndAt", endTime + " " + "23:59");
            }
            _requtestobject.put("pageSize", String.valueOf(pageSize));
            _requtestobject.put("pageIndex", String.valueOf(mStartPage));
        } catch (JSONException e) {
            // On a JSON error the request is still sent with whatever fields were put before it.
            e.printStackTrace();
        }
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/work-info-list",
                _requtestobject, TAG + " 首页-工作中作业数据", context, new HttpCallback() {
            @Override
            public void onFailure(String error, int tag) {
                dismissLoading();
                // Undoes the advance made in onLoadMore: with page 2 shown, a failed request for
                // page 3 sets the page back to 2, so the next pull asks for page 3 again.
                if (refreshMode == 1) {
                    mStartPage -= 1;
                }
                // Stops only the animation of the gesture that started this load, as recorded in
                // refreshMode.
                switch (refreshMode) {
                    case 0:
                        if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        break;
                    case 1:
                        if (loadMoreLayout != null) {
                            if (loadMoreLayout.isLoading()) {
                                loadMoreLayout.finishLoadMore();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess(String result, int tag) {
                // Skips all view work once the host activity has been destroyed.
                if (getActivity() != null&&getActivity().isDestroyed()){
                    return;
                }
                WorkRecordBeans beans = new Gson().fromJson(result, WorkRecordBeans.class);
               List<WorkRecordBeans.DataBean> data = beans.getData();
                // A null or empty page leaves the list untouched, so loading past the last page
                // keeps the records already shown.
                if (data != null && data.size()>0){
                    workRecords.addAll(data);
                    adapter.setDataList(workRecords);
                    adapter.notifyDataSetChanged();
                }

                // Decided on the whole accumulated list, not this page: the empty prompt only
                // appears when no record is loaded at all.
                if (workRecords != null && workRecords.size() > 0) {
                    vs_not_data.setVisibility(View.GONE);
                    rlv_content.setVisibility(View.VISIBLE);
                } else {
                    vs_not_data.setVisibility(View.VISIBLE);
                    TextView prompt = contentView.findViewById(R.id.tv_text_prompt);
                    // The search-specific message is shown once, then the flag drops back to
                    // false.
                    if (searching) {
                        searching = false;
                        prompt.setText("搜索无结果，请尝试其他搜索条件");
                    } else {
                        prompt.setText("暂无数据");
                    }
                    rlv_content.setVisibility(View.GONE);
                }

                //暂停加载动画
                switch (refreshMode) {
                    case 0:
                        if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        break;
                    case 1:
                        if (loadMoreLayout != null) {
                            if (loadMoreLayout.isLoading()) {
                                loadMoreLayout.finishLoadMore();
                            }
                        }
                        break;
                    default:
                        break;
                }
                dismissLoading();
            }

            @Override
            public void onFinish(int tag) {
                super.onFinish(tag);
            }
        });
    }

    /**
     * 获取筛选参数的缓存
     */
    private void loadFilterParams() {
        // Re-read both at startup and on FiltrateNoticeEvent, so filter changes saved elsewhere
        // reach the next request.
        parentOperId = PreferenceUtil.getStringOrNull(getActivity(), "parentId");
        landOperId = PreferenceUtil.getStringOrNull(getActivity(), "childId");
        startTime = PreferenceUtil.getStringOrNull(getActivity(), "startTimeValue");
        endTime = PreferenceUtil.getStringOrNull(getActivity(), "endTimeValue");
    }

    /**
     * 加载作业类型筛选数据
     */
    private void loadJobTypeFilter() {
        // When the cache is empty, AppApi is asked to fetch the types instead.
        // onEvent(TypeRequestSuccess) calls this method again afterwards.
        jobTypeFilterJson = PreferenceUtil.getStringOrNull(getActivity(), "JOBTYPEFILTERING");
        if (!TextUtils.isEmpty(jobTypeFilterJson)) {
            ArrayList<JobTypeFilteringResponse> list = new Gson().fromJson(jobTypeFilterJson, new TypeToken<ArrayList<JobTypeFilteringResponse>>() {
            }.getType());
        } else {
            AppApi.requestJobTypes(getActivity(), TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestFaiue requestFaiue) {
        CustomToast.show("请求数据失败");
        dismissLoading();
    }

    @Override
    public void initView(ViewGroup view) {
        contentView = setContentLayout(R.layout.homeworking_layout, view, false, true, -1, false, R.color.transparent);
        // EventBus throws when a subscriber registers twice, so registration only happens if this
        // instance is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Filters must be in place before updateContentState may start the first request.
        loadFilterParams();
        //设置RecyclerView的布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlv_content.setLayoutManager(layoutManager);
        mycar_smrefresh.setOnRefreshListener((OnRefreshListener) this);
        mycar_smrefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        // The adapter gets the same list instance that loadWorkList fills and the event handlers
        // clear.
        adapter = new WorkRecordAdapter(getActivity(), applyStatus);
        adapter.setDataList(workRecords);
        rlv_content.setAdapter(adapter);
        // Runs last because its list path can start a request whose success callback uses the
        // adapter.
        updateContentState(contentView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseLoading closeLoading) {
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartJobEvent starJob) {
        // StartJobEvent, UpdateHomeWorking and FeedbackEvent all reload page 1 this same way;
        // notifying right after the clear keeps the RecyclerView from showing removed rows while
        // the request is pending.
        mStartPage = 1;
        refreshMode = 0;
        workRecords.clear();
        adapter.notifyDataSetChanged();
        loadWorkList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateHomeWorking update) {
        mStartPage = 1;
        refreshMode = 0;
        workRecords.clear();
        adapter.notifyDataSetChanged();
        loadWorkList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackEvent feedback) {
        mStartPage = 1;
        refreshMode = 0;
        workRecords.clear();
        adapter.notifyDataSetChanged();
        loadWorkList();
    }


    /**
     * 上拉加载下一页
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Kept so the HTTP callbacks can finish this layout's load-more animation.
        loadMoreLayout = refreshlayout;
        // Advances one page; onFailure in loadWorkList steps back if the request fails.
        mStartPage += 1;
        refreshMode = 1;
        loadWorkList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FiltrateNoticeEvent filtrateNotice) {
        // With auth code 0 the list is hidden behind the prompt, so a filter change triggers no
        // request.
        if (authCode != 0) {
            mStartPage = 1;
            refreshMode = 0;
            workRecords.clear();
            adapter.notifyDataSetChanged();
            // New filter values are read before the reload so the request carries them.
            loadFilterParams();
            loadWorkList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettlementSuccessEvent settlementSuccess) {
        // Reloads page 1 like the other events, then shows a confirmation dialog.
        mStartPage = 1;
        refreshMode = 0;
        workRecords.clear();
        adapter.notifyDataSetChanged();
        loadWorkList();
        final TitleDialog mTitleDialog = new TitleDialog(getActivity());
        mTitleDialog.showWithTitle("结算成功！");
        //1秒后关闭提示
        final Handler handlerTitle = new Handler(Looper.getMainLooper());
        handlerTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTitleDialog.dismiss();
            }
        }, 1000);
    }

    //个人用户信息
    private void loadPersonalInfo() {
        JSONObject requestjson = new JSONObject();
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/mine/get-userinfo",
                requestjson, TAG + " 我的-个人信息", getActivity(), new HttpCallback() {
            @Override
            public void onStart(int tag) {
                // The refresh spinner is stopped as soon as this request starts instead of waiting
                // for its result.
                switch (refreshMode) {
                    case 0:
                        if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        break;
                    case 1:
                        if (loadMoreLayout != null) {
                            if (loadMoreLayout.isLoading()) {
                                loadMoreLayout.finishLoadMore();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(String error, int tag) {
                super.onFailure(error, tag);
                switch (refreshMode) {
                    case 0:
                        if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.finishRefresh();
                            }
                        }
                        break;
                    case 1:
                        if (loadMoreLayout != null) {
                            if (loadMoreLayout.isLoading()) {
                                loadMoreLayout.finishLoadMore();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSuccess(String result, int tag) {
                if (getActivity() != null&& getActivity().isDestroyed()){
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    // Each getString or getJSONObject throws if its key is missing; the exception
                    // is caught below, so values stored before the failing key remain and
                    // everything after it, including the event post, is skipped.
                    jsonObject = new JSONObject(result);
                    String custName = jsonObject.getString("custName");
                    String id = jsonObject.getString("id");
                    String userName = jsonObject.getString("userName");
                    String userTel = jsonObject.getString("userTel");
                    String custId = jsonObject.getString("custId");
                    JSONObject role = jsonObject.getJSONObject("role");
                    int code = role.getInt("code");
                    String msg = role.getString("msg");
                    // Stored before updateContentState runs below, because that method reads the
                    // code back from preferences.
                    PreferenceUtil.putInt2(getActivity(), "code", code);
                    PreferenceUtil.putString2(getActivity(), "msg", msg);
                    PreferenceUtil.putString2(getActivity(), "custName", custName);
                    PreferenceUtil.putString2(getActivity(), "userId", id);
                    PreferenceUtil.putString2(getActivity(), "userName", userName);
                    PreferenceUtil.putString2(getActivity(), "userTel", userTel);
                    PreferenceUtil.putString2(getActivity(), "custId", custId);
                    String defaultProvName = jsonObject.getString("userProName");
                    String defaultCityName = jsonObject.getString("userCityName");
                    String defaultDistName = jsonObject.getString("userDistName");
                    String defaultProvCode = jsonObject.getString("userProCode");
                    String defaultCityCode = jsonObject.getString("userCityCode");
                    String defaultDistCode = jsonObject.getString("userDistCode");

                    PreferenceUtil.putString2(getActivity(), "userProName", defaultProvName);
                    PreferenceUtil.putString2(getActivity(), "userCityName", defaultCityName);
                    PreferenceUtil.putString2(getActivity(), "userDistName", defaultDistName);
                    PreferenceUtil.putString2(getActivity(), "userProCode", defaultProvCode);
                    PreferenceUtil.putString2(getActivity(), "userCityCode", defaultCityCode);
                    PreferenceUtil.putString2(getActivity(), "userDistCode", defaultDistCode);
                    //更新接包和发包主页的按钮
                    EventBus.getDefault().post(new UpdateTaskButtonEvent());
                    // Only a non-zero code leaves the prompt: updateContentState then shows the
                    // list and loads page 1; code 0 keeps the prompt in place.
                    if (code != 0) {
                        updateContentState(contentView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(int tag) {
            }
        });

    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Kept so the callbacks can stop this layout's refresh animation.
        refreshLayout = refreshlayout;
        mStartPage = 1;
        refreshMode = 0;
        workRecords.clear();
        adapter.notifyDataSetChanged();
        // While unverified, a refresh re-fetches the user's info to see whether verification has
        // completed, rather than loading records.
        if (authCode == 0) {
            loadPersonalInfo();
        } else {
            loadWorkList();
        }
    }
}
