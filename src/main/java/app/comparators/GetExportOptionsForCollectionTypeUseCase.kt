/*
 * Produces the export targets offered for a collection type. It fetches the "export" features,
 * keeps those that pass the filter and whose app package the file manager permits, and maps their
 * names to ExportTarget values. The result is sorted with QualityComparator and then narrowed by
 * collection type, so the sorted order carries through to the returned list.
 */
package app.comparators

import app.repository.FeatureRepository
import app.sharing.ExportTarget
import app.templatelayout.MediaFileManager
import app.templatelayout.TemplateItemFilter
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetExportOptionsForCollectionTypeUseCase(
    private val featureRepository: FeatureRepository,
    private val shareUtil: MediaFileManager,
    private val featureUtils: TemplateItemFilter,
    ioDispatcher: CoroutineDispatcher
): UseCase<CollectionType, List<ExportTarget>>(ioDispatcher) {
    override suspend fun run(collectionType: CollectionType): List<ExportTarget> {
        // Fetch the export option features
        val exportOptionFeatures = featureRepository.getFeatures(
            "export"
        )
            .filter { featureUtils.matches(it) }
            .filter {
                // Names outside the four apps get a null package here, and any that survive this
                // filter are dropped by mapNotNull below.
                val pkg = when (it.name) {
                    "instagram" -> "com.instagram.android"
                    "snapchat" -> "com.snapchat.android"
                    "facebook" -> "com.facebook.katana"
                    "whatsapp" -> "com.whatsapp"
                    else -> null
                }
                // "device" has no app package, so it is kept whenever it passes the feature
                // filter, whatever isPermitted returns.
                shareUtil.isPermitted(pkg) || it.name == "device"
            }
        // Map the export option features to their ExportTarget
        return exportOptionFeatures.mapNotNull {
            // Unknown feature names map to null and are discarded, so only the five known targets
            // can reach the sort.
            when (it.name) {
                "device" -> ExportTarget.DEVICE
                "instagram" -> ExportTarget.INSTAGRAM
                "snapchat" -> ExportTarget.SNAPCHAT
                "facebook" -> ExportTarget.FACEBOOK
                "whatsapp" -> ExportTarget.WHATSAPP
                else -> null
            }
        }.sortedWith(QualityComparator()).run {
            when(collectionType) {
                // STORY keeps every target, including WHATSAPP, in sorted order.
                CollectionType.STORY -> buildList {
                    // Inside buildList, the bare receiver is the list builder, so this@run is
                    // needed to iterate the sorted targets instead.
                    this@run.forEach { target ->
                        when (target) {
                            ExportTarget.DEVICE,
                            ExportTarget.INSTAGRAM,
                            ExportTarget.SNAPCHAT,
                            ExportTarget.FACEBOOK -> {
                                add(target)
                            }
                            ExportTarget.WHATSAPP -> { 
                                add(target)
                            }
                        }
                    }
                }
                // FEED drops FACEBOOK and WHATSAPP; for example the sorted list DEVICE, FACEBOOK,
                // INSTAGRAM becomes DEVICE, INSTAGRAM.
                CollectionType.FEED -> buildList {
                    this@run.forEach { target ->
                        when (target) {
                            ExportTarget.DEVICE, 
                            ExportTarget.INSTAGRAM, 
                            ExportTarget.SNAPCHAT -> {
                                add(target)
                            }
                            ExportTarget.FACEBOOK,
                            ExportTarget.WHATSAPP -> {}
                        }
                    }
                }
                // POST applies the same restriction as FEED, keeping only DEVICE, INSTAGRAM and
                // SNAPCHAT.
                CollectionType.POST -> buildList {
                    this@run.forEach { target ->
                        when (target) {
                            ExportTarget.DEVICE, 
                            ExportTarget.INSTAGRAM, 
                            ExportTarget.SNAPCHAT -> {
                                add(target)
                            }
                            ExportTarget.FACEBOOK,
                            ExportTarget.WHATSAPP -> {}
                        }
                    }
                }
            }
        }
    }

    companion object
}
