/*
 * Runnable holding an upload callback and its IOException. Running it hides the activity's loading
 * indicator and shows the exception message as a short toast.
 */
package com.privevex.machine.activity;

import android.widget.Toast;

import java.io.IOException;

class UploadFailureTask implements Runnable {
    final DriverCertificationUploadCallback callback;
    private final IOException exception;

    UploadFailureTask(DriverCertificationUploadCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        Toast.makeText(callback.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
