/*
 * Receives the result of the multipart photo upload on OkHttp's callback thread and hands UI work
 * to the activity's main thread: UploadFailureRunnable for I/O errors and non-success statuses,
 * UploadSuccessRunnable otherwise. The fields are package-visible so both runnables can read the
 * activity, slot, key and host.
 */
package com.privevex.machine.activity;

import com.privevex.machine.log.AppHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class UploadCallback implements Callback {
    final DriverCertification2Activity activity;
    final int requestType;
    final String objectKey;
    final String host;

    UploadCallback(DriverCertification2Activity activity, int requestType, String objectKey, String host) {
        this.activity = activity;
        this.requestType = requestType;
        this.objectKey = objectKey;
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppHelper.log("======upload onFailure =====", "");
        activity.runOnUiThread(new UploadFailureRunnable(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Runs on OkHttp's thread; the body is read once here, only for the log.
        activity.dismissLoading();
        AppHelper.log("======upload result =====", response.body().string());
        // A non-2xx status becomes an IOException such as "HTTP 403" for the failure toast.
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new UploadFailureRunnable(this, new IOException("HTTP " + response.code())));
            return;
        }
        activity.runOnUiThread(new UploadSuccessRunnable(this));
    }
}
