package app.export.decoder

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import app.export2.GlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The decoder's output: an off-screen EGL pbuffer of outputResolution with an external (OES)
 * texture behind a SurfaceTexture. The codec renders each frame into [surface]; the frame-available
 * callback (on its own thread, the decoding thread has no looper) raises [frameAvailable] under
 * [frameLock], and drainFrames draws the texture with [program] and reads it back into
 * [pixelBuffer].
 */
class SurfaceTextureRenderer(
    val inputResolution: Size,
    val outputResolution: Size,
    val rotation: Int,
    val flipVertical: Boolean,
    val flipHorizontal: Boolean = false,
) : SurfaceTexture.OnFrameAvailableListener {

    /** The compiled OES program, its cached locations and the interleaved quad (x, y, z, u, v). */
    class Program(val programId: Int, val vertexBuffer: Int) {
        val uniformLocations: MutableMap<String, Int> = mutableMapOf()
    }

    val frameLock = ReentrantLock()
    val frameCondition: Condition = frameLock.newCondition()
    @Volatile
    var frameAvailable = false

    val mvpMatrix = FloatArray(16)
    val modelMatrix = FloatArray(16)
    val viewMatrix = FloatArray(16)
    val projectionMatrix = FloatArray(16)
    val textureMatrix = FloatArray(16)

    val pixelBuffer: ByteBuffer =
        ByteBuffer.allocateDirect(outputResolution.width * outputResolution.height * 4).order(ByteOrder.LITTLE_ENDIAN)

    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE
    private val callbackThread = HandlerThread("frames-decoder-texture").apply { start() }

    val textureId: Int
    val program: Program
    var surfaceTexture: SurfaceTexture? = null
    var surface: Surface? = null

    init {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        require(EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) { "Unable to initialize EGL14" }
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        EGL14.eglChooseConfig(
            eglDisplay,
            intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE,
            ),
            0, configs, 0, 1, numConfigs, 0,
        )
        eglContext = EGL14.eglCreateContext(
            eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0,
        )
        GlUtils.checkEglError("eglCreateContext")
        eglSurface = EGL14.eglCreatePbufferSurface(
            eglDisplay, configs[0],
            intArrayOf(EGL14.EGL_WIDTH, outputResolution.width, EGL14.EGL_HEIGHT, outputResolution.height, EGL14.EGL_NONE), 0,
        )
        GlUtils.checkEglError("eglCreatePbufferSurface")
        require(EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) { "eglMakeCurrent failed" }
        GLES20.glViewport(0, 0, outputResolution.width, outputResolution.height)

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        val programId = GlUtils.linkProgram(
            GlUtils.compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER),
            GlUtils.compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER),
        )
        val buffers = IntArray(1)
        GLES20.glGenBuffers(1, buffers, 0)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0])
        val quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD)
        quad.position(0)
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, QUAD.size * 4, quad, GLES20.GL_STATIC_DRAW)
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        program = Program(programId, buffers[0])

        Matrix.setIdentityM(mvpMatrix, 0)
        Matrix.setIdentityM(textureMatrix, 0)
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1f, 0f)
        Matrix.orthoM(projectionMatrix, 0, -1f, 1f, -1f, 1f, 5f, 7f)

        surfaceTexture = SurfaceTexture(textureId).also {
            it.setDefaultBufferSize(inputResolution.width, inputResolution.height)
            it.setOnFrameAvailableListener(this, Handler(callbackThread.looper))
            surface = Surface(it)
        }
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        frameLock.withLock {
            frameAvailable = true
            frameCondition.signalAll()
        }
    }

    fun release() {
        surface?.release()
        surfaceTexture?.release()
        surface = null
        surfaceTexture = null
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            GLES20.glDeleteProgram(program.programId)
            GLES20.glDeleteBuffers(1, intArrayOf(program.vertexBuffer), 0)
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
        callbackThread.quitSafely()
    }

    companion object {
        private val QUAD = floatArrayOf(
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f,
        )

        private const val VERTEX_SHADER = """
uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
uniform float uCRatio;
attribute vec4 aPosition;
attribute vec4 aTexCoord;
varying highp vec2 vTextureCoord;
void main() {
    vec4 scaledPos = aPosition;
    scaledPos.x = scaledPos.x * uCRatio;
    gl_Position = uMVPMatrix * scaledPos;
    vTextureCoord = (uSTMatrix * aTexCoord).xy;
}
"""

        private const val FRAGMENT_SHADER = """
#extension GL_OES_EGL_image_external : require
precision mediump float;
varying highp vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
    }
}
