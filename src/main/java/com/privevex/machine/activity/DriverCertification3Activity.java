/*
 * Collects the optional T-BOX and smart-terminal device details for a driver certification and
 * posts them to one of two endpoints: add for a first submission, edit for a rejected or repeated
 * one. initView reads the intent and sets up the listeners. When the intent carries a T-BOX device
 * it fills and locks the T-BOX fields. For a rejected record it pre-fills from the record, and it
 * can then overlay values saved in preferences. validateAndSubmit checks only the sections whose
 * toggles are on and picks the endpoint. The clientOpen and tboxOpen flags are shared by
 * validation, saving and payload building, so each toggle change must update its flag.
 */
package com.privevex.machine.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevex.machine.R;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.CheckVinBean;
import com.privevex.machine.beans.DriverInfoBean;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ClickUtils;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.JsonUtil;
import com.privevex.machine.utils.PictureUtil;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.SoftKeyboardFixer;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.ToggleButton;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field validation shows one hint at a time. Each failing check makes its hint visible, moves
 * focus to the offending field and returns, so only the first problem in top-to-bottom order is
 * reported per tap.
 */
public class DriverCertification3Activity extends BaseActivity {

    private static final String TAG = DriverCertification3Activity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_before)
    TextView tv_before;
    @BindView(R.id.tv_header_right)
    TextView tv_header_right;
    @BindView(R.id.tv_submit)
    TextView tv_submit;


    @BindView(R.id.tb_client)
    ToggleButton tb_client;
    @BindView(R.id.tb_t_box)
    ToggleButton tb_t_box;

    @BindView(R.id.tv_car_id_hint)
    TextView tv_car_id_hint;
    @BindView(R.id.tv_car_type_hint)
    TextView tv_car_type_hint;
    @BindView(R.id.tv_car_type_num_hint)
    TextView tv_car_type_num_hint;
    @BindView(R.id.tv_sim_hint)
    TextView tv_sim_hint;
    @BindView(R.id.tv_car_smart_id_hint)
    TextView tv_car_smart_id_hint;
    @BindView(R.id.tv_car_smart_type_num_hint)
    TextView tv_car_smart_type_num_hint;
    @BindView(R.id.tv_car_smart_sim_hint)
    TextView tv_car_smart_sim_hint;

    @BindView(R.id.et_car_id)
    EditText et_car_id;

    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.iv_car_type_right)
    ImageView iv_car_type_right;
    @BindView(R.id.rl_car_type)
    RelativeLayout rl_car_type;
    @BindView(R.id.et_car_type_num)
    EditText et_car_type_num;

    @BindView(R.id.et_sim)
    EditText et_sim;

    @BindView(R.id.et_car_smart_id)
    EditText et_car_smart_id;
    @BindView(R.id.et_smart_type_num)
    EditText et_smart_type_num;
    @BindView(R.id.et_smart_sim)
    EditText et_smart_sim;
    @BindView(R.id.llRefuse)
    LinearLayout llRefuse;//被驳回原因
    @BindView(R.id.tvRefuse)
    TextView tvRefuse;
    @BindView(R.id.ll_client)
    LinearLayout ll_client;
    @BindView(R.id.ll_t_box)
    LinearLayout ll_t_box;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Mirrors the smart-terminal toggle. It decides whether that section is validated, whether its
     * intelTerDevice object is put into the payload, and what is saved under "clientIsOpen".
     */
    private boolean clientOpen = false;
    /**
     * Mirrors the T-BOX toggle. It is also forced on when a T-BOX device arrives through the
     * intent, in which case those fields cannot be edited.
     */
    private boolean tboxOpen = false;
    /**
     * Non-null only when the intent carries a T-BOX device. In that case it blocks the T-BOX part
     * of the rejected-record fill and of restoreSavedData, so the passed-in values are not
     * overwritten.
     */
    private CheckVinBean.TboxTerDeviceBean tboxTerDevice;
    /**
     * Read from the "ispassed" extra, with a default of true. When false, submission goes to the
     * edit endpoint and the rejection reason panel is shown.
     */
    private boolean passed = true;//审核是否通过

    private DriverInfoBean driverInfo;
    /**
     * True when the record is passed and an "infoBean" extra exists. It routes submission to edit
     * and makes submitEditAuth take its base fields from driverInfo instead of param1 and param2.
     */
    private boolean resubmitting = false;//是否进行重新提交

    @Override
    protected void initView() {
        setContentLayout(R.layout.title_bar, true, -1, true, R.color.white);
        setTitleText("机手认证");
        SoftKeyboardFixer.assist(DriverCertification3Activity.this);
        PictureUtil.createDirs();

        // This extra must be read before setupListeners runs, because setupListeners uses
        // tboxTerDevice to fill and lock the T-BOX fields.
        Serializable param = getIntent().getSerializableExtra("currTboxTerDevice");
        if (param != null) {
            if (param instanceof CheckVinBean.TboxTerDeviceBean) {
                tboxTerDevice = (CheckVinBean.TboxTerDeviceBean) param;
                tb_t_box.setEnable(false);
                ll_t_box.setVisibility(View.VISIBLE);
            }
        }

        // Runs before fillRefuseInfo, so the toggle callbacks and the locked T-BOX values are
        // already in place when the rejected record is applied.
        setupListeners();

        // With the default of true, a missing "ispassed" extra is treated as passed, and the
        // rejection branch below is skipped.
        passed = getIntent().getBooleanExtra("ispassed", true);
        if (!passed) {
            llRefuse.setVisibility(View.VISIBLE);
            driverInfo = (DriverInfoBean) getIntent().getSerializableExtra("infoBean");
            tv_submit.setText("重新提交");
            fillRefuseInfo();
        }
        // Read again after the rejection branch so that driverInfo is set in both cases. The
        // resubmitting flag is only raised on the passed path, because a rejected record already
        // goes to the edit endpoint through passed being false.
        driverInfo = (DriverInfoBean) getIntent().getSerializableExtra("infoBean");
        if (driverInfo != null && passed) {
            resubmitting = true;
            tv_submit.setText("重新提交");
        }

        // Restores saved form values only when the stored "first3page" flag reads false. Because
        // this runs after fillRefuseInfo, any restored field replaces what the rejected record put
        // there. restoreSavedData also returns early unless "isfirst" was set by saveFormState.
        if (!PreferenceUtil.getBoolean(DriverCertification3Activity.this, "first3page")) {
            restoreSavedData();
        }
    }

    /**
     * 验证表单并选择提交接口
     */
    private void validateAndSubmit() {
        // All hints are cleared first, so a field fixed since the last tap no longer shows its old
        // error.
        tv_car_id_hint.setVisibility(View.GONE);
        tv_car_type_hint.setVisibility(View.GONE);
        tv_car_type_num_hint.setVisibility(View.GONE);
        tv_sim_hint.setVisibility(View.GONE);
        tv_car_smart_id_hint.setVisibility(View.GONE);
        tv_car_smart_type_num_hint.setVisibility(View.GONE);
        tv_car_smart_sim_hint.setVisibility(View.GONE);
        // With both sections switched off there is nothing to validate, so the user confirms a
        // skip instead, and the payload then carries neither device object.
        if (!tboxOpen && !clientOpen) {
            // 都不填时弹窗提示是否跳过
            showSkipConfirmDialog();
            return;
        }
        if (tboxOpen) {
            // The T-BOX device ID needs text and at least 8 characters. Only the lower bound is
            // checked, so for example a 7-character ID fails and a 13-character one passes.
            if (RegexUtils.isEmpty(et_car_id.getText().toString())) {
                tv_car_id_hint.setVisibility(View.VISIBLE);
                tv_car_id_hint.setText("*设备ID不能为空");
                et_car_id.clearFocus();
                et_car_id.requestFocus();
                et_car_id.findFocus();
                return;
            }
            if (et_car_id.getText().toString().length() < 8) {
                tv_car_id_hint.setVisibility(View.VISIBLE);
                tv_car_id_hint.setText("*8-12位数字和大写字母组合");
                et_car_id.clearFocus();
                et_car_id.requestFocus();
                et_car_id.findFocus();
                return;
            }
            tv_car_id_hint.setVisibility(View.GONE);
            // The device type is a TextView set only through the popup, so it gets no focus
            // change, just its hint.
            if (RegexUtils.isEmpty(tv_car_type.getText().toString())) {
                tv_car_type_hint.setVisibility(View.VISIBLE);
                tv_car_type_hint.setText("*设备类型不能为空");
                return;
            }
            tv_car_type_hint.setVisibility(View.GONE);
            if (RegexUtils.isEmpty(et_car_type_num.getText().toString())) {
                tv_car_type_num_hint.setVisibility(View.VISIBLE);
                tv_car_type_num_hint.setText("*设备型号不能为空");
                et_car_type_num.clearFocus();
                et_car_type_num.requestFocus();
                et_car_type_num.findFocus();
                return;
            }
            if (et_car_type_num.getText().toString().length() < 1) {
                tv_car_type_num_hint.setVisibility(View.VISIBLE);
                tv_car_type_num_hint.setText("*1-20位，大写字母+数字+特殊符号组合");
                et_car_type_num.clearFocus();
                et_car_type_num.requestFocus();
                et_car_type_num.findFocus();
                return;
            }
            tv_car_type_num_hint.setVisibility(View.GONE);
            if (RegexUtils.isEmpty(et_sim.getText().toString())) {
                tv_sim_hint.setVisibility(View.VISIBLE);
                tv_sim_hint.setText("*SIM卡ID不能为空");
                et_sim.clearFocus();
                et_sim.requestFocus();
                et_sim.findFocus();
                return;
            }
            // The T-BOX SIM is only checked against a minimum of 10 characters. For example, 9
            // characters fails and 12 passes, whereas the smart-terminal SIM below is also capped
            // at 16.
            if (et_sim.getText().toString().length() < 10) {
                tv_sim_hint.setVisibility(View.VISIBLE);
                tv_sim_hint.setText("*10-16位数字，唯一");
                et_sim.clearFocus();
                et_sim.requestFocus();
                et_sim.findFocus();
                return;
            }
            tv_sim_hint.setVisibility(View.GONE);
        }
        // The smart-terminal section runs only after every T-BOX check has passed, or when the
        // T-BOX section is off.
        if (clientOpen) {
            if (RegexUtils.isEmpty(et_car_smart_id.getText().toString())) {
                tv_car_smart_id_hint.setVisibility(View.VISIBLE);
                tv_car_smart_id_hint.setText("*设备ID不能为空");
                et_car_smart_id.clearFocus();
                et_car_smart_id.requestFocus();
                et_car_smart_id.findFocus();
                return;
            }
            if (et_car_smart_id.getText().toString().length() < 8) {
                tv_car_smart_id_hint.setVisibility(View.VISIBLE);
                tv_car_smart_id_hint.setText("*8-12位数字和大写字母组合");
                et_car_smart_id.clearFocus();
                et_car_smart_id.requestFocus();
                et_car_smart_id.findFocus();
                return;
            }
            tv_car_smart_id_hint.setVisibility(View.GONE);
            if (RegexUtils.isEmpty(et_smart_type_num.getText().toString())) {
                tv_car_smart_type_num_hint.setVisibility(View.VISIBLE);
                tv_car_smart_type_num_hint.setText("*设备型号不能为空");
                et_smart_type_num.clearFocus();
                et_smart_type_num.requestFocus();
                et_smart_type_num.findFocus();
                return;
            }
            if (et_smart_type_num.getText().toString().length() < 1) {
                tv_car_smart_type_num_hint.setVisibility(View.VISIBLE);
                tv_car_smart_type_num_hint.setText("*1-20位，大写字母+数字+特殊符号组合");
                et_smart_type_num.clearFocus();
                et_smart_type_num.requestFocus();
                et_smart_type_num.findFocus();
                return;
            }
            tv_car_smart_type_num_hint.setVisibility(View.GONE);
            if (RegexUtils.isEmpty(et_smart_sim.getText().toString())) {
                tv_car_smart_sim_hint.setVisibility(View.VISIBLE);
                tv_car_smart_sim_hint.setText("*SIM卡ID不能为空");
                et_smart_sim.clearFocus();
                et_smart_sim.requestFocus();
                et_smart_sim.findFocus();
                return;
            }
            // The smart SIM must be 10 to 16 characters long. For example, 9 fails, 16 passes and
            // 17 fails.
            if (et_smart_sim.getText().toString().length() > 16 || et_smart_sim.getText().toString().length() < 10) {
                tv_car_smart_sim_hint.setVisibility(View.VISIBLE);
                tv_car_smart_sim_hint.setText("*10-16位数字，唯一");
                et_smart_sim.clearFocus();
                et_smart_sim.requestFocus();
                et_smart_sim.findFocus();
                return;
            }
            tv_car_smart_sim_hint.setVisibility(View.GONE);
        }
        // Only a passed record with no infoBean is a fresh submission. A rejected record (passed
        // false) or a passed record being resubmitted goes to the edit endpoint.
        if (passed && !resubmitting) {
            submitAddAuth();
        } else {
            submitEditAuth();
        }
    }

    /**
     * 恢复上次保存的页面状态
     */
    private void restoreSavedData() {
        // saveFormState writes 1 here, so a value of 0 means the form was never saved and nothing
        // is restored.
        int isFirst = PreferenceUtil.getInt(DriverCertification3Activity.this, "isfirst", 0);
        if (isFirst == 0) {
            return;
        }
        // The smart-terminal section is always restored, because no device is ever passed in for
        // it that could conflict.
        if (PreferenceUtil.getBoolean(DriverCertification3Activity.this, "clientIsOpen")) {
            clientOpen = true;
            ll_client.setVisibility(View.VISIBLE);
            tb_client.setToggleOn();
        } else {
            clientOpen = false;
            ll_client.setVisibility(View.GONE);
            tb_client.setToggleOff();
        }
        String carsmartid = PreferenceUtil.getStringOrNull(DriverCertification3Activity.this, "carsmartid");
        if (!RegexUtils.isEmpty(carsmartid)) {
            et_car_smart_id.setText(carsmartid);
        } else {
            et_car_smart_id.setText("");
        }
        String carsmarttypeN = PreferenceUtil.getStringOrNull(DriverCertification3Activity.this, "carsmarttypeNum");
        if (!RegexUtils.isEmpty(carsmarttypeN)) {
            et_smart_type_num.setText(carsmarttypeN);
        } else {
            et_smart_type_num.setText("");
        }
        String simSmart = PreferenceUtil.getStringOrNull(DriverCertification3Activity.this, "simsmart");
        if (!RegexUtils.isEmpty(simSmart)) {
            et_smart_sim.setText(simSmart);
        } else {
            et_smart_sim.setText("");
        }
        // When a T-BOX device came through the intent, its locked values set in setupListeners
        // must win, so the saved T-BOX state is skipped.
        if (tboxTerDevice != null) {
            return;
        }
        if (PreferenceUtil.getBoolean(DriverCertification3Activity.this, "tboxIsOpen")) {
            tb_t_box.setToggleOn();
            tboxOpen = true;
            ll_t_box.setVisibility(View.VISIBLE);
        } else {
            tboxOpen = false;
            tb_t_box.setToggleOff();
            ll_t_box.setVisibility(View.GONE);
        }
        // Each saved string is written back into its field, or the field is cleared when the
        // string is absent or empty. saveFormState stores an empty string for empty fields, so
        // both cases end as an empty field.
        String carid = PreferenceUtil.getStringOrNull(DriverCertification3Activity.this, "carid");
        if (!RegexUtils.isEmpty(carid)) {
            et_car_id.setText(carid);
        } else {
            et_car_id.setText("");
        }
        String cartype = PreferenceUtil.getStringOrNull(DriverCertification3Activity.this, "cartype");
        if (!RegexUtils.isEmpty(cartype)) {
            tv_car_type.setText(cartype);
        } else {
            tv_car_type.setText("");
        }
        String cartypeNum = PreferenceUtil.getStringOrNull(DriverCertification3Activity.this, "cartypeNum");
        if (!RegexUtils.isEmpty(cartypeNum)) {
            et_car_type_num.setText(cartypeNum);
        } else {
            et_car_type_num.setText("");
        }
        String sim = PreferenceUtil.getStringOrNull(DriverCertification3Activity.this, "sim");
        if (!RegexUtils.isEmpty(sim)) {
            et_sim.setText(sim);
        } else {
            et_sim.setText("");
        }

    }

    /**
     * 设置文本变化监听器
     */
    private void addTextWatchers() {
        //T-BOX ID 输入监听
        et_car_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher only hides its hint once the field has text and never shows one.
                // Hints are raised only by validateAndSubmit, and the device-type hint is cleared
                // by the popup instead of a watcher.
                if (!RegexUtils.isEmpty(et_car_id.getText().toString())) {
                    tv_car_id_hint.setVisibility(View.GONE);
                }
            }
        });

        //设备型号 输入监听
        et_car_type_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!RegexUtils.isEmpty(et_car_type_num.getText().toString())) {
                    tv_car_type_num_hint.setVisibility(View.GONE);
                }

            }
        });

        // sim卡id 输入监听
        et_sim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!RegexUtils.isEmpty(et_sim.getText().toString())) {
                    tv_sim_hint.setVisibility(View.GONE);
                }
            }
        });

        // 智能终端 ID 输入监听
        et_car_smart_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!RegexUtils.isEmpty(et_car_smart_id.getText().toString())) {
                    tv_car_smart_id_hint.setVisibility(View.GONE);
                }
            }
        });

        // 设备型号 输入监听
        et_smart_type_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!RegexUtils.isEmpty(et_smart_type_num.getText().toString())) {
                    tv_car_smart_type_num_hint.setVisibility(View.GONE);
                }
            }
        });

        // sim卡id 输入监听
        et_smart_sim.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!RegexUtils.isEmpty(et_smart_sim.getText().toString())) {
                    tv_car_smart_sim_hint.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置所有事件监听器
     */
    private void setupListeners() {
        addTextWatchers();
        // The throttled listener takes a Kotlin function returning Unit, so each lambda returns
        // null to satisfy it.
        ViewUtils.setThrottledClickListener(tv_submit, it -> {
            validateAndSubmit();
            return null;
        });

         /*返回键*/
        setClickListener(iv_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon asks for confirmation and does not call saveFormState. One
                // callback only dismisses the dialog, while the other dismisses it and opens
                // InformationAuthenticationActivity.
                ConfirmDialog3 dialog = new ConfirmDialog3(getActivity());
                dialog.show("", "身份认证未完成，退出后当前填写的信息将不会被保存", "退出", "继续认证",
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                dialog.dismiss();

                                return null;
                            }
                        },
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                dialog.dismiss();
                                openActivity(InformationAuthenticationActivity.class);
                                return null;
                            }
                        });
            }
        });
        // The previous-step button saves the form before finishing, so restoreSavedData can bring
        // the values back on a later visit.
        ViewUtils.setThrottledClickListener(tv_before, it -> {
            saveFormState();
            finish();
            return null;
        });
        // The keyboard is hidden before the popup opens. Any failure while hiding is only printed,
        // so the popup still appears.
        ViewUtils.setThrottledClickListener(rl_car_type, it -> {
            try {
                ClickUtils.hideKeyboard(DriverCertification3Activity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showDeviceTypePopup();
            return null;
        });
        // 智能终端开关
        tb_client.setOnToggleChanged(on -> {
            if (on) {//打开
                clientOpen = true;
                ll_client.setVisibility(View.VISIBLE);
            } else {//关闭
                // Switching a section off hides its panel and hints but keeps the typed text. That
                // text is still saved by saveFormState and reappears when the section is switched
                // back on.
                clientOpen = false;
                ll_client.setVisibility(View.GONE);
                tv_car_smart_id_hint.setVisibility(View.GONE);
                tv_car_smart_type_num_hint.setVisibility(View.GONE);
                tv_car_smart_sim_hint.setVisibility(View.GONE);
            }
        });
        //T-BOX开关
        tb_t_box.setOnToggleChanged(on -> {
            if (on) {//打开
                tboxOpen = true;
                ll_t_box.setVisibility(View.VISIBLE);
            } else {//关闭
                tboxOpen = false;
                ll_t_box.setVisibility(View.GONE);
                tv_car_id_hint.setVisibility(View.GONE);
                tv_car_type_hint.setVisibility(View.GONE);
                tv_car_type_num_hint.setVisibility(View.GONE);
                tv_sim_hint.setVisibility(View.GONE);
            }
        });
        //已传入T-BOX设备时回显并禁止修改
        if (tboxTerDevice != null) {
            // A passed-in T-BOX device turns the section on and copies its values in. It then
            // disables each T-BOX input, the type row and the toggle, so the section cannot be
            // edited or switched off.
            tb_t_box.setToggleOn();
            tboxOpen = true;
            ll_t_box.setVisibility(View.VISIBLE);
            et_car_id.setText(tboxTerDevice.getDeviceNumber());
            et_car_id.setEnabled(false);
            String type = tboxTerDevice.getDeviceType();
            // The codes A001 to A004 map to the four labels offered by the popup. The submit
            // methods map the labels back to these same codes, and an unmatched code leaves the
            // type text unchanged.
            if ("A001".equals(type)) {
                tv_car_type.setText("有线");
            } else if ("A002".equals(type)) {
                tv_car_type.setText("无线");
            } else if ("A003".equals(type)) {
                tv_car_type.setText("2G");
            } else if ("A004".equals(type)) {
                tv_car_type.setText("4G");
            }
            rl_car_type.setEnabled(false);
            iv_car_type_right.setVisibility(View.GONE);
            et_car_type_num.setText(tboxTerDevice.getDeviceModel());
            et_car_type_num.setEnabled(false);
            et_sim.setText(tboxTerDevice.getSimNumber());
            et_sim.setEnabled(false);
            tb_t_box.setEnabled(false);
        }
        // The header action runs the same validation as the submit button. The skip confirmation
        // appears only when both toggles are off.
        tv_header_right.setVisibility(View.VISIBLE);
        tv_header_right.setText("跳过");
        ViewUtils.setThrottledClickListener(tv_header_right, it -> {
            validateAndSubmit();
            return null;
        });
    }


    /**
     * 填充驳回相关信息
     */
    private void fillRefuseInfo() {
        // Uses the rejected record's remark as the reason, or a fixed placeholder when the remark
        // is empty. Nothing at all is filled when driverInfo is null.
        if (driverInfo != null) {
            tvRefuse.setText(RegexUtils.isEmpty(driverInfo.getRemark()) ? "暂无驳回原因" : driverInfo.getRemark());
            //T-BOX信息的回显
            CheckVinBean.TboxTerDeviceBean tmpBean = driverInfo.getTboxTerDevice();
            // The T-BOX part of the record is applied only when no device came through the intent.
            // A record without a T-BOX device switches the section off.
            if (tboxTerDevice == null) {
                if (tmpBean != null) {
                    tboxOpen = true;
                    tb_t_box.setToggleOn();
                    ll_t_box.setVisibility(View.VISIBLE);
                    et_car_id.setText(tmpBean.getDeviceNumber());
                    //t-box设备类型
                    String type = tmpBean.getDeviceType();
                    if ("A001".equals(type)) {
                        tv_car_type.setText("有线");
                    } else if ("A002".equals(type)) {
                        tv_car_type.setText("无线");
                    } else if ("A003".equals(type)) {
                        tv_car_type.setText("2G");
                    } else if ("A004".equals(type)) {
                        tv_car_type.setText("4G");
                    }

                    et_car_type_num.setText(tmpBean.getDeviceModel());
                    et_sim.setText(tmpBean.getSimNumber());
                } else {
                    tboxOpen = false;
                    tb_t_box.setToggleOff();
                    ll_t_box.setVisibility(View.GONE);
                }

            }

            //智能终端
            CheckVinBean.IntelTerDeviceBean tmpIntel = driverInfo.getIntelTerDevice();
            // A record without a smart terminal switches that section off, so the section is not
            // validated or submitted unless the user turns it back on.
            if (tmpIntel != null) {
                clientOpen = true;
                tb_client.setToggleOn();
                ll_client.setVisibility(View.VISIBLE);
                et_car_smart_id.setText(tmpIntel.getDeviceNumber());
                et_smart_type_num.setText(tmpIntel.getDeviceModel());
                et_smart_sim.setText(tmpIntel.getSimNumber());
            } else {
                clientOpen = false;
                tb_client.setToggleOff();
                ll_client.setVisibility(View.GONE);
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Written each time the activity starts. The next initView that reads "first3page" will
        // find it false and try restoreSavedData.
        PreferenceUtil.putBoolean2(getActivity(), "first3page", false);
    }

    /**
     * Builds the edit request body. It first collects base fields from either driverInfo or the
     * two intent JSON strings, then adds the device objects for whichever toggles are on.
     */
    private void submitEditAuth() {
        JSONObject jo = new JSONObject();
        try {
            //首次提交和重新提交的参数来源不同
            if (resubmitting) {
                // driverInfo is serialised with JsonUtil and copied key by key, leaving out its
                // own two device keys so that only the form's current device data is sent. Each
                // value is re-put through getString, so it goes out as a string.
                String driverInfoStr = JsonUtil.toJson(driverInfo);
                JSONObject driInfoJobj = null;
                driInfoJobj = new JSONObject(driverInfoStr);
                Iterator<String> iterator = driInfoJobj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (!"tboxTerDevice".equals(key) && !"intelTerDevice".equals(key))
                        jo.put(key, driInfoJobj.getString(key));
                }
            } else {
                // param1 is merged before param2, and put replaces existing keys. If both hold the
                // same key, the value from param2 is the one sent.
                String param1 = getIntent().getStringExtra("param1");
                JSONObject param1Jobj = new JSONObject(param1);
                Iterator<String> iterator2 = param1Jobj.keys();
                while (iterator2.hasNext()) {
                    String key = iterator2.next();
                    jo.put(key, param1Jobj.getString(key));
                }
                String param2 = getIntent().getStringExtra("param2");
                JSONObject param2Jobj = new JSONObject(param2);
                Iterator<String> iterator3 = param2Jobj.keys();
                while (iterator3.hasNext()) {
                    String key = iterator3.next();
                    jo.put(key, param2Jobj.getString(key));
                }
            }

            // The device details array is taken from the intent device, not from the form.
            // deviceNumber, deviceModel and simNumber come from the fields, which hold the intent
            // values whenever a device was passed in.
            if (tboxOpen) {
                JSONObject jobj = new JSONObject();
                Serializable obj = getIntent().getSerializableExtra("currTboxTerDevice");
                if (obj != null) {
                    if (obj instanceof CheckVinBean.TboxTerDeviceBean) {
                        CheckVinBean.TboxTerDeviceBean bean = (CheckVinBean.TboxTerDeviceBean) obj;
                        jobj.put("deviceDetails", new JSONArray(bean.getDeviceDetails()));
                    }
                }
                jobj.put("deviceModel", et_car_type_num.getText().toString());
                jobj.put("deviceNumber", et_car_id.getText().toString());
                // The label is mapped back to its code. Only the four popup labels produce a
                // deviceType, and any other text leaves the key out.
                if (!RegexUtils.isEmpty(tv_car_type.getText().toString())) {
                    String str = tv_car_type.getText().toString();
                    if ("有线".equals(str)) {
                        jobj.put("deviceType", "A001");
                    } else if ("无线".equals(str)) {
                        jobj.put("deviceType", "A002");
                    } else if ("2G".equals(str)) {
                        jobj.put("deviceType", "A003");
                    } else if ("4G".equals(str)) {
                        jobj.put("deviceType", "A004");
                    }
                }
                jobj.put("simNumber", et_sim.getText().toString());
                jo.put("tboxTerDevice", jobj);
            }
            // The smart terminal is always sent with the fixed type A005, since its form has no
            // type picker.
            if (clientOpen) {
                JSONObject jo2 = new JSONObject();
                jo2.put("deviceModel", et_smart_type_num.getText().toString());
                jo2.put("deviceNumber", et_car_smart_id.getText().toString());
                jo2.put("deviceType", "A005");
                jo2.put("simNumber", et_smart_sim.getText().toString());
                jo.put("intelTerDevice", jo2);
            }

        } catch (Exception e) {
            // Any parse or put failure is only printed, and the request below is still sent with
            // whatever had been added to jo up to that point.
            e.printStackTrace();
        }


        // On success with code 200 the app opens SubmitCertificationActivity with fromDriver true.
        // Any other code shows the server's msg as a toast.
        HttpRequest.request("https://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-edituserauth",
                jo, TAG + " 我的-农户-机手信息认证（编辑）", getActivity(),
                new HttpCallback() {
                    @Override
                    public void onFailure(String o, int code) {
                        super.onFailure(o, code);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String o, int i) {
                        AppHelper.log(TAG, "checkCode: " + o);
                        // The callback can arrive after the activity is gone, so the method
                        // returns before touching any UI.
                        if (getActivity().isDestroyed()) return;
                        try {
                            JSONObject jobj = new JSONObject(o);
                            int code = jobj.getInt("code");
                            // A body that is not JSON, or that lacks code, throws JSONException.
                            // The exception is only printed, so neither the next screen nor a
                            // toast appears.
                            if (code == 200) {
                                openActivity(SubmitCertificationActivity.class, "fromDriver", true);
                            } else {
                                CustomToast.show(jobj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onStart(int code) {
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int code) {
                        showLoading();
                    }
                });
    }

    // 保存当前表单状态
    private void saveFormState() {
        // Setting "isfirst" to 1 is what allows restoreSavedData to run later. Both toggle states
        // are stored with it so the panels can be shown or hidden again on restore.
        PreferenceUtil.putInt2(getActivity(), "isfirst", 1);
        PreferenceUtil.putBoolean2(getActivity(), "tboxIsOpen", tboxOpen);
        PreferenceUtil.putBoolean2(getActivity(), "clientIsOpen", clientOpen);
        // Every field is stored even when its section is off, and an empty field is stored as an
        // empty string. restoreSavedData treats that the same as a missing value.
        if (!RegexUtils.isEmpty(et_car_id.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "carid", et_car_id.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "carid", "");
        }
        if (!RegexUtils.isEmpty(tv_car_type.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "cartype", tv_car_type.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "cartype", "");
        }
        if (!RegexUtils.isEmpty(et_car_type_num.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "cartypeNum", et_car_type_num.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "cartypeNum", "");
        }
        if (!RegexUtils.isEmpty(et_sim.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "sim", et_sim.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "sim", "");
        }
        if (!RegexUtils.isEmpty(et_car_smart_id.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "carsmartid", et_car_smart_id.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "carsmartid", "");
        }
        if (!RegexUtils.isEmpty(et_smart_type_num.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "carsmarttypeNum", et_smart_type_num.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "carsmarttypeNum", "");
        }
        if (!RegexUtils.isEmpty(et_smart_sim.getText().toString())) {
            PreferenceUtil.putString2(getActivity(), "simsmart", et_smart_sim.getText().toString());
        } else {
            PreferenceUtil.putString2(getActivity(), "simsmart", "");
        }
    }

    /**
     * Shows a bottom popup with four device-type choices plus a close icon. Touching outside the
     * popup also closes it.
     */
    private void showDeviceTypePopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.device_type_popupwindow, ll_content, false);
        PopupWindow pw = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        pw.setOutsideTouchable(true);  //设置点击空白地方关闭弹窗
        pw.setTouchable(true);  //设置弹窗可点击
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //设置透明背景
        pw.setAnimationStyle(R.style.BottomDialogAnim);  //添加弹窗出现效果
        // The window is dimmed to 0.7 alpha while the popup is open. The dismiss listener sets it
        // back to 1, and every close path goes through that listener.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        pw.showAtLocation(ll_content, Gravity.BOTTOM, 0, 0);//显示位置
        TextView tv_01 = popupView.findViewById(R.id.tv_01);
        TextView tv_02 = popupView.findViewById(R.id.tv_02);
        TextView tv_03 = popupView.findViewById(R.id.tv_03);
        TextView tv_04 = popupView.findViewById(R.id.tv_04);
        ImageView imageView = popupView.findViewById(R.id.iv_close);
        ViewUtils.setThrottledClickListener(imageView, it -> {
            pw.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_01, it -> {
            tv_car_type_hint.setVisibility(View.GONE);
            tv_car_type.setText("有线");
            pw.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_02, it -> {
            tv_car_type_hint.setVisibility(View.GONE);
            tv_car_type.setText("无线");
            pw.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_03, it -> {
            tv_car_type_hint.setVisibility(View.GONE);
            tv_car_type.setText("2G");
            pw.dismiss();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_04, it -> {
            tv_car_type_hint.setVisibility(View.GONE);
            tv_car_type.setText("4G");
            pw.dismiss();
            return null;
        });
        //添加pop窗口关闭事件
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Every way of closing the popup runs this listener: an option, the close icon or an
            // outside touch. So the dimming is always undone.
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Builds the add request body. The device objects are added first and the param1 then param2
     * fields are merged over them, so a param key with the same name as a device key would replace
     * that device object.
     */
    private void submitAddAuth() {

        JSONObject jo = new JSONObject();
        try {

            // The T-BOX object is built the same way as in submitEditAuth. deviceDetails comes
            // from the intent device, and the other values come from the form fields.
            if (tboxOpen) {
                JSONObject jobj = new JSONObject();
                Serializable obj = getIntent().getSerializableExtra("currTboxTerDevice");
                if (obj != null) {
                    if (obj instanceof CheckVinBean.TboxTerDeviceBean) {
                        CheckVinBean.TboxTerDeviceBean bean = (CheckVinBean.TboxTerDeviceBean) obj;
                        jobj.put("deviceDetails", new JSONArray(bean.getDeviceDetails()));
                    }
                }
                jobj.put("deviceModel", et_car_type_num.getText().toString());
                jobj.put("deviceNumber", et_car_id.getText().toString());
                if (!RegexUtils.isEmpty(tv_car_type.getText().toString())) {
                    String str = tv_car_type.getText().toString();
                    if ("有线".equals(str)) {
                        jobj.put("deviceType", "A001");
                    } else if ("无线".equals(str)) {
                        jobj.put("deviceType", "A002");
                    } else if ("2G".equals(str)) {
                        jobj.put("deviceType", "A003");
                    } else if ("4G".equals(str)) {
                        jobj.put("deviceType", "A004");
                    }
                }
                jobj.put("simNumber", et_sim.getText().toString());
                jo.put("tboxTerDevice", jobj);
            }

            if (clientOpen) {
                JSONObject jo2 = new JSONObject();
                jo2.put("deviceModel", et_smart_type_num.getText().toString());
                jo2.put("deviceNumber", et_car_smart_id.getText().toString());
                jo2.put("deviceType", "A005");
                jo2.put("simNumber", et_smart_sim.getText().toString());
                jo.put("intelTerDevice", jo2);
            }

            // A missing param1 or param2 extra makes the JSONObject constructor throw. The catch
            // below then stops the merge, and the body goes out without the remaining parameters.
            String param1 = getIntent().getStringExtra("param1");
            JSONObject param1Jobj = new JSONObject(param1);
            Iterator<String> iterator2 = param1Jobj.keys();
            while (iterator2.hasNext()) {
                String key = iterator2.next();
                jo.put(key, param1Jobj.getString(key));
            }

            String param2 = getIntent().getStringExtra("param2");
            JSONObject param2Jobj = new JSONObject(param2);
            Iterator<String> iterator3 = param2Jobj.keys();
            while (iterator3.hasNext()) {
                String key = iterator3.next();
                jo.put(key, param2Jobj.getString(key));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpRequest.request("https://api-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-peasant-adduserauth",
                jo, TAG + " 我的-农户-机手信息认证（新增）", getActivity(),
                new HttpCallback() {
                    @Override
                    public void onFailure(String o, int code) {
                        super.onFailure(o, code);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String o, int i) {

                        AppHelper.log(TAG, "checkCode: " + o);
                        if (getActivity().isDestroyed()) return;
                        try {
                            JSONObject jobj = new JSONObject(o);
                            int code = jobj.getInt("code");
                            if (code == 200) {
                                openActivity(SubmitCertificationActivity.class, "fromDriver", true);
                            } else {
                                CustomToast.show(jobj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onStart(int code) {
                        dismissLoading();
                    }

                    @Override
                    public void onFinish(int code) {
                        showLoading();
                    }
                });
    }

    /**
     * Reached only when both toggles are off. A confirmed skip therefore posts the base fields
     * with neither device object.
     */
    public void showSkipConfirmDialog() {
        ConfirmDialog3 dialog = new ConfirmDialog3(this);
        dialog.show("是否跳过该步骤提交",
                "跳过后将无法正常接单，在通过审核后，可进行补传",
                "取消", "确定",
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Uses the same routing as validateAndSubmit, so a skip still goes to the
                        // edit endpoint for rejected or resubmitted records.
                        if (passed && !resubmitting) {
                            submitAddAuth();
                        } else {
                            submitEditAuth();
                        }
                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        dialog.dismiss();
                        return null;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The form is saved before the default back handling finishes the activity, so the system
        // back key keeps the entered values. The header back icon does not save them.
        saveFormState();
        super.onBackPressed();
    }
}
