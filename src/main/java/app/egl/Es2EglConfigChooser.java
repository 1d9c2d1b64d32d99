/*
 * Asks EGL for one config with 8 bits for each colour channel and for alpha, renderable by OpenGL
 * ES 2, and returns the first match. GLSurfaceView calls chooseConfig while it sets up its
 * surface.
 */
package app.egl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/** Picks an RGBA 8888 config that renders OpenGL ES 2, with a 16-bit depth buffer if asked. */
public final class Es2EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    /**
     * The EGL_RENDERABLE_TYPE bit for OpenGL ES 2, which EGL10 has no named constant for.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    public final boolean withDepthBuffer;

    public Es2EglConfigChooser(boolean withDepthBuffer) {
        this.withDepthBuffer = withDepthBuffer;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // A depth size of 0 asks for no depth buffer; 16 asks for at least 16 bits.
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, withDepthBuffer ? 16 : 0,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE,
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // A false return or zero matches both throw, so chooseConfig never returns an empty slot.
        if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
            throw new IllegalArgumentException("No OpenGL ES 2 config with RGBA 8888");
        }
        return configs[0];
    }
}
