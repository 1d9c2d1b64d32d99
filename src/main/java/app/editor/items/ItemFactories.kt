/*
 * Builders for the editor's item and style classes. Each takes named, mostly defaulted arguments
 * and passes them on positionally to the constructor of the same name. An item is made by building
 * its BaseData first, where the rect is the only required part and the defaults are rotation 0,
 * alpha 1, no clipping and no border, corners or shadow. That BaseData then goes, with the
 * template id, into one of the item factories, where the id defaults to null and the index to 0.
 */
package app.editor.items

// Kotlin callers build the (Java) item classes with named arguments, which Kotlin allows only on
// Kotlin functions. These factories take the names the callers use and call the constructors.
// Their parameters stand in another order than the constructors', so the two never clash.

fun BaseData(
    rotation: Float = 0f,
    rect: Rect2,
    clipToBounds: Boolean = false,
    mirrorIndex: Int? = null,
    alpha: Float = 1f,
    border: Border? = null,
    corners: Corners? = null,
    shadow: Shadow? = null,
): BaseData = BaseData(rect, rotation, clipToBounds, mirrorIndex, alpha, border, corners, shadow)

/**
 * Only the order changes: colour first here, width first in the constructor. Either may be null.
 */
fun Border(color: String?, width: Float?): Border = Border(width, color)

/**
 * Colour is required and non-null here, as are the x and y offsets; alpha, blur and spread may be
 * null.
 */
fun Shadow(alpha: Float?, color: String, x: Int, y: Int, blur: Int?, spread: Int?): Shadow =
    Shadow(color, alpha, x, y, blur, spread)

/** A stored line spacing ([textLineSpacing]) wins over the default [lineSpacing]. */
fun TextItem(
    baseData: BaseData,
    templateId: String,
    id: Long? = null,
    index: Int = 0,
    text: String? = null,
    alignment: Int = 0,
    size: Float? = null,
    lineSpacing: Float? = null,
    fontName: String? = null,
    uppercase: Boolean = false,
    underline: Boolean = false,
    textStyle: Int = 0,
    textColor: String? = null,
    textBackground: String? = null,
    textCase: Int = 0,
    textLetterSpacing: Float? = null,
    textLineSpacing: Float? = null,
    padding: Float? = null,
): TextItem = TextItem(
    id, index, text, alignment, size, fontName, uppercase, underline, textStyle, textColor,
    textBackground, textCase, textLetterSpacing, textLineSpacing ?: lineSpacing, baseData, templateId, padding
)

/**
 * The colour string and the image name both default to null, so a call with neither gives a
 * background with neither.
 */
fun BackgroundItem(
    baseData: BaseData,
    templateId: String,
    id: Long? = null,
    index: Int = 0,
    backgroundColor: String? = null,
    backgroundImageName: String? = null,
): BackgroundItem = BackgroundItem(id, index, backgroundColor, backgroundImageName, baseData, templateId)

/**
 * soundOn and replay default to true, so a new media item has both on unless the caller passes
 * false. Flip, mask and crop data default to null.
 */
fun MediaItem(
    baseData: BaseData,
    templateId: String,
    id: Long? = null,
    index: Int = 0,
    mediaType: MediaType2? = null,
    mediaName: String? = null,
    mediaPath: String? = null,
    thumbPath: String? = null,
    filterName: String? = null,
    soundOn: Boolean = true,
    replay: Boolean = true,
    flipData: MirrorData? = null,
    mask: Mask? = null,
    cropData: CropData? = null,
): MediaItem = MediaItem(
    id, index, mediaType, mediaName, mediaPath, thumbPath, filterName, soundOn, replay, flipData,
    mask, cropData, baseData, templateId
)

/**
 * The sticker URL and slug are both optional and default to null.
 */
fun StickerItem(
    baseData: BaseData,
    templateId: String,
    id: Long? = null,
    index: Int = 0,
    stickerUrl: String? = null,
    stickerSlug: String? = null,
): StickerItem = StickerItem(id, index, stickerUrl, stickerSlug, baseData, templateId)

/**
 * overlayPath is the only field of its own, null by default.
 */
fun OverlayItem(
    baseData: BaseData,
    templateId: String,
    id: Long? = null,
    index: Int = 0,
    overlayPath: String? = null,
): OverlayItem = OverlayItem(id, index, overlayPath, baseData, templateId)
