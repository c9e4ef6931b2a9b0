package com.ralnetra.jobhelper.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The same options as com.ralnetra.jobhelper.image.ImageOptionsFactory, under the name some
 * callers import.
 */
public class ImageOptionsFactory {

    public static DisplayImageOptions create(int drawableId) {
        return com.ralnetra.jobhelper.image.ImageOptionsFactory.create(drawableId);
    }

    public static DisplayImageOptions createOptions(int drawableId, boolean cache) {
        return com.ralnetra.jobhelper.image.ImageOptionsFactory.create(drawableId, cache);
    }
}
