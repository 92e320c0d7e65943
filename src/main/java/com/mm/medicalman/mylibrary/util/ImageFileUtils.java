package com.mm.medicalman.mylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image files: saving a bitmap as a JPEG in the app's cache, and taking a photo with the camera
 * into a new file.
 */
public class ImageFileUtils {

    /**
     * Writes the bitmap as a JPEG (quality 100) to a new file in the app's cache directory and
     * returns it, or null if it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, Context context) {
        OutputStream out = null;
        try {
            File file = File.createTempFile("img_", ".jpg", context.getCacheDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            Logger.error("ImageFileUtils", "saveBitmap: " + e.getMessage());
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Creates an empty JPEG file named after prefix in the app's external pictures directory (the
     * cache directory when there is none), opens the camera to write the photo into it, with the
     * result coming back to the activity under requestCode, and returns the file.
     */
    public static File startCamera(Activity activity, String prefix, int requestCode) throws IOException {
        File dir = activity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = File.createTempFile(prefix + "_" + System.currentTimeMillis(), ".jpg", dir);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }

    public static File createImageFile(Activity activity, String prefix, int requestCode) throws IOException {
        return startCamera(activity, prefix, requestCode);
    }
}
