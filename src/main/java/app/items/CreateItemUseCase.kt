/*
 * Builds a new editor item whose starting rectangle depends on the item type and the collection
 * type, then inserts it through the repository. The sealed CreateItemParams carries the fields
 * every item needs. MediaParams adds the mask path, StickerParams adds the sticker path and slug,
 * and ItemParams adds nothing. Before reading those extra fields, run checks that the params
 * subtype fits the item type.
 */
package app.items

import app.editor.items.BackgroundItem
import app.editor.items.BaseData
import app.editor.items.ItemType
import app.editor.items.Mask
import app.editor.items.MediaItem
import app.editor.items.Rect2
import app.editor.items.StickerItem
import app.editor.items.TextItem
import app.repository.FontRepository
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * The ioDispatcher is handed to the UseCase base, and run only picks which item to build and calls
 * insertItem once with it.
 */
class CreateItemUseCase(
    private val itemRepository: FontRepository,
    ioDispatcher: CoroutineDispatcher,
) : UseCase<CreateItemUseCase.CreateItemParams, Unit>(ioDispatcher) {

    override suspend fun run(params: CreateItemParams) {
        itemRepository.insertItem(
            when (params.itemType) {
                // Backgrounds get an all-zero rect and ignore orderIndex and collectionType.
                ItemType.BACKGROUND -> BackgroundItem(
                    baseData = BaseData(rect = Rect2(0f, 0f, 0f, 0f)),
                    templateId = params.templateId
                )

                ItemType.MEDIA -> {
                    // A failed require throws IllegalArgumentException, and passing it smart-casts
                    // params so containerMaskPath can be read.
                    require(params is MediaParams) { "You need to pass media params" }
                    MediaItem(
                        baseData = BaseData(
                            rect = when (params.collectionType) {
                                CollectionType.STORY -> Rect2(270f, 690f, 540f, 540f)
                                CollectionType.FEED -> Rect2(242f, 242f, 540f, 540f)
                                CollectionType.POST -> Rect2(270f, 405f, 540f, 540f)
                            }
                        ),
                        index = params.orderIndex,
                        // A blank mask path means the media has no container mask
                        mask = params.containerMaskPath
                            .takeIf { it.isNotBlank() }
                            .let { containerMaskPath ->
                                if (containerMaskPath == null) {
                                    null
                                } else {
                                    // The mask gets the original path, which equals the non-blank
                                    // value just checked, and its second argument is left null.
                                    Mask(
                                        params.containerMaskPath,
                                        null
                                    )
                                }
                            },
                        templateId = params.templateId
                    )
                }

                ItemType.STICKER -> {
                    // As with media, StickerParams is required here to supply path and slug, and
                    // slug may be null.
                    require(params is StickerParams) { "You need to pass the sticker url" }
                    StickerItem(
                        baseData = BaseData(
                            rect = when (params.collectionType) {
                                CollectionType.STORY -> Rect2(390f, 810f, 300f, 300f)
                                CollectionType.FEED -> Rect2(362f, 362f, 300f, 300f)
                                CollectionType.POST -> Rect2(390f, 525f, 300f, 300f)
                            }
                        ),
                        stickerUrl = params.path,
                        index = params.orderIndex,
                        templateId = params.templateId,
                        stickerSlug = params.slug
                    )
                }

                // Text accepts any params subtype, so plain ItemParams is enough, and it starts
                // with empty text at size 64 using the font named Default.
                ItemType.TEXT -> TextItem(
                    baseData = BaseData(
                        rect = when (params.collectionType) {
                            CollectionType.STORY -> Rect2(332f, 890f, 416f, 140f)
                            CollectionType.FEED -> Rect2(315f, 446f, 392f, 131f)
                            CollectionType.POST -> Rect2(348f, 610f, 382f, 128f)
                        },
                    ),
                    size = 64f,
                    text = "",
                    index = params.orderIndex,
                    fontName = "Default",
                    templateId = params.templateId
                )

                // An overlay request always throws before insertItem runs.
                ItemType.OVERLAY -> throw IllegalArgumentException("You cannot add an overlay")
            }
        )
    }

    /**
     * itemType picks the branch in run and must agree with the subtype, because MEDIA needs
     * MediaParams and STICKER needs StickerParams.
     */
    sealed interface CreateItemParams {
        val templateId: String
        val itemType: ItemType
        val orderIndex: Int
        val collectionType: CollectionType
    }


    data class StickerParams(
        override val itemType: ItemType,
        override val templateId: String,
        override val orderIndex: Int,
        override val collectionType: CollectionType,
        val path: String,
        val slug: String?
    ) : CreateItemParams

    data class MediaParams(
        override val itemType: ItemType,
        override val templateId: String,
        override val orderIndex: Int,
        override val collectionType: CollectionType,
        val containerMaskPath: String
    ) : CreateItemParams

    data class ItemParams(
        override val itemType: ItemType,
        override val templateId: String,
        override val orderIndex: Int,
        override val collectionType: CollectionType
    ) : CreateItemParams
}
