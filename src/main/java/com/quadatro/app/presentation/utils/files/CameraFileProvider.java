/*
 * A FileProvider subclass that adds only one constant, DEFAULT_MODE, set to zero.
 */
package com.quadatro.app.presentation.utils.files;

import androidx.core.content.FileProvider;

public class CameraFileProvider extends FileProvider {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
