/*
 * Lets the user pick one plot of a fence and return it to the caller, or open the plot-drawing
 * screen. initView reads the fence polygon, registers for EventBus events and requests the plots
 * for the fence id from the intent. The response fills either the list of choosable plots or an
 * empty-state view, and both paths keep the full plot list that openDrawPlot forwards with the
 * polygon. Tapping a row makes it the single selection, the confirm button returns it under
 * "value" with RESULT_OK, and any DrawPlotBeans event received while registered closes the screen.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.adapter.ChooseFenceAreaAdapter;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.DrawPlotBeans;
import com.privevex.machine.beans.PlotListBean;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择地块
 */
public class ChoosePlotActivity extends BaseActivity {
    private static final String TAG = ChoosePlotActivity.class.getSimpleName();

    @BindView(R.id.lv_plot)
    ListView lv_plot;
    @BindView(R.id.tv_ensure)
    TextView tv_ensure;
    @BindView(R.id.rl_have_data)
    RelativeLayout rl_have_data;
    @BindView(R.id.vs_not_data)
    ViewStub vs_not_data;
    @BindView(R.id.tv_draw_plot)
    TextView tv_draw_plot;
    /**
     * 地块信息适配器
     */
    private ChooseFenceAreaAdapter adapter;
    /**
     * 地块列表
     */
    private List<PlotListBean.ChooseFenceAreaListBean> chooseFenceAreas = new ArrayList<>();
    /**
     * Every plot of the fence, kept only to hand to DrawPlotActivity; it can be filled even when
     * no plot is choosable.
     */
    private List<PlotListBean.AllFenceAreaListBean> allFenceAreas = new ArrayList<>();
    /**
     * The row chosen last. It stays null until a row is tapped, and the confirm button refuses to
     * return while it is null.
     */
    private PlotListBean.ChooseFenceAreaListBean selectedArea = null;

    /**
     * 围栏id
     */
    private String fenceId;

    /**
     * 围栏多边形
     */
    private String fencePolygon;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_choose_plot, true, -1, true, R.color.titleBar_bg_color_work_order);
        fencePolygon = getIntent().getStringExtra("fencePolygon");
        AppHelper.log("======", fencePolygon);
        // EventBus throws if the same subscriber registers twice, so the check guards against a
        // second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new ChooseFenceAreaAdapter(this);
        lv_plot.setAdapter(adapter);
        setListeners();
        loadPlots();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering on destroy stops the bus from delivering events to a finished activity and
        // from holding a reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrawPlotBeans bean) {
        this.finish();
    }

    /**
     * 加载地块
     */
    private void loadPlots() {
        // The fence id is read from the intent on each load and appended as the last path segment.
        fenceId = getIntent().getStringExtra("fenceId");
        HttpRequest.request("http://api-gateway.example/fm-work-app-api-service/tbFencearea/choose-fence-area/" + fenceId, null, TAG + "作业派单-选择地块", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String strMsg, int errorNo) {
                super.onFailure(strMsg, errorNo);
                dismissLoading();
            }

            @Override
            public void onFinish(int errorNo) {
                showLoading();
            }

            @Override
            public void onStart(int strMsg) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String response, int errorNo) {
                // Stops work if the response comes back after the activity was destroyed.
                if (ChoosePlotActivity.this.isDestroyed()) {
                    return;
                }
                AppHelper.log("====getPlotInfo==", response);
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    PlotListBean plotList = gson.fromJson(response, PlotListBean.class);

                    // View changes are posted to the UI thread, so they run on the main thread
                    // whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list branch needs a non-null, non-empty choosable list; a null
                            // list or zero entries falls through to the empty state.
                            if (plotList != null && plotList.getChooseFenceAreaList() != null && plotList.getChooseFenceAreaList().size() > 0) {
                                vs_not_data.setVisibility(View.GONE);
                                rl_have_data.setVisibility(View.VISIBLE);
                                chooseFenceAreas = plotList.getChooseFenceAreaList();
                                allFenceAreas = plotList.getAllFenceAreaList();
                                adapter.setAreas(chooseFenceAreas);
                                adapter.notifyDataSetChanged();
                                AppHelper.log("====have==", "response");
                            } else {
                                if (plotList != null) {
                                    allFenceAreas = plotList.getAllFenceAreaList();
                                }
                                // Making the ViewStub visible inflates its layout the first time,
                                // which is what lets the findViewById calls below find the
                                // empty-state views.
                                vs_not_data.setVisibility(View.VISIBLE);
                                rl_have_data.setVisibility(View.GONE);

                                ImageView iv_plot = (ImageView) findViewById(R.id.iv_not_data);
                                TextView tv_no_data = (TextView) findViewById(R.id.tv_have_not_data);
                                TextView tv_no_draw_plot = (TextView) findViewById(R.id.tv_no_draw_plot);
                                iv_plot.setImageDrawable(ContextCompat.getDrawable(ChoosePlotActivity.this, R.mipmap.icon_404));
                                tv_no_data.setText("抱歉，没有找到地块～");
                                tv_no_draw_plot.setText("新建地块");
                                tv_no_draw_plot.setVisibility(View.VISIBLE);
                                ViewUtils.setThrottledClickListener(tv_no_draw_plot, view -> {
                                    //绘制地块
                                    openDrawPlot();
                                    return null;
                                });
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 设置监听事件
     */
    private void setListeners() {
        lv_plot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every row before checking the tapped one keeps exactly one row checked.
                // Position indexes chooseFenceAreas, the same list the adapter was given.
                for (PlotListBean.ChooseFenceAreaListBean chooseFenceArea : chooseFenceAreas) {
                    chooseFenceArea.setChecked(false);
                }
                selectedArea = chooseFenceAreas.get(position);
                chooseFenceAreas.get(position).setChecked(true);
                adapter.setAreas(chooseFenceAreas);
                adapter.notifyDataSetChanged();
            }
        });

        ViewUtils.setThrottledClickListener(tv_ensure, view -> {
            if (selectedArea != null) {
                Intent intent = new Intent();
                intent.putExtra("value", selectedArea);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                showToast("请选择地块");
            }
            return null;
        });

        ViewUtils.setThrottledClickListener(tv_draw_plot, view -> {
            openDrawPlot();
            return null;
        });
    }

    //绘制地块
    private void openDrawPlot() {
        // Starts the drawing screen without waiting for a result; this screen stays underneath
        // until, for example, a DrawPlotBeans event closes it.
        Intent drawPlotIntent = new Intent(ChoosePlotActivity.this, DrawPlotActivity.class);
        drawPlotIntent.putExtra("fencePolygon", fencePolygon);
        // The list goes through the Serializable overload, so the runtime list and its beans must
        // be serializable for the extra to be written.
        drawPlotIntent.putExtra("allFenceAreaList", (Serializable) allFenceAreas);
        startActivity(drawPlotIntent);
    }
}
