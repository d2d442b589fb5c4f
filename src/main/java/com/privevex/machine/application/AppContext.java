/*
 * Application subclass that configures process-wide libraries at startup. A static block registers
 * the default SmartRefreshLayout footer, and attachBaseContext installs MultiDex. onCreate sets a
 * WebView data-directory suffix for secondary processes and hands the context to AppHelper in
 * every process. After that it returns early unless this is the main process; only the main
 * process sets up Logger, Bugly, the OkHttp client, a StrictMode VM policy and the image loader.
 * The current process name is found in three ways: by reading /proc cmdline, by scanning
 * ActivityManager, and through ProcessUtil.
 */
package com.privevex.machine.application;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.privevex.machine.R;
import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.ImageLoaderUtil;
import com.privevex.machine.utils.ProcessUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.litepal.LitePalApplication;

public class AppContext extends LitePalApplication {

    static {
        // Runs once when the class loads, before any refresh layout exists; the creator itself
        // runs each time a layout needs a footer and reads its accent colour through
        // LitePalApplication's context.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableSize(20.0f);
                classicsFooter.setAccentColor(ContextCompat.getColor(LitePalApplication.getContext(), R.color.text_selected));
                return classicsFooter;
            }
        });
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = readProcessCmdline(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports upload only from the process whose name equals the package, or when the
        // name could not be read; e.g. com.privevex.machine:remote does not match, so it does not
        // upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * 初始化日志配置
     */
    private void initLogger() {
        // With methodCount 0 and thread info off, logcat lines carry only the message under the
        // app-name tag.
        PrettyFormatStrategy logConfig = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // 是否显示线程信息
                .tag(getString(R.string.app_name)) // 全局标签
                .methodCount(0)
                .methodOffset(1)
                .build();
        // Two adapters are added, so each Logger call goes both to logcat and to a CSV log on
        // disk; running this twice would log every line twice.
        Logger.addLogAdapter(new AndroidLogAdapter(logConfig));
        CsvFormatStrategy csvFormatStrategy = CsvFormatStrategy.newBuilder()
                .tag(getString(R.string.app_name)) // 全局标签
                .build();
        Logger.addLogAdapter(new DiskLogAdapter(csvFormatStrategy));
    }


    private void initHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both timeouts are 30 seconds, and the built client becomes the shared client that
        // OkHttpUtils requests use.
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);
        OkHttpUtils.initClient(builder.build());
    }

    private void fixWebViewDataDirectory() {
        // setDataDirectorySuffix exists only from Android P and must run before any WebView is
        // created in the process, which is why it comes first in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // The process name is compared with the package name as a literal, so every other
            // process of the app gets its own process name as the suffix.
            if (!"com.privevex.machine".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private boolean isMainProcess() {
        String processName = ProcessUtil.getProcessNameByPid(this, android.os.Process.myPid());
        // A process whose name cannot be found counts as not main.
        return processName != null && processName.equals(getPackageName());
    }

    /**
     * Looks for the entry with this process's pid among the running processes and returns its
     * name, or null when the context is null or no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : manager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after the base context is attached and before onCreate, so classes in secondary
        // dex files can load later.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //解决webview多进程初始化同一cookie导致data目录共享的问题,可以使用WebView.setDataDirectorySuffix()方法
        fixWebViewDataDirectory();

        // Set before the main-process check, so every process has the context.
        AppHelper.setContext(this);

        // Secondary processes stop here and skip all the library setup below.
        if (!isMainProcess()) return;

        /**
         * app 日志初始化
         */
        initLogger();
        /**
         * app Bugly 初始化
         */
        initBugly();

        initHttpClient();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        ImageLoaderUtil.initImageLoader(this);
    }

    /**
     * @return 指定进程的名字
     */
    private static String readProcessCmdline(int pid) {
        // Any failure, such as an unreadable file, is printed and null is returned; the finally
        // block closes the reader in every case.
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no line break, so readLine gets it all.
            // trim also strips trailing NULs, e.g. "com.privevex.machine\0\0" becomes
            // "com.privevex.machine".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            // An empty line is returned unchanged rather than as null.
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

}
