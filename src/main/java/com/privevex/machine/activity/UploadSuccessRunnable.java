/*
 * On the main thread, records a finished upload: slot 1 updates the front-photo fields and slot 2
 * the nameplate ones, and any other slot does nothing; the matching load method then resolves the
 * key and shows the image.
 */
package com.privevex.machine.activity;

import com.privevex.machine.log.AppHelper;

class UploadSuccessRunnable implements Runnable {
    final UploadCallback callback;

    UploadSuccessRunnable(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.requestType == 1) {
            // The key is what submitForm sends; this host/key URL is replaced when the load call
            // returns a fileUrl.
            callback.activity.frontPicPath = callback.objectKey;
            callback.activity.frontPicUrl = callback.host + "/" + callback.objectKey;
            AppHelper.log("======idCardPic1===", callback.activity.frontPicUrl);
            callback.activity.loadFrontPic(callback.activity.frontPicPath);
        } else if (callback.requestType == 2) {
            callback.activity.nameplatePicPath = callback.objectKey;
            callback.activity.cardPicUrl = callback.host + "/" + callback.objectKey;
            AppHelper.log("======idCardPic2===", callback.activity.cardPicUrl);
            callback.activity.loadNameplatePic(callback.activity.nameplatePicPath);
        }
    }
}
