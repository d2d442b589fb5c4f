/*
 * Lets the user type feedback, shows a live character counter, and posts the text to the server
 * when submit is tapped. initView sets the layout before it installs the listeners, because the
 * listeners attach to the bound views. A successful post whose body reports code 200 shows a toast
 * and closes the screen; any other outcome leaves the screen open.
 */
package com.privevex.machine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.CustomToast;
import com.privevex.machine.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private static final String TAG = FeedbackActivity.class.getSimpleName();
    @BindView(R.id.tv_number_of_words)
    TextView tv_number_of_words;
    @BindView(R.id.et_feedback_content)
    EditText et_feedback_content;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_feedback, true, -1, false, R.color.status_bar_default);
        setTitleText("意见反馈");
        initListeners();
    }

    private void initListeners() {
        // Submit is wired through ViewUtils' throttled click listener instead of a plain click
        // listener; the lambda returns null because its callback type requires a return value.
        ViewUtils.setThrottledClickListener(tv_submit, v -> {
            submitFeedback();
            return null;
        });
        et_feedback_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after every edit, so 37 characters show "37/100". Past 100 the
                // label is not updated: pasting from 50 to 150 characters leaves it at "50/100".
                int number = s.length();
                if (number <= 100) {
                    tv_number_of_words.setText(number + "/100");
                }
            }
        });
    }

    /**
     * 提交反馈内容
     */
    private void submitFeedback() {
        // Leading and trailing spaces are trimmed first, so input of only spaces counts as empty
        // and is stopped with a toast before any request is sent.
        String content = et_feedback_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            CustomToast.show("请输入反馈内容！");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // Putting a String under a fixed non-null key is not expected to throw, so this catch
            // should not run.
            params.put("remark", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://api-gateway.example/fm-work-app-api-service/tbUserproposal/add-proposal";
        HttpRequest.request(url, params, TAG + " 设置-新增反馈", this, new HttpCallback() {
            @Override
            public void onSuccess(String response, int code) {
                AppHelper.log(TAG, response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Success of the HTTP call alone is not enough; the body's own code field must
                    // be 200. A body without that field throws JSONException, which is printed and
                    // leaves the screen open.
                    if (200 == object.getInt("code")) {
                        CustomToast.show("反馈提交成功");
                        FeedbackActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFinish(int code) {
                super.onFinish(code);
            }
            @Override
            public void onFailure(String desc, int code) {

            }
        });
    }

}
