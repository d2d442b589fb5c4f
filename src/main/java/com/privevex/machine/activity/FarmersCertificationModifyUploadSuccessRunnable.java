/*
 * Records a successful ID card upload in the activity. The bare object key goes in uploadedPic1 or
 * uploadedPic2, host + "/" + key in idCardPic1 or idCardPic2, and the matching preview is then
 * reloaded.
 */
package com.privevex.machine.activity;

import com.privevex.machine.log.AppHelper;

class FarmersCertificationModifyUploadSuccessRunnable implements Runnable {
    final FarmersCertificationModifyUploadCallback callback;

    FarmersCertificationModifyUploadSuccessRunnable(FarmersCertificationModifyUploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the UI thread; index 1 fills the front fields, 2 the back ones, and any other index
     * changes nothing.
     */
    public void run() {
        if (this.callback.pictureIndex == 1) {
            callback.activity.uploadedPic1 = callback.objectKey;
            // For example, host "H" and key "K" give idCardPic1 "H/K", while uploadedPic1 stays
            // "K".
            callback.activity.idCardPic1 = callback.host + "/" + callback.objectKey;

            AppHelper.log("======idCardPic1===", callback.activity.idCardPic1);

            // Passes the bare key, as loadIdCardPicture expects, and maps the upload index to
            // preview index 0 or 1.
            callback.activity.loadIdCardPicture(0, callback.activity.uploadedPic1);
        } else if (this.callback.pictureIndex == 2) {
            callback.activity.uploadedPic2 = callback.objectKey;
            // Same as the front picture, but for the back: the fields ending in 2 are filled.
            callback.activity.idCardPic2 = callback.host + "/" + callback.objectKey;

            AppHelper.log("======idCardPic2===", callback.activity.idCardPic2);

            // Upload index 2 maps to preview index 1, and the bare key is passed as for the front
            // picture.
            callback.activity.loadIdCardPicture(1, callback.activity.uploadedPic2);
        }
    }
}
