/*
 * Runs the home screen: a tab strip over a ViewPager of four task-list fragments, plus a
 * time-range popup and a job-type popup. Choices made in either popup go into fields, are written
 * to preferences and are announced with a FiltrateNoticeEvent. initView wires the popups, tabs and
 * click listeners, then starts three loads: cached or requested job types, the user profile (whose
 * role code decides whether the create-task button shows), and the fence list. onActivityCreated
 * builds the pager and binds it to the tab layout. EventBus events switch tabs, refresh the button
 * or reload job types; the subscription is taken in initView and dropped in onDestroy.
 */
package com.privevex.machine.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.R;
import com.privevex.machine.activity.HomeworkSentSingleOneActivity;
import com.privevex.machine.adapter.JobTypeAdapter;
import com.privevex.machine.adapter.TabPagerAdapter;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseFragment;
import com.privevex.machine.beans.CloseLoading;
import com.privevex.machine.beans.FenceListBean;
import com.privevex.machine.beans.FiltrateNoticeEvent;
import com.privevex.machine.beans.JobTypeFilteringResponse;
import com.privevex.machine.beans.SettlementSuccessEvent;
import com.privevex.machine.beans.StartJobEvent;
import com.privevex.machine.beans.TypeRequestSuccess;
import com.privevex.machine.beans.UpdateTaskButtonEvent;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.AppApi;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.widget.ConfirmDialog4;
import com.privevex.machine.widget.CustomPopupWindow;
import com.privevex.machine.widget.NoScroolGridView;
import com.privevex.machine.widget.TimePick.DefaultTimeBlock;
import com.privevex.machine.widget.TimePick.MoreSelectCalendar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Used as the log tag and as the label prefix passed with every HTTP and job-type request made
     * here.
     */
    private String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.tab_layout) XTabLayout tabLayout;
    @BindView(R.id.vp) ViewPager vp;
    @BindView(R.id.iv_create_task) ImageView iv_create_task;
    @BindView(R.id.ll_time) LinearLayout llyout_time;
    @BindView(R.id.ll_filtrate) LinearLayout llyout_filtrate;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_filtrate) TextView tv_filtrate;
    @BindView(R.id.v_split_line) View v_split_line;

    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles = {"全部", "未开始", "作业中", "已完成"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Role code read from the "code" preference; 4 makes task creation depend on a non-empty fence
     * list, and updateCreateTaskVisibility maps it to the create button's visibility.
     */
    private int code;
    /**
     * Position of the chosen parent in jobTypes, and of the chosen child within that parent's
     * children; -1 means nothing chosen. They are handed to the adapters so a reopened filter
     * popup marks the earlier choice.
     */
    private int selectedParentIndex = -1, selectedChildIndex = -1;//父，子Id的下标

    CustomPopupWindow timePopup = null;//时间弹出框
    View timeView = null;//时间选择页面
    CustomPopupWindow filterPopup = null;//筛选弹出框
    View filterView = null;//筛选选择页面
    NoScroolGridView jobTypeGrid;//工作类型
    NoScroolGridView childTypeGrid;//工作子类型
    LinearLayout filterBackground;//筛选选择背景
    LinearLayout timeBackground;//时间选择背景
    TextView tvReset, tvConfirm;//重置，确定
    JobTypeAdapter jobTypeAdapter;//工作类型Adapter
    JobTypeAdapter childTypeAdapter;
    /**
     * An empty string means no filter on that level; saveJobTypeFilter writes both under the
     * "parentId" and "childId" preference keys.
     */
    private String parentId = "", childId = "";//工作类型父ID，子ID
    /**
     * Copied from the calendar by saveCalendarRange; an empty value means that end of the range is
     * unset.
     */
    private String startTime = "", endTime = "";//开始时间，结束时间
    /**
     * Holds the raw JSON string read from the JOBTYPEFILTERING preference; while it is null or
     * empty the filter button is inert.
     */
    private String userCode;
    /**
     * Replaced as a whole each time loadJobType parses the cache, so the indices above refer to
     * the latest parsed list.
     */
    private ArrayList<JobTypeFilteringResponse> jobTypes = new ArrayList<>();
    /**
     * Filled by loadFences; a role-4 user can open task creation only once this holds at least one
     * fence.
     */
    private ArrayList<FenceListBean> fenceList = new ArrayList<>();

    @Override
    public void initView(ViewGroup v) {
        setContentLayout(R.layout.fragment_home, (ViewGroup) v, false, true, -1, false, R.color.status_bar_default);
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // 获取code
        code = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        initPopuptwindow();
        initTabLayout();
        setListener();
        // If no cached list exists, the filter button stays inert until a TypeRequestSuccess event
        // makes loadJobType run again.
        loadJobType();//工作类别筛选
        loadPersonalInfo();
        // false: only fills fenceList, so no activity or dialog opens during start-up.
        loadFences(false);
    }

    /**
     * Inflates both popups once; they are reused on every open, and their click listeners are
     * reattached each time they are shown.
     */
    private void initPopuptwindow() {
        //time
        timeView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_time_filter, null, false);
        // Both dimensions are MATCH_PARENT, so the mask colour covers everything below the anchor
        // line.
        timePopup = new CustomPopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        timePopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.popup_mask)));
        // Outside touches do not close the popup; clicks on the ll_bg background view close it
        // instead.
        timePopup.setOutsideTouchable(false);
        timePopup.setTouchable(true);
        //设置禁止动画显示
        timePopup.setAnimationStyle(0);
        timeBackground = (LinearLayout) timeView.findViewById(R.id.ll_bg);

        //filter
        filterView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_job_type_filter, null, false);
        filterPopup = new CustomPopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        filterPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.popup_mask)));
        filterPopup.setOutsideTouchable(false);
        filterPopup.setTouchable(true);
        //设置禁止动画显示
        filterPopup.setAnimationStyle(0);
        jobTypeGrid = (NoScroolGridView) filterView.findViewById(R.id.jobTypeGridView);
        childTypeGrid = (NoScroolGridView) filterView.findViewById(R.id.childTypeGridView);
        filterBackground = (LinearLayout) filterView.findViewById(R.id.ll_bg);
        tvReset = (TextView) filterView.findViewById(R.id.tv_reset);
        tvConfirm = (TextView) filterView.findViewById(R.id.tv_confirm);
        jobTypeAdapter = new JobTypeAdapter(getActivity());
        // A separate adapter instance serves the child grid, so parent and child selections are
        // marked independently.
        childTypeAdapter = new JobTypeAdapter(getActivity());
    }

    /**
     * 初始化选项卡
     */
    private void initTabLayout() {
        // 全部，未开始，作业中，已完成
        for (int i = 0; i < tabTitles.length; i++){
            // One tab per tabTitles entry, in the same order as the fragments added in
            // initViewPager.
            XTabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // A tab that loses selection drops any custom view and falls back to its plain
                // text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * 事件监听
     */
    private void setListener() {
        // The same button both opens and closes the time popup, depending on whether it is
        // showing.
        ViewUtils.setThrottledClickListener(llyout_time, view -> {
            if (timePopup != null && timePopup.isShowing()) {
                dismissTimePopup();
            } else {//显示
                showTimePopup();
            }
            return null;
        });

        ViewUtils.setThrottledClickListener(llyout_filtrate, view -> {
            // userCode is set in loadJobType, from the cache or once the requested types are in
            // (TypeRequestSuccess); until then this button does nothing.
            if (!TextUtils.isEmpty(userCode)) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    dismissFilterPopup();
                } else {//显示
                    showFilterPopup();
                }
            }
            return null;
        });

        // Role 4 needs fences: with an empty list, loading is shown and loadFences(true) opens the
        // activity, or ConfirmDialog4 if the server returns none. Other roles open the activity
        // with no extras.
        ViewUtils.setThrottledClickListener(iv_create_task, view -> {
            // 创建任务
            if (4 == code) {
                if (fenceList != null && fenceList.size() > 0) {
                    openActivity(HomeworkSentSingleOneActivity.class, "fenceBeansList", fenceList);
                } else {
                    showLoading();
                    loadFences(true);
                }
            } else {
                openActivity(HomeworkSentSingleOneActivity.class);
            }
            return null;
        });
    }

    /**
     * The order matters: index 1 is the not-started list, 2 the working list and 3 the completed
     * list, matching tabTitles and the setCurrentItem calls in the event handlers.
     */
    private void initViewPager(){
        //绑定ViewPager
        fragments.add(new HomeAllFragment());
        fragments.add(new HomeNoStartFragment());
        fragments.add(new HomeWorkingFragment());
        fragments.add(new HomeCompletedFragment());
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), context, fragments, tabTitles);
        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Called at start-up and each time the fragment is shown again, so the stored profile and the
     * create button follow the server's current role.
     */
    private void loadPersonalInfo() {
        // 获取用户权限
        String url = "http://service.example/fm-work-app-api-service/api/v1/tbUserinfo/mine/get-userinfo";
        HttpRequest.request(url, new JSONObject(), TAG + " 我的-个人信息", getActivity(), new HttpCallback() {
            @Override
            public void onSuccess(String response, int statusCode) {
                // The reply may arrive after the host activity is gone; without this check the
                // preference writes would run against a null or destroyed context.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // A missing key makes getString throw JSONException, which the catch swallows;
                // values stored before that key stay saved, while later values and the button
                // refresh are skipped.
                try {

                    JSONObject mObject = new JSONObject(response);
                    String custName = mObject.getString("custName");
                    String userId = mObject.getString("id");
                    String userName = mObject.getString("userName");
                    String phone = mObject.getString("userTel");
                    String custId = mObject.getString("custId");
                    JSONObject role = mObject.getJSONObject("role");
                    int roleCode = role.getInt("code");
                    String roleMsg = role.getString("msg");
                    // Stored under "code", the same key that initView and
                    // updateCreateTaskVisibility read back.
                    PreferenceUtil.putInt2(getActivity(), "code", roleCode);
                    PreferenceUtil.putString2(getActivity(), "msg", roleMsg);
                    PreferenceUtil.putString2(getActivity(), "custName", custName);
                    PreferenceUtil.putString2(getActivity(), "userId", userId);
                    PreferenceUtil.putString2(getActivity(), "userName", userName);
                    PreferenceUtil.putString2(getActivity(), "userTel", phone);
                    PreferenceUtil.putString2(getActivity(), "custId", custId);

                    String proName = mObject.getString("userProName");
                    String cityName = mObject.getString("userCityName");
                    String distName = mObject.getString("userDistName");
                    String proCode = mObject.getString("userProCode");
                    String cityCode = mObject.getString("userCityCode");
                    String distCode = mObject.getString("userDistCode");
                    PreferenceUtil.putString2(getActivity(), "userProName", proName);
                    PreferenceUtil.putString2(getActivity(), "userCityName", cityName);
                    PreferenceUtil.putString2(getActivity(), "userDistName", distName);
                    PreferenceUtil.putString2(getActivity(), "userProCode", proCode);
                    PreferenceUtil.putString2(getActivity(), "userCityCode", cityCode);
                    PreferenceUtil.putString2(getActivity(), "userDistCode", distCode);
                    updateCreateTaskVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(int requestCode) {
            }

            @Override
            public void onFinish(int requestCode) {
            }
        });
    }

    /**
     * Reads the code from preferences rather than taking it as a parameter, so an
     * UpdateTaskButtonEvent can trigger it after another screen changes the role.
     */
    private void updateCreateTaskVisibility() {

        // 获取code
        code = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        // Codes 1, 3 and 4 show the button and 0, 2 and 5 hide it; any other value leaves the
        // current visibility unchanged.
        switch (code) {
            case 0:
                iv_create_task.setVisibility(View.GONE);
                break;
            case 1:
                iv_create_task.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_create_task.setVisibility(View.GONE);
                break;
            case 3:
                iv_create_task.setVisibility(View.VISIBLE);
                break;
            case 4:
                iv_create_task.setVisibility(View.VISIBLE);
                break;
            case 5:
                iv_create_task.setVisibility(View.GONE);
                break;
        }
    }


    void showFilterPopup() {
        // Empty list used to clear the child grid when the chosen parent has no children, or on
        // reset.
        ArrayList<JobTypeFilteringResponse> temp = new ArrayList<>();
        if (filterPopup == null){
            return;
        }
        if (!filterPopup.isShowing()) {
            // The popup hangs below the split line, so the header with the time and filter buttons
            // stays visible.
            filterPopup.showAsDropDown(v_split_line);
        }
        // 回显数据
        if (jobTypes != null && jobTypes.size() > 0) {
            jobTypeAdapter.setData(jobTypes, selectedParentIndex);//回显已选中的父类型
            jobTypeGrid.setAdapter(jobTypeAdapter);
            // Restores the child grid only when the selected parent has children. For example,
            // with selectedParentIndex 2 and selectedChildIndex 1, parent 2's children are shown
            // with item 1 marked.
            if (selectedParentIndex != -1 && jobTypes.get(selectedParentIndex).getChildren() != null && jobTypes.get(selectedParentIndex).getChildren().size() > 0) {
                // 点击子item事件监听
                childTypeAdapter.setData(jobTypes.get(selectedParentIndex).getChildren(), selectedChildIndex);
                childTypeGrid.setAdapter(childTypeAdapter);
                childTypeAdapter.notifyDataSetChanged();
                childTypeGrid.setOnItemClickListener((adapterView, view, i, l) -> {
                    selectedChildIndex = i;
                    childId = jobTypes.get(selectedParentIndex).getChildren().get(i).getId();
                    childTypeAdapter.setData(jobTypes.get(selectedParentIndex).getChildren(), i);
                    childTypeAdapter.notifyDataSetChanged();
                });
            }
            // 点击父item事件监听，如果有子，显示所有子集，如果无子，childId置空
            jobTypeGrid.setOnItemClickListener((adapterView, view, j, l) -> {
                selectedParentIndex = j;
                selectedChildIndex = -1;
                childId = "";
                parentId = jobTypes.get(j).getId();
                jobTypeAdapter.setData(jobTypes, j);
                jobTypeAdapter.notifyDataSetChanged();
                if (jobTypes.get(j).getChildren() != null && jobTypes.get(j).getChildren().size() > 0) {
                    childTypeAdapter.setData(jobTypes.get(j).getChildren(), selectedChildIndex);
                    childTypeGrid.setAdapter(childTypeAdapter);
                    // This listener captures j, so child clicks resolve against the parent that
                    // was just clicked.
                    childTypeGrid.setOnItemClickListener((adapterView1, view1, i, l1) -> {
                        selectedChildIndex = i;
                        childId = jobTypes.get(j).getChildren().get(i).getId();
                        childTypeAdapter.setData(jobTypes.get(j).getChildren(), i);
                        childTypeAdapter.notifyDataSetChanged();
                    });
                } else {
                    childId = "";
                    selectedChildIndex = -1;
                    childTypeAdapter.setData(temp, selectedChildIndex);
                    childTypeAdapter.notifyDataSetChanged();
                }
            });
        }
        //重置
        tvReset.setOnClickListener(v -> {
            jobTypeAdapter.setData(jobTypes, -1);
            jobTypeAdapter.notifyDataSetChanged();
            dismissTimePopup();
            childTypeAdapter.setData(temp, -1);
            childTypeAdapter.notifyDataSetChanged();
            selectedChildIndex = -1;
            selectedParentIndex = -1;
            parentId = "";
            childId = "";
            saveJobTypeFilter();
            filterPopup.dismiss();
        });
        //确定
        tvConfirm.setOnClickListener(v -> {
            dismissTimePopup();
            saveJobTypeFilter();
            filterPopup.dismiss();
        });
        //弹出框外点击隐藏
        filterBackground.setOnClickListener(v -> filterPopup.dismiss());
        filterPopup.setOnDismissListener(() -> filterPopup.dismiss());

    }

    /**
     * Closes the filter popup first so only one popup is open at a time, then looks up the
     * calendar and reattaches its handlers on every open.
     */
    void showTimePopup() {
        dismissFilterPopup();
        if (timePopup != null && !timePopup.isShowing()) {
            timePopup.showAsDropDown(v_split_line);
        }
        MoreSelectCalendar mscMonth = (MoreSelectCalendar) timeView.findViewById(R.id.month_calendar);
        //默认日程
        mscMonth.setBaseBlock(new DefaultTimeBlock());
        TextView tvReset = (TextView) timeView.findViewById(R.id.tv_reset);
        TextView tvConfirm = (TextView) timeView.findViewById(R.id.tv_confirm);
        ViewUtils.setThrottledClickListener(tvReset, view -> {
            // Clears the calendar and its picked times before saving, so both stored times become
            // empty and the label returns to the normal colour.
            mscMonth.clearSelection();
            mscMonth.setPickStartTime("");
            mscMonth.setPickEndTime("");
            saveCalendarRange(mscMonth);
            timePopup.dismiss();
            return null;
        });

        ViewUtils.setThrottledClickListener(tvConfirm, view -> {
            saveCalendarRange(mscMonth);
            timePopup.dismiss();
            return null;
        });

        //弹出框外点击隐藏
        timeBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePopup.dismiss();
            }
        });
        timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                timePopup.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
        // Opens on the not-started tab by default.
        vp.setCurrentItem(1);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppHelper.log(TAG, "onHiddenChanged===" + hidden);
        // Only a change to visible triggers a reload; hiding does nothing.
        if (!hidden) {
            loadPersonalInfo();
        }
    }

    /**
     * Tab indices follow the fragment order set in initViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SettlementSuccessEvent event) {
        //跳到已完成 tab
        vp.setCurrentItem(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartJobEvent event) {
        //作业中 tab
        vp.setCurrentItem(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateTaskButtonEvent event) {
        //设置button显示-隐藏
        updateCreateTaskVisibility();
    }

    public void onEvent(CloseLoading closeLoading) {
        dismissLoading();
    }

    /**
     * Rereads the cache, which fills userCode and so enables the filter button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeRequestSuccess event) {
        //工作类别已缓存
        loadJobType();
    }

    /**
     * 读取本地缓存的工作类别，没有则请求接口
     */
    private void loadJobType() {
        // The cached value is a JSON array of job types; Gson uses the TypeToken to rebuild the
        // generic ArrayList element type.
        userCode = PreferenceUtil.getStringOrNull(getActivity(), "JOBTYPEFILTERING");
        if (!TextUtils.isEmpty(userCode)) {
            Gson gson = new Gson();
            jobTypes = gson.fromJson(userCode, new TypeToken<ArrayList<JobTypeFilteringResponse>>() {
            }.getType());
        } else {
            // The request does not fill userCode here; the button stays inert until loadJobType
            // runs again.
            AppApi.requestJobTypes(getActivity(),TAG);
        }
    }

    /**
     * The null and showing checks let both helpers be called whether or not their popup is open.
     */
    private void dismissTimePopup() {
        if (timePopup != null && timePopup.isShowing()) {
            timePopup.dismiss();
        }
    }
    private void dismissFilterPopup() {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    /**
     * isShowPop is true only when the create button asked for fences: success then opens the
     * activity with the list, or shows ConfirmDialog4 when the list is empty.
     */
    private void loadFences(boolean isShowPop) {
        String url = "http://service.example/fm-work-app-api-service/tbFenceinfo/query-fenceinfo";
        HttpRequest.request(url, null, TAG + "作业派单-围栏查询", getActivity(), new HttpCallback(){
            @Override
            public void onSuccess(String response, int requestCode) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // An empty body leaves the previous fenceList in place.
                if (TextUtils.isEmpty(response)) return;
                Gson gson = new Gson();
                fenceList = gson.fromJson(response, new TypeToken<ArrayList<FenceListBean>>() {
                }.getType());
                if (isShowPop){
                    if (fenceList != null && fenceList.size() > 0) {
                        openActivity(HomeworkSentSingleOneActivity.class, "fenceBeansList", fenceList);
                    } else {
                        new ConfirmDialog4(getActivity()).show();
                    }
                }
            }

            @Override
            public void onFailure(String response, int requestCode) {
                super.onFailure(response, requestCode);
                // Hides the loading indicator shown by the create button, since no activity or
                // dialog will follow.
                dismissLoading();
            }

            @Override
            public void onStart(int requestCode) {
                dismissLoading();
            }

            @Override
            public void onFinish(int requestCode) {

            }
        });
    }

    //存储时间
    private void saveCalendarRange(MoreSelectCalendar mscMonth) {
        startTime = mscMonth.getPickStartTime();
        endTime = mscMonth.getPickEndTime();
        saveTimeFilter();
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            tv_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_normal));
        } else {
            tv_time.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_selected));
        }
    }

    //存储时间
    private void saveTimeFilter() {
        PreferenceUtil.putString2(getActivity(), "startTimeValue", startTime);
        PreferenceUtil.putString2(getActivity(), "endTimeValue", endTime);
        EventBus.getDefault().post(new FiltrateNoticeEvent());
    }

    //存储类型
    private void saveJobTypeFilter() {
        if (TextUtils.isEmpty(parentId) && TextUtils.isEmpty(childId)) {
            tv_filtrate.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_normal));
        } else {
            tv_filtrate.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_selected));
        }
        PreferenceUtil.putString2(getActivity(), "parentId", parentId);
        PreferenceUtil.putString2(getActivity(), "childId", childId);
        EventBus.getDefault().post(new FiltrateNoticeEvent());
    }
}
