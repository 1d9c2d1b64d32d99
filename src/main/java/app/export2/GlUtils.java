/*
 * Helpers for OpenGL ES 2.0 and EGL setup: compiling shaders, linking them into a program, looking
 * up attribute or uniform locations through a cache, and turning EGL errors into exceptions.
 * compileShader and linkProgram log through Timber and return 0 on failure instead of throwing, so
 * callers must check for 0. getLocation and checkEglError throw instead. The GLES20 calls need an
 * EGL context that is current on the calling thread.
 */
package app.export2;

import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class GlUtils {
    public static final GlUtils INSTANCE = new GlUtils();

    /**
     * eglGetError reports and resets the last EGL error of the thread, so call this right after
     * the EGL call it checks, with a message that names that call.
     */
    public static void checkEglError(String message) {
        int eglGetError = EGL14.eglGetError();
        // 12288 is EGL_SUCCESS
        boolean success = eglGetError == 12288;
        if (!success) {
            throw new IllegalArgumentException(("EGL error: " + message + " " + eglGetError + " " + GLUtils.getEGLErrorString(eglGetError)).toString());
        }
    }

    public static int linkProgram(int vertexShader, int fragmentShader) {
        int[] linkStatus = new int[1];
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            timber.log.Timber.e("Unable to create program");
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // 35714 is GL_LINK_STATUS
        GLES20.glGetProgramiv(program, 35714, linkStatus, 0);
        // A link status of 1 is GL_TRUE. Any other value takes the failure path below.
        if (linkStatus[0] == 1) {
            return program;
        }
        timber.log.Timber.e("Could not link program: ");
        timber.log.Timber.e(GLES20.glGetProgramInfoLog(program));
        // The failed program is deleted so its handle does not leak. The shaders are not deleted
        // here and stay with the caller.
        GLES20.glDeleteProgram(program);
        return 0;
    }

    public static int getLocation(int program, String name, Map<String, Integer> handleMap) {
        Intrinsics.checkNotNullParameter(handleMap, "handleMap");
        // The cache key is the name alone, not the program, so one map must serve only one
        // program. Attributes are tried before uniforms, so a name that exists as both resolves to
        // the attribute.
        Object location = handleMap.get(name);
        if (location == null) {
            int attribLocation = GLES20.glGetAttribLocation(program, name);
            // -1 means there is no attribute of that name, so a uniform is tried
            Integer found = attribLocation == -1 ? null : Integer.valueOf(attribLocation);
            if (found == null) {
                int uniformLocation = GLES20.glGetUniformLocation(program, name);
                found = uniformLocation == -1 ? null : Integer.valueOf(uniformLocation);
                if (found == null) {
                    throw new IllegalStateException(("Could not get attrib or uniform location for " + name).toString());
                }
            }
            location = found;
            handleMap.put(name, found);
        }
        return ((Number) location).intValue();
    }

    public static int compileShader(int type, String source) {
        int[] compileStatus = new int[1];
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        // 35713 is GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, compileStatus, 0);
        // On failure the shader is deleted and 0 is returned, the same sentinel glCreateShader
        // uses.
        if (compileStatus[0] == 0) {
            timber.log.Timber.e("Could not compile shader " + type);
            timber.log.Timber.e(GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }
}
