/*
 * Receives the result of an OkHttp upload for DriverCertificationActivity and passes the outcome
 * to the UI thread. A transport failure or a non-2xx status becomes an UploadFailureTask, and a
 * 2xx status an UploadSuccessTask. Each task receives this callback together with its request
 * code, file name and host.
 */
package com.privevex.machine.activity;

import com.privevex.machine.log.AppHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DriverCertificationUploadCallback implements Callback {
    final DriverCertificationActivity activity;
    final int requestCode;
    final String fileName;
    final String host;

    DriverCertificationUploadCallback(DriverCertificationActivity activity, int requestCode, String fileName, String host) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.fileName = fileName;
        this.host = host;
    }

    @Override
    public void onFailure(final Call call, IOException e) {
        // The exception is not logged here; it is passed on in UploadFailureTask.
        AppHelper.log("======upload onFailure =====","");
        activity.runOnUiThread(new UploadFailureTask(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        activity.dismissLoading();
        // string() consumes the response body, so nothing later can read it again. The body is
        // logged before the status check, so error bodies are logged too.
        AppHelper.log("======upload result =====",response.body().string());
        if (!response.isSuccessful()) {
            // For example, status 404 produces an IOException with the message "Unexpected code
            // 404".
            activity.runOnUiThread(new UploadFailureTask(this, new IOException("Unexpected code " + response.code())));
            return;
        }
        activity.runOnUiThread(new UploadSuccessTask(this));
    }
}
