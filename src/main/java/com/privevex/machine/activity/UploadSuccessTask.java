/*
 * Runnable that records a finished photo upload on the activity. Request code 1 sets the front key
 * and URL and code 2 the back, then the key is resolved again through the file URL endpoint for
 * display.
 */
package com.privevex.machine.activity;

import com.privevex.machine.log.AppHelper;

class UploadSuccessTask implements Runnable {
    final DriverCertificationUploadCallback callback;

    UploadSuccessTask(DriverCertificationUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.requestCode == 1) {
            callback.activity.idCardFrontPic = callback.fileName;
            // This host/key URL is provisional. loadFrontImageUrl replaces frontImageUrl with the
            // fileUrl the server returns.
            callback.activity.frontImageUrl = callback.host + "/" + callback.fileName;
            AppHelper.log("======idCardPic1===", callback.activity.frontImageUrl);
            callback.activity.loadFrontImageUrl(callback.activity.idCardFrontPic);
        } else if (callback.requestCode == 2) {
            callback.activity.idCardBackPic = callback.fileName;
            callback.activity.backImageUrl = callback.host + "/" + callback.fileName;
            AppHelper.log("======idCardPic2===", callback.activity.backImageUrl);
            callback.activity.loadBackImageUrl(callback.activity.idCardBackPic);
        }
    }
}
