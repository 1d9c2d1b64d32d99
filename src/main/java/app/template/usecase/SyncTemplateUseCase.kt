/*
 * Reports sync progress for one template as a flow of integers. It starts the registry's template
 * sync, derives a download percentage from two asset count flows, and combines the two values into
 * their integer average.
 */
package app.template.usecase

import app.managers.ManagerRegistry
import com.quadatro.app.data.local.assets.AssetDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import usecase.UseCase

class SyncTemplateUseCase(
    private val syncManager: ManagerRegistry,
    private val assetDao: AssetDao,
    defaultDispatcher: CoroutineDispatcher
) : UseCase<String, Flow<Int>>(defaultDispatcher) {

    override suspend fun run(templateId: String): Flow<Int> {
        val syncFlow = syncManager.templatesManager.syncTemplateById(templateId)

        val totalAssetCount = assetDao.flowCountAssetsForTemplate(templateId)
        val downloadedAssetsCount = assetDao.flowCountDownloadedAssetsForTemplate(templateId)

        // A null or zero total counts as 100 percent, which avoids dividing by zero; 3 of 8 assets
        // gives 300 / 8 = 37.
        val downloadPercentageFlow = totalAssetCount.combine(downloadedAssetsCount) {
                allBn, downloadedBn ->
            if (allBn != null && allBn != 0) downloadedBn * 100 / allBn else 100
        }

        // combine emits only after both flows have produced a value; for example, 60 and 37 give
        // 97 / 2 = 48.
        return syncFlow.combine(downloadPercentageFlow) { fileDownloadProgress, downloadProgress->
            (fileDownloadProgress + downloadProgress) / 2
        }
    }
}
