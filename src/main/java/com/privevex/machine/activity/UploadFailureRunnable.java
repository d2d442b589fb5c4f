/*
 * On the main thread, hides loading and toasts the exception text after a failed upload, such as
 * "HTTP 403" or the network error message.
 */
package com.privevex.machine.activity;

import android.widget.Toast;

import java.io.IOException;

class UploadFailureRunnable implements Runnable {
    final UploadCallback callback;
    final IOException exception;

    UploadFailureRunnable(UploadCallback callback, IOException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        callback.activity.dismissLoading();
        Toast.makeText(callback.activity, exception.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
