/*
 * Every GL step happens inside the renderer callbacks. onSurfaceCreated creates vertexBuffer and
 * initialises the filters. onDrawFrame first runs the Runnables other threads queued in pending,
 * such as BitmapAction, then re-initialises both filters when a setter has marked them dirty, then
 * draws. release frees the filters, the texture and the buffer.
 */
package imaging;

import android.opengl.GLES20;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.effects.ParticleShader;
import app.filter.GlFilter;
import glutil.GlConstants;
import glutil.GlUtil;
import renderer.RotatableRenderer;

/**
 * Draws one bitmap, fitted to the surface, through the transformation filter, then the particle
 * overlay on top. The bitmap arrives from any thread as a BitmapAction in pending and is uploaded
 * on the GL thread at the next frame.
 */
public class ImageRenderer extends RotatableRenderer {
    /**
     * This is a concurrent queue, so other threads can add to it while the GL thread polls.
     */
    public final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    /**
     * -1 means no bitmap has been uploaded yet; onDrawFrame then only clears the screen.
     */
    public int textureId = -1;
    public GlFilter transformationFilter = new GlFilter();
    public ParticleShader overlayFilter;
    public boolean filterDirty;

    public ImageRenderer() {
        flipVertical = true;
    }

    @Override
    public void setTransformationFilter(GlFilter filter) {
        GlFilter old = transformationFilter;
        transformationFilter = filter;
        // The old filter is destroyed only when it is a different object, so setting the same
        // filter again keeps it alive. The new filter is initialised on the next frame through
        // filterDirty.
        if (old != filter) old.destroy();
        filterDirty = true;
    }

    @Override
    public GlFilter getTransformationFilter() {
        return transformationFilter;
    }

    @Override
    public void setOverlayFilter(ParticleShader shader) {
        ParticleShader old = overlayFilter;
        overlayFilter = shader;
        // overlayFilter starts null, so the old one is destroyed only if there is one.
        if (old != null && old != shader) old.destroy();
        filterDirty = true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        vertexBuffer = GlUtil.generate(GlConstants.INSTANCE.getTarget());
        transformationFilter.init();
        if (overlayFilter != null) overlayFilter.init();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        transformationFilter.onOutputSizeChanged(width, height);
        updateVertices(vertexBuffer);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Runnable action;
        while ((action = pending.poll()) != null) {
            action.run();
        }
        // This runs after the queue, so a filter set by a queued action is ready before this
        // frame. It also gets the current size, because onSurfaceChanged only told the old filter.
        if (filterDirty) {
            transformationFilter.init();
            transformationFilter.onOutputSizeChanged(width, height);
            if (overlayFilter != null) overlayFilter.init();
            filterDirty = false;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(red, green, blue, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (textureId == -1) return;
        transformationFilter.draw(textureId, vertexBuffer, null);
        // The overlay is read once into a local, so a swap between the check and the use cannot
        // pass null to drawFrame.
        ParticleShader overlay = overlayFilter;
        if (overlay != null) {
            // The overlay gets the output size on every frame instead of through
            // onOutputSizeChanged.
            overlay.outputWidth = width;
            overlay.outputHeight = height;
            overlay.drawFrame();
        }
    }

    @Override
    public void release() {
        transformationFilter.destroy();
        if (overlayFilter != null) overlayFilter.destroy();
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
        // The id is zeroed after deletion; onSurfaceCreated creates a new buffer.
        GLES20.glDeleteBuffers(1, new int[]{vertexBuffer}, 0);
        vertexBuffer = 0;
    }
}
