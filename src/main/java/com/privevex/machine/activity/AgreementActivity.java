/*
 * First-launch screen asking the user to accept the service agreement and the privacy policy. Both
 * links open ProtocolsActivity and differ only in the "title" extra. Declining just finishes the
 * screen. Agreeing stores "isShowAgreement" = "1", opens LoginActivity and then finishes.
 */
package com.privevex.machine.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.utils.PreferenceUtil;
import com.privevex.machine.utils.ViewUtils;

/**
 * 首次启动：服务协议和隐私政策提示，同意后进入登录
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tv_privacy_agreement;
    @BindView(R.id.tv_disagree)
    TextView tv_disagree;
    @BindView(R.id.tv_agree)
    TextView tv_agree;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_agreement, true, -1, true, R.color.white);
        setTitleText("服务协议和隐私政策");
        ViewUtils.setThrottledClickListener(tv_user_agreement, v -> {
            openActivity(ProtocolsActivity.class, "title", "服务协议");
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_privacy_agreement, v -> {
            openActivity(ProtocolsActivity.class, "title", "隐私政策");
            return null;
        });
        //不同意：退出应用，下次启动仍提示
        ViewUtils.setThrottledClickListener(tv_disagree, v -> {
            finish();
            return null;
        });
        //同意：记录后进入登录
        ViewUtils.setThrottledClickListener(tv_agree, v -> {
            // The flag is written before anything else on this path, so it is stored even if the
            // user leaves the login screen at once.
            PreferenceUtil.putString2(this, "isShowAgreement", "1");
            openActivity(LoginActivity.class);
            // Finishing after the login screen opens keeps Back from returning to this prompt.
            finish();
            return null;
        });
    }
}
