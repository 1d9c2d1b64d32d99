/*
 * Shows an image or a video through a GL surface hosted inside this FrameLayout, picking the path
 * from the mime type of the uri's extension. loadUri first calls release, which drops any earlier
 * player, renderer and surface, then builds a fresh GLSurfaceView or GLTextureView (chosen by
 * viewType), attaches an image or video renderer and starts loading. setFilter queues a
 * FilterApplier onto the GL thread. FilterApplier gives the renderer the particle shader and the
 * other filters. The shared state is renderer, player and contentView, which release clears.
 * perform asks for a redraw after each change.
 */
package com.quadatro.filters.views

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.Toast
import com.quadatro.app.R
import app.effects.ParticleShader
import app.egl.Es2EglConfigChooser
import app.egl.Es2EglContextFactory
import app.gallery.invokeOrNull
import app.filter.FilterGroup
import app.filter.GlFilter
import app.filters.media.FilterAction
import app.filters.media.FilterBitmapCallback
import app.filters.media.PlaybackCompletionListener
import app.filters.media.PlaybackPreparedListener
import app.filters.media.ReleasePlayerAction
import com.bumptech.glide.Glide
import imaging.ImageRenderer
import rotation.Rotation
import rendering.Renderer
import video.gl.VideoRenderer
import kotlin.properties.Delegates

class FilterView : FrameLayout, FilterAction {

  constructor(context: Context)
      : this(context, null)

  constructor(context: Context, attrs: AttributeSet?)
      : this(context, attrs, 0)

  /**
   * Property initializers have already run when this body starts, so viewType falls back to 0 when
   * the attribute is missing. rendererColor falls back to white, and its observer finds no
   * renderer or view yet.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
      : super(context, attrs, defStyle) {
    if (attrs != null) {
      val typedArray = context
          .theme
          .obtainStyledAttributes(attrs, R.styleable.FilterView, 0, 0)
      try {
        viewType = typedArray.getInt(R.styleable.FilterView_viewType, viewType)
        rendererColor = typedArray.getColor(R.styleable.FilterView_rendererColor, Color.WHITE)
      } finally {
        typedArray.recycle()
      }
    }
  }

  /**
   * 1 -> [GLSurfaceView]
   * 0 or otherwise -> [GLTextureView]
   */
  private var viewType = 0
  private var contentView: View? = null
  @JvmField var renderer: Renderer? = null
  var player: MediaPlayer? = null
  /**
   * The initial -1 is opaque white as an ARGB int. Each assignment pushes the new colour to the
   * renderer, and alpha is dropped.
   */
  var rendererColor: Int by Delegates.observable(-1) { _, _, _ -> updateRendererColor() }

  fun loadUri(uri: String) {
    // release always sets contentView to null, so the branch below always builds a new surface.
    release()

    if (contentView == null) {
      contentView = if (viewType == 1) {
        GLSurfaceView(context).apply {
          setEGLContextFactory(Es2EglContextFactory())
          setEGLConfigChooser(Es2EglConfigChooser(false))
        }
      } else {
        GLTextureView(context).apply {
          setEGLContextFactory(Es2EglContextFactory())
          setEGLConfigChooser(Es2EglConfigChooser(false))
        }
      }.apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
      }
      addView(contentView)
    }

    // Check mime type.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
        uri.substring(uri.lastIndexOf(".") + 1))
    if (mimeType == null) {
      Toast.makeText(
          context,
          resources.getString(R.string.unknown_mime_type),
          Toast.LENGTH_SHORT,
      ).show()
      // The new surface stays attached with no renderer set.
      return
    }

    // Show image if mime type is image.
    if (mimeType.startsWith("image")) {
      renderer = ImageRenderer()
      setRenderer(renderer!!)
      // The image is only redrawn when perform or updateRendererColor asks for it.
      setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY)

      // Load to view.
      Glide.with(context)
          .asBitmap()
          .load(uri)
          .override(540, 960)
          .into(FilterBitmapCallback(this))
    } else {
      renderer = VideoRenderer(this)
      setRenderer(renderer!!)

      // Read video metadata.
      val metadataRetriever = MediaMetadataRetriever()
      metadataRetriever.setDataSource(uri)

      // Each value is only read if the one before it was found, so either all three are present or
      // the size is left unset. toInt throws if the metadata is not numeric.
      val rotation = metadataRetriever
          .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
          ?.toInt()
      val width = rotation?.let {
        metadataRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toInt()
      }
      val height = width?.let {
        metadataRetriever
            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toInt()
      }
      metadataRetriever.release()

      if (rotation != null && height != null && width != null) {
        (renderer as? VideoRenderer)?.apply {
          videoWidth = width
          videoHeight = height
          this.rotation = when (rotation) {
            0 -> Rotation.NORMAL
            90 -> Rotation.ROTATION_90
            180 -> Rotation.ROTATION_180
            270 -> Rotation.ROTATION_270
            else -> throw IllegalArgumentException("$rotation is not valid")
          }
          updateBuffer(bufferId)
        }
      }

      // Load to view.
      player = (player ?: MediaPlayer().apply {
        setOnPreparedListener(PlaybackPreparedListener.instance)
        setOnCompletionListener(PlaybackCompletionListener.instance)
      }).apply {
        setDataSource(context, Uri.parse(uri))
        prepareAsync()
      }

      (renderer as? VideoRenderer)?.let { it.player = player }

      perform()
    }

    updateRendererColor()
  }

  fun release() {
    player?.invokeOrNull(ReleasePlayerAction.instance)
    player = null

    contentView?.apply {
      if (this is GLSurfaceView) {
        onPause()
      } else if (this is GLTextureView) {
        // Sets the paused flag and wakes the render thread. It then blocks until the thread
        // reports finished or stopped, so the view is not removed mid-frame.
        renderThread.apply {
          synchronized(threadManager) {
            paused = true
            threadManager.notifyAll()

            var interrupted = false
            while (!finished && !stopped) {
              try {
                GLTextureView.threadManager.wait()
              } catch (e: InterruptedException) {
                // Remembers the interrupt and keeps waiting, because leaving early could
                // detach the view while it is still rendering.
                interrupted = true
              }
            }
            // Restores the interrupt flag that the wait swallowed, so callers still see it.
            if (interrupted) {
              Thread.currentThread().interrupt()
            }
          }
        }
      }
      removeView(this)
    }
    // The renderer is released only after the surface has been paused and removed.
    renderer?.release()

    renderer = null
    contentView = null
  }

  /**
   * Applies the filters on the GL thread.
   */
  fun setFilter(filters: List<GlFilter>) {
    // The list is captured now and read later on the GL thread. With no content view, nothing is
    // queued.
    val renderAction = FilterApplier(filters, this)
    when (val view = contentView) {
      is GLSurfaceView ->
        view.queueEvent { renderAction() }
      is GLTextureView ->
        // Asynchronous
        view.queueRunnable { renderAction() }
    }
  }

  /**
   * Does nothing before loadUri or after release, when contentView is null.
   */
  override fun perform() {
    when (val view = contentView) {
      is GLSurfaceView -> view.requestRender()
      is GLTextureView -> view.requestRender()
    }
  }

  fun updateRendererColor() {
    // Channels are scaled to 0..1. For example, 0xFF336699 gives 51/255 = 0.2, 102/255 = 0.4 and
    // 153/255 = 0.6.
    renderer?.setColor(
      Color.red(rendererColor).toFloat() / 255,
      Color.green(rendererColor).toFloat() / 255,
      Color.blue(rendererColor).toFloat() / 255,
    )
    perform()
  }

  override fun onDetachedFromWindow() {
    // Releasing before super stops playback and pauses rendering while the view is still attached.
    release()
    super.onDetachedFromWindow()
  }

  fun setRenderMode(renderMode: Int) {
    when (val view = contentView) {
      is GLSurfaceView -> view.renderMode = renderMode
      is GLTextureView -> view.setRenderMode(renderMode)
    }
  }

  fun setRenderer(renderer: Renderer) {
    when (val view = contentView) {
      is GLSurfaceView -> view.setRenderer(renderer)
      is GLTextureView -> view.setRenderer(renderer)
    }
  }

  private class FilterApplier(
    private val filters: List<GlFilter>,
    private val view: FilterView,
  ) : () -> Unit {
    override fun invoke() {
      // A single particle shader is passed to the renderer on its own.
      val particleShader = filters.singleOrNull { it is ParticleShader } as? ParticleShader
      view.renderer?.setParticleShader(particleShader)

      // The remaining filters are applied as a group.
      val reducedFilters = filters - particleShader

      view.renderer?.setFilter(
          if (reducedFilters.isEmpty()) GlFilter() else FilterGroup(reducedFilters.filterNotNull().toMutableList()))

      // Redraw.
      view.perform()
    }
  }

  companion object
}
