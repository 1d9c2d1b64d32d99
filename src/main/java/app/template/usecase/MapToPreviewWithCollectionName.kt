/*
 * Builds a sectioned list of previews grouped by collection name. It resolves each template's
 * collection concurrently, reading and filling the use case's shared collectionsById map as a
 * cache. It then sorts the results by localized collection name and inserts a header entry with a
 * null template before each run of equal names. Callers get headers and previews in display order.
 */
package app.template.usecase

import app.model.TemplatePreview
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class MapToPreviewWithCollectionName(
    private val templates: List<TemplatePreview>,
    private val useCase: GetTemplatesForTagUseCase
) {
    suspend operator fun invoke(scope: CoroutineScope): List<PreviewWithCollectionName> {
        val deferred = templates.map { template ->
            scope.async {
                val collection = useCase.collectionsById[template.collectionId] ?: run {
                    useCase.collectionRepository.getCollection(template.collectionId).also {
                        useCase.collectionsById[template.collectionId] = it
                    }
                }
                PreviewWithCollectionName(
                    collectionName = collection?.getThumbnailForLanguage(Locale.getDefault().language) ?: "",
                    template = template
                )
            }
        }

        val templatesWithCollection = deferred.awaitAll().let {
            if (it.isEmpty()) {
                // Returning early here also keeps the index 0 reads below from failing on an empty
                // list.
                return emptyList()
            }
            it.sortedWith(CollectionNameComparator())
        }

        val templateList = ArrayList<PreviewWithCollectionName>()
        templateList.add(PreviewWithCollectionName(collectionName = templatesWithCollection[0].collectionName, template = null))
        templateList.add(templatesWithCollection[0])
        for (i in 1 until templatesWithCollection.size) {
            val current = templatesWithCollection[i]
            // Sorting puts equal names next to each other, so each name gets exactly one header;
            // names A, A, B give header A, A, A, header B, B.
            if (templatesWithCollection[i - 1].collectionName != current.collectionName) {
                // new collection
                templateList.add(PreviewWithCollectionName(collectionName = current.collectionName, template = null))
            }
            templateList.add(current)
        }
        return templateList
    }

    class CollectionNameComparator : Comparator<PreviewWithCollectionName> {
        override fun compare(o1: PreviewWithCollectionName, o2: PreviewWithCollectionName): Int {
            // Plain String ordering, so case matters; sortedWith is stable, so previews with the
            // same name keep their input order.
            return compareValues(o1.collectionName, o2.collectionName)
        }
    }
}
