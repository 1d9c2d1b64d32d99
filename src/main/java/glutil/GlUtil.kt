package glutil

import android.opengl.GLES20
import rotation.Rotation
import java.nio.ByteBuffer
import java.nio.ByteOrder

object GlUtil {
    /** Uploads [data] into a new array buffer and returns its id. */
    @JvmStatic
    fun createVertexBuffer(data: FloatArray): Int {
        val ids = IntArray(1)
        GLES20.glGenBuffers(1, ids, 0)
        val buffer = ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(data)
        buffer.position(0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, ids[0])
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.size * 4, buffer, GLES20.GL_STATIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        return ids[0]
    }

    /** A new buffer on [target] holding the default quad. */
    @JvmStatic
    fun generate(target: Int): Int {
        val id = createVertexBuffer(GlConstants.DEFAULT_QUAD)
        GLES20.glBindBuffer(target, 0)
        return id
    }

    /** Linear/nearest filters and edge clamping on the texture bound to [target]. */
    @JvmStatic
    fun setTextureParameters(target: Int, magFilter: Int, minFilter: Int) {
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, magFilter.toFloat())
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, minFilter.toFloat())
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
    }

    /** s, t of the four strip corners for the picture turned by [rotation] and flipped as asked. */
    @JvmStatic
    fun getTextureCoordinates(rotation: Rotation, flipHorizontal: Boolean, flipVertical: Boolean): FloatArray {
        val coords = when (rotation) {
            Rotation.NORMAL -> floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f)
            Rotation.ROTATION_90 -> floatArrayOf(1f, 0f, 1f, 1f, 0f, 0f, 0f, 1f)
            Rotation.ROTATION_180 -> floatArrayOf(1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f)
            Rotation.ROTATION_270 -> floatArrayOf(0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
        }
        for (i in coords.indices step 2) {
            if (flipHorizontal) coords[i] = 1f - coords[i]
            if (flipVertical) coords[i + 1] = 1f - coords[i + 1]
        }
        return coords
    }
}
