/*
 * Downloads an APK through the system DownloadManager into the app-specific external directory
 * named machine, posts progress over EventBus and opens the installer on success. A sticky
 * UpdateEvent records fileName and enqueues the request, and progressHandler then polls once a
 * second, posting ProgressEvent. The completion broadcast stops polling, posts 100 and reads the
 * final status, which reaches installHandler as message 0 (install, then stop) or 1 (failure
 * toast). downloadManager and downloadId are set only in startDownload and are read by the poller,
 * the status check and CancelEvent handling.
 */
package com.privevex.machine.services

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import androidx.core.content.FileProvider
import app.event.CancelEvent
import app.event.ProgressEvent
import app.event.UpdateEvent
import com.privevex.machine.log.AppHelper
import com.privevex.machine.utils.PreferenceUtil
import com.privevex.machine.utils.ToastUtil
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VersionUpdateService : Service() {
    private val tag = VersionUpdateService::class.java.simpleName
    /**
     * Null until startDownload runs; the poller, the status check and cancel all dereference it
     * with !!.
     */
    private var downloadManager: DownloadManager? = null
    private var downloadId: Long = 0

    /**
     * Set from the UpdateEvent before downloading; the install step rebuilds the file path from
     * it.
     */
    private var fileName: String? = null


    /**
     * Created with no Looper argument while the service is constructed on the main thread, so
     * messages run there; what 0 installs and what 1 shows a failure toast.
     */
    private val installHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    PreferenceUtil.remove2(applicationContext, "VersionUpdateShow")
                    val install = Intent()
                    install.action = Intent.ACTION_VIEW
                    // NEW_TASK is needed because the activity is started from a Service context,
                    // not an Activity.
                    install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (Build.VERSION.SDK_INT < 24) {
                        install.setDataAndType(Uri.fromFile(File(getExternalFilesDir("machine"), fileName)), "application/vnd.android.package-archive")
                    } else {
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        install.setDataAndType(FileProvider.getUriForFile(applicationContext, "com.privevex.machine.fileprovider",
                                File(getExternalFilesDir("machine"), fileName)), "application/vnd.android.package-archive")
                    }
                    startActivity(install)
                    stopSelf()
                }
                1 -> ToastUtil.showToast(applicationContext, "下载失败")
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null;
    }

    @SuppressLint("HandlerLeak")
    private val progressHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            reportProgress()
            scheduleProgressCheck()
        }
    }


    private fun scheduleProgressCheck() {
        progressHandler.sendEmptyMessageDelayed(0, 1000)
    }

    private fun reportProgress() {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager!!.query(query)
        if (cursor.moveToFirst()) {
            val bytes_so_far = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val total_size = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            // Division happens in float before scaling: 3,000,000 of 12,000,000 bytes gives 0.25 *
            // 100 = 25, and toInt truncates, so 99.9 reports 99.
            val progress: Int = ((bytes_so_far.toFloat()) / total_size * 100).toInt()
            EventBus.getDefault().post(ProgressEvent(progress))
        }
        cursor.close()
    }

    override fun onCreate() {
        super.onCreate()
        // Registering can deliver an already-posted sticky UpdateEvent at once, so the download
        // may start here.
        EventBus.getDefault().register(this)
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        AppHelper.log(tag, "onCreate")
    }

    override fun onDestroy() {
        AppHelper.log(tag, "onDestroy")
        // Clearing both handlers first keeps a queued poll or install from running after teardown.
        progressHandler.removeCallbacksAndMessages(null)
        installHandler.removeCallbacksAndMessages(null)
        unregisterReceiver(downloadReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        AppHelper.log(tag, "onEvent UpdateEvent")
        fileName = event.fileName
        startDownload(event.url, event.fileName, event.visible)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CancelEvent) {
        AppHelper.log(tag, "onEvent CancelEvent")
        try {
            // Before any download, downloadManager is null and !! throws; the catch logs it and
            // the service keeps running.
            downloadManager!!.remove(downloadId)
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
            AppHelper.log(tag, ">>>VersionUpdateCancelEvent ${e.message}")
        }

    }

    private fun startDownload(url: String?, fileName: String?, visible: Boolean) {
        //删除旧文件
        val file = File(getExternalFilesDir("machine"), fileName)
        if (file.exists()) {
            file.delete()
        }
        //开始下载
        val uri = Uri.parse(url)
        val request: DownloadManager.Request = DownloadManager.Request(uri)
        //在漫游下允许使用
        request.setAllowedOverRoaming(true)
        if (!visible) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        }
        request.setVisibleInDownloadsUi(visible)
        //保存地址（应用专属外部目录：Android 10 起公共目录只收标准目录）
        request.setDestinationInExternalFilesDir(this, "machine", fileName)
        //system调用
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager!!.enqueue(request)
        progressHandler.sendEmptyMessage(0)
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Matches any download-complete broadcast, not just this download's id; the status
            // check below always queries this service's own downloadId.
            val downId = intent.action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == downId) {
                progressHandler.removeCallbacksAndMessages(null)
                // Posting 100 brings listeners to full even if the last poll read less.
                EventBus.getDefault().post(ProgressEvent(100))
                checkDownloadStatus()
            }
        }
    }

    private fun checkDownloadStatus() {
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor = downloadManager!!.query(query)
        // Only success and failure act; paused, pending and running are only logged, and if no row
        // is found nothing happens.
        if (cursor.moveToFirst()) {
            var status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            when (status) {
                DownloadManager.STATUS_PAUSED -> {
                    AppHelper.log(tag, "STATUS_PAUSED")
                }
                DownloadManager.STATUS_PENDING -> {
                    AppHelper.log(tag, "STATUS_PENDING")
                }
                DownloadManager.STATUS_RUNNING -> {
                    AppHelper.log(tag, "STATUS_RUNNING")
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    AppHelper.log(tag, "STATUS_SUCCESSFUL")
                    installHandler.sendEmptyMessage(0)
                }
                DownloadManager.STATUS_FAILED -> {
                    AppHelper.log(tag, "STATUS_FAILED")
                    installHandler.sendEmptyMessage(1)
                }
            }
        }
        cursor.close()
    }
}
