/*
 * Loads image and video files into a MediaItemView and keeps a MediaItem's stored state in step
 * with that view. bindItem copies a picked MediaFile into the item and then shows it, while
 * loadMedia redisplays an item that is already bound. Both build filter transformations from the
 * item's JSON through the Serializer, and both size the view from EXIF-corrected image bounds or
 * rotation-corrected video metadata. Each MediaMetadataRetriever from createRetriever is released
 * right after its size is read. captureLayout writes the view's and container's position params
 * back into the item, and applyMask turns SVG path data into the view's clipping path.
 */
package app.media3

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import androidx.core.graphics.PathParser
import androidx.exifinterface.media.ExifInterface
import app.editor.items.CropData
import app.editor.items.Mask
import app.editor.items.MediaItem
import app.editor.items.MediaType2
import app.editor.items.Rect2
import app.filters.BaseFilterTransformation
import timber.log.Timber
import app.media.MediaFile
import app.templatelayout.Dimensions
import app.templatelayout.Serializer
import app.template.renderer.GuidanceLayout
import com.quadatro.filters.model.Filter
import com.quadatro.filters.model.FiltersAppliedOnItem
import java.io.File

/**
 * Holds only the serializer, and every method works on the item and view passed in, so one
 * instance can serve many views.
 */
class MediaItemRenderer (
    private val jsonSerializer: Serializer,
){

    /** The applied filters as the JSON an item stores. */
    fun serialize(filters: FiltersAppliedOnItem): String = jsonSerializer.serialize(filters)

    /**
     * Sizes the container so the media covers the view at its own aspect ratio, then centres it.
     * For example, a 1000x500 image in a 400x300 view keeps height 300 and gets width 600, so left
     * = 400/2 - 600/2 = -100. Nothing is resized when the view has no container.
     */
    fun fitLayoutToSize(view: MediaItemView, size: Dimensions) {
        view.setAspectRatio(size.width.toFloat() / size.height)
        val aspectWidth = size.width.toFloat()
        val aspectHeight = size.height.toFloat()
        view.container?.let { container ->
            val params = (container.layoutParams as GuidanceLayout.PositionLayoutParams)
            val width = view.layoutParams.width
            val height = view.layoutParams.height
            // Cover the view: keep the shorter side, stretch the longer one by the aspect ratio
            if (aspectWidth < aspectHeight) {
                params.width = width
                params.height = (width * (aspectHeight / aspectWidth)).toInt()
            } else {
                params.height = height
                params.width = (height * (aspectWidth / aspectHeight)).toInt()
            }
            params.top = view.measuredHeight / 2 - params.height / 2
            params.left = view.measuredWidth / 2 - params.width / 2
            container.layoutParams = params
        }
    }

    /**
     * A blank path clears the mask and rebuilds the selection and border as plain rectangles.
     */
    fun applyMask(mask: Mask, view: MediaItemView, stretch: Boolean) {
        if (mask.path.isNullOrBlank()) {
            view.maskPath = null
            view.buildRectPath(view.selectedPath)
            view.borderPath?.let {
                view.buildRectPath(it)
            }
        } else {
            val maskPath = android.graphics.Path()
            val rectF = RectF()
            val mat = Matrix()
            // The parsed path's own bounds set the scale into the mask rect, or into the view's
            // layout size when the rect is null.
            maskPath.addPath(PathParser.createPathFromPathData(mask.path))
            maskPath.computeBounds(rectF, true)
            val rect: Rect2? = mask.rect
            val width: Float = rect?.width ?: view.layoutParams.width.toFloat()
            val rect2: Rect2? = mask.rect
            val height: Float = rect2?.height ?: view.layoutParams.height.toFloat()
            // When stretching, each axis is scaled on its own; otherwise both use the larger side
            val max: Float = if (stretch) {
                rectF.height()
            } else {
                Math.max(rectF.width(), rectF.height())
            }
            var maxItem = rectF.width()
            if (!stretch) {
                maxItem = Math.max(rectF.width(), rectF.height())
            }
            // For example, a 24x12 path going into a 200x100 rect without stretch divides both
            // sides by 24, giving scales 8.33 and 4.17. With stretch the scales are 200/24 and
            // 100/12, so the path fills the rect exactly.
            val scaleX = width / maxItem
            val scaleY = height / max
            mat.setScale(scaleX, scaleY, 0f, 0f)
            val rect3: Rect2? = mask.rect
            // Scaling is done about the origin first, so this translation puts the path's origin
            // at the rect corner; a null rect leaves it at 0,0.
            mat.postTranslate(if (rect3 != null) rect3.x else 0f, if (rect3 != null) rect3.y else 0f)
            maskPath.transform(mat)

            view.maskPath = maskPath
            // Without a rect, the mask replaces the selection and border paths; with a rect, only
            // shouldCut is set and those paths keep their previous shape.
            if (mask.rect == null) {
                view.selectedPath.reset()
                view.selectedPath.addPath(maskPath)
                view.borderPath?.reset()
                view.borderPath?.addPath(maskPath)
            } else {
                view.shouldCut = true
            }
        }
    }

    /**
     * Returns null when the item has no filters or its JSON fails to deserialize. Filters whose
     * getTransformation gives null are dropped, and toSet merges equal transformations.
     */
    fun buildFilters(context: Context, item: MediaItem): Set<BaseFilterTransformation>? {
        val filtersJson = item.appliedFilters ?: return null
        val list: Set<Filter> =
            runCatching {
                jsonSerializer.deserialize<FiltersAppliedOnItem>(
                    filtersJson,
                    FiltersAppliedOnItem::class
                ).getAppliedFiltersFromItemFilter()
            }
                .getOrNull() ?: return null
        return list.mapNotNull { filter -> filter.getTransformation(context, true)  }.toSet()
    }

    /**
     * Shows a placeholder for a null path, a file that doesn't exist, or a video whose retriever
     * can't be created; otherwise it sets the view's aspect ratio from the media size.
     */
    fun loadMedia(item: MediaItem, view: MediaItemView) {
        val path = item.path
        if (path == null) {
            view.showPlaceholder()
            return
        }
        if (!File(path).exists()) {
            view.showPlaceholder()
            return
        }
        val context = view.context
        val listFilters = buildFilters(context, item)
        val type = item.mediaType
        if (type === MediaType2.VIDEO) {
            val mediaMetadataRetriever = createRetriever(path)
            if (mediaMetadataRetriever == null) {
                view.showPlaceholder()
                return
            }
            view.setVideoPath(path, listFilters)
            view.setBackgroundColor(0)
            // The release call sits in finally, so the retriever is freed even if reading the size
            // throws; a null size leaves the aspect ratio unchanged.
            val videoSize = try { readVideoSize(mediaMetadataRetriever) } finally { mediaMetadataRetriever.release() }
            videoSize?.let {

                view.setAspectRatio(it.width.toFloat() / it.height)
            }
            return
        }
        val imageSize = readImageSize(path)
        view.setAspectRatio(imageSize.width.toFloat() / imageSize.height)
        view.setImageUri(path, listFilters)
    }


    /**
     * Unlike loadMedia, this clears the container before loading and fits the container through
     * fitLayoutToSize instead of setting only the aspect ratio.
     */
    fun bindItem(file: MediaFile, item: MediaItem, view: MediaItemView) {
        item.mediaName = file.displayName
        item.path = file.path
        item.thumbPath = file.thumbPath
        // A mime type containing neither "video" nor "image" leaves mediaType null, and the file
        // then takes the image branch below.
        item.mediaType = when {
            file.mimeType?.contains("video") == true -> MediaType2.VIDEO
            file.mimeType?.contains("image") == true -> MediaType2.IMAGE
            else -> null
        }
        val path = file.path
        if (path == null) {
            view.showPlaceholder()
        } else {
            view.container?.clear()
            val context = view.context
            val listFilters = buildFilters(context, item)
            if (file.mimeType?.contains("video")==true) {
                val mediaMetadataRetriever = createRetriever(path)
                if (mediaMetadataRetriever == null) {
                    view.showPlaceholder()
                    return
                }
                view.setVideoPath(path, listFilters)
                val videoSize = try { readVideoSize(mediaMetadataRetriever) } finally { mediaMetadataRetriever.release() }
                videoSize?.also { fitLayoutToSize(view, it) }
                return
            }
            view.setImageUri(path, listFilters)
            val imageSize = readImageSize(path)
            fitLayoutToSize(view, imageSize)
        }
    }


    /**
     * Requires item.baseData to be non-null, since the !! throws otherwise. cropData becomes null
     * when the view has no container.
     */
    fun captureLayout(item: MediaItem, view: MediaItemView) {
        val transform = item.baseData!!
        val params = (view.layoutParams as GuidanceLayout.PositionLayoutParams)
        transform.rect =
            Rect2(
                params.left.toFloat(),
                params.top.toFloat(), params.width.toFloat(), params.height.toFloat()
            )
        transform.rotation = view.rotation
        item.cropData = view.container?.let {
            val layoutParams = (it.layoutParams as GuidanceLayout.PositionLayoutParams)
            CropData(
                Rect2(
                    layoutParams.left.toFloat(), layoutParams.top.toFloat(),
                    layoutParams.width.toFloat(), layoutParams.height.toFloat()
                ), it.rotation
            )
        }
    }


    /**
     * inJustDecodeBounds reads only the header, so no bitmap is allocated. The sides start swapped
     * and are swapped back unless the orientation is 6 or 8. For example, a 4000x3000 file with
     * orientation 6 returns 3000x4000, and a missing tag defaults to 1.
     */
    fun readImageSize(path: String): Dimensions {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        var width: Int = options.outHeight
        var height: Int = options.outWidth
        val orientation = ExifInterface(path).getAttributeInt("Orientation", 1)
        // Sides stay swapped only for 90° and 270° EXIF rotations (6 and 8)
        if (!(6 == orientation || 8 == orientation)) {
            val swap = width
            width = height
            height = swap
        }
        return Dimensions(width.toFloat(), height.toFloat())
    }

    /**
     * Returns null if any of the three keys is missing, and a non-numeric value makes toInt or
     * toFloat throw NumberFormatException. For example, a 1920x1080 video with rotation 90 gives
     * 1080x1920.
     */
    fun readVideoSize(
        mediaMetadataRetriever: MediaMetadataRetriever
    ): Dimensions? {
        // Metadata keys: 24 rotation, 18 video width, 19 video height
        val rotation = mediaMetadataRetriever.extractMetadata(24)?.toInt() ?: return null
        val width: Float = mediaMetadataRetriever.extractMetadata(18)?.toFloat() ?: return null
        val metaData2: String? = mediaMetadataRetriever.extractMetadata(19)
        if (metaData2 == null) {
            return null
        }
        val height: Float = metaData2.toFloat()
        if (90 != rotation && 270 != rotation) {
            return Dimensions(width, height)
        }
        return Dimensions(height, width)
    }

    /**
     * Any exception from setDataSource is logged and turned into null, and both callers then show
     * a placeholder.
     */
    fun createRetriever(path: String): MediaMetadataRetriever? {
        return try {
            MediaMetadataRetriever().apply { setDataSource(path) }
        } catch (e: Exception) {
            Timber.e(e, "Can't extract metadata")
            null
        }
    }
}
