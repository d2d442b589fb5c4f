/*
 * Confirms a submitted certification and decides where the confirm button leads. The phone text
 * loses its underline when it is spannable, and the fromDriver extra, defaulting to false, picks
 * the button's path.
 */
package com.privevex.machine.activity;

import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.beans.RefreshAuthBean;
import com.privevex.machine.utils.ViewUtils;
import com.privevex.machine.widget.NoUnderlineSpan;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe : 实名认证提交成功
 */
public class SubmitCertificationActivity extends BaseActivity {

    @BindView(R.id.tv_i_know)
    TextView tv_i_know;//我知道啦
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private boolean isFromDriver;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_euth_submitcommtted_successly, true, -1,true,R.color.white);
        setTitleText("提交结果");
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan(); //去掉下划线
        isFromDriver = getIntent().getBooleanExtra("fromDriver", false);
        // Only spannable text can carry spans, so plain text is left as it is; the span covers the
        // whole text, 0 to length.
        if (tv_phone.getText() instanceof Spannable) {
            Spannable charSequence = (Spannable) tv_phone.getText();
            charSequence.setSpan(noUnderlineSpan, 0, charSequence.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ViewUtils.setThrottledClickListener(tv_i_know,view -> {
            // From the driver flow it posts RefreshAuthBean and opens
            // InformationAuthenticationActivity without finishing this page; otherwise it only
            // closes.
            if (isFromDriver) {
                EventBus.getDefault().post(new RefreshAuthBean());
                openActivity(InformationAuthenticationActivity.class);
            } else {
                finish();
            }
            return null;
        });
    }
}
