/*
 * Collects the preview tags of templates whose features pass the item filter, optionally limited
 * to one collection type, and returns them sorted with "free" moved to the front. Feature names
 * from the "collection" namespace are filtered first, and only those names are passed to the
 * repository queries.
 */
package app.template.usecase

import app.editor.items.Tag
import app.repository.FeatureRepository
import app.repository.TemplateRepository
import app.templatelayout.TemplateItemFilter
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetAllTagsUseCase(
    private val templateRepository: TemplateRepository,
    private val featureRepository: FeatureRepository,
    private val featureUtils: TemplateItemFilter,
    ioDispatcher: CoroutineDispatcher
) : UseCase<CollectionType?, List<Tag>>(ioDispatcher) {
    override suspend fun run(collectionType: CollectionType?): List<Tag> {
        // Features without a name are dropped by mapNotNull, so an empty list is passed on when no
        // feature matches.
        val visibleFeatures = featureRepository.getFeatures(CollectionFeaturesNamespace).filter { featureUtils.matches(it) }.mapNotNull { it.name }
        val allTags = if (collectionType == null) {
            templateRepository.getAllTagsFromPreviews(visibleFeatures)
        } else {
            templateRepository.getAllTagsFromPreviewsByType(visibleFeatures, collectionType)
        }
        // "free" always comes first, the other tags stay alphabetical
        return allTags.sortedBy { it }.map { Tag(it) }.toMutableList().apply {
            val idx = indexOfFirst { it.value == "free" }
            // removeAt returns the tag, which add(0, …) puts back at the head; for example [art,
            // free, sale] becomes [free, art, sale].
            if (idx != -1) add(0, removeAt(idx))
        }
    }

    companion object {
        private const val CollectionFeaturesNamespace = "collection"
    }
}
