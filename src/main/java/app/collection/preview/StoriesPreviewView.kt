/*
 * Shows a collection's template previews one at a time as stories, with a progress view driving
 * the sequence. submitCollection resets currentStoryIndex, gives the progress view the story
 * count, a fixed duration and a listener, and then loads the first image. The listener's next,
 * previous and complete callbacks move currentStoryIndex and call showPreview, which records
 * shownPreview and loads its image. The reverse and skip tap zones step backwards or forwards, and
 * touching either zone pauses progress until the finger lifts.
 */
package app.collection.preview

import com.google.firebase.ktx.Firebase
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.gallery.MediaUtils
import app.model.Collection2
import app.model.TemplatePreview2 as TemplatePreview
import app.templatelayout.Dimensions
import app.ui.media.findLazyView
import com.bumptech.glide.signature.ObjectKey
import com.quadatro.app.R
import com.quadatro.app.presentation.scenes.editor.preview.story.StoriesProgressView
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder
import kotlin.properties.Delegates
import com.google.firebase.storage.ktx.storage

internal class StoriesPreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), PreviewCollectionView {

    private val viewSkip by findLazyView<View>(R.id.view_skip)
    private val viewReverse by findLazyView<View>(R.id.view_reverse)
    private val ivTemplateImage by findLazyView<ImageView>(R.id.iv_template_image)
    private val progressView by findLazyView<StoriesProgressView>(R.id.pv_stories)
    private val pauseTouchListener by lazy { View.OnTouchListener(::onPauseTouch) }

    private var lastTouchTime = 0L
    /**
     * Compared with differences of System.currentTimeMillis readings, so this is 500 ms.
     */
    private val gestureTapThresholdMs = 500L
    private var currentStoryIndex = 0
    /**
     * Reading this before showPreview has run throws IllegalStateException, so getCurrentPreview
     * needs showPreview to have been called first.
     */
    private var shownPreview: TemplatePreview by Delegates.notNull()
    override fun getCurrentPreview(): TemplatePreview = shownPreview

    init {
        inflate(context, R.layout.layout_stories_preview, this)
        // Each zone gets both a click and a touch listener, and the touch listener runs first for
        // every event.
        viewReverse.setOnClickListener(::onReverseClick)
        viewReverse.setOnTouchListener(pauseTouchListener)
        viewSkip.setOnClickListener(::onSkipClick)
        viewSkip.setOnTouchListener(pauseTouchListener)
    }

    private fun onReverseClick(view: View) {
        progressView.reverse()
    }

    private fun onSkipClick(view: View) {
        progressView.skip()
    }

    // A press held longer than the threshold consumes the event, so it does not count as a click.
    private fun onPauseTouch(view: View, event: MotionEvent): Boolean = when (event.action) {
        // Returning false here lets the view keep tracking the press, so its click handler can
        // still fire on release.
        MotionEvent.ACTION_DOWN -> {
            lastTouchTime = System.currentTimeMillis()
            progressView.pause()
            false
        }
        MotionEvent.ACTION_UP -> {
            // Example: down at 1000 and up at 1700 gives 700 > 500, so this returns true and the
            // click is swallowed; up at 1300 gives 300, so it returns false and the click runs.
            val now = System.currentTimeMillis()
            progressView.resume()
            (gestureTapThresholdMs < (now - lastTouchTime))
        }
        else -> false
    }

    fun showPreview(preview: TemplatePreview) {
        // Set before the image load so getCurrentPreview already returns the new preview while the
        // image loads; the lastModificationTime signature makes Glide treat a changed preview as a
        // new cache entry.
        shownPreview = preview
        // Falls back to the regular preview image when no HD image is set.
        val imageUrl = preview.previewImageHd?.takeIf { it.isNotBlank() }
            ?: preview.previewImage.orEmpty()
        (MediaUtils.retrieveManagerForView(ivTemplateImage)
            .asDrawable()
            .load(Firebase.storage.getReference(imageUrl)) as GlideRequestBuilder<*>)
            .signature(ObjectKey(preview.lastModificationTime))
            .centerInside()
            .into(ivTemplateImage)
    }

    override fun submitCollection(collection: Collection2) {
        val previews = collection.previews
        currentStoryIndex = 0
        progressView.run {
            setStoriesCount(previews.size)
            setStoryDuration(STORY_DURATION)
            setStoriesListener(object : StoriesProgressView.Listener {
                override fun onNext() {
                    // At the last story nothing changes: with 3 previews and index 2, 2 + 1 >= 3
                    // returns.
                    if (currentStoryIndex + 1 >= previews.size) return
                    // Pre-increment updates the shared index before it is used for the lookup.
                    val preview = previews[++currentStoryIndex]
                    showPreview(preview)
                }

                // Rebuilds the run from the first story, clearing the progress view's flags before
                // destroying and restarting it.
                override fun onComplete() {
                    currentStoryIndex = 0
                    progressView.isSkipStart = false
                    progressView.isReverseStart = false
                    progressView.isComplete = false
                    progressView.destroy()
                    progressView.startStories(currentStoryIndex)
                    progressView.setStoryDuration(STORY_DURATION)
                    showPreview(previews[currentStoryIndex])
                }

                override fun onPrevious() {
                    // Mirrors onNext: at index 0 the index is not decremented.
                    if (currentStoryIndex == 0) return
                    val preview = previews[--currentStoryIndex]
                    showPreview(preview)
                }
            })
        }
        // An empty previews list makes the index-0 lookup on the next line throw
        // IndexOutOfBoundsException.
        progressView.startStories(currentStoryIndex)
        showPreview(previews[currentStoryIndex])
    }

    fun setDimensions(dimensions: Dimensions) {
        // Only the image view is resized; the tap zones and progress view keep their layout.
        ivTemplateImage.updateLayoutParams {
            width = dimensions.width.toInt()
            height = dimensions.height.toInt()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        progressView.resume()
    }

    override fun onDetachedFromWindow() {
        // Pausing before super keeps progress from advancing while the view is off screen;
        // onAttachedToWindow resumes it.
        progressView.pause()
        super.onDetachedFromWindow()
    }

    internal companion object {
        // Static forms of the tap-zone handlers, for the Java listeners of this view.
        @JvmStatic fun onReverseClick(view: StoriesPreviewView, v: View) = view.onReverseClick(v)
        @JvmStatic fun onSkipClick(view: StoriesPreviewView, v: View) = view.onSkipClick(v)
        @JvmStatic fun onPauseTouch(view: StoriesPreviewView, v: View, event: MotionEvent) = view.onPauseTouch(v, event)

        private const val STORY_DURATION = 15_000L
    }
}
