/*
 * Shows a dashboard built from two separate server reports. The first is a work-order breakdown,
 * shown as three counts and a three-segment ring. The second holds six work-task figures for a
 * chosen period. initView starts both requests and fills the stored user name and phone. The
 * period label opens a popup that reloads only the task figures with codes 1 to 4, and
 * pull-to-refresh reloads them for the month. The callbacks share two pieces of state: the refresh
 * layout captured on the first pull, and selectedTime, which holds the current period name.
 */
package com.privevex.machine.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.WorkOrderStatisticsBean;
import com.privevex.machine.beans.WorkTaskStatistics;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.StringUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.widget.RingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener itself so onRefresh receives the pull gesture; the view fields are
 * filled by HomeworkStatisticsFragment_ViewBinding before any method here touches them.
 */
public class HomeworkStatisticsFragment extends BaseFragment implements OnRefreshListener {
    /**
     * Used as the log tag and prefixed to each request description.
     */
    private static final String TAG = HomeworkStatisticsFragment.class.getSimpleName();
    /**
     * Fed three percentages and the total by the work-order callback.
     */
    @BindView(R.id.ring_view)
    RingView ringView;
    /**
     * Tapping it opens the period popup, and every period change writes the chosen name into it.
     */
    @BindView(R.id.tv_time_screening)
    TextView tv_time_screening;
    /**
     * This and the next two counts are written only by the work-order callback, which runs once
     * from initView.
     */
    @BindView(R.id.tv_completed_number)
    TextView tv_completed_number;
    @BindView(R.id.tv_not_start_number)
    TextView tv_not_start_number;
    @BindView(R.id.tv_working_number)
    TextView tv_working_number;

    /**
     * These six figures share the typeface from initTypeface and are refilled on every period
     * change.
     */
    @BindView(R.id.tv_operating_area)
    TextView tv_operating_area;
    @BindView(R.id.tv_platform_confirmation_area)
    TextView tv_platform_confirmation_area;
    @BindView(R.id.tv_qualified_area)
    TextView tv_qualified_area;
    @BindView(R.id.tv_substandard_area)
    TextView tv_substandard_area;
    @BindView(R.id.tv_operating_time)
    TextView tv_operating_time;
    @BindView(R.id.tv_operating_range)
    TextView tv_operating_range;
    /**
     * Filled once by loadUserInfo from stored preferences.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Pull-to-refresh container; load-more is switched off in initRefresh.
     */
    @BindView(R.id.mycar_smrefresh)
    SmartRefreshLayout mycar_smrefresh;

    /**
     * Null until the first pull stores it in onRefresh, so before that the finishRefresh checks in
     * every callback do nothing.
     */
    private RefreshLayout refreshLayout;
    /**
     * Holds the last period name chosen; the task-statistics failure callback writes it back into
     * tv_time_screening.
     */
    private String selectedTime;
    /**
     * A missing key goes straight to setText, and a null there leaves the view blank.
     */
    private void loadUserInfo(){
        String user_name = PreferenceUtil.getStringOrNull(getActivity(), "userName");
        String user_mobile = PreferenceUtil.getStringOrNull(getActivity(), "userTel");
        tv_name.setText(user_name);
        tv_phone.setText(user_mobile);
    }
    /**
     * Sends no body and is called only from initView, so pull-to-refresh does not renew the ring
     * or the three counts.
     */
    private void loadWorkOrderStatistics(){
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/work-order-statistics-info", null, TAG + " 工单统计信息",
                getActivity(),new HttpCallback(){
                    @Override
                    public void onFailure(String failureBanner, int errorCode) {
                        // The base callback handles the failure first, then a pending pull spinner
                        // is stopped.
                        super.onFailure(failureBanner, errorCode);
                        if (refreshLayout!=null&&refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(String successBanner, int code) {
                        AppHelper.log(TAG,"getWorkOrderStatistics: "+successBanner);
                        // The response can arrive after the host activity is gone; returning early
                        // avoids touching its views.
                        if (getActivity()==null||getActivity().isDestroyed()){
                            return;
                        }
                        // Gson gives null for an empty body, which the next check skips.
                        WorkOrderStatisticsBean workOrderStatisticsBean = new Gson().fromJson(successBanner, WorkOrderStatisticsBean.class);
                        if (workOrderStatisticsBean!=null){
                            int finishedNum = workOrderStatisticsBean.getReceive().getFinishedNum();
                            int unStartNum = workOrderStatisticsBean.getReceive().getUnStartNum();
                            int workingNum = workOrderStatisticsBean.getReceive().getWorkingNum();
                            // Each share below divides by toalNum rather than by the sum of the
                            // three counts, so the ring totals 100 only when they agree.
                            int toalNum = workOrderStatisticsBean.getReceive().getToalNum();
                            tv_completed_number.setText(StringUtil.toStringOrDash(finishedNum));
                            tv_not_start_number.setText(StringUtil.toStringOrDash(unStartNum));
                            tv_working_number.setText(StringUtil.toStringOrDash(workingNum));
                            DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.

                            // A zero total gives 0 for every share instead of NaN or Infinity from
                            // the float division.
                            float finished = toalNum==0 ? 0f : finishedNum/(float)toalNum;
                            // Rounds by formatting and reparsing: 2 of 6 gives 0.3333, formatted
                            // as "0.33", parsed back to 0.33 and shown as 33 after the multiply
                            // below; DecimalFormat rounds half-even by default.
                            float p_finished=Float.parseFloat(decimalFormat.format(finished));//format 返回的是字符串
                            float unStart = toalNum==0 ? 0f : unStartNum/(float)toalNum;
                            float p_unStart=Float.parseFloat(decimalFormat.format(unStart));//format 返回的是字符串
                            float working = toalNum==0 ? 0f : workingNum/(float)toalNum;
                            float p_working=Float.parseFloat(decimalFormat.format(working));//format 返回的是字符串
                            // Colors and percentages pair up by index: b1 with working, b2 with
                            // not started, b3 with finished.
                            List<Integer> ringColors = new ArrayList<>();
                            ringColors.add(R.color.color_b1);
                            ringColors.add(R.color.color_b2);
                            ringColors.add(R.color.color_b3);
                            // Rounding each share on its own can make the sum miss 100: with 1, 1
                            // and 1 of 3, each becomes 0.33 and the ring gets 33 + 33 + 33 = 99.
                            List<Float> realPercentages = new ArrayList<>();
                            realPercentages.add(p_working*100);
                            realPercentages.add(p_unStart*100);
                            realPercentages.add(p_finished*100);
                            ringView.setData(ringColors, realPercentages,true,false,toalNum);
                            // Forces a redraw with the data just set.
                            ringView.invalidate();
                        }
                    }
                    @Override
                    public void onStart(int code) {
                        // The pull spinner is stopped as soon as the request starts, not when the
                        // data arrives.
                        if (refreshLayout!=null&&refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFinish(int code) {
                    }
                });
    }
    /**
     * The throttled listener's lambda has to return a value, hence the return null.
     */
    private void initRefresh() {
        mycar_smrefresh.setOnRefreshListener(this);
        mycar_smrefresh.setEnableLoadMore(false);
        ViewUtils.setThrottledClickListener(tv_time_screening,v->{
            showTimeFilterPopup();
            return null;
        });
    }

    /**
     * createFromAsset throws when the asset is missing, so the font file must ship at exactly this
     * path.
     */
    private void initTypeface() {
        // 从assets目录下获取字体，文件名为BarlowSemiBold.ttf
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/BarlowSemiBold.ttf");
        tv_operating_area.setTypeface(typeface);
        tv_platform_confirmation_area.setTypeface(typeface);
        tv_qualified_area.setTypeface(typeface);
        tv_substandard_area.setTypeface(typeface);
        tv_operating_time.setTypeface(typeface);
        tv_operating_range.setTypeface(typeface);
    }

    /**
     * Builds a new popup on every tap. Each option sets the label and selectedTime, shows the
     * loading indicator, requests task statistics with its own code (今日 1, 本周 2, 本月 3, 本年 4) and
     * closes the popup.
     */
    private void showTimeFilterPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_time_screening, null, false);
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside touches close it; showAsDropDown then anchors it under the label, shifted 10 px
        // left and up.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAsDropDown(tv_time_screening,-10,-10);
        LinearLayout ll_bg = popupView.findViewById(R.id.ll_bg);
        TextView tv_today = popupView.findViewById(R.id.tv_today);
        TextView tv_this_week = popupView.findViewById(R.id.tv_this_week);
        TextView tv_the_this_month = popupView.findViewById(R.id.tv_the_this_month);
        TextView tv_the_this_year = popupView.findViewById(R.id.tv_the_this_year);

        // 设置今日点击事件
        ViewUtils.setThrottledClickListener(tv_today,v -> {
            tv_time_screening.setText("今日");
            selectedTime = "今日";
            // Here the request goes out before showLoading, the reverse of the other three
            // options.
            loadWorkTaskStatistics(1);
            showLoading();
            popupWindow.dismiss();
            return null;
        });

        // 设置本周点击事件
        ViewUtils.setThrottledClickListener(tv_this_week,v -> {
            tv_time_screening.setText("本周");
            selectedTime = "本周";
            showLoading();
            loadWorkTaskStatistics(2);
            popupWindow.dismiss();
            return null;
        });

        // 设置本月点击事件
        ViewUtils.setThrottledClickListener(tv_the_this_month,v -> {
            tv_time_screening.setText("本月");
            selectedTime = "本月";
            showLoading();
            loadWorkTaskStatistics(3);
            popupWindow.dismiss();
            return null;
        });

        // 设置本年点击事件
        ViewUtils.setThrottledClickListener(tv_the_this_year,v -> {
            selectedTime = "本年";
            showLoading();
            tv_time_screening.setText("本年");
            loadWorkTaskStatistics(4);
            popupWindow.dismiss();
            return null;
        });
    }


    /**
     * The layout must come first, because the typeface, the listeners and the two loads all use
     * its views; the month default set here matches onRefresh.
     */
    @Override
    public void initView(ViewGroup container) {
        setContentLayout(R.layout.fragment_homework_statistics, container, false, true, -1, false, R.color.app_theme_color);
        initTypeface();
        initRefresh();
        loadWorkOrderStatistics();
        selectedTime = "本月";
        tv_time_screening.setText("本月");
        loadWorkTaskStatistics(3);
        loadUserInfo();
    }

    /**
     * Stores the layout so the callbacks can finish its spinner. It also resets the period to the
     * month, whatever was chosen before.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        tv_time_screening.setText("本月");
        selectedTime = "本月";
        loadWorkTaskStatistics(3);
    }
    /**
     * The period code is appended to the path; 1 to 4 come from the popup, and 3 comes from
     * initView and onRefresh.
     */
    private void loadWorkTaskStatistics(int type) {
        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/work-task-statistics-info/"+type, null, TAG + " 作业统计信息",
                getActivity(),new HttpCallback(){
                    @Override
                    public void onFailure(String failureBanner, int errorCode) {
                        super.onFailure(failureBanner, errorCode);
                        if (refreshLayout!=null&&refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }
                        // Restores the label from selectedTime, which was set just before this
                        // request was made.
                        tv_time_screening.setText(selectedTime);
                        CustomToast.show("请求数据失败，请选择重试");
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String successBanner, int code) {
                        AppHelper.log(TAG,"getWorkOrderStatistics: "+successBanner);
                        if (getActivity()==null||getActivity().isDestroyed()){
                            return;
                        }
                        WorkTaskStatistics workTaskStatistics = new Gson().fromJson(successBanner, WorkTaskStatistics.class);
                        if (workTaskStatistics!=null){
                            // Every figure is read from getReceive() and passed through
                            // StringUtil.toStringOrDash before display.
                            tv_operating_area.setText(StringUtil.toStringOrDash(workTaskStatistics.getReceive().getTotalSpace()));
                            tv_platform_confirmation_area.setText(StringUtil.toStringOrDash(workTaskStatistics.getReceive().getConfirmSpace()));
                            tv_qualified_area.setText(StringUtil.toStringOrDash(workTaskStatistics.getReceive().getQualifiedSpace()));
                            tv_substandard_area.setText(StringUtil.toStringOrDash(workTaskStatistics.getReceive().getUnQualifiedSpace()));
                            tv_operating_time.setText(StringUtil.toStringOrDash(workTaskStatistics.getReceive().getTotalDuration()));
                            tv_operating_range.setText(StringUtil.toStringOrDash(workTaskStatistics.getReceive().getMile()));
                        }
                    }
                    @Override
                    public void onStart(int code) {
                        // Dismisses both the pull spinner and the popup's loading indicator once
                        // the request starts.
                        if (refreshLayout!=null&&refreshLayout.isRefreshing()){
                            refreshLayout.finishRefresh();
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int code) {
                    }
                });
    }
}
