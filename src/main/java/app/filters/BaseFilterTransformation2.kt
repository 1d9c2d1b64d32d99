/*
 * Each applyFilter call creates a new EGL context and pbuffer on the calling thread. It uploads
 * the bitmap as a texture with a full-screen quad, lets the filter draw into a DrawContext, reads
 * the pixels into a new ARGB_8888 bitmap and then releases what it created. Calls from all
 * instances share one lock. The cache identity is the class name plus whatever subclasses add in
 * their digest hook.
 */
package app.filters

import android.content.Context
import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.opengl.GLUtils
import app.filter.GlFilter
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset
import java.security.MessageDigest
import video.gl.DrawContext

/**
 * A bitmap transformation backed by a GL filter: [applyFilter] draws the bitmap through [filter]
 * in an off-screen EGL context and reads the result back. Subclasses keep their own values and
 * name them for the cache key; each hook has two names in the subclasses (putParams/putValues,
 * updateDiskCacheKey/updateDigest, setLevel/setStrength), so each name hands over to the other.
 * The intensity slider reaches the subclass through [setIntensity].
 */
abstract class BaseFilterTransformation2<T : GlFilter>(@JvmField val filter: T) : BaseFilterTransformation() {

    /** The filter's values by name, as stored with the item. */
    open fun putParams(map: MutableMap<String, Any>?) = putValues(map)

    open fun putValues(map: MutableMap<String, Any>?) {}

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = updateDigest(messageDigest)

    /**
     * By default only the class name is written, so a subclass whose values change the output must
     * add them here or in its own hook; otherwise results at different strengths share one cache
     * key.
     */
    open fun updateDigest(messageDigest: MessageDigest) {
        messageDigest.update(javaClass.name.toByteArray(CHARSET))
    }

    open fun setLevel(level: Int) = setStrength(level)

    open fun setStrength(strength: Int) {}

    /**
     * The chain runs setIntensity → setLevel → setStrength, and a subclass can override any step.
     */
    override fun setIntensity(intensity: Int) = setLevel(intensity)

    /** Maps 0..100 onto min..max, e.g. 50 onto -1..1 gives 0. */
    fun mapRange(value: Int, min: Float, max: Float): Float = min + (max - min) * value / 100f

    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /**
     * Any two instances of one subclass are equal whatever their values, and hashCode uses the
     * class name, so it agrees with equals.
     */
    override fun equals(other: Any?): Boolean = other != null && javaClass == other.javaClass

    override fun hashCode(): Int = javaClass.name.hashCode()

    override fun applyFilter(context: Context, bitmapPool: BitmapPool, bitmap: Bitmap, width: Int, height: Int): Bitmap =
        synchronized(GL_LOCK) { render(bitmap) }

    private fun render(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        EGL14.eglInitialize(display, version, 0, version, 1)
        val configs = arrayOfNulls<EGLConfig>(1)
        // Asks for an 8-bit RGBA, ES 2, pbuffer-capable config and stores the first match in
        // configs[0].
        EGL14.eglChooseConfig(
            display,
            intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE,
            ),
            0, configs, 0, 1, IntArray(1), 0,
        )
        val eglContext = EGL14.eglCreateContext(
            display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0,
        )
        val surface = EGL14.eglCreatePbufferSurface(
            display, configs[0], intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE), 0,
        )
        // Every GL call below runs against this context, so it must be current on this thread
        // first.
        EGL14.eglMakeCurrent(display, surface, surface, eglContext)
        try {
            // ids[0] receives the texture and ids[1] the vertex buffer.
            val ids = IntArray(2)
            GLES20.glGenTextures(1, ids, 0)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            // Clamping to the edge makes neighbour samples past the border, as in the sharpen and
            // 3x3 filters, repeat the edge pixel.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
            GLES20.glGenBuffers(1, ids, 1)
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[1])
            // 16 floats at 4 bytes each make 64 bytes, in the native byte order GL expects.
            val quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD)
            // put leaves the position at the end, and glBufferData reads from the current
            // position, so it is reset to the first float.
            quad.position(0)
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, QUAD.size * 4, quad, GLES20.GL_STATIC_DRAW)
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)

            val target = DrawContext()
            target.resize(width, height)
            // The filter object is reused across calls while each context here is new, so its
            // initialised flag is cleared before init.
            filter.isInitialized = false
            filter.init()
            filter.onOutputSizeChanged(width, height)
            target.bind()
            GLES20.glViewport(0, 0, width, height)
            filter.draw(ids[0], ids[1], target)
            // Blocks until the draw completes, so glReadPixels sees the finished frame.
            GLES20.glFinish()

            // Four bytes per pixel: a 1000 × 800 bitmap needs 3,200,000 bytes.
            val pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN)
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
            // copyPixelsFromBuffer reads from the buffer's position, which glReadPixels does not
            // reset.
            pixels.rewind()
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            output.copyPixelsFromBuffer(pixels)

            // Filter and target resources are released while the context is still current, before
            // the finally block destroys it.
            filter.destroy()
            target.release()
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
            GLES20.glDeleteTextures(1, ids, 0)
            GLES20.glDeleteBuffers(1, ids, 1)
            return output
        } finally {
            // This runs even when rendering throws; the context is detached from the thread before
            // the surface and context are destroyed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglDestroyContext(display, eglContext)
        }
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Key.CHARSET

        /**
         * It sits in the companion, so every subclass and instance shares it, and only one render
         * runs at a time.
         */
        private val GL_LOCK = Any()

        /** x, y, s, t per vertex; t runs top-down so the read-back rows come out in bitmap order. */
        private val QUAD = floatArrayOf(
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
        )
    }
}
