/*
 * Creates a named directory under the app's files directory once at start and keeps it for
 * getStorageDir.
 */
package com.velrilio.sdk.utils;

import android.content.Context;

import java.io.File;

/**
 * Sets up the SDK's storage directory, named at start, under the app's files directory.
 */
public class SdkStorageInitializer {

    private static volatile File storageDir;

    public static void init(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        // An existing directory is reused; otherwise mkdirs creates it along with any missing
        // parents. If the path is a plain file or cannot be created, init throws and storageDir
        // keeps its earlier value.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create storage " + dir);
        }
        storageDir = dir;
    }

    /** The directory set up by init, or null before it. */
    public static File getStorageDir() {
        return storageDir;
    }
}
