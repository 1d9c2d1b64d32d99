/*
 * The init block has to run in this order: display, config, context, window surface, makeCurrent,
 * then the viewport, program and texture. Every GLES20 call after makeCurrent acts on the context
 * bound to the calling thread, so drawing has to happen on that thread or after makeCurrent is
 * called again there. The vertex and texture coordinate buffers and the shader sources live in the
 * companion and are shared by all instances.
 */
package app.export

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.util.Size
import android.view.Surface
import app.export2.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * The encoder's input side: an EGL window surface on the codec's input [surface] (recordable
 * config), a 2D texture of [size] that each rendered page bitmap is uploaded into, and the program
 * that draws it full-frame. EncodeFramesJob draws with it and tears it down in stopEncoding.
 */
class EglRenderer(
    var surface: Surface?,
    val size: Size,
) {
    /**
     * These begin as EGL's no-object values and are replaced one by one in init.
     */
    var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    /**
     * GL names filled in by init; GL never hands out 0 as a program or texture name.
     */
    var program = 0
    var textureId = 0
    val textureUnit = GLES20.GL_TEXTURE0
    val uniformLocations: MutableMap<String, Int> = mutableMapOf()

    init {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // eglInitialize writes the major and minor EGL versions into version[0] and version[1]; a
        // false return stops construction with IllegalArgumentException.
        require(EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) { "Unable to initialize EGL14" }
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Asks for one config with 8-bit RGB, ES 2 rendering and the recordable flag, which lets a
        // codec input surface take its frames. No alpha size is requested.
        EGL14.eglChooseConfig(
            eglDisplay,
            intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1,
                EGL14.EGL_NONE,
            ),
            0, configs, 0, 1, numConfigs, 0,
        )
        GlUtils.checkEglError("eglChooseConfig")
        eglContext = EGL14.eglCreateContext(
            eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0,
        )
        GlUtils.checkEglError("eglCreateContext")
        // surface has to be a live Surface at this point; the EGL window surface stays bound to it
        // even if the field is cleared later.
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, intArrayOf(EGL14.EGL_NONE), 0)
        GlUtils.checkEglError("eglCreateWindowSurface")
        // Has to come before any GLES20 call, since those calls go to the context that is current
        // on this thread.
        makeCurrent()
        // The viewport covers the whole frame, so for 1080x1920 the -1..1 strip maps onto every
        // pixel.
        GLES20.glViewport(0, 0, size.width, size.height)

        // Compiles both shaders and links them; nothing here calls glUseProgram, so drawing has to
        // do that first.
        program = GlUtils.linkProgram(
            GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER),
            GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER),
        )
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        // Makes unit 0 active and binds the new texture to it; the parameter calls below apply to
        // that bound texture.
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Linear filtering in both directions. Clamp-to-edge also lets ES 2 sample a texture whose
        // sides are not powers of two.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Storage for the whole page, so texSubImage2D can replace it on every frame.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size.width, size.height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null,
        )
    }

    fun makeCurrent() {
        // require turns a false return into IllegalArgumentException; any thread that draws has to
        // call this first.
        require(EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) { "eglMakeCurrent failed" }
    }

    companion object {
        private const val EGL_RECORDABLE_ANDROID = EGLExt.EGL_RECORDABLE_ANDROID

        /** A full-frame triangle strip (x, y, z). */
        @JvmField
        val vertices: FloatBuffer = floatBuffer(-1f, -1f, 0f, 1f, -1f, 0f, -1f, 1f, 0f, 1f, 1f, 0f)

        /** Texture coordinates of the strip, flipped vertically: bitmaps are stored top row first. */
        @JvmField
        val texCoords: FloatBuffer = floatBuffer(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)

        /**
         * Four bytes per float in native byte order, which is how GL reads client arrays: eight
         * values give a 32-byte buffer. position(0) rewinds after put so reading starts at the
         * first value.
         */
        private fun floatBuffer(vararg values: Float): FloatBuffer =
            ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
                put(values)
                position(0)
            }

        /**
         * Passes the position through unchanged and hands the texture coordinate on to the
         * fragment shader.
         */
        private const val VERTEX_SHADER = """
attribute vec4 aPosition;
attribute vec2 aTexCoord;
varying vec2 vTexCoord;
void main() {
    gl_Position = aPosition;
    vTexCoord = aTexCoord;
}
"""

        /**
         * Copies the texel at the interpolated coordinate. sTexture samples unit 0 unless its
         * uniform is set to another unit.
         */
        private const val FRAGMENT_SHADER = """
precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTexCoord);
}
"""
    }
}
