/*
 * Static helpers that place files in app-specific storage, falling back to internal storage when
 * external storage is absent, and that read images the user picks. createImageFile gives a target
 * file for a camera or crop step, getGalleryIntent starts a pick, and decodeBitmap turns the
 * returned Uri into a Bitmap. Several methods are plain aliases of one another.
 */
package com.ralnetra.jobhelper.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.ralnetra.jobhelper.MyApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * App storage directories, image files for the camera and crop steps, stream copying, the
 * pick-image intent, the storage check and Uri decoding.
 */
public class FileUtils {

    /**
     * Returns the path of the named directory under the app's external files dir (or its
     * internal files dir when there is no external storage), creating it if needed.
     */
    public static String getDirPath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        // mkdirs returns false when the directory already exists, and the result is ignored, so
        // the path is returned either way.
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * A new empty JPEG file in the app's pictures dir (the cache dir when there is no external
     * storage), or null when it cannot be created.
     */
    public static File createImageFile() {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        try {
            // createTempFile both picks a unique name with prefix IMG_ and suffix .jpg and creates
            // the empty file, so repeated calls do not collide.
            return File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e) {
            LogUtil.log("createImageFile failed: " + e);
            return null;
        }
    }

    /** Copies in to out and closes in; out stays open. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads 8 KB chunks until read returns -1. out is neither flushed nor closed; the caller
        // must do that.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
    }

    public static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    public static Intent getImageIntent() {
        return getGalleryIntent();
    }

    public static boolean isSdCardMounted() {
        // Only a read-write mount counts. MEDIA_MOUNTED_READ_ONLY and every other state give
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean hasSdCard() {
        return isSdCardMounted();
    }

    /** Decodes a content or file Uri; null when it cannot be read or is no image. */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null when the data is not an image. openInputStream throws
            // FileNotFoundException, an IOException, when the Uri cannot be opened.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            LogUtil.log("decodeBitmap " + uri + " failed: " + e);
            return null;
        }
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        return decodeBitmap(context, uri);
    }

    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        return decodeBitmap(context, uri);
    }
}
