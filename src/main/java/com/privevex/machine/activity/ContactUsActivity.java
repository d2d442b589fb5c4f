/*
 * Collects a feedback note from the user and sends it with an application id, and offers a dialog
 * for calling. initView applies the layout and title, stores the applyId extra and installs the
 * listeners. Submit runs submitFeedback, which rejects blank text and sends applyId and the note
 * as JSON. On server code 200 it shows a toast, posts a FeedbackEvent on the default EventBus and
 * finishes. The request, tag and success handling match ClearingOperationsNullActivity; only the
 * layout, title and dialog setup differ.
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

public class ContactUsActivity extends BaseActivity {
    private static final String TAG = ContactUsActivity.class.getSimpleName();
    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.tv_number_of_words)
    TextView tv_number_of_words;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Taken from the intent's "applyId" extra. It stays null when the caller did not add it, and
     * is then sent that way.
     */
    private String applyId;

    private void initListeners() {
        // Shows a dialog with one phone number. Unlike the clearing-operations feedback screen,
        // the outside-touch cancel is left at the dialog's default.
        ViewUtils.setThrottledClickListener(tv_call_phone, view -> {
            PhoneListDialog phoneListDialog = new PhoneListDialog(this);
            ArrayList<String> phoneList = new ArrayList<>();
            phoneList.add("13800000000");
            phoneListDialog.showPhoneNumbers(phoneList);
            return null;
        });

        ViewUtils.setThrottledClickListener(tv_submit, view -> {
            submitFeedback();
            return null;
        });

        et_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable editable) {
                // Counts untrimmed characters. Up to 100 the label follows the text, so 7
                // characters give 7/100. Beyond 100 the label is not touched and keeps the last
                // count at or under 100.
                int number = editable.length();
                if (number <= 100) {
                    tv_number_of_words.setText(number + "/100");
                }
            }
        });
    }

    private void submitFeedback() {
        // Input of only whitespace trims to empty and stops here with a toast, so no request is
        // sent.
        String feedback = et_feedback_content.getText().toString().trim();
        if (TextUtils.isEmpty(feedback)) {
            CustomToast.show("请输入反馈内容！");
            return;
        }

        JSONObject params = new JSONObject();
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
                            // getInt throws JSONException when code is missing or not a number.
                            // That case, and any status other than 200, ends silently with the
                            // screen still open.
                            int status = mainObj.getInt("code");
                            if (200 == status) {
                                CustomToast.show("反馈提交成功");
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
        setContentLayout(R.layout.activity_contact_us
                , true, -1, false, R.drawable.btn_selector);
        setTitleText("联系我们");

        // Set before the listeners exist, so every submit sees the intent's value.
        applyId = getIntent().getStringExtra("applyId");
        initListeners();
    }
}
