package glutil

import android.opengl.GLES20

/** The full-frame quad shared by the filter passes. */
object GlConstants {
    /** x, y of the four triangle-strip corners: bottom left, bottom right, top left, top right. */
    @JvmField
    val VERTICES = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

    /** The strip with its texture coordinates interleaved: x, y, s, t per corner. */
    @JvmField
    val DEFAULT_QUAD = floatArrayOf(
        -1f, -1f, 0f, 0f,
        1f, -1f, 1f, 0f,
        -1f, 1f, 0f, 1f,
        1f, 1f, 1f, 1f,
    )

    /** The buffer target vertex data is bound to. */
    val target: Int = GLES20.GL_ARRAY_BUFFER
}
