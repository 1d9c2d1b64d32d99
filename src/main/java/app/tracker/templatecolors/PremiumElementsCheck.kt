/*
 * Checks templates in parallel on the coordinator's dispatcher and returns track data keyed by
 * template id. It reads each template's entry from coordinator.templatesCache, so the cache must
 * be filled first, as CheckTemplatesForPremiumItems does. A template counts as premium when any of
 * its items matches the coordinator's lookup sets for masks, filters, fonts, colors, stickers or
 * textures. Without a subscription, premium or untracked templates get fresh track data with an
 * empty id string. With a subscription, the cached product's expiration time is refreshed.
 */
package app.tracker.templatecolors

import app.editor.items.BackgroundItem
import app.editor.items.MediaItem
import app.editor.items.StickerItem
import app.editor.items.TextItem
import app.model.Template
import app.model.TemplateTrackData
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator
import com.quadatro.filters.model.FiltersAppliedOnItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class PremiumElementsCheck(
    private val templates: List<Template>,
    private val coordinator: TemplatesTrackDataCoordinator,
) {

    /**
     * Checks every template for premium elements and returns the track data keyed by template id.
     */
    suspend fun CoroutineScope.execute(): Map<String, TemplateTrackData?> {
        // One async runs per template, even one without an id, and awaitAll returns results in
        // list order.
        val orderedList = templates.map { template ->
            async(coordinator.coroutineDispatcher) {
                val templateId = template.id
                var trackData: TemplateTrackData? = null

                if (templateId != null) {
                    trackData = coordinator.templatesCache[templateId]
                    // For STORY this is always false. For other types, a missing cache entry or a
                    // blank firestoreTemplateId makes it true.
                    val isNoMsNeeded =
                        coordinator.collectionType != CollectionType.STORY && (
                            trackData == null ||
                                trackData.firestoreTemplateId.isBlank()
                            )

                    // any stops at the first premium item.
                    val premiumTemplate = template.items.any {
                        when (it) {
                            is MediaItem -> {
                                // check if media item has premium mask or filter
                                val maskPath = it.mask?.path
                                when {
                                    // A mask counts only when its path is non-blank and listed in
                                    // enumNames. Otherwise the filter decides.
                                    !maskPath.isNullOrBlank()
                                        && coordinator.enumNames.value.contains(maskPath) -> true

                                    else -> {
                                        // appliedFilters is parsed from JSON. A null string or a
                                        // null filter means the item is not premium.
                                        val filter =
                                            it.appliedFilters?.let {
                                                coordinator.jsonSerializer
                                                    .fromJson(it,
                                                        FiltersAppliedOnItem::class
                                                    ).filter
                                            }

                                        filter != null && coordinator.paidFilterTypes.value.contains(filter.filterType)
                                    }
                                }
                            }

                            is TextItem -> {
                                val isFonts = it.fontName?.let { fontName ->
                                    coordinator.fontIds.value.contains(fontName)
                                } ?: false

                                val textColor = it.textColor?.let { textColor ->
                                    val color = textColor.substringAfter("#")
                                    // An 8-character value keeps only its first two characters, so
                                    // "#AA112233" compares "AA". "#112233" compares "112233".
                                    val finalTextColor = if (color.length == 8) color.slice(0 until 2) else color
                                    // A text color is premium only when it is in neither colorIds
                                    // nor this template's collection colors.
                                    !coordinator.colorIds().contains(finalTextColor) &&
                                        !(coordinator.collectionTemplateIds[templateId]  ?: emptyList()).contains(finalTextColor)
                                } ?: false

                                val textBGColor = it.textBackground?.let { textColor ->
                                    val color = textColor.substringAfter("#")
                                    val finalTextColor = if (color.length == 8) color.slice(0 until 2) else color
                                    // The text background is checked against colorIds only.
                                    !coordinator.colorIds().contains(finalTextColor)
                                } ?: false

                                listOf(isFonts, textColor, textBGColor).any { it }
                            }

                            is StickerItem -> {
                                it.slug?.let {
                                    // A sticker is premium when its slug is in stickerIds or in
                                    // nonPurchasedStickers.
                                    coordinator.stickerIds.value.contains(it)||
                                        coordinator.nonPurchasedStickers.contains(it)
                                } ?: false
                            }

                            is BackgroundItem -> {
                                val color = it.color?.let { textColor ->
                                    val color = textColor.substringAfter("#")
                                    val finalTextColor = if (color.length == 8) color.slice(0 until 2) else color
                                    !coordinator.colorIds().contains(finalTextColor) &&
                                        !(coordinator.collectionTemplateIds[templateId] ?: emptyList()).contains(finalTextColor)
                                } ?: false

                                val isBackground = it.imagePath?.let {
                                    coordinator.textureIds.value.contains(it)
                                } ?: false

                                // A background is premium when either its color or its texture is
                                // paid.
                                color || isBackground
                            }

                            else -> false
                        }
                    }

                    // With no subscription, a non-STORY template with no cache entry gets new
                    // track data even when none of its items is premium.
                    if (coordinator.subscriptionState() == null && (isNoMsNeeded || premiumTemplate)) {
                        trackData = TemplateTrackData(
                            templateId, "", null, null, null, coordinator.selectedCollection
                        )
                    } else if (coordinator.subscriptionState() != null &&
                        trackData != null
                    ) {
                        // With a subscription, a null product stays null and a missing expiration
                        // time becomes 0L. Missing track data stays null.
                        trackData.product = trackData.product?.copy(
                            expirationTime = coordinator.subscriptionState()
                                ?.expirationTime ?: 0L
                        )
                    }
                }
                template.id!! to trackData
            }
        }
        // toMap keeps the last result for a duplicate id.
        val all = orderedList.awaitAll().toMap()
        return all.toMap()
    }
}
