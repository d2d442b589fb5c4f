/*
 * Stand-in for MultiImageSelector's picker activity (lovetuzitong; not served by a registry
 * here), for a device without a gallery to browse: it picks at once the newest images of the
 * device's pictures folder (one in single mode, up to the count otherwise), first saving a small
 * placeholder photo there if the folder has no image, and returns their paths in the extra
 * "select_result" (ArrayList<String>) with RESULT_OK (RESULT_CANCELED if no image can be had).
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {

    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        int count = mode == MODE_SINGLE ? 1 : Math.max(1, intent.getIntExtra(EXTRA_SELECT_COUNT, 9));

        List<File> images = new ArrayList<>();
        for (File folder : pictureFolders()) {
            images = imagesIn(folder);
            if (images.isEmpty() && savePlaceholder(folder)) {
                images = imagesIn(folder);
            }
            if (!images.isEmpty()) {
                break;
            }
        }
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < images.size() && result.size() < count; i++) {
            result.add(images.get(i).getAbsolutePath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The shared pictures folder, then the app's own (where the shared one can't be written). */
    private List<File> pictureFolders() {
        List<File> folders = new ArrayList<>();
        folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        File own = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (own != null) {
            folders.add(own);
        }
        return folders;
    }

    /** The images in folder, newest first. */
    private static List<File> imagesIn(File folder) {
        File[] files = folder == null ? null : folder.listFiles(f -> {
            String name = f.getName().toLowerCase();
            return f.isFile() && f.length() > 0
                    && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
        });
        List<File> images = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return images;
    }

    /**
     * Writes a new image file into the pictures folder, which the library's picker never does.
     */
    private static boolean savePlaceholder(File folder) {
        if (folder == null || (!folder.isDirectory() && !folder.mkdirs())) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(0x4A, 0x90, 0xD9));
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
