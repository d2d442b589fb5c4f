/*
 * Turns the OkHttp result for one ID card picture upload into work on the activity's UI thread. A
 * transport failure or a non-2xx status goes to the failure runnable as an IOException. Success
 * goes to the success runnable, which reads pictureIndex, objectKey and host from this callback.
 */
package com.privevex.machine.activity;

import com.privevex.machine.log.AppHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the photo upload; it runs off the UI thread, so activity fields are changed
 * only through runOnUiThread.
 */
class FarmersCertificationModifyUploadCallback implements Callback {
    final FarmersCertificationModifyActivity activity;
    /**
     * Read by the success runnable: 1 is the front picture, 2 the back, and any other value is
     * ignored.
     */
    final int pictureIndex;
    final String objectKey;
    /**
     * Joined as host + "/" + objectKey to build the picture URL kept in idCardPic1 or idCardPic2.
     */
    final String host;

    FarmersCertificationModifyUploadCallback(FarmersCertificationModifyActivity activity, int pictureIndex, String objectKey, String host) {
        this.activity = activity;
        this.pictureIndex = pictureIndex;
        this.objectKey = objectKey;
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppHelper.log("======upload onFailure =====", "");
        this.activity.runOnUiThread(new FarmersCertificationModifyUploadFailureRunnable(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.activity.dismissLoading();
        // string() consumes the body, so it can be read only once. It is logged whatever the
        // status.
        AppHelper.log("======upload result =====", response.body().string());
        if (!response.isSuccessful()) {
            // For example, status 500 produces the message "Unexpected response code 500", which
            // the failure runnable shows as a toast.
            this.activity.runOnUiThread(new FarmersCertificationModifyUploadFailureRunnable(this, new IOException("Unexpected response code " + response.code())));
            return;
        }
        this.activity.runOnUiThread(new FarmersCertificationModifyUploadSuccessRunnable(this));
    }
}
