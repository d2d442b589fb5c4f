/*
 * Stand-in for orcameralib's CameraActivity (lvzhihao100/ORCamera; not served by a registry
 * here), for a device without a camera to drive: it "takes" the photo at once, writing a small
 * JPEG to the path in the extra "outputFilePath" (an ID-card-shaped image for the content types
 * "IDCardFront"/"IDCardBack"), and finishes with RESULT_OK (RESULT_CANCELED if it can't write).
 */
package com.gamerole.orcameralib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        String type = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        setResult(path != null && writePhoto(new File(path), type) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private static boolean writePhoto(File file, String type) {
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        boolean idCard = CONTENT_TYPE_ID_CARD_FRONT.equals(type) || CONTENT_TYPE_ID_CARD_BACK.equals(type);
        // An ID card is 85.6 x 54 mm.
        Bitmap bitmap = Bitmap.createBitmap(idCard ? 428 : 320, idCard ? 270 : 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(CONTENT_TYPE_ID_CARD_BACK.equals(type) ? Color.rgb(0xC8, 0xE6, 0xC9) : Color.rgb(0xBB, 0xDE, 0xFB));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x30, 0x31, 0x33));
        paint.setTextSize(24);
        canvas.drawText(type == null ? CONTENT_TYPE_GENERAL : type, 16, 40, paint);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
