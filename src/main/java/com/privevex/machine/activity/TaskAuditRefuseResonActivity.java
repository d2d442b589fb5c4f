/*
 * Lets the reviewer pick reject reasons from six checkboxes plus free text, then sends a rejection
 * with auditStatus "0" for the record given in the "bean" extra. The text reaches remark through
 * the NumberEditText content callback and is read only at submit. On success it posts a
 * TaskAuditPointEvent with pass false, the bean and the "position" extra, then finishes, so
 * subscribers can update the matching list row.
 */
package com.privevex.machine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privevex.machine.R;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.TaskAuditBean;
import com.privevex.machine.beans.TaskAuditPointEvent;
import com.privevex.machine.utils.SoftKeyboardFixer;
import com.privevex.machine.utils.RegexUtils;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.widget.NumberEditText;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写驳回原因
 */
public class TaskAuditRefuseResonActivity extends BaseActivity {
    @BindView(R.id.netTxt)
    NumberEditText netTxt;
    @BindView(R.id.cb_deep)
    CheckBox cbDeep;//平均深度不达标
    @BindView(R.id.cb_pic)
    CheckBox cbPic;//照片不合格
    @BindView(R.id.cb_error_eara)
    CheckBox cbErrorEara;//问题地块
    @BindView(R.id.cb_eara_move)
    CheckBox cbEaraMove;//跨区作业
    @BindView(R.id.cb_fire)
    CheckBox cbFire;//有焚烧
    @BindView(R.id.cb_other)
    CheckBox cbOther;//其它
    /**
     * A snapshot of the checkbox states, written by collectChecked and read by submitRefuse right
     * after.
     */
    private boolean deepChecked, picChecked, errorAreaChecked, areaMoveChecked, fireChecked, otherChecked;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private TaskAuditBean auditBean;
    private int position;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_refuse, true, -1, true, R.color.C99);
        setTitleText("驳回原因");
        SoftKeyboardFixer.assist(this);
        auditBean = (TaskAuditBean) getIntent().getSerializableExtra("bean");
        position = getIntent().getIntExtra("position", 0);
        bindListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Refreshes the snapshot and reports whether any box is checked, so it must run before the
     * flags are read.
     */
    private boolean collectChecked() {
        deepChecked = cbDeep.isChecked();
        picChecked = cbPic.isChecked();
        errorAreaChecked = cbErrorEara.isChecked();
        areaMoveChecked = cbEaraMove.isChecked();
        fireChecked = cbFire.isChecked();
        otherChecked = cbOther.isChecked();
        return deepChecked || picChecked || errorAreaChecked || areaMoveChecked || fireChecked || otherChecked;
    }

    /**
     * Holds the latest text from netTxt, and stays null until the content callback fires.
     */
    private String remark;

    private void submitRefuse() {


        // At least one reason is required. Without one, nothing is sent and the screen stays open.
        if (!collectChecked()) {
            CustomToast.show("驳回原因不能为空");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject remarkObj = new JSONObject();
        try {
            // Each chosen reason is stored with its label as both key and value. Only "其它" carries
            // user text, or an empty string when remark is empty.
            if (deepChecked) {
                remarkObj.put("平均深度不达标", "平均深度不达标");
            }
            if (picChecked) {
                remarkObj.put("照片不合格", "照片不合格");
            }
            if (errorAreaChecked) {
                remarkObj.put("问题地块", "问题地块");
            }
            if (areaMoveChecked) {
                remarkObj.put("跨区作业", "跨区作业");
            }
            if (fireChecked) {
                remarkObj.put("有焚烧", "有焚烧");
            }
            if (otherChecked) {
                if (RegexUtils.isEmpty(remark)) {
                    remarkObj.put("其它", "");
                } else {
                    remarkObj.put("其它", remark);
                }
            }
            // The reasons go out as a JSON string, not a nested object. For example, depth and
            // burning checked send the string of {"平均深度不达标":"平均深度不达标","有焚烧":"有焚烧"}.
            jsonObject.put("auditRemark", remarkObj.toString());
            jsonObject.put("auditStatus", "0");
            // With no bean, the request goes out without an id.
            if (auditBean != null) {
                jsonObject.put("id", auditBean.getId());
            }
        } catch (JSONException e) {
            // After a JSONException the request is still sent, with whatever fields were already
            // put.
            e.printStackTrace();
        }

        showLoading();
        String url = "https://app-gateway.example/fm-work-app-api-service/api/v1/tbUserinfo/user-apply-audit";
        HttpRequest.request(url, jsonObject, "TaskAuditRefuseResonActivity 我的-合作社-作业审核-审核", getActivity(), new HttpCallback() {

            @Override
            public void onFailure(String strMsg, int errorCode) {
                // Failure only hides the loading view, so the user stays on the form and can
                // submit again.
                dismissLoading();
            }

            @Override
            public void onSuccess(String strResult, int date) {
                // A destroyed activity is left alone: no event is posted and finish is not called.
                if (getActivity() != null && getActivity().isDestroyed()) return;
                dismissLoading();
                TaskAuditPointEvent dataEvent = new TaskAuditPointEvent();
                dataEvent.setPass(false);
                dataEvent.setTaskAuditBean(auditBean);
                dataEvent.setPosition(position);
                EventBus.getDefault().post(dataEvent);
                finish();
            }

            @Override
            public void onFinish(int errorCode) {
                super.onFinish(errorCode);
            }
        });
    }

    private void bindListeners() {
        netTxt.init(null, "请输入内容～", 50, isAvailable -> {
        }, content -> {
            // Every content change overwrites remark, so submit sends the latest text.
            remark = content;
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRefuse();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
