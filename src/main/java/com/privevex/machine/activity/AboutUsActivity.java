/*
 * Shows the installed version name and, when the launching bundle carries a download URL, offers
 * an update. Pressing update posts a sticky UpdateEvent with the URL and file name, starts
 * VersionUpdateService, and shows the download row. ProgressEvent posts then move the progress
 * bar. Cancelling removes the sticky event and posts CancelEvent. The activity registers with the
 * default EventBus in initView and unregisters in onDestroy, so progress reaches it only while it
 * is alive.
 */
package com.privevex.machine.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.privevex.machine.R;
import com.privevex.machine.base.BaseActivity;
import com.privevex.machine.services.VersionUpdateService;
import com.privevex.machine.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.CancelEvent;
import app.event.ProgressEvent;
import app.event.UpdateEvent;

/**
 * 关于我们：当前版本；有新版本时下载更新（VersionUpdateService）
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_new_version)
    TextView tv_new_version;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.pb_download)
    ProgressBar pb_download;
    @BindView(R.id.tv_download_progress)
    TextView tv_download_progress;
    @BindView(R.id.tv_cancel_download)
    TextView tv_cancel_download;

    /**
     * Read from the bundle key "mApkName" and sent as the UpdateEvent file name. It stays null
     * when there is no bundle.
     */
    private String apkName; //安装包名称
    /**
     * Read from "downApkUrl". Null or empty means no update: tv_update is hidden and "已是最新版本" is
     * shown.
     */
    private String downloadUrl;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_about_us, true, -1, false, R.color.white);
        setTitleText("关于我们");
        // EventBus rejects registering the same subscriber twice, so the check makes initView safe
        // to run again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The extras sit in a nested Bundle under "bundle", not directly on the intent. Without it
        // both fields stay null and the screen reports the latest version.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            apkName = bundle.getString("mApkName");
            downloadUrl = bundle.getString("downApkUrl");
        }
        // For example, versionName "1.2.0" shows "V1.2.0"; when the package is not found the text
        // is just "V".
        tv_version.setText("V" + currentVersion());
        if (TextUtils.isEmpty(downloadUrl)) {
            tv_new_version.setText("已是最新版本");
            tv_update.setVisibility(View.GONE);
        } else {
            tv_new_version.setText("发现新版本");
            tv_update.setVisibility(View.VISIBLE);
        }
        // The download row is always hidden on entry and appears only from startDownload.
        ll_download.setVisibility(View.GONE);
        ViewUtils.setThrottledClickListener(tv_update, v -> {
            startDownload();
            return null;
        });
        ViewUtils.setThrottledClickListener(tv_cancel_download, v -> {
            cancelDownload();
            return null;
        });
    }

    /**
     * Returns "" when the package manager cannot find this package.
     */
    private String currentVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 下载新版本：下载服务收到粘性 UpdateEvent 后开始下载
     */
    private void startDownload() {
        UpdateEvent event = new UpdateEvent();
        event.setUrl(downloadUrl);
        event.setFileName(apkName);
        event.setVisible(true);
        // The event is posted sticky before startService, so a service that registers after it
        // starts still receives the request.
        EventBus.getDefault().postSticky(event);
        startService(new Intent(this, VersionUpdateService.class));
        tv_update.setVisibility(View.GONE);
        ll_download.setVisibility(View.VISIBLE);
        // Resets the bar and label to 0 so a second download does not show the previous run's
        // progress.
        pb_download.setProgress(0);
        tv_download_progress.setText("正在下载 0%");
    }

    /**
     * 取消下载
     */
    private void cancelDownload() {
        // Removing the sticky event stops a service that registers later from picking up the
        // cancelled request.
        EventBus.getDefault().removeStickyEvent(UpdateEvent.class);
        // A plain post, so only subscribers registered right now receive the cancel.
        EventBus.getDefault().post(new CancelEvent());
        ll_download.setVisibility(View.GONE);
        tv_update.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        int progress = event.getProgress();
        pb_download.setProgress(progress);
        // Any value of 100 or more counts as finished, and the cancel button is hidden. Otherwise,
        // for example, 42 shows "正在下载 42%".
        if (progress >= 100) {
            tv_download_progress.setText("下载完成，正在安装");
            tv_cancel_download.setVisibility(View.GONE);
        } else {
            tv_download_progress.setText("正在下载 " + progress + "%");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
