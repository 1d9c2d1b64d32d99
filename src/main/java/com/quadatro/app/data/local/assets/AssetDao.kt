/*
 * Declares the storage operations on asset records: suspending writes that insert them, delete one
 * or all of a template's, or mark one downloaded, and reads that list undownloaded assets or
 * publish their counts as flows.
 */
package com.quadatro.app.data.local.assets

import kotlinx.coroutines.flow.Flow

interface AssetDao {
    suspend fun markAssetAsDownloaded(resourceId: String?, name: String?)

    suspend fun insertAsset(vararg assets: AssetEntity)

    suspend fun deleteAssetEntity(asset: AssetEntity)

    suspend fun deleteAssetsForTemplate(templateId: String?)

    fun getUnDownloadedAssets(): List<AssetEntity>

    fun flowCountAssetsForTemplate(resourceId: String?): Flow<Int>

    fun flowCountDownloadedAssetsForTemplate(resourceId: String?): Flow<Int>

    fun flowCountUnDownloadedAssets(): Flow<Int>

    fun flowDownloadedFonts(): Flow<List<AssetEntity>>
}
