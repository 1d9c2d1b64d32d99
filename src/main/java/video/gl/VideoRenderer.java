/*
 * Plays MediaPlayer video through OpenGL. The player writes into a Surface backed by an external
 * OES texture, and each frame is then drawn in passes. onFrameAvailable flags a new frame and asks
 * surfaceRenderer for a redraw. onDrawFrame latches the frame, draws the OES texture into fbo and
 * runs the transformation filter from fbo into frameBuffer; filterChain then draws frameBuffer to
 * the screen, with an optional particle overlay on top. Setting the transformation or overlay
 * filter only marks filterDirty, and the GL thread initializes the new filter on the next frame.
 */
package video.gl;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES20;
import android.view.Surface;

import app.effects.ParticleShader;
import app.effects.TimedShader;
import app.filter.FilterGroup;
import app.filter.GlFilter;
import app.filters.media.FilterAction;

import glutil.GlConstants;
import glutil.GlUtil;

import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import renderer.RotatableRenderer;

import rotation.Rotation;

import texture.ExternalTexture;

public final class VideoRenderer extends RotatableRenderer implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Offscreen target for the first pass: receives the raw video frame drawn by oesFilter, whose
     * texture the transformation filter then reads.
     */
    public final @NotNull DrawContext fbo;
    public final @NotNull ReadWriteProperty transformationFilter$delegate;
    public final @NotNull ReadWriteProperty overlayFilter$delegate;
    public final @NotNull ReadWriteProperty isPaused$delegate;
    /**
     * Second offscreen target holding the transformed frame that filterChain draws to the screen;
     * recreated in onSurfaceCreated and sized in onSurfaceChanged.
     */
    public @NotNull DrawContext frameBuffer;
    /**
     * Set by onFrameAvailable and cleared by onDrawFrame and onSurfaceCreated; every read and
     * write happens while holding this object's lock.
     */
    public boolean frameAvailable;
    public @Nullable ExternalTexture externalTexture;
    public @Nullable ExternalOesFilter oesFilter;
    /**
     * Written by the filter property observers on whichever thread sets a filter, consumed by
     * onDrawFrame; volatile so the GL thread sees the change.
     */
    public volatile boolean filterDirty;
    public int oesTextureId;
    public final @NotNull GlFilter filterChain;
    public final @NotNull FilterAction surfaceRenderer;
    public @Nullable Surface surface;
    public final @NotNull ReadWriteProperty player$delegate;
    /**
     * Vertex buffer that filterChain draws with in the final pass; updateVertices rewrites it on
     * each size change.
     */
    public int bufferId;
    /**
     * Index 0 is the transformation filter, 1 the overlay, 2 the paused flag and 3 the player;
     * each getter and setter passes its entry to the matching delegate.
     */
    public static final KProperty[] PROPERTIES = new KProperty[]{(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoRenderer.class), "transformationFilter", "getTransformationFilter()Lcom/quadatro/filters/filters/GLFilter;")), (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoRenderer.class), "overlayFilter", "getOverlayFilter()Lcom/quadatro/filters/filters/effects/OverlayFilter;")), (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoRenderer.class), "isPaused", "isPaused()Z")), (new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoRenderer.class), "player", "getPlayer()Landroid/media/MediaPlayer;"))};

    public @Nullable MediaPlayer getPlayer() {
        return (MediaPlayer) player$delegate.getValue(this, PROPERTIES[3]);
    }

    public void setPlayer(@Nullable MediaPlayer player) {
        player$delegate.setValue(this, PROPERTIES[3], player);
    }

    @Override
    public void setTransformationFilter(@NotNull GlFilter filter) {
        transformationFilter$delegate.setValue(this, PROPERTIES[0], filter);
    }

    @Override
    public @NotNull GlFilter getTransformationFilter() {
        return (GlFilter) transformationFilter$delegate.getValue(this, PROPERTIES[0]);
    }

    public @Nullable ParticleShader getOverlayFilter() {
        return (ParticleShader) overlayFilter$delegate.getValue(this, PROPERTIES[1]);
    }

    @Override
    public void setOverlayFilter(@Nullable ParticleShader value) {
        overlayFilter$delegate.setValue(this, PROPERTIES[1], value);
    }

    /**
     * Only records the frame: updateTexImage has to run on the thread owning the GL context, so
     * the texture is latched later in onDrawFrame once surfaceRenderer.perform() triggers a draw.
     */
    @Override
    public synchronized void onFrameAvailable(@Nullable SurfaceTexture surfaceTexture) {
        frameAvailable = true;
        surfaceRenderer.perform();
    }

    @Override
    public void onSurfaceCreated(@NotNull GL10 gl, @NotNull EGLConfig config) {
        frameBuffer = new DrawContext();
        filterChain.init();

        vertexBuffer = GlUtil.generate(GlConstants.INSTANCE.getTarget());

        GLES20.glClearColor(red, green, blue, 1.0F);

        // The single-element array receives the generated texture name and is reused at the end as
        // scratch space for glGetIntegerv.
        int[] tempTextureHandle = new int[1];

        GLES20.glGenTextures(1, tempTextureHandle, 0);

        oesTextureId = tempTextureHandle[0];

        // 36197 is GL_TEXTURE_EXTERNAL_OES
        externalTexture = new ExternalTexture(
                oesTextureId, 36197
        );
        externalTexture.listener = this;

        // The value from getId is used as the texture target. If it is null, no OES filter,
        // Surface or bufferId is created, and onDrawFrame skips the OES pass.
        Integer target = externalTexture.getId();

        if (target != null) {
            int t = target;
            GLES20.glBindTexture(target, oesTextureId);

            // Linear (9729) and nearest (9728) filtering are set on the bound external texture.
            GlUtil.setTextureParameters(t, 9729, 9728);
            GLES20.glBindTexture(3553, 0);
            oesFilter = new ExternalOesFilter(t);
            oesFilter.init();
            // The player renders into this Surface, which feeds the SurfaceTexture of the OES
            // texture.
            surface = new Surface(externalTexture.surfaceTexture);

            // A player set before this point found no Surface in its observer, so it is attached
            // here; a player set later is attached by the observer.
            MediaPlayer player = (MediaPlayer) player$delegate.getValue(this, PROPERTIES[3]);
            if (player != null) {
                player.setSurface(surface);
            }

            // Clears any frame flag raised while setup was running.
            synchronized(this) {
                frameAvailable = false;
            }

            getTransformationFilter().init();

            bufferId = GlUtil.generate(GlConstants.INSTANCE.getTarget());

            GLES20.glGetIntegerv(3379, tempTextureHandle, 0);
        }
    }

    @Override
    public void onSurfaceChanged(@NotNull GL10 gl, int width, int height) {
        // The targets and filters are all sized to the view, so every pass renders at full view
        // resolution.
        frameBuffer.resize(width, height);
        filterChain.onOutputSizeChanged(width, height);
        this.width = width;
        this.height = height;

        fbo.resize(width, height);

        if (oesFilter != null) {
            ExternalOesFilter filter = oesFilter;
            filter.outputWidth = width;
            filter.outputHeight = height;
        }

        getTransformationFilter().onOutputSizeChanged(width, height);

        updateVertices(bufferId);

        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(@NotNull GL10 gl) {
        frameBuffer.bind();
        // onFrameAvailable is synchronized on the same object, so it cannot set the flag between
        // the latch and the clear; a frame that arrives afterwards is picked up on the next draw.
        synchronized(this) {
            if (frameAvailable) {
                if (externalTexture != null) externalTexture.surfaceTexture.updateTexImage();

                frameAvailable = false;
            }
        }

        GlFilter filter;
        // Filters swapped in through the property observers are initialized here on the GL thread:
        // the transformation filter is sized to frameBuffer, and any overlay is also initialized.
        if (filterDirty) {
            filterDirty = false;
            getTransformationFilter().init();
            filter = getTransformationFilter();
            DrawContext context = frameBuffer;
            filter.onOutputSizeChanged(context.width, context.height);
            filter = getOverlayFilter();
            if (filter != null) {
                filter.init();
            }
        }

        // First pass: the external video texture is drawn into fbo after setting fbo's viewport
        // and clearing the color buffer (16384).
        fbo.bind();
        GLES20.glViewport(0, 0, fbo.width, fbo.height);
        GLES20.glClear(16384);
        if (oesFilter != null) {
            oesFilter.draw(oesTextureId, vertexBuffer, fbo);
        }

        // Second pass: the transformation filter reads fbo's texture and writes into frameBuffer.
        // The viewport from the first pass still fits, because onSurfaceChanged gives both targets
        // the view size.
        frameBuffer.bind();
        GLES20.glClear(16384);
        getTransformationFilter().draw(fbo.texture, vertexBuffer, frameBuffer);
        // Third pass: framebuffer 0 is the screen. Color and depth (16640) are cleared, then
        // filterChain draws frameBuffer's texture using bufferId.
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glClear(16640);
        filterChain.draw(frameBuffer.texture, bufferId, null);

        ParticleShader overlay = getOverlayFilter();
        if (overlay == null) {
            return;
        }

        Pair<Integer, Integer> videoDimens;
        // The video sides are swapped for 90 and 270 degree rotation so the check below sees the
        // displayed orientation; for example, 1920x1080 rotated 90 is treated as 1080x1920.
        if (rotation != Rotation.ROTATION_270 && rotation != Rotation.ROTATION_90) {
            videoDimens = new Pair(videoWidth, videoHeight);
        } else {
            videoDimens = new Pair(videoHeight, videoWidth);
        }

        int videoWidth = ((Number) videoDimens.getFirst()).intValue();
        int videoHeight = ((Number) videoDimens.getSecond()).intValue();
        // Portrait video: restrict the overlay to the centered video area
        if (videoHeight > videoWidth) {
            // Example: a 1080x1920 displayed video on a 1920x1080 view gives aspectRatio 1.778,
            // scaledWidth 1080/1.778 = 607.5 and padding (1920 - 607.5)/2 = 656.25, so the
            // viewport becomes (656, 0, 607, 1080).
            float aspectRatio = (float) videoHeight / (float) videoWidth;
            int newWidth = width;
            int newHeight = height;
            float scaledWidth = (float) newHeight / aspectRatio;
            float horizontalPadding = ((float) newWidth - scaledWidth) / 2.0F;
            GLES20.glViewport((int) horizontalPadding, 0, (int) scaledWidth, newHeight);
            filter = getOverlayFilter();
            filter.outputWidth = (int) ((float) newHeight / aspectRatio);
            filter.outputHeight = newHeight;
        } else {
            // Landscape or square video: the overlay covers the whole view, and the viewport left
            // by the earlier passes is already view-sized.
            filter = getOverlayFilter();
            filter.outputWidth = width;
            filter.outputHeight = height;
        }

        overlay.drawFrame();
    }

    /**
     * Destroys the filters and releases the SurfaceTexture, the Surface, the OES texture and
     * bufferId. It issues GL deletes, so the GL context must be current.
     */
    @Override
    public void release() {
        getTransformationFilter().destroy();
        ParticleShader overlay = getOverlayFilter();
        if (overlay != null) {
            overlay.destroy();
        }

        ExternalTexture texture = externalTexture;
        if (texture != null) {
            texture.surfaceTexture.release();
        }

        if (surface != null) {
            surface.release();
            surface = null;
        }

        if (oesFilter != null) {
            oesFilter.destroy();
            oesFilter = null;
        }

        filterChain.destroy();
        GLES20.glDeleteTextures(1, new int[]{oesTextureId}, 0);
        oesTextureId = 0;

        GLES20.glDeleteBuffers(1, new int[]{bufferId}, 0);
        bufferId = 0;
    }

    public VideoRenderer(@NotNull FilterAction surfaceRenderer) {
        super();
        this.surfaceRenderer = surfaceRenderer;
        frameBuffer = new DrawContext();
        filterChain = new GlFilter((String) null, (String) null, 3, (DefaultConstructorMarker) null);
        // Replacing the transformation filter destroys the old one on the caller's thread. Each
        // TimedShader inside a FilterGroup is marked rotated when the rotation is 90 or 270
        // degrees. Finally the filter is flagged dirty, so the GL thread initializes it on the
        // next draw.
        this.transformationFilter$delegate = (ReadWriteProperty) (
                new ObservableProperty<GlFilter>(new GlFilter((String) null, (String) null, 3, (DefaultConstructorMarker) null)) {
                    @Override
                    protected void afterChange(@NotNull KProperty<?> property, GlFilter oldValue, GlFilter newValue) {
                        GlFilter newFilter = newValue;
                        oldValue.destroy();
                        FilterGroup filterGroup = newFilter instanceof FilterGroup ? (FilterGroup) newFilter : null;
                        if (filterGroup != null) {
                            Iterable filters = filterGroup.getFilters();
                            if (filters != null) {
                                Iterator iterator = filters.iterator();

                                while(iterator.hasNext()) {
                                    Object element = iterator.next();
                                    GlFilter filter = (GlFilter) element;
                                    TimedShader timedShader = filter instanceof TimedShader ? (TimedShader) filter : null;
                                    if (timedShader != null) {
                                        timedShader.rotated = rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270;
                                    }
                                }
                            }
                        }

                        filterDirty = true;
                        surfaceRenderer.perform();
                    }
                }
        );
        // Replacing the overlay destroys the previous one, if any, and flags reinitialization;
        // setting null removes the overlay from the next frame.
        this.overlayFilter$delegate = (ReadWriteProperty) (new ObservableProperty<ParticleShader>((ParticleShader) null) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, ParticleShader oldValue, ParticleShader newValue) {
                if (oldValue != null) {
                    oldValue.destroy();
                }

                filterDirty = true;
                surfaceRenderer.perform();
            }
        });
        // Pausing copies the flag to each TimedShader in a FilterGroup transformation, to the
        // transformation itself when it is a TimedShader, and to the overlay; it requests no
        // redraw.
        this.isPaused$delegate = (ReadWriteProperty) (new ObservableProperty<Boolean>(false) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, Boolean oldValue, Boolean newValue) {
                boolean newPause = newValue;
                GlFilter transformation = getTransformationFilter();
                TimedShader timedShader;
                if (transformation instanceof FilterGroup) {
                    FilterGroup filterGroup = (FilterGroup) transformation;
                    Iterable filters = filterGroup.getFilters();
                    if (filters != null) {
                        Iterator iterator = filters.iterator();

                        while(iterator.hasNext()) {
                            Object element = iterator.next();
                            GlFilter filter = (GlFilter) element;
                            timedShader = filter instanceof TimedShader ? (TimedShader) filter : null;
                            if (timedShader != null) {
                                timedShader.paused = newPause;
                            }
                        }
                    }
                }

                transformation = getTransformationFilter();
                timedShader = transformation instanceof TimedShader ? (TimedShader) transformation : null;

                if (timedShader != null) {
                    timedShader.paused = newPause;
                }

                TimedShader particles = getOverlayFilter();
                if (particles != null) {
                    particles.paused = newPause;
                }
            }
        });
        this.fbo = new DrawContext();
        // A new player is attached to the existing Surface. Before onSurfaceCreated there is no
        // Surface, so the attachment happens there instead; setting null detaches nothing.
        this.player$delegate = (ReadWriteProperty) (new ObservableProperty<MediaPlayer>((MediaPlayer) null) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, MediaPlayer oldValue, MediaPlayer newValue) {
                Surface currentSurface = surface;
                if (currentSurface != null) {
                    if (newValue != null) {
                        newValue.setSurface(currentSurface);
                    }
                }

            }
        });
    }
}
