/*
 * Shows the CAN readings of one machine as rows of name and value, with a "no data" stub when
 * there are none. A pull-to-refresh calls loadMonitorData, which fetches the monitor data and
 * posts the parsed response on the EventBus. onEvent receives that post, keeps its list in
 * caninfoList and redraws. initView registers the fragment and redraws from that stored list
 * whenever the view is built again, and onDestroy unregisters it.
 */
package com.privevex.machine.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.CloseLoading;
import com.privevex.machine.beans.MonitoringDataResponse;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the CAN readings of one machine as title/value rows. Rows are built in onEvent, from
 * a MonitoringDataResponse posted on the EventBus, whether this fragment's own refresh posted it
 * or another poster did, and rebuilt from the last list received when the view is recreated.
 */
public class CanDataFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;
    @BindView(R.id.v_bottom)
    View v_bottom;
    /**
     * Last CAN list received through onEvent. It lives on the fragment instance rather than the
     * view, so initView can rebuild the rows after a view recreation without a new request.
     */
    List<MonitoringDataResponse.CaninfoBean> caninfoList;
    /**
     * Root returned by setContentLayout. The "no data" TextView is looked up from here because it
     * exists only once the ViewStub has been inflated.
     */
    View rootView;

    private static final String logTag = CanDataFragment.class.getSimpleName();


    /**
     * Layout passed to the most recent onRefresh. It stays null until the user first pulls, so
     * each callback checks it before finishing the refresh.
     */
    private RefreshLayout refreshLayout;

    /**
     * Sends a request with no parameters. On success it does not touch the views itself: it posts
     * the parsed response, and this fragment's own onEvent then updates the screen.
     */
    private void loadMonitorData() {
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineinfo/machine/monitor/data", null, logTag + " 农机监控", context, new HttpCallback() {

            @Override
            public void onStart(int requestCode) {
                super.onStart(requestCode);
                // The pull indicator is finished and the bottom view restored as soon as the
                // request starts, so the list stays interactive while the response is pending.
                dismissLoading();
                if (null != refreshLayout && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                    v_bottom.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onSuccess(String result, int requestCode) {
                AppHelper.log(logTag, "getMonitoringData=" + result);
                // A response that arrives after the fragment is detached or the activity is
                // destroyed is dropped before parsing.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                MonitoringDataResponse bean = new Gson().fromJson(result, MonitoringDataResponse.class);
                // A response without machine info is dropped, so onEvent is not called and the
                // current rows stay on screen.
                if (bean != null && bean.getMachineInfo() != null) {
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onFailure(String errorMsg, int requestCode) {
                // On failure v_bottom stays hidden as onRefresh left it, unless onStart already
                // showed it again.
                if (null != refreshLayout && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {
                super.onFinish(requestCode);
            }
        });
    }

    private void setupRefresh() {
        mycar_smrefresh.setOnRefreshListener(this);
        mycar_smrefresh.setEnableLoadMore(false);//禁止加载更多
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Kept so the HTTP callbacks can finish this refresh later.
        refreshLayout = refreshlayout;
        //刷新数据
        v_bottom.setVisibility(View.GONE);
        loadMonitorData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Unregistering only here means the fragment
        // keeps receiving events while its view is destroyed and then recreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, which allows the direct view updates below. A list with at
     * least one entry shows the refresh layout and rebuilds the rows. A null or empty list hides
     * both views and shows the stub.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MonitoringDataResponse monitoringDataResponse) {

        caninfoList = monitoringDataResponse.getCaninfo();
        if (caninfoList != null && caninfoList.size() > 0) {
            mycar_smrefresh.setVisibility(View.VISIBLE);
            v_bottom.setVisibility(View.VISIBLE);
            vs_not_data.setVisibility(View.GONE);
            buildRows();
        } else {                    //无数据
            mycar_smrefresh.setVisibility(View.GONE);
            v_bottom.setVisibility(View.GONE);
            vs_not_data.setVisibility(View.VISIBLE);
            // Making the ViewStub visible inflates it, and only after that does R.id.text exist
            // inside rootView.
            TextView text = rootView.findViewById(R.id.text);
            text.setText("暂无数据");
        }
    }

    @Override
    public void initView(ViewGroup container) {
        rootView = setContentLayout(R.layout.can_data_fragment, container, false, true, -1, false, R.color.white);
        // initView can run again for the same instance when its view is recreated, and a second
        // register call for the same subscriber throws in EventBus, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Same visibility rules as onEvent, applied to the list kept from an earlier event. On a
        // first creation the list is null, so the stub shows until data arrives.
        if (caninfoList != null && caninfoList.size() > 0) {
            mycar_smrefresh.setVisibility(View.VISIBLE);
            vs_not_data.setVisibility(View.GONE);
            v_bottom.setVisibility(View.VISIBLE);
            buildRows();
        } else {
            mycar_smrefresh.setVisibility(View.GONE);
            v_bottom.setVisibility(View.GONE);
            vs_not_data.setVisibility(View.VISIBLE);
            TextView text = rootView.findViewById(R.id.text);
            text.setText("暂无数据");
        }
        // Registered after the first render, so a pull can only trigger a load once the initial
        // state is on screen.
        setupRefresh();
    }

    private void buildRows() {
        // Clearing first keeps repeated events from stacking duplicate rows.
        layout_content.removeAllViews();
        for (MonitoringDataResponse.CaninfoBean caninfoBean : caninfoList) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_can_data, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);
            tv_title.setText(caninfoBean.getName());
            // A null or empty value shows "-". For example, a bean with value "" gives the row "-"
            // next to its name.
            if (TextUtils.isEmpty(caninfoBean.getValue())) {
                tv_content.setText("-");
            } else {
                tv_content.setText(caninfoBean.getValue());
            }
            layout_content.addView(view);
        }
    }


    public void onEvent(CloseLoading close) {
        dismissLoading();
    }
}
