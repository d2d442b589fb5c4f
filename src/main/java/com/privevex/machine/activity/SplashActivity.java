/*
 * Shows the launch screen for about a second, then opens the agreement, login or main screen based
 * on stored preferences, and finishes. initView reads the token once, and SplashHandler checks it
 * when the delayed message fires. A launcher start into a task that already has other activities
 * is closed at once instead.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.utils.PreferenceUtil;

/**
 * @describe : 启动页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Created when the activity is constructed, on the main thread, so handleMessage runs on the
     * main looper.
     */
    private SplashHandler handler = new SplashHandler();
    private String token;

    @Override
    protected void initView() {
        // A launcher start on top of an existing task would stack a second splash, so this one
        // finishes and the user returns to that task.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        setContentLayout(R.layout.activity_splash, true, -1);
        hideSystemBars();
        token = PreferenceUtil.getStringOrNull(this, "token");
        // handleMessage never reads the message code; only the one-second delay matters.
        handler.sendEmptyMessageDelayed(1000, 1000);

    }

    protected void hideSystemBars() {
        int sysVersion = Build.VERSION.SDK_INT;
        // API 12 to 18 and API 19 and up take different paths; below 12 the bars are left alone.
        if (sysVersion > 11 && sysVersion < 19) {
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            // Immersive sticky mode keeps the bars hidden; a swipe shows them only for a moment.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The agreement check comes first: an empty or absent isShowAgreement always opens
            // AgreementActivity, whatever the token.
            if (TextUtils.isEmpty(PreferenceUtil.getStringOrNull(getApplication(), "isShowAgreement"))) {
                openActivity(AgreementActivity.class);
            } else {
                if (TextUtils.isEmpty(token)) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(MainActivity.class);
                }
            }
            // Finishes in every branch, so back cannot return to the splash screen.
            finish();
        }
    }
}
