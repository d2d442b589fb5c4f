/*
 * Shows one tab of work-audit applications, filtered by an audit status string and loaded page by
 * page from an HTTP endpoint into a pull-to-refresh RecyclerView. initView lays out the content,
 * registers for EventBus, wires the refresh, load-more and audit listeners, then fetches the first
 * page. Each page is appended to the shared auditBeans list that the adapter reads, and lastId
 * records the last loaded id as the cursor for the next page. Approving a row calls an audit
 * endpoint and reloads. Refusing opens a reason screen, and a later TaskAuditPointEvent whose
 * isPass() is false removes that row in the status "2" tab.
 */
package com.privevex.machine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.activity.TaskAuditRefuseResonActivity;
import com.privevex.machine.adapter.TaskAuditAdapter;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.TaskAuditBean;
import com.privevex.machine.beans.TaskAuditPointEvent;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.utils.EmptyUtil;
import com.privevex.machine.utils.JsonUtil;
import com.privevex.machine.widget.ConfirmDialog3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskAuditFragment extends BaseFragment {
    private static final String TAG = TaskAuditFragment.class.getSimpleName();
    @BindView(R.id.rlv_content)
    RecyclerView rlv_content;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Cursor for paging; "-1" marks a first-page request, which omits lastId and whose callbacks
     * stop the refresh indicator instead of the load-more one.
     */
    String lastId = "-1";
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    /**
     * Sent as the request's auditStatus filter; "2" and "0" also decide which count event is
     * posted, whether rejection events are handled and whether the list is marked read.
     */
    String auditStatus = "";
    /**
     * Passed by reference to the adapter in setupViews, so each add, remove or clear here needs a
     * notify call for the RecyclerView to match.
     */
    private List<TaskAuditBean> auditBeans = new ArrayList<>();
    private TaskAuditAdapter adapter;
    private int pageType;

    /**
     * Values go both into fields and into the arguments bundle, so onCreate can restore them when
     * the fragment is recreated through the empty constructor.
     */
    public TaskAuditFragment(String auditStatus, int pageType) {
        this.auditStatus = auditStatus;
        this.pageType = pageType;
        Bundle bundle = new Bundle();
        bundle.putString("auditStatus", auditStatus);
        bundle.putInt("pageType", pageType);
        setArguments(bundle);
    }

    // The system recreates the fragment through this constructor; onCreate restores the status
    // and page type from the arguments.
    public TaskAuditFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by the two-argument constructor or restored by the system;
        // getArguments() is null otherwise.
        auditStatus = getArguments().getString("auditStatus");
        pageType = getArguments().getInt("pageType");
    }

    /**
     * With lastId "-1" the body is just {"auditStatus":"2"}; after a page whose last item has id
     * "57", the next body also carries "lastId":"57".
     */
    private void loadAuditList() {
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-cust-applylist";
        JSONObject object = new JSONObject();
        try {
            object.put("auditStatus", auditStatus);
            if (!"-1".equals(lastId)) {
                object.put("lastId", lastId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.request(url, object, TAG + " 我的-合作社/机手-作业审核列表", activity, new HttpCallback() {
            @Override
            public void onFailure(String responseString, int errorCode) {
                dismissLoading();
                // The cursor at callback time shows which gesture started the request, so the
                // matching SmartRefreshLayout indicator is stopped.
                if (!"-1".equals(lastId)) {
                    srl.finishLoadMore();
                } else {
                    srl.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String responseString, int resultCode) {
                // Skips UI work if the host activity was destroyed while the request was in
                // flight.
                if (getActivity()!= null &&getActivity().isDestroyed()) {
                    return;
                }
                if (!"-1".equals(lastId)) {
                    srl.finishLoadMore();
                } else {
                    srl.finishRefresh();
                }
                List<TaskAuditBean> temp = JsonUtil.parseListByKey(responseString, TaskAuditBean.class, "data");
                // The count comes back as a Double and intValue truncates it, so 12.0 becomes 12;
                // it is the total sent in the event, not the page size.
                int count = ((Double) JsonUtil.getValueByKey(responseString, "count")).intValue();
                // Only statuses "2" and "0" publish a count; the event's flag is true exactly when
                // count is above zero, and otherwise the count is sent as 0.
                if ("2".equals(auditStatus)) {
                    if (count > 0) {
                        EventBus.getDefault().post(new TaskAuditPointEvent(2, count, true));
                    } else {
                        EventBus.getDefault().post(new TaskAuditPointEvent(2, 0, false));
                    }
                } else if ("0".equals(auditStatus)) {
                    if (count > 0) {
                        EventBus.getDefault().post(new TaskAuditPointEvent(0, count, true));
                    } else {
                        EventBus.getDefault().post(new TaskAuditPointEvent(0, 0, false));
                    }
                }
                // An empty page leaves lastId unchanged; otherwise the new cursor is the id of the
                // last item across all loaded pages.
                if (EmptyUtil.isNotEmpty(temp)) {
                    auditBeans.addAll(temp);
                    lastId = auditBeans.get(auditBeans.size() - 1).getId();
                }
                updateEmptyState();
            }

            @Override
            public void onFinish(int finishCode) {
                super.onFinish(finishCode);
            }
        });
    }

    private void setupViews() {
        srl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Resetting the cursor and clearing the list first makes the next response replace
                // rather than extend the content.
                lastId = "-1";
                auditBeans.clear();
                adapter.notifyDataSetChanged();
                loadAuditList();
            }
        });
        srl.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                loadAuditList();
            }
        });
        rlv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TaskAuditAdapter(getActivity(), auditBeans, auditStatus, pageType);
        adapter.setOnAuditListener(new TaskAuditAdapter.OnAuditListener() {
            @Override
            public void onAudit(final int position, int yesOrNo) {
                // yesOrNo 0 means refuse, and the row and its index go to the reason screen; any
                // other value asks for confirmation and approves on "确定".
                if (0 == yesOrNo) {
                    Intent intent = new Intent(getActivity(), TaskAuditRefuseResonActivity.class);
                    intent.putExtra("bean", auditBeans.get(position));
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else {
                    ConfirmDialog3 confirmDialog = new ConfirmDialog3(activity);
                    confirmDialog.show("", "确认通过该作业吗？", "取消", "确定", new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                        @Override
                        public kotlin.Unit invoke() {
                            // position was captured when the dialog opened, so it indexes
                            // auditBeans as the list was at that moment.
                            passAudit(auditBeans.get(position), position);
                            return null;
                        }
                    }, null);
                }
            }

        });
        rlv_content.setAdapter(adapter);
    }

    private void updateEmptyState() {
        // With no rows, load-more is switched off and the ViewStub is shown; making a ViewStub
        // visible inflates its layout the first time.
        if (EmptyUtil.isEmpty2(auditBeans)) {
            srl.setEnableLoadMore(false);
            vs_not_data.setVisibility(View.VISIBLE);
            rlv_content.setVisibility(View.GONE);
        } else {
            srl.setEnableLoadMore(true);
            vs_not_data.setVisibility(View.GONE);
            rlv_content.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in initView so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskAuditPointEvent pointEvent) {
        boolean pass = pointEvent.isPass();
        // Only the status "2" tab reacts, and only to events whose isPass() is false; the event's
        // position must still be a valid index into auditBeans.
        if ("2".equals(auditStatus) && !pass) {
            int position = pointEvent.getPosition();
            auditBeans.remove(position);
            adapter.notifyDataSetChanged();
            // Reloads with the current cursor, so the response is appended after the rows already
            // shown.
            loadAuditList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //列表可见时调用设为已读接口
        if (isVisibleToUser && "0".equals(auditStatus)&&pageType==5) {
            markRead();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sends an empty JSON body; the callbacks make no use of the response.
     */
    private void markRead() {
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-cust-isread";
        JSONObject object = new JSONObject();
        HttpRequest.request(url, object, TAG + " 我机手设置驳回工单已读", activity, new HttpCallback() {
            @Override
            public void onFailure(String responseString, int errorCode) {
            }

            @Override
            public void onSuccess(String responseString, int resultCode) {
                if (getActivity()!= null &&getActivity().isDestroyed()) {
                    return;
                }
            }

            @Override
            public void onFinish(int finishCode) {
                super.onFinish(finishCode);
            }
        });
    }

    @Override
    public void initView(ViewGroup fatherView) {
        setContentLayout(R.layout.fragment_task_audit_lst, fatherView, false, true, -1, true, R.color.bg);
        // EventBus throws when an already registered subscriber registers again, so the check lets
        // initView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setupViews must come before loadAuditList because the response callbacks use srl and
        // adapter.
        setupViews();
        loadAuditList();
    }

    /**
     * Approves one application by sending auditStatus "1", an empty remark and the item's id. On
     * success the row is removed at its captured position and the list is requested again with the
     * current cursor. On failure only the loading dialog and any refresh or load-more animation
     * are stopped.
     */
    private void passAudit(final TaskAuditBean auditBean, final int position) {//审核通过
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-apply-audit";
        JSONObject object = new JSONObject();
        try {
            object.put("auditRemark", "");
            object.put("auditStatus", "1");
            object.put("id", auditBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading indicator stays up until onFailure or onSuccess dismisses it.
        showLoading();
        HttpRequest.request(url, object, TAG + " 我的-合作社-作业审核-审核", activity, new HttpCallback() {
            @Override
            public void onFailure(String responseString, int errorCode) {
                dismissLoading();
                if (!"-1".equals(lastId)) {
                    srl.finishLoadMore();
                } else {
                    srl.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String responseString, int resultCode) {
                if (getActivity()!= null &&getActivity().isDestroyed()) {
                    return;
                }
                dismissLoading();
                auditBeans.remove(position);
                adapter.notifyDataSetChanged();
                loadAuditList();
            }

            @Override
            public void onFinish(int finishCode) {
                super.onFinish(finishCode);
            }
        });
    }
}
