/*
 * Holds splash state. The sync manager's status flow is collected for the view model's lifetime
 * and posted to syncState. collectionCount receives counts through onCollectionCountReceived, and
 * count failures go to the base class handler.
 */
package com.quadatro.app.presentation.scenes.splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.json2.TopicSubscriber;
import app.usecase.collection.CountCollectionsUseCase;

import com.quadatro.app.data.remote.AutoSyncManager;
import com.quadatro.app.data.remote.SyncStatus;

import failures.ErrorResult;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;

import ui2.BaseViewModel;

public final class SplashViewModel extends BaseViewModel {
    public final CountCollectionsUseCase countCollectionsUseCase;
    public MutableLiveData<Integer> collectionCount;
    public final TopicSubscriber firebaseUtils;
    public final MutableLiveData<SyncStatus> syncState;

    public SplashViewModel(final AutoSyncManager syncManager,
                           final TopicSubscriber firebaseUtils,
                           final CountCollectionsUseCase countCollectionsUseCase) {
        super();
        Intrinsics.checkNotNullParameter(syncManager, "syncManager");
        Intrinsics.checkNotNullParameter(firebaseUtils, "firebaseUtils");
        Intrinsics.checkNotNullParameter(countCollectionsUseCase, "countCollectionsUseCase");
        this.firebaseUtils = firebaseUtils;
        this.countCollectionsUseCase = countCollectionsUseCase;
        // Both LiveData fields are created before collection starts below, because the poster
        // captures syncState when it is built; collection runs in viewModelScope and stops when
        // the view model is cleared.
        this.syncState = new MutableLiveData<>();
        this.collectionCount = new MutableLiveData<>();
        // Forward every sync status emitted by the manager into the LiveData
        FlowKt.launchIn(FlowKt.onEach(syncManager.getSyncState(), new SplashViewModel$SyncStatePoster(this.syncState)), ViewModelKt.getViewModelScope(this));
    }

    /**
     * The catalogue count for the splash's second observer.
     */
    public final void onCollectionCountReceived(int count) {
        // postValue allows calls from a background thread; several calls before the main thread
        // runs may collapse into only the last count.
        this.collectionCount.postValue(count);
    }

    public final void onCountCollectionError(ErrorResult failure) {
        Intrinsics.checkNotNullParameter(failure, "failure");
        // Reports the failure through the base class and leaves collectionCount unchanged.
        handleFailure(failure);
    }
}
