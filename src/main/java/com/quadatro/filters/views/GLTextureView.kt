/*
 * Runs a GLSurfaceView.Renderer against a TextureView's SurfaceTexture on a dedicated thread. The
 * surface callbacks and public setters only change fields of the current RenderThread under the
 * shared threadManager lock and call notifyAll. The thread waits on that lock, copies out the
 * pending work, then makes EGL current and runs queued runnables, onSurfaceChanged and onDrawFrame
 * outside the lock. Nothing draws until setRenderer, and on surface destruction the UI thread
 * blocks until the render thread has dropped its EGL window surface or ended.
 */
package com.quadatro.filters.views

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLSurfaceView
import android.view.TextureView
import app.egl.Es2EglConfigChooser
import app.egl.Es2EglContextFactory
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import javax.microedition.khronos.opengles.GL10

/**
 * A TextureView drawn by a GLSurfaceView.Renderer on its own thread, as GLSurfaceView does: the
 * renderer draws continuously or on requestRender, and queued runnables run on that thread with
 * the GL context current. Pausing the thread ends it (FilterView pauses it to let it go).
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GLTextureView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {

    /**
     * makeCurrent creates the first context with this factory and releaseEgl destroys it with
     * whatever factory is set then.
     */
    private var contextFactory: GLSurfaceView.EGLContextFactory = Es2EglContextFactory()
    private var configChooser: GLSurfaceView.EGLConfigChooser = Es2EglConfigChooser(false)
    /**
     * The initial thread has no renderer and is not started; it only holds surface state that
     * arrives before setRenderer.
     */
    var renderThread: RenderThread = RenderThread(null)
        private set

    init {
        // Surface callbacks come to this view itself, which forwards them to renderThread.
        surfaceTextureListener = this
    }

    fun setEGLContextFactory(factory: GLSurfaceView.EGLContextFactory) {
        contextFactory = factory
    }

    fun setEGLConfigChooser(chooser: GLSurfaceView.EGLConfigChooser) {
        configChooser = chooser
    }

    /** Starts the render thread; a view takes one renderer. */
    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        val thread = RenderThread(renderer)
        synchronized(threadManager) {
            // Carry over a surface the placeholder already holds, so a texture that became
            // available before setRenderer is still drawn into.
            thread.surface = renderThread.surface
            thread.surfaceWidth = renderThread.surfaceWidth
            thread.surfaceHeight = renderThread.surfaceHeight
            renderThread = thread
            // Cleared under the lock before start, so onSurfaceTextureDestroyed waits for this
            // thread instead of passing straight through.
            thread.stopped = false
        }
        // Started after the lock is released, because the thread's first step takes the same lock.
        thread.start()
    }

    fun setRenderMode(renderMode: Int) = synchronized(threadManager) {
        // notifyAll wakes a waiting thread, so switching to RENDERMODE_CONTINUOUSLY starts drawing
        // at once.
        renderThread.renderMode = renderMode
        threadManager.notifyAll()
    }

    fun requestRender() = synchronized(threadManager) {
        // The loop clears this after reading it, so several requests before one pass yield a
        // single frame.
        renderThread.renderRequested = true
        threadManager.notifyAll()
    }

    /** Runs the runnable on the render thread, with the GL context current. */
    fun queueRunnable(runnable: Runnable) = synchronized(threadManager) {
        // Runnables run in insertion order at the start of the next pass, before onSurfaceChanged
        // or drawing, and wait while there is no surface.
        renderThread.events.add(runnable)
        threadManager.notifyAll()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = synchronized(threadManager) {
        renderThread.surface = surface
        renderThread.surfaceWidth = width
        renderThread.surfaceHeight = height
        // Forces onSurfaceChanged with the new size on the next pass, also when a surface is
        // replaced.
        renderThread.sizeChanged = true
        threadManager.notifyAll()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = synchronized(threadManager) {
        renderThread.surfaceWidth = width
        renderThread.surfaceHeight = height
        renderThread.sizeChanged = true
        threadManager.notifyAll()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        synchronized(threadManager) {
            // Held locally so the wait follows the thread that had the surface even if setRenderer
            // swaps renderThread.
            val thread = renderThread
            thread.surface = null
            threadManager.notifyAll()
            // Wait until the thread has destroyed its EGL window surface and dropped hasSurface,
            // or has ended or released EGL, so no EGL surface outlives the SurfaceTexture it was
            // built on.
            while (thread.hasSurface && !thread.finished && !thread.stopped) threadManager.wait()
        }
        // True tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    /** The thread that owns the EGL context and calls the renderer. */
    inner class RenderThread(private val renderer: GLSurfaceView.Renderer?) : Thread("GLTextureView") {
        /**
         * Lets code inside the thread name the shared lock directly.
         */
        val threadManager: java.lang.Object get() = GLTextureView.threadManager
        /**
         * Read only at the top of the wait loop; once true, loop returns and run releases EGL,
         * ending the thread.
         */
        @Volatile var paused = false
        @Volatile var finished = false
        /** True until the thread runs, and again once it has let its EGL objects go. */
        @Volatile var stopped = true
        var renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        /**
         * These start true so the first pass with a surface calls onSurfaceChanged and draws, even
         * in RENDERMODE_WHEN_DIRTY.
         */
        var renderRequested = true
        var sizeChanged = true
        /**
         * These fields and events are written from the UI thread and touched only with
         * threadManager held; a null surface means nothing to draw into.
         */
        var surface: SurfaceTexture? = null
        /** True while the thread may draw into the surface it last took. */
        var hasSurface = false
        var surfaceWidth = 0
        var surfaceHeight = 0
        val events = ArrayList<Runnable>()

        private var egl: EGL10? = null
        private var display: EGLDisplay? = null
        private var config: EGLConfig? = null
        private var eglContext: EGLContext? = null
        private var eglSurface: EGLSurface? = null

        override fun run() {
            try {
                // An exception from the renderer still reaches the finally, so EGL is released and
                // waiters are woken.
                loop()
            } finally {
                releaseEgl()
                synchronized(threadManager) {
                    // finished ends the wait in onSurfaceTextureDestroyed for a thread that has
                    // quit.
                    finished = true
                    threadManager.notifyAll()
                }
            }
        }

        private fun loop() {
            // A thread without a renderer ends at once.
            val renderer = renderer ?: return
            while (true) {
                var texture: SurfaceTexture
                var runEvents: List<Runnable>
                var draw: Boolean
                var resized: Boolean
                var width: Int
                var height: Int
                synchronized(threadManager) {
                    while (true) {
                        if (paused) return
                        val current = surface
                        // Go ahead only with a surface and some work: no EGL surface yet, events,
                        // a size change, a request, or continuous mode. In RENDERMODE_WHEN_DIRTY
                        // with none of these the thread waits.
                        if (current != null && (eglSurface == null || events.isNotEmpty() || sizeChanged ||
                                    renderRequested || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)) {
                            texture = current
                            hasSurface = true
                            break
                        }
                        // The SurfaceTexture is gone: destroy the EGL surface first, then clear
                        // hasSurface and wake the view waiting in onSurfaceTextureDestroyed.
                        if (current == null && eglSurface != null) releaseSurface()
                        if (current == null && hasSurface) {
                            hasSurface = false
                            threadManager.notifyAll()
                        }
                        // Each wake-up rechecks every condition, so an unrelated notifyAll just
                        // loops back to waiting.
                        threadManager.wait()
                    }
                    // Snapshot and clear the events under the lock so they run outside it;
                    // runnables queued meanwhile go to the next pass.
                    runEvents = ArrayList(events)
                    events.clear()
                    resized = sizeChanged
                    sizeChanged = false
                    // A resize always draws, even in RENDERMODE_WHEN_DIRTY.
                    draw = renderRequested || resized || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY
                    renderRequested = false
                    width = surfaceWidth
                    height = surfaceHeight
                }
                // EGL work and renderer calls run without the lock, so drawing does not block the
                // UI thread's callbacks.
                val gl = makeCurrent(texture, renderer)
                runEvents.forEach { it.run() }
                if (resized) renderer.onSurfaceChanged(gl, width, height)
                if (draw) {
                    renderer.onDrawFrame(gl)
                    // Presents the frame; passes that only ran events skip it.
                    egl?.eglSwapBuffers(display, eglSurface)
                }
            }
        }

        /** Creates the context and the window surface when missing; the renderer hears of a new context. */
        private fun makeCurrent(texture: SurfaceTexture, renderer: GLSurfaceView.Renderer): GL10 {
            // Set when either the context or the window surface is new, so onSurfaceCreated runs
            // again after a replaced SurfaceTexture even though the context survives.
            var created = false
            if (eglContext == null) {
                val egl = EGLContext.getEGL() as EGL10
                val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
                // The array receives the major and minor EGL version.
                egl.eglInitialize(display, IntArray(2))
                val config = configChooser.chooseConfig(egl, display)
                eglContext = contextFactory.createContext(egl, display, config)
                this.egl = egl
                this.display = display
                this.config = config
                created = true
            }
            if (eglSurface == null) {
                // The SurfaceTexture itself is passed as the native window.
                eglSurface = egl!!.eglCreateWindowSurface(display, config, texture, null)
                created = true
            }
            egl!!.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)
            val gl = eglContext!!.gl as GL10
            if (created) renderer.onSurfaceCreated(gl, config)
            return gl
        }

        private fun releaseSurface() {
            // Nothing to release before the first context exists.
            val egl = egl ?: return
            // Unbind the context so the surface is not current when it is destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
            egl.eglDestroySurface(display, eglSurface)
            eglSurface = null
        }

        private fun releaseEgl() {
            val egl = egl
            if (egl != null) {
                if (eglSurface != null) releaseSurface()
                eglContext?.let { contextFactory.destroyContext(egl, display, it) }
                egl.eglTerminate(display)
            }
            // Cleared even when EGL was never set up.
            eglContext = null
            this.egl = null
            synchronized(threadManager) {
                // stopped ends the destroyed-callback wait and marks the thread as holding no EGL
                // objects.
                stopped = true
                threadManager.notifyAll()
            }
        }
    }

    /**
     * One lock for all views and render threads in the process; notifyAll wakes all of them, and
     * each rechecks its own state.
     */
    companion object {
        /** The lock the render threads and the views share. */
        @JvmField
        val threadManager = java.lang.Object()
    }
}
