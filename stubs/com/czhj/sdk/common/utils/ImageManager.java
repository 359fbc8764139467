package com.czhj.sdk.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the maker's common-library image cache: the images live in the app's cache
 * directory under "image_cache"; clearCache deletes them.
 */
public class ImageManager {

    private final File cacheDir;

    private ImageManager(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "image_cache");
    }

    public static ImageManager with(Context context) {
        return new ImageManager(context);
    }

    public void clearCache() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
