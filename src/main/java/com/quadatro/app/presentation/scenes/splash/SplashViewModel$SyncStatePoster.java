/*
 * Adapts MutableLiveData.postValue into a two-argument function, so each status emitted by the
 * sync flow is posted to the bound LiveData.
 */
package com.quadatro.app.presentation.scenes.splash;

import androidx.lifecycle.MutableLiveData;

import com.quadatro.app.data.remote.SyncStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class SplashViewModel$SyncStatePoster extends AdaptedFunctionReference implements Function2 {
    public SplashViewModel$SyncStatePoster(final MutableLiveData<SyncStatus> liveData) {
        // The live data is the bound receiver that invoke posts to; postValue allows calls off the
        // main thread, and the continuation argument is ignored.
        super(2, liveData, MutableLiveData.class, "postValue", "postValue(Ljava/lang/Object;)V", 4);
    }

    @Override
    public Object invoke(final Object syncStatus, final Object continuation) {
        ((MutableLiveData<SyncStatus>) this.receiver).postValue((SyncStatus) syncStatus);
        return Unit.INSTANCE;
    }
}
