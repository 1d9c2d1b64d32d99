package com.quadatro.app.presentation.utils.files;

import g0.b_2;

/**
 * This subclass has no overrides, and DEFAULT_MODE is always zero.
 */
public class CameraFileProvider extends b_2 {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
