/*
 * Measures and empties the app's caches through one list of directories from getCacheDirs.
 * getCacheSize sums file lengths recursively and formats the total in 1024-based units. clearCache
 * drops the image loader's memory and disk caches, then deletes everything inside each directory
 * but keeps the directories themselves.
 */
package com.ralnetra.jobhelper.cache;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.api.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's caches: the cache dirs (the image loader's disk cache lives there) and the download
 * dir of UpdateService. The size reads like "0B", "12KB" or "3.4MB".
 */
public class CacheManager {

    private Context context;

    public CacheManager() {
        context = MyApplication.getInstance();
    }

    public String getCacheSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    public void clearCache() {
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        for (File dir : getCacheDirs()) {
            deleteContents(dir);
        }
    }

    private File[] getCacheDirs() {
        // getExternalCacheDir returns null without external storage, and sizeOf and deleteContents
        // both skip a null entry. getDirPath creates the download dir if it is missing.
        return new File[] { context.getCacheDir(), context.getExternalCacheDir(),
                new File(FileUtils.getDirPath(context, "download")) };
    }

    private long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }

    private void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private String formatSize(long size) {
        String[] units = { "B", "KB", "MB", "GB" };
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is GB. Example: 3565158 bytes
        // gives 3481.6, then 3.4, so "3.4MB". 0 gives "0B", and sizes past 1024 GB stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value = value / 1024;
            unit++;
        }
        return new DecimalFormat("#.##").format(value) + units[unit];
    }
}
