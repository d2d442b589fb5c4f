/*
 * Lets the user send a free-text feedback note tied to an application id, and offers a dialog for
 * calling. initView sets the layout and title, reads the applyId extra and then wires the
 * listeners. A submit click runs submitFeedback, which checks the text and posts it with applyId
 * as JSON. On a server code of 200 it posts a FeedbackEvent on the default EventBus and closes the
 * screen. A counter label tracks the typed length.
 */
package com.privevex.machine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.FeedbackEvent;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.PhoneListDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ClearingOperationsNullActivity extends BaseActivity {
    private static final String TAG = ClearingOperationsNullActivity.class.getSimpleName();
    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_number_of_words)
    TextView tv_number_of_words;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Read from the launching intent's "applyId" extra in initView. It is null if the extra was
     * not supplied, and it is sent as is with each submission.
     */
    private String applyId;

    private void initListeners() {
        ViewUtils.setThrottledClickListener(tv_submit, view -> {
            submitFeedback();
            return null;
        });

        // Opens a dialog listing a single number. Cancel on outside touch is set after the list is
        // shown.
        ViewUtils.setThrottledClickListener(tv_call_phone, view -> {
            PhoneListDialog phoneListDialog = new PhoneListDialog(this);
            ArrayList<String> phoneList = new ArrayList<>();
            phoneList.add("13800000000");
            phoneListDialog.showPhoneNumbers(phoneList);
            phoneListDialog.setCanceledOnTouchOutside(true);
            return null;
        });

        et_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Length counts the characters of the raw text, before trimming. The label is
                // refreshed only up to 100: at 42 characters it reads 42/100. A change that lands
                // at 101 or more leaves the last value shown, such as 100/100.
                int number = editable.length();
                if (number <= 100) {
                    tv_number_of_words.setText(number + "/100");
                }
            }
        });
    }

    private void submitFeedback() {
        // Trimmed so that input of only spaces counts as empty and is rejected with a toast before
        // any request is made.
        String feedback = et_feedback_content.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            CustomToast.show("请输入反馈内容！");
            return;
        }

        JSONObject params = new JSONObject();
        // A JSONException here is only printed. The request still goes out with whatever fields
        // were set.
        try {
            params.put("applyId", applyId);
            params.put("feedBackRemark", feedback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequest.request("http://app-gateway.example/fm-work-app-api-service/api/v1/tbMachineapplyaudit/index/feedback", params
                , TAG + " 结算作业-新增反馈", this, new HttpCallback() {
                    @Override
                    public void onSuccess(String response, int code) {
                        AppHelper.log(TAG, response);
                        try {
                            JSONObject mainObj = new JSONObject(response);
                            // Only code 200 counts as success. Any other code, or a body that is
                            // not JSON with an integer code, leaves the screen open with no
                            // message.
                            int status = mainObj.getInt("code");
                            if (200 == status) {
                                CustomToast.show("反馈提交成功");
                                // Subscribers to FeedbackEvent on the default bus are notified
                                // first, and then finish closes this screen.
                                EventBus.getDefault().post(new FeedbackEvent());
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String result, int code) {

                    }

                    @Override
                    public void onFinish(int requestCode) {
                        super.onFinish(requestCode);
                    }
                });
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_clearing_operations_null
                , true, -1, false, R.drawable.btn_selector);
        setTitleText("结算作业");

        // Read before initListeners, so the field is set before any submit click can use it.
        applyId = getIntent().getStringExtra("applyId");
        initListeners();
    }
}
