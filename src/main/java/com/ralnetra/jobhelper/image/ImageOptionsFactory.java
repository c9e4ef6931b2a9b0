/*
 * Builds Universal Image Loader DisplayImageOptions that show one drawable while loading, for an
 * empty URI and on failure. The one-argument forms pass cache true, so memory and disk caching are
 * on unless a caller uses create(drawableId, false).
 */
package com.ralnetra.jobhelper.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for ImageLoader with a drawable shown while loading, for an empty URI and on
 * failure. create and createOptions are the same.
 */
public class ImageOptionsFactory {

    public static DisplayImageOptions create(int drawableId) {
        return create(drawableId, true);
    }

    /**
     * cache false keeps the image out of the memory and disk caches, for pictures such as the
     * avatar that change under the same URL.
     */
    public static DisplayImageOptions create(int drawableId, boolean cache) {
        // Each call builds a new options object; nothing is shared between calls.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawableId)
                .showImageForEmptyUri(drawableId)
                .showImageOnFail(drawableId)
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .build();
    }

    public static DisplayImageOptions createOptions(int drawableId) {
        return create(drawableId);
    }
}
