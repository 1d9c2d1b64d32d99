/*
 * Top-level builders that map named Kotlin arguments onto the positional constructors of the
 * editor item classes. An item is assembled bottom-up. rect2, border, corners and shadow feed
 * baseData, and the resulting BaseData goes into an item builder together with the item's id,
 * index and templateId. textItem is the only builder that changes values on the way: it passes
 * null for two constructor slots and prefers textLineSpacing over the fallback lineSpacing.
 */
package com.quadatro.app.data.local.item

import app.editor.items.BackgroundItem
import app.editor.items.BaseData
import app.editor.items.Border
import app.editor.items.Corners
import app.editor.items.CropData
import app.editor.items.Mask
import app.editor.items.MediaItem
import app.editor.items.MediaType2
import app.editor.items.MirrorData
import app.editor.items.OverlayItem
import app.editor.items.Rect2
import app.editor.items.Shadow
import app.editor.items.StickerItem
import app.editor.items.TextItem

/**
 * Named-argument builders for the Java editor item classes the item entities map to (Kotlin takes
 * no named arguments on a Java constructor). Each passes its arguments on in the constructor's
 * order.
 */

/** lineSpacing is the constant the mapping passes; a stored textLineSpacing wins over it. */
fun textItem(
    id: Long?, index: Int, text: String?, alignment: Int, lineSpacing: Float, fontName: String?,
    uppercase: Boolean, underline: Boolean, textStyle: Int, textColor: String?, textBackground: String?,
    textCase: Int, textLetterSpacing: Float?, textLineSpacing: Float?, baseData: BaseData, templateId: String,
) = TextItem(
    id, index, text, alignment, null, fontName, uppercase, underline, textStyle, textColor, textBackground,
    textCase, textLetterSpacing, textLineSpacing ?: lineSpacing, baseData, templateId, null
)

/**
 * Both backgroundColor and backgroundImageName may be null. No choice between them is made here.
 */
fun backgroundItem(
    id: Long?, index: Int, backgroundColor: String?, backgroundImageName: String?, baseData: BaseData, templateId: String,
) = BackgroundItem(id, index, backgroundColor, backgroundImageName, baseData, templateId)

/**
 * Most media fields are nullable, while soundOn and replay are plain booleans that must always be
 * given.
 */
fun mediaItem(
    id: Long?, index: Int, mediaType: MediaType2?, mediaName: String?, mediaPath: String?, thumbPath: String?,
    filterName: String?, soundOn: Boolean, replay: Boolean, flipData: MirrorData?, mask: Mask?, cropData: CropData?,
    baseData: BaseData, templateId: String,
) = MediaItem(
    id, index, mediaType, mediaName, mediaPath, thumbPath, filterName, soundOn, replay, flipData, mask, cropData,
    baseData, templateId
)

fun stickerItem(
    id: Long?, index: Int, stickerUrl: String?, stickerSlug: String?, baseData: BaseData, templateId: String,
) = StickerItem(id, index, stickerUrl, stickerSlug, baseData, templateId)

/**
 * overlayPath may be null; the other arguments are required.
 */
fun overlayItem(id: Long?, index: Int, overlayPath: String?, baseData: BaseData, templateId: String) =
    OverlayItem(id, index, overlayPath, baseData, templateId)

/**
 * rect, rotation, clipToBounds and alpha are required. mirrorIndex, border, corners and shadow may
 * each be null, so a BaseData can carry none of them.
 */
fun baseData(
    rect: Rect2, rotation: Float, clipToBounds: Boolean, mirrorIndex: Int?, alpha: Float,
    border: Border?, corners: Corners?, shadow: Shadow?,
) = BaseData(rect, rotation, clipToBounds, mirrorIndex, alpha, border, corners, shadow)

fun border(width: Float?, color: String?) = Border(width, color)

/**
 * Each corner value is nullable on its own, so some corners can be set while others are left null.
 */
fun corners(topLeft: Float?, topRight: Float?, bottomLeft: Float?, bottomRight: Float?) =
    Corners(topLeft, topRight, bottomLeft, bottomRight)

/**
 * color, x and y are required, while alpha, blur and spread may be null.
 */
fun shadow(color: String, alpha: Float?, x: Int, y: Int, blur: Int?, spread: Int?) =
    Shadow(color, alpha, x, y, blur, spread)

/**
 * All four values are non-null floats.
 */
fun rect2(x: Float, y: Float, width: Float, height: Float) = Rect2(x, y, width, height)

/** rotation is the crop's rotation. */
fun cropData(rect: Rect2?, rotation: Float) = CropData(rect, rotation)
