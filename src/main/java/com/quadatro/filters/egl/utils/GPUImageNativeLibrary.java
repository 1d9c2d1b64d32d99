/*
 * Wraps one native bitmap-adjusting routine from the "yuv-decoder" library, which is loaded when
 * this class initializes.
 */
package com.quadatro.filters.egl.utils;

import android.graphics.Bitmap;

public final class GPUImageNativeLibrary {
    public static final GPUImageNativeLibrary instance = new GPUImageNativeLibrary();

    public final native void adjustBitmap(Bitmap bitmap);

    static {
        System.loadLibrary("yuv-decoder");
    }
}
