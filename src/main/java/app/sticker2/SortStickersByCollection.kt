/*
 * Looks up each sticker's collection name concurrently, sorts the stickers by collection name and
 * then by sticker name, and flattens them into one list. A header entry with a null sticker comes
 * before each collection group.
 */
package app.sticker2

import app.model.Sticker
import app.sticker.ProprietarySticker
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun sortStickersByCollection(stickers: List<Sticker>, repo: GetStickersUseCase): List<ProprietarySticker> =
    coroutineScope {
        val re = mutableListOf<ProprietarySticker>()
        val stickersWithCollection = stickers.map { sticker ->
            async {
                // The id "subscription" keeps that name and a null id becomes an empty string, so
                // neither reaches the repository. An unknown collection also falls back to an
                // empty string, which sorts those stickers first.
                val collectionName = when (sticker.collectionId) {
                    "subscription" -> "subscription"
                    null -> ""
                    else -> repo.collectionRepository.getCollection(sticker.collectionId)?.getThumbnailForLanguage(Locale.getDefault().language) ?: ""
                }
                ProprietarySticker(collectionName, sticker)
            }
        }.awaitAll()
        val sorted = stickersWithCollection.sortedWith(compareBy({ it.collectionName }, { it.sticker?.stickerName }))
        // An empty input still yields one header with an empty name. Example: collections B, A, A
        // sort to A, A, B and give header A, A, A, header B, B.
        re.add(ProprietarySticker(sorted.firstOrNull()?.collectionName ?: "", null))

        // A header entry (no sticker) is inserted whenever the collection changes
        sorted.forEachIndexed { index: Int, proprietarySticker: ProprietarySticker ->
            if (index != 0 && sorted[index - 1].collectionName != proprietarySticker.collectionName) re.add(ProprietarySticker(proprietarySticker.collectionName, null))
            re.add(proprietarySticker)
        }

        re
    }
