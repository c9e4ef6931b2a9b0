package com.ralnetra.jobhelper.api;

import android.content.Context;

import java.io.File;

/**
 * App storage directories.
 */
public class FileUtil {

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
        dir.mkdirs();
        return dir.getPath();
    }
}
