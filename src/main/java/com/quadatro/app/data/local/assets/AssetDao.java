package com.quadatro.app.data.local.assets;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods that take a Continuation are suspending and complete when their write is done. Flow
 * methods emit again whenever the assets table changes.
 */
public interface AssetDao {
    Object markAssetAsDownloaded(String resourceId, String name, Continuation<? super Unit> $completion);

    Object insertAsset(AssetEntity[] assets, Continuation<? super Unit> $completion);

    Object deleteAssetEntity(AssetEntity asset, Continuation<? super Unit> $completion);

    Object deleteAssetsForTemplate(String resourceId, Continuation<? super Unit> $completion);

    /**
     * Blocking read that runs on the calling thread.
     */
    List<AssetEntity> getUnDownloadedAssets();

    Flow<Integer> flowCountAssetsForTemplate(String resourceId);

    Flow<Integer> flowCountDownloadedAssetsForTemplate(String resourceId);

    Flow<Integer> flowCountUnDownloadedAssets();

    Flow<List<AssetEntity>> flowDownloadedFonts();
}
