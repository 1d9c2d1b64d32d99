/*
 * Allocates an off-screen target made of a GL framebuffer, an RGBA colour texture and a 16-bit
 * depth renderbuffer, and keeps their ids and size in public fields. Only resize creates objects:
 * it calls release first, then generates, configures, attaches and checks all three. bind makes
 * the framebuffer current for drawing, and release deletes whatever ids are non-zero. Every call
 * issues GLES20 commands, so it needs a thread with a current GL context.
 */
package video.gl

import android.opengl.GLES20

/**
 * An off-screen render target: a framebuffer with an RGBA texture of [width] x [height] attached.
 * A filter pass binds it, draws, and the next pass samples [texture].
 */
class DrawContext {
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var texture = 0
    @JvmField var framebuffer = 0
    @JvmField var renderbuffer = 0

    /** Recreates the framebuffer for a new size; the same size keeps the existing one. */
    fun resize(width: Int, height: Int) {
        // The size check alone is not enough. After release the fields read 0x0 and framebuffer is
        // 0, so resize(0, 0) still rebuilds. Calling resize(1280, 720) twice returns early on the
        // second call.
        if (width == this.width && height == this.height && framebuffer != 0) return
        // The old objects are deleted before new ids overwrite the fields; without this step they
        // would stay allocated with no id left to free them.
        release()
        this.width = width
        this.height = height
        // One array is reused for all three glGen calls, so each id is copied out before the next
        // call overwrites slot 0.
        val ids = IntArray(1)
        GLES20.glGenFramebuffers(1, ids, 0)
        framebuffer = ids[0]
        GLES20.glGenRenderbuffers(1, ids, 0)
        renderbuffer = ids[0]
        GLES20.glGenTextures(1, ids, 0)
        texture = ids[0]

        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbuffer)
        // The renderbuffer holds depth only, at 16 bits per pixel; colour goes to the texture.
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Passing null allocates storage without uploading pixels, so the contents are undefined
        // until the first draw. At 4 bytes per pixel, 1280x720 takes 3,686,400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0)
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbuffer)
        // The status is read while the framebuffer is still bound. All three bindings are reset to
        // 0 before the check, so a thrown IllegalStateException leaves the default bindings in
        // place.
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        check(status == GLES20.GL_FRAMEBUFFER_COMPLETE) { "Framebuffer incomplete: $status" }
    }

    /**
     * Only the framebuffer binding changes; the viewport is untouched here.
     */
    fun bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
    }

    fun release() {
        // Zero ids are skipped and all fields return to 0, so a second release deletes nothing.
        if (texture != 0) GLES20.glDeleteTextures(1, intArrayOf(texture), 0)
        if (renderbuffer != 0) GLES20.glDeleteRenderbuffers(1, intArrayOf(renderbuffer), 0)
        if (framebuffer != 0) GLES20.glDeleteFramebuffers(1, intArrayOf(framebuffer), 0)
        texture = 0
        renderbuffer = 0
        framebuffer = 0
        width = 0
        height = 0
    }
}
