/*
 * Runs the second step of a create-task form: the user picks a crop type, a work type with an
 * optional subtype, and start and end times, and types a required depth, and these values go on to
 * the step-three screen in the MachineApplyInfoDto taken from the intent. initView first restores
 * earlier input from the CREATE_TASK_CACHE preference, then loads job types from their own
 * preference cache or through AppApi, and fetches crop types over HTTP. Click listeners, the depth
 * field's TextWatcher and the EventBus handlers write the shared selection fields and then call
 * refreshNextButton, which recolours the next button from isFormComplete. Going back or forward
 * saves the fields to the cache, and confirming exit posts CreateTaskcompleteEvent, whose handler
 * finishes the screen.
 */
package com.privevex.machine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.R;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.ChooseTypesBean;
import com.privevex.machine.beans.CreateTaskcompleteEvent;
import com.privevex.machine.beans.CropTypesBean;
import com.privevex.machine.beans.JobTypeFilteringResponse;
import com.privevex.machine.beans.MachineApplyInfoCacheDto;
import com.privevex.machine.beans.MachineApplyInfoDto;
import com.privevex.machine.beans.RequestFaiue;
import com.privevex.machine.beans.TypeRequestSuccess;
import com.privevex.machine.utils.AppApi;
import com.privevex.machine.utils.ClickUtils;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.CropTypeDialog;
import com.privevex.machine.widget.JobTypeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkSentSingleTwoActivity extends BaseActivity {
    private static final String TAG = HomeworkSentSingleTwoActivity.class.getSimpleName();
    /**
     * Read from the intent extra "machineApplyInfoDto" and may be null; in that case
     * saveCreateTaskCache writes nothing and submitNextStep forwards null to the next screen.
     */
    private MachineApplyInfoDto applyInfoDto;
    /**
     * Source list for JobTypeDialog; loadJobTypes replaces it with the parsed cache, and the
     * work-type click tests it only for null, not for emptiness.
     */
    private ArrayList<JobTypeFilteringResponse> jobTypes = new ArrayList<>();
    private String jobTypeJson;
    @BindView(R.id.tv_step2)
    TextView tv_step2;
    @BindView(R.id.tv_step2_title)
    TextView tv_step2_title;
    @BindView(R.id.rl_choose_crop_types)
    RelativeLayout rl_choose_crop_types;
    @BindView(R.id.rl_choose_work_types)
    RelativeLayout rl_choose_work_types;
    @BindView(R.id.rl_choose_start_time)
    RelativeLayout rl_choose_start_time;
    @BindView(R.id.rl_choose_end_time)
    RelativeLayout rl_choose_end_time;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    @BindView(R.id.tv_last_step)
    TextView tv_last_step;
    @BindView(R.id.tv_crop_types)
    TextView tv_crop_types;
    @BindView(R.id.tv_work_types)
    TextView tv_work_types;
    @BindView(R.id.tv_work_start_time)
    TextView tv_work_start_time;
    @BindView(R.id.tv_work_end_time)
    TextView tv_work_end_time;
    @BindView(R.id.et_request_deep_value)
    EditText et_request_deep_value;
    @BindView(R.id.tv_work_child_type)
    TextView tv_work_child_type;
    @BindView(R.id.iv_back_head)
    ImageView iv_back_head;
    //定义变量，用于存储时间
    String beginTime, endTime;
    /**
     * Parent and child work-type ids, filled by onEvent(ChooseTypesBean) or from the cache;
     * isFormComplete requires both to be non-empty.
     */
    private String ptLandOperId, landOperId;
    /**
     * Compared in submitNextStep only when both are non-null; completeness and the values sent
     * onward rely on the strings beginTime and endTime instead.
     */
    Date beginDate, endDate;
    /**
     * Id of the chosen crop type, taken from the picked list entry or from the cache; the matching
     * name is whatever tv_crop_types shows.
     */
    private String cropsType;
    private String cropCode;
    //作物类型数据
    private List<CropTypesBean.TypeBodyBean> cropTypes = new ArrayList<>();

    long createdAt = System.currentTimeMillis();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_homework_sent_two, true, -1, true, R.color.big_txt_color);
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The restore runs before bindClickListeners adds the TextWatcher, so setting the depth
        // text here triggers no watcher; the restore calls refreshNextButton itself for that
        // reason.
        restoreCreateTaskCache();

        // Read after the restore, which fills only this activity's fields and views and leaves
        // this DTO untouched.
        applyInfoDto = (MachineApplyInfoDto) getIntent().getSerializableExtra("machineApplyInfoDto");
        tv_step2.setBackground(ContextCompat.getDrawable(this, R.drawable.create_task_step1_btn_bg));
        tv_step2_title.setTextColor(ContextCompat.getColor(this, R.color.dialog_sure_button_bg_color));
        bindClickListeners();
        // Job types and crop types load independently; the false passed below means the crop list
        // is only stored, and the dialog opens later when the row is tapped.
        loadJobTypes();
        //初始化加载作物类型
        requestCropTypes(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so a finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a work-type choice: the parent name is always shown, the child label is hidden when
     * the child name is empty, and both ids are stored before completeness is rechecked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseTypesBean chooseTypesBean) {
        tv_work_types.setText(chooseTypesBean.getParentName());
        if (TextUtils.isEmpty(chooseTypesBean.getChildName())) {
            tv_work_child_type.setVisibility(View.GONE);
        } else {
            tv_work_child_type.setVisibility(View.VISIBLE);
            tv_work_child_type.setText(chooseTypesBean.getChildName());
        }

        ptLandOperId = chooseTypesBean.getParentId();
        landOperId = chooseTypesBean.getChildId();

        refreshNextButton();
    }

    // 拦截返回按键点击事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key code consumes all key events here, not only Back; only Back
        // opens the exit confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
        }
        return true;
    }

    /**
     * 显示退出确认弹框（标题栏返回按钮和返回键使用）
     */
    private void showExitConfirm() {
        // On confirm, posting CreateTaskcompleteEvent reaches every registered subscriber of that
        // event, including onEvent(CreateTaskcompleteEvent) in this activity; the cancel callback
        // is null.
        new ConfirmDialog3(context).show("确认退出吗？", "退出后已填写内容不会被保存",
                "取消", "确定", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        EventBus.getDefault().post(new CreateTaskcompleteEvent());
                        finish();
                        return null;
                    }
                }, null);
    }

    /**
     * 恢复创建任务缓存
     */
    private void restoreCreateTaskCache() {
        // Same key that saveCreateTaskCache writes; an absent or empty value skips the whole
        // restore and leaves every field null.
        String cacheJson = PreferenceUtil.getStringOrNull(this, "CREATE_TASK_CACHE");
        if (!TextUtils.isEmpty(cacheJson)) {
            // The cached JSON holds display names next to the ids, so labels come back without the
            // crop or job type lists being loaded.
            MachineApplyInfoCacheDto cacheDto = new Gson().fromJson(cacheJson, MachineApplyInfoCacheDto.class);
            if (cacheJson != null) {
                tv_crop_types.setText(cacheDto.getCropsTypeName());
                cropsType = cacheDto.getCropsType();
                beginTime = cacheDto.getBeginTime();
                endTime = cacheDto.getEndTime();
                ptLandOperId = cacheDto.getPtLandOperId();
                landOperId = cacheDto.getLandOperId();
                String demandDepth = cacheDto.getDemandDepth();
                String parentTypesName = cacheDto.getParentTypesName();
                String childTypesName = cacheDto.getChildTypesName();
                // An empty child name hides the subtype label, the same rule
                // onEvent(ChooseTypesBean) applies.
                if (TextUtils.isEmpty(childTypesName)) {
                    tv_work_child_type.setVisibility(View.GONE);
                } else {
                    tv_work_child_type.setVisibility(View.VISIBLE);
                    tv_work_child_type.setText(childTypesName);
                }
                tv_work_types.setText(parentTypesName);
                et_request_deep_value.setText(demandDepth);
            }
            // Times come back only as strings and are shown as stored; beginDate and endDate are
            // not set here.
            tv_work_start_time.setText(beginTime);
            tv_work_end_time.setText(endTime);
            refreshNextButton();
        }
    }

    /**
     * 加载工作类型（先查缓存，无缓存再调接口）
     */
    private void loadJobTypes() {
        // Keeps the raw cached string; any non-empty value is parsed as a JSON array of
        // JobTypeFilteringResponse.
        jobTypeJson = PreferenceUtil.getStringOrNull(this, "JOBTYPEFILTERING");
        if (!TextUtils.isEmpty(jobTypeJson)) {
            jobTypes = new Gson().fromJson(jobTypeJson,
                    new TypeToken<ArrayList<JobTypeFilteringResponse>>() {
                    }.getType());
        } else {
            // The onEvent handlers for TypeRequestSuccess and RequestFaiue end this loading state;
            // on success they also run this method again to read the cache.
            showLoading();
            AppApi.requestJobTypes(this, TAG);
        }
    }

    /**
     * 绑定所有控件点击监听
     */
    private void bindClickListeners() {
        ViewUtils.setThrottledClickListener(iv_back_head, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                showExitConfirm();
                return null;
            }
        });

        // Every edit of the depth rechecks completeness, so the next button's look follows typing.
        et_request_deep_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshNextButton();
            }
        });

        // A null or empty crop list triggers a new request with showDialog true, so the dialog
        // opens once the answer arrives instead of opening empty.
        ViewUtils.setThrottledClickListener(rl_choose_crop_types, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                if (cropTypes != null && cropTypes.size() > 0) {
                    showCropTypeDialog();
                } else {
                    requestCropTypes(true);
                }
                return null;
            }
        });

        // Going back saves this step's input first so that a later visit can restore it from the
        // cache.
        ViewUtils.setThrottledClickListener(tv_last_step, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                saveCreateTaskCache();
                finish();
                return null;
            }
        });

        ViewUtils.setThrottledClickListener(rl_choose_work_types, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // The dialog opens with whatever list is held, possibly empty; only a null list
                // shows the error toast and reloads.
                if (jobTypes != null) {
                    JobTypeDialog jobTypeDialog = new JobTypeDialog(HomeworkSentSingleTwoActivity.this);
                    jobTypeDialog.showTypes(jobTypes);
                } else {
                    showToast("获取工作类型失败，请重试");
                    loadJobTypes();
                }
                return null;
            }
        });

        ViewUtils.setThrottledClickListener(rl_choose_start_time, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Closes the soft keyboard, which may still be open from the depth field, before
                // the picker appears.
                ClickUtils.hideKeyboard(rl_choose_start_time);
                Calendar endDate = Calendar.getInstance();
                // Calendar months are zero-based, so the upper limit is 1 February 2050; the lower
                // limit below is the current moment, so past start times cannot be picked.
                endDate.set(2050, 1, 1);
                //时间选择器
                TimePickerBuilder TaskstartTimeView = new TimePickerBuilder(HomeworkSentSingleTwoActivity.this, new WorkStartTimeListener(HomeworkSentSingleTwoActivity.this));
                //年月日时分
                TaskstartTimeView.setType(new boolean[]{true, true, true, true, true, false});
                TaskstartTimeView.setCancelText("取消");//取消按钮文字
                TaskstartTimeView.setSubmitText("确定");//确认按钮文字
                TaskstartTimeView.setContentTextSize(18);
                TaskstartTimeView.setRangDate(Calendar.getInstance(), endDate);//起始终止年月日设定
                TaskstartTimeView.setTitleSize(20);
                TaskstartTimeView.setTitleText("选择开始时间");
                // With outside-tap cancelling off, the picker closes only through its cancel or
                // submit button.
                TaskstartTimeView.setOutSideCancelable(false);
                TaskstartTimeView.isCyclic(false);
                TaskstartTimeView.setSubmitColor(ContextCompat.getColor(HomeworkSentSingleTwoActivity.this, R.color.dialog_sure_button_bg_color));
                TaskstartTimeView.setCancelColor(ContextCompat.getColor(HomeworkSentSingleTwoActivity.this, R.color.dialog_cancle_txt_color));
                TaskstartTimeView.setTitleColor(ContextCompat.getColor(HomeworkSentSingleTwoActivity.this, R.color.dialog_title_color));
                TaskstartTimeView.setLabel("年", "月", "日", "时", "分", "秒");
                TaskstartTimeView.isCenterLabel(false);
                TaskstartTimeView.isDialog(false);
                TaskstartTimeView.build().show();
                return null;
            }
        });

        ViewUtils.setThrottledClickListener(rl_choose_end_time, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                ClickUtils.hideKeyboard(rl_choose_end_time);
                //设置开始日期
                Calendar selectedDate = Calendar.getInstance();
                // Copying year through minute from Time.setToNow into selectedDate makes the
                // current minute the earliest selectable end time.
                Time time = new Time();
                time.setToNow();

                selectedDate.set(time.year, time.month, time.monthDay, time.hour, time.minute);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2050, 1, 1);
                //时间选择器
                TimePickerBuilder pvTime = new TimePickerBuilder(HomeworkSentSingleTwoActivity.this, new WorkEndTimeListener(HomeworkSentSingleTwoActivity.this));
                //年月日时分
                pvTime.setType(new boolean[]{true, true, true, true, true, false});
                pvTime.setCancelText("取消");//取消按钮文字
                pvTime.setSubmitText("确定");//确认按钮文字
                pvTime.setContentTextSize(18);
                // Both pickers use the current time as their lower bound, so the picker alone does
                // not keep the end after the chosen start; submitNextStep compares the two.
                pvTime.setRangDate(selectedDate, endDate);//起始终止年月日设定
                pvTime.setTitleSize(20);
                pvTime.setTitleText("选择结束时间");
                pvTime.setOutSideCancelable(false);
                pvTime.isCyclic(false);
                pvTime.setSubmitColor(ContextCompat.getColor(HomeworkSentSingleTwoActivity.this, R.color.dialog_sure_button_bg_color));
                pvTime.setCancelColor(ContextCompat.getColor(HomeworkSentSingleTwoActivity.this, R.color.dialog_cancle_txt_color));
                pvTime.setTitleColor(ContextCompat.getColor(HomeworkSentSingleTwoActivity.this, R.color.dialog_title_color));
                pvTime.setLabel("年", "月", "日", "时", "分", "秒");
                pvTime.isCenterLabel(false);
                pvTime.isDialog(false);
                pvTime.build().show();
                return null;
            }
        });

        ViewUtils.setThrottledClickListener(tv_next_step, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // When the form is incomplete a tap does nothing, matching the greyed background
                // set by refreshNextButton.
                if (isFormComplete()) {
                    submitNextStep();
                }
                return null;
            }
        });
    }

    /**
     * 提交并跳转到下一步
     */
    private void submitNextStep() {
        // Equal times pass and only a start strictly later than the end is refused; for example
        // start 10:00 and end 09:30 shows the toast, and nothing is saved or opened.
        if (beginDate != null && endDate != null) {
            if (beginDate.getTime() > endDate.getTime()) {
                showToast("结束时间必须大于开始时间");
                return;
            }
        }

        // The depth is trimmed as in isFormComplete, so " 30 " is sent as "30".
        if (applyInfoDto != null) {
            applyInfoDto.setBeginTime(beginTime);
            applyInfoDto.setEndTime(endTime);
            applyInfoDto.setPtLandOperId(ptLandOperId);
            applyInfoDto.setLandOperId(landOperId);
            String demandDepth = et_request_deep_value.getText().toString().trim();
            applyInfoDto.setDemandDepth(demandDepth);
            applyInfoDto.setCropsType(cropsType);
        }
        // Saving before the next screen opens lets a return to this step restore the same values.
        saveCreateTaskCache();
        // Uses the same extra key that initView reads, passing the filled DTO on to the next step.
        openActivity(HomeworkSentSingleThreeActivity.class, "machineApplyInfoDto", applyInfoDto);
    }

    /**
     * 校验表单是否填写完整
     */
    private boolean isFormComplete() {
        // Checks six required values in turn and fails on the first empty or null one; a depth of
        // only spaces trims to an empty string and counts as missing.
        if (TextUtils.isEmpty(ptLandOperId)) return false;
        if (TextUtils.isEmpty(landOperId)) return false;
        if (TextUtils.isEmpty(cropsType)) return false;
        if (TextUtils.isEmpty(beginTime)) return false;
        if (TextUtils.isEmpty(endTime)) return false;
        if (TextUtils.isEmpty(et_request_deep_value.getText().toString().trim())) return false;
        return true;
    }

    /**
     * 刷新"下一步"按钮状态
     */
    final void refreshNextButton() {
        // Only the background changes; the button stays clickable, and its click listener checks
        // isFormComplete again.
        if (isFormComplete()) {
            tv_next_step.setBackground(ContextCompat.getDrawable(HomeworkSentSingleTwoActivity.this, R.drawable.create_task_step_btn_bg));
        } else {
            tv_next_step.setBackground(ContextCompat.getDrawable(HomeworkSentSingleTwoActivity.this, R.drawable.create_task_unstep_btn_bg));
        }
    }

    /**
     * 保存创建任务Json数据
     */
    private void saveCreateTaskCache() {
        // Starts from the existing cached object, so fields written by other steps are kept and
        // only this step's fields are overwritten.
        String cacheJson = PreferenceUtil.getStringOrNull(this, "CREATE_TASK_CACHE");
        MachineApplyInfoCacheDto infoDto;
        if (!TextUtils.isEmpty(cacheJson)) {
            infoDto = new Gson().fromJson(cacheJson, MachineApplyInfoCacheDto.class);
        } else {
            infoDto = new MachineApplyInfoCacheDto();
        }

        String demandDepth = et_request_deep_value.getText().toString().trim();
        // When applyInfoDto is null, nothing is written to the cache at all.
        if (applyInfoDto != null) {
            infoDto.setBeginTime(beginTime);
            infoDto.setEndTime(endTime);
            infoDto.setPtLandOperId(ptLandOperId);
            infoDto.setLandOperId(landOperId);
            infoDto.setDemandDepth(demandDepth);
            infoDto.setCropsType(cropsType);
            // Names are taken from the labels on screen, so the restored text matches what the
            // user saw even if the lists are not loaded next time.
            String cropTypes = tv_crop_types.getText().toString();
            String workTypes = tv_work_types.getText().toString();
            String workChildTypes = tv_work_child_type.getText().toString();
            infoDto.setParentTypesName(workTypes);
            infoDto.setChildTypesName(workChildTypes);
            infoDto.setCropsTypeName(cropTypes);
            PreferenceUtil.putString2(HomeworkSentSingleTwoActivity.this, "CREATE_TASK_CACHE", new Gson().toJson(infoDto));
        }
    }

    /**
     * 显示作物类型选择弹框
     */
    private void showCropTypeDialog() {
        // Each call builds a new dialog over the current cropTypes list.
        CropTypeDialog inputDialog = new CropTypeDialog(HomeworkSentSingleTwoActivity.this);
        inputDialog.showCropTypes(cropTypes);
        inputDialog.setCanceledOnTouchOutside(true);
        ListView typeListView = inputDialog.findViewById(R.id.lv_choose_fence);
        // position indexes cropTypes, the same list passed to showCropTypes. Replacing cropTypes while
        // the dialog is open would misalign the two.
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick stores the display name and the id; cropsType is the value that
                // isFormComplete checks and submitNextStep sends.
                tv_crop_types.setText(cropTypes.get(position).getName());
                cropCode = cropTypes.get(position).getCode();
                cropsType = cropTypes.get(position).getId();
                refreshNextButton();
                inputDialog.dismiss();
            }
        });
    }

    /**
     * 请求作物类型，showDialog为true时请求成功后弹出选择框
     */
    private void requestCropTypes(final boolean showDialog) {
        // Crop types come from a query with no parameters; the third argument joins TAG with a
        // label for this request.
        String url = "http://api-gateway.example/fm-work-app-api-service/tbDatadictionary/datadictionarys/query-dict/cropsType";
        HttpRequest.request(url, null, TAG + " 作物类型",
                HomeworkSentSingleTwoActivity.this, new HttpCallback() {
                    @Override
                    public void onStart(int code) {
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String t, int code) {
                        // The answer can arrive after the screen is gone, and in that case it is
                        // dropped.
                        if (isDestroyed()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(t)) {
                            // An empty body is ignored without feedback even when showDialog is
                            // true; the toast appears only when parsing yields null.
                            CropTypesBean cropTypesBean = new Gson().fromJson(t, CropTypesBean.class);
                            if (cropTypesBean != null) {
                                // Replaces the list that the crop row checks, so later taps open
                                // the dialog directly.
                                cropTypes = cropTypesBean.getBody();
                                if (showDialog && cropTypes != null && cropTypes.size() > 0) {
                                    showCropTypeDialog();
                                }
                            } else if (showDialog) {
                                showToast("获取类型数据失败，请重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        super.onFailure(errorMsg, code);
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int code) {
                        // Shown as the request is sent; onStart hides it when the answer is in,
                        // and onFailure hides it too, so dismissLoading may run twice.
                        showLoading();
                    }
                });
    }

    /**
     * Any post of this event finishes this step, including the one from showExitConfirm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateTaskcompleteEvent createTaskcompleteEvent) {
        finish();
    }

    /**
     * The job types requested by loadJobTypes are cached now: read them and end the loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypeRequestSuccess typeRequestSuccess) {
        loadJobTypes();
        dismissLoading();
    }

    /**
     * Only ends the loading state; no selection field changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestFaiue requestFaiue) {
        dismissLoading();
    }
}
