/*
 * Holds the callback, whose activity it updates, and the exception whose message it displays.
 */
package com.privevex.machine.activity;

import android.widget.Toast;

import java.io.IOException;

/**
 * Run on the UI thread after a failed upload: it ends the loading state and shows the IOException
 * message.
 */
class FarmersCertificationModifyUploadFailureRunnable implements Runnable {
    final FarmersCertificationModifyUploadCallback callback;
    final IOException exception;

    FarmersCertificationModifyUploadFailureRunnable(FarmersCertificationModifyUploadCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    public void run() {
        this.callback.activity.dismissLoading();
        // After a bad status the text is the message built in the callback. After a transport
        // failure it is the IOException's own message from OkHttp.
        Toast.makeText(this.callback.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
