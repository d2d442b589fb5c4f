/*
 * Creates a folder on external storage and writes down-scaled, low-quality JPEG copies of picture
 * files into it. createDirs makes the root folder and its zcsimage subfolder. compressPictures
 * then decodes a reduced bitmap for each input path with decodeSampled, names it from the file's
 * modification time plus a random number, saves it with saveBitmap and returns only the paths that
 * were written.
 */
package com.privevex.machine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

import com.privevex.machine.log.AppHelper;

public class PictureUtil {
    /**
     * Computed once when the class loads, under the external storage root.
     */
    private static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zcs";

    public static boolean createDirs() {
        try {
            File rootdir = new File(getRootPath());
            // mkdir creates a single level, so the root is made before the subfolder; a true
            // result reports only that no exception was thrown, since the mkdir results are not
            // read.
            if (!rootdir.exists()) {
                rootdir.mkdir();
            }
            File imageDisk = new File(getRootPath() + "/zcsimage");
            if (!imageDisk.exists()) {
                imageDisk.mkdir();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getRootPath() {
        return rootPath;
    }

    public static ArrayList<String> compressPictures(Context context, ArrayList<String> pictureList) {

        try {
            ArrayList<String> compressList = new ArrayList<String>();

            for (int i = 0; i < pictureList.size(); i++) {
                Bitmap b = decodeSampled(pictureList.get(i));
                // The name is the modification time formatted as yyyyMMdd-HHmmss followed by a
                // number from 0 to 99998, which keeps files changed in the same second apart in
                // most cases.
                String name = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new File(pictureList.get(i)).lastModified()) + new Random().nextInt(99999);
                String path = getRootPath() + "/zcsimage/" + name + ".jpg";
                AppHelper.log("PictureUtil", "路径=-=" + path);
                File file = new File(path);// 压缩路径
                if (!file.exists()) {
                    file.createNewFile();
                }
                // A picture that fails to decode yields null, which saveBitmap rejects, so its
                // path is left out and the result can be shorter than the input; any exception
                // ends the whole batch and returns null.
                if (saveBitmap(b, file, Bitmap.CompressFormat.JPEG, true)) {
                    compressList.add(path);
                }
            }
            return compressList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private static Bitmap decodeSampled(String path) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int reqWidth = 600;
        // Integer division sets the factor from width alone: a 2400-pixel-wide image gives 4, so
        // it decodes to 600 wide. BitmapFactory rounds the factor down to a power of two, so 1800
        // wide gives 3 and decodes at half size, while widths under 1200 give 0 or 1, meaning no
        // scaling.
        int inSampleSize = width / reqWidth;
        options.inSampleSize = inSampleSize;// 设置缩放比例
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        // Null bitmaps and bitmaps with zero width or height are rejected before any file stream
        // is opened.
        if (isBitmapInvalid(bitmap)) {
            return false;
        }
        BufferedOutputStream os = null;
        boolean isSuccessed = false;
        try {
            // 压缩的时候，根据指定的压缩格式将其编码有效数据写入到OutputStream中
            os = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 30 out of 100 trades detail for a smaller file; the format comes from the
            // caller, and PNG ignores the quality value.
            isSuccessed = bitmap.compress(format, 30, os);// 设定压缩质量为30
            // With recycle set, the bitmap is freed after encoding, so the caller must not use it
            // afterwards; compressPictures passes true.
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccessed;
    }

    public static boolean isBitmapInvalid(final Bitmap bitmap) {
        return null == bitmap || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }
}
