/*
 * Adapts MutableLiveData.postValue into a two-argument function, so each paged list emitted by a
 * flow is pushed into a LiveData. The second argument is ignored and Unit is returned.
 */
package com.quadatro.app.presentation.scenes.gallery.unsplash;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PhotoPoster extends AdaptedFunctionReference implements Function2 {
    public PhotoPoster(MutableLiveData<PagedList<UnsplashPhoto>> mutableLiveData) {
        // Binds this reference to the given LiveData as its receiver, with arity 2 and postValue
        // as the target method.
        super(2, mutableLiveData, MutableLiveData.class, "postValue", "postValue(Ljava/lang/Object;)V", 4);
    }

    @Override
    public final Object invoke(Object pagedList, Object continuation) {
        ((MutableLiveData) this.receiver).postValue((PagedList) pagedList);
        return Unit.INSTANCE;
    }
}
