/*
 * Collects the work area for a new task and passes it on: the user picks a fence, then either a
 * plot or a typed area with a picked address, and the next step fills a MachineApplyInfoDto and
 * opens HomeworkSentSingleTwoActivity with it. Mode 4, read from preferences at start, picks
 * between choosing a listed plot and drawing one. Choices return as activity results 1001 (plot)
 * and 1002 (address) or as a DrawPlotBeans event; each writes the shared area fields and calls
 * updateNextButton, which restyles the button from isInputValid. A confirmed exit or a
 * CreateTaskcompleteEvent removes the CREATE_TASK_CACHE preference and finishes.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.CreateTaskcompleteEvent;
import com.privevex.machine.beans.DrawPlotBeans;
import com.privevex.machine.beans.FenceListBean;
import com.privevex.machine.beans.MachineApplyInfoDto;
import com.privevex.machine.beans.PlotListBean;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.NumberUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.FenceListDialog;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in initView and unregisters in onDestroy, so its two onEvent methods
 * receive events only while the screen exists.
 */
public class HomeworkSentSingleOneActivity extends BaseActivity {
    private static final String TAG = HomeworkSentSingleOneActivity.class.getSimpleName();

    /**
     * Read once in initView from the "code" preference. Only the value 4 is tested, and it selects
     * the fence-and-listed-plot path over the drawn-plot path.
     */
    private int              mode;
    /**
     * True selects the plot branch in isInputValid and submitArea (areaSpace and areaId); false
     * selects the typed-area branch, which needs et_work_area and areaAddress. toggleAreaMode
     * flips it after each mode button has set it.
     */
    private boolean          isPlanArea = true;
    /**
     * Replaced by the intent extra in initView; its first entry supplies the starting fenceId,
     * fenceArea and fencePolygon.
     */
    ArrayList<FenceListBean> fenceList  = new ArrayList<>();

    private List<PlotListBean.AllFenceAreaListBean> allFenceAreaList = new ArrayList<>();
    /**
     * One instance for the activity's life: each next step overwrites its fields and passes the
     * same object on.
     */
    private MachineApplyInfoDto                     applyInfo = new MachineApplyInfoDto();
    /**
     * Id of the selected fence; used in the plot-list request URL, sent to ChoosePlotActivity and
     * copied into applyInfo.
     */
    String fenceId;
    /**
     * Fence area as text. In mode 4 it must be non-empty for the next step, and it caps a typed
     * work area in submitArea.
     */
    String fenceArea;

    /**
     * Polygon of a drawn plot; a plot chosen from the list and the typed-area branch both reset it
     * to an empty string.
     */
    private String areaPolygon = "";
    private String areaAddress;
    private String areaLng;
    private String areaLat;
    private String areaPic     = "";
    /**
     * Last plot-list response; its fence-area list is handed to the address chooser.
     */
    private PlotListBean plotInfo = null;
    /**
     * Plot area, rounded to four decimals when set. Empty means no plot yet, which blocks the next
     * step while isPlanArea is true.
     */
    String       areaSpace;
    private String       areaId;
    /**
     * Polygon handed to the plot and address screens. Outside mode 4, initView replaces it with
     * the "userCityName" preference, which is also shown in tv_work_fence0.
     */
    String fencePolygon;
    @BindView(R.id.iv_back)
    ImageView     iv_back;
    @BindView(R.id.tv_choose_no)
    TextView      tv_choose_no;
    @BindView(R.id.tv_choose_yes)
    TextView      tv_choose_yes;
    @BindView(R.id.ll_choose_no)
    LinearLayout  ll_choose_no;
    @BindView(R.id.ll_area)
    LinearLayout  ll_area;
    @BindView(R.id.rl_choose_fence)
    RelativeLayout              rl_choose_fence;
    @BindView(R.id.rl_choose_plot)
    RelativeLayout              rl_choose_plot;
    @BindView(R.id.tv_next_step)
    TextView                    tv_next_step;
    @BindView(R.id.rl_choose_address)
    RelativeLayout              rl_choose_address;
    @BindView(R.id.et_work_area)
    EditText et_work_area;
    @BindView(R.id.tv_work_fencec)
    TextView tv_work_fencec;
    @BindView(R.id.tv_work_fence0)
    TextView tv_work_fence0;
    @BindView(R.id.tv_homework_fence_area)
    TextView tv_homework_fence_area;
    @BindView(R.id.tv_land_area)
    TextView tv_land_area;
    @BindView(R.id.tv_plot_name)
    TextView tv_plot_name;
    @BindView(R.id.rl_choose_plot_area)
    RelativeLayout rl_choose_plot_area;
    @BindView(R.id.ll_choose_homework_fence)
    LinearLayout   ll_choose_homework_fence;
    @BindView(R.id.rl_fence)
    RelativeLayout rl_fence;
    @BindView(R.id.tv_work_address)
    TextView       tv_work_address;
    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_homework_sent_single_one, true, -1, true, R.color.c_ff000000);
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        initListeners();

        // An absent extra leaves fenceList null and skips the preselection. Otherwise the first
        // fence is preselected and its area is shown with the 亩 suffix.
        fenceList = (ArrayList<FenceListBean>) getIntent().getSerializableExtra("fenceBeansList");
        if (fenceList != null && fenceList.size() > 0) {
            tv_work_fencec.setText(fenceList.get(0).getFenceName());
            fenceArea = fenceList.get(0).getFenceSpace();
            fenceId = fenceList.get(0).getId();
            fencePolygon = fenceList.get(0).getFencePolygon();
            tv_homework_fence_area.setText(fenceArea + "亩");
        }

        // Any value other than 4, including whatever default the lookup returns, takes the drawing
        // path: the fence chooser is hidden and the fixed fence row is shown instead.
        mode = PreferenceUtil.getIntOrDefault(getActivity(), "code");
        if (4 == mode) {
            tv_plot_name.setText("请选择地块");
            ll_choose_homework_fence.setVisibility(View.VISIBLE);
            rl_fence.setVisibility(View.GONE);
        } else {
            tv_plot_name.setText("绘制地块");
            ll_choose_homework_fence.setVisibility(View.GONE);
            rl_fence.setVisibility(View.VISIBLE);
            fencePolygon = PreferenceUtil.getStringOrNull(this, "userCityName");
            tv_work_fence0.setText(fencePolygon);
        }
    }

    private void initListeners() {
        tv_next_step.setClickable(false);
        et_work_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the next button on every edit, including the setText("") call made
                // by the yes button.
                updateNextButton();
            }
        });
        ViewUtils.setThrottledClickListener(iv_back, view -> {
            confirmExit();
            return null;
        });
        ViewUtils.setThrottledClickListener(rl_choose_address, view -> {
            // In mode 4 the plot list for the fence is fetched first so that the address chooser
            // receives it. Both paths come back through request code 1002.
            if (mode == 4) {
                loadPlotInfo();
            } else {
                Intent intent = new Intent(HomeworkSentSingleOneActivity.this, ChooseWorkAdressActivity.class);
                intent.putExtra("fencePolygon", fencePolygon);
                startActivityForResult(intent, 1002);
            }
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_choose_yes, view -> {
            // Choosing yes discards the typed-area address, coordinates and text; areaSpace and
            // areaId are kept.
            areaAddress = "";
            areaLat = "";
            areaLng = "";
            et_work_area.setText("");
            ll_choose_no.setVisibility(View.GONE);
            ll_area.setVisibility(View.VISIBLE);
            // Set false here, then flipped to true inside toggleAreaMode, so after this click the
            // plot branch of isInputValid applies and areaSpace decides the button.
            isPlanArea = false;
            toggleAreaMode();
            updateNextButton();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_choose_no, view -> {
            // Choosing no clears the chosen plot's area, id and both labels.
            areaSpace = "";
            areaId = "";
            tv_land_area.setText("");
            tv_plot_name.setText("");
            // Set true here, then flipped to false by toggleAreaMode, so after this click the
            // typed area and the address decide validity.
            isPlanArea = true;
            toggleAreaMode();
            ll_choose_no.setVisibility(View.VISIBLE);
            ll_area.setVisibility(View.GONE);
            updateNextButton();
            return null;
        });
        ViewUtils.setThrottledClickListener(rl_choose_fence, view -> {
            FenceListDialog dialog = new FenceListDialog(HomeworkSentSingleOneActivity.this);
            dialog.showFences(fenceList);
            dialog.setCanceledOnTouchOutside(true);
            ListView listView = dialog.findViewById(R.id.lv_choose_fence);
            // Item clicks in the dialog's fence list go to FenceItemClickListener, which is given
            // this activity and the dialog.
            listView.setOnItemClickListener(new FenceItemClickListener(HomeworkSentSingleOneActivity.this, dialog));
            return null;
        });
        ViewUtils.setThrottledClickListener(rl_choose_plot, view -> {
            if (4 == mode) {
                //选择地块(选择围栏后，再进行地块选择，提交的数据中也要将围栏id填入，实际做业面积变成地块面积)
                Intent ch = new Intent(HomeworkSentSingleOneActivity.this, ChoosePlotActivity.class);
                ch.putExtra("fenceId", fenceId);
                ch.putExtra("fencePolygon", fencePolygon);
                startActivityForResult(ch, 1001);
            } else {
                //绘制地块
                Intent ch = new Intent(HomeworkSentSingleOneActivity.this, DrawPlotActivity.class);
                ch.putExtra("fencePolygon", fencePolygon);
                // No request code is used here: the drawn plot comes back as a DrawPlotBeans
                // event, handled by the onEvent method below.
                startActivity(ch);
            }
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_next_step, view -> {
            //判断是否可点击下一步
            if (isInputValid()) {
                submitArea();
            }
            return null;
        });
    }

    /**
     * The back button and the back key both end here. The screen closes only after the user
     * confirms, and the CREATE_TASK_CACHE preference is removed before finish.
     */
    private void confirmExit() {
        ConfirmDialog3 ag = new ConfirmDialog3(context);
        ag.show("确认退出吗？",
                "退出后已填写内容不会被保存",
                "取消",
                "确定",
                () -> {
                    // CREATE_TASK_CACHE 退出任务 清除本地缓存
                    PreferenceUtil.remove2(HomeworkSentSingleOneActivity.this, "CREATE_TASK_CACHE");
                    finish();
                    return null;
                },
                null);
    }

    /**
     * Runs only after isInputValid has passed. Fence, mode flag, coordinates, picture and address
     * are copied for both branches; the branch then fills the area fields and may stop with a
     * toast before navigating.
     */
    private void submitArea() {
        applyInfo.setFenceId(fenceId);
        applyInfo.setIsPlanArea(isPlanArea);
        applyInfo.setAreaLat(areaLat);
        applyInfo.setAreaLng(areaLng);
        applyInfo.setAreaPic(areaPic);
        applyInfo.setAreaDetail(areaAddress);

        if (isPlanArea) {
            //选择了地块，areaId字段设值，areaSpace字段为地块面积
            applyInfo.setAreaSpace(areaSpace);
            applyInfo.setAreaId(areaId);
            applyInfo.setAreaPolygon(areaPolygon);
        } else {
            //未选择地块，areaId字段为空，areaSpace字段为填写的做业面积
            String areaStr = et_work_area.getText().toString().trim();
            try {
                // isInputValid guarantees that fenceArea is non-empty in mode 4 before this runs.
                // Example: typed "12.5" with fenceArea "10" shows the limit toast and stops; "abc"
                // throws NumberFormatException and shows the format toast. Outside mode 4 the &&
                // stops before either parse, so the text is passed on as typed.
                if (mode == 4 && Double.valueOf(areaStr) > Double.valueOf(fenceArea)) {
                    showToast("作业面积不能大于围栏面积");
                    return;
                }
            } catch (NumberFormatException e) {
                showToast("请输入正确的作业面积");
                return;
            }
            applyInfo.setAreaSpace(areaStr);
            applyInfo.setAreaId("");
            applyInfo.setAreaPolygon("");
        }

        // areaId is set from a plot only in the plot branch. In the manual branch it is cleared.
        openActivity(HomeworkSentSingleTwoActivity.class, "machineApplyInfoDto", applyInfo);

    }

    /**
     * Fetches the plots of the current fence. On a non-empty reply it opens the address chooser
     * with them under request code 1002; an empty reply opens nothing.
     */
    private void loadPlotInfo() {
        // The loading indicator is shown in onFinish, as the request is sent, and hidden in both
        // onStart, when the answer is in, and onFailure.
        HttpRequest.request("http://gateway.example/fm-work-app-api-service/tbFencearea/choose-fence-area/" + fenceId, null, TAG + "作业派单-选择地块", getActivity(), new HttpCallback() {
            @Override
            public void onFailure(String message, int type) {
                super.onFailure(message, type);
                dismissLoading();
            }

            @Override
            public void onSuccess(String str, int type) {
                // The reply can arrive after the screen has closed, and a destroyed activity must
                // not start another one.
                if (getActivity().isDestroyed()) return;
                AppHelper.log("====getPlotInfo==", str);

                if (!TextUtils.isEmpty(str)) {
                    // If Gson returns null, allFenceAreaList keeps its previous value, which at
                    // first is an empty list.
                    plotInfo = new Gson().fromJson(str, PlotListBean.class);
                    if (plotInfo != null) {
                        allFenceAreaList = plotInfo.getAllFenceAreaList();
                    }
                    //跳转地址选择页
                    Intent intent = new Intent(HomeworkSentSingleOneActivity.this, ChooseWorkAdressActivity.class);
                    intent.putExtra("fencePolygon", fencePolygon);
                    intent.putExtra("allFenceAreaList", ((Serializable) allFenceAreaList));
                    startActivityForResult(intent, 1002);
                }
            }

            @Override
            public void onFinish(int code) {
                showLoading();
            }

            @Override
            public void onStart(int code) {
                dismissLoading();
            }
        });

    }

    /**
     * The buttons are styled for the value after the flip. Call this exactly once per
     * click.
     */
    private void toggleAreaMode() {
        // When isPlanArea is false on entry, the yes button takes the filled 02bb6e style and the
        // no button the ffffff style; true on entry swaps them.
        if (!isPlanArea) {
            tv_choose_no.setTextColor(ContextCompat.getColor(this, R.color.c_ff999999));
            tv_choose_no.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner_round_4_solid_ffffff));

            tv_choose_yes.setTextColor(ContextCompat.getColor(this, R.color.c_ffffffff));
            tv_choose_yes.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner_round_4_solid_02bb6e));
        } else {

            tv_choose_no.setTextColor(ContextCompat.getColor(this, R.color.c_ffffffff));
            tv_choose_no.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner_round_4_solid_02bb6e));

            tv_choose_yes.setTextColor(ContextCompat.getColor(this, R.color.c_ff999999));
            tv_choose_yes.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_corner_round_4_solid_ffffff));
        }
        // The flip runs after styling, so callers must set the opposite of the value they want to
        // end up with.
        isPlanArea = !isPlanArea;
    }

    /**
     * Has no side effects; both updateNextButton and the next-step click call it.
     */
    private boolean isInputValid() {
        // In mode 4 a fence area is needed, both for the branches below and for the area limit in
        // submitArea.
        if (4 == mode && TextUtils.isEmpty(fenceArea)) {
            return false;
        }

        if (isPlanArea) {
            // 判断是否已选择地块
            if (TextUtils.isEmpty(areaSpace)) {
                return false;
            }
        } else {
            // 作业面积和选择位置都有值 才可以点下一步
            String s = et_work_area.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                return false;
            }

            if (TextUtils.isEmpty(areaAddress)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets clickable only on valid input; on invalid input it only swaps the background.
     */
    final void updateNextButton() {
        if (isInputValid()) {
            tv_next_step.setClickable(true);
            tv_next_step.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_plot_manage_timely));
        } else {
            tv_next_step.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_plot_manage_timely_dis));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so earlier choices stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //选择地块返回
                    PlotListBean.ChooseFenceAreaListBean areaListBean = (PlotListBean.ChooseFenceAreaListBean) data.getSerializableExtra("value");
                    if (areaListBean != null) {
                        // A chosen plot is identified by areaId, so any drawn polygon is dropped.
                        // Its coordinates and address also replace those that came from the
                        // address chooser.
                        areaPolygon = "";
                        areaId = areaListBean.getId();
                        areaAddress = areaListBean.getAreaDetail();
                        areaLat = String.valueOf(areaListBean.getAreaLat());
                        areaLng = String.valueOf(areaListBean.getAreaLng());
                        double d = areaListBean.getAreaSpace();
                        // Rounds to four decimals before the NumberUtil call; for example, 2.50006
                        // becomes "2.5001".
                        areaSpace = NumberUtil.stripTrailingZeros(new DecimalFormat("0.0000").format(d));
                        areaPic = areaListBean.getAreaPic();

                        tv_land_area.setText(areaSpace + "亩");

                        tv_plot_name.setText(areaListBean.getAreaName());
                        rl_choose_plot_area.setVisibility(View.VISIBLE);
                        updateNextButton();
                    }
                    break;
                case 1002:
                    // 选择作业位置返回
                    areaAddress = data.getStringExtra("address");
                    areaLng = data.getStringExtra("areaLng");
                    areaLat = data.getStringExtra("areaLat");
                    areaPic = data.getStringExtra("mapPic");
                    updateNextButton();
                    tv_work_address.setText(areaAddress);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus drops its reference to the closed screen.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateTaskcompleteEvent completeEvent) {
        // CREATE_TASK_CACHE 任务创建成功  finish当前页面
        PreferenceUtil.remove2(HomeworkSentSingleOneActivity.this, "CREATE_TASK_CACHE");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, so back never reaches the default handling and the
        // screen closes only through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrawPlotBeans beans) {
        // A drawn plot has no server id, so areaId is cleared while the polygon, picture,
        // coordinates and address are taken from the event.
        areaId = "";
        tv_plot_name.setText(beans.getPlotName());
        String plotArea = beans.getPlotArea();
        // An empty plot area leaves areaSpace at its previous value; a non-numeric one makes
        // Double.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(plotArea)) {
            double d = Double.valueOf(plotArea);
            areaSpace = NumberUtil.stripTrailingZeros(String.valueOf(new DecimalFormat("0.0000").format(d)));
        }
        areaPolygon = beans.getDawedInfo();
        areaPic = beans.getAreaPic();
        areaLat = beans.getLat();
        areaAddress = beans.getAreaDetail();
        areaLng = beans.getLng();
        tv_land_area.setText(areaSpace + "亩");
        rl_choose_plot_area.setVisibility(View.VISIBLE);
        updateNextButton();
    }
}
