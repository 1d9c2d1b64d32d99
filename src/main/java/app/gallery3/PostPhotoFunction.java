/*
 * Adapts MutableLiveData.postValue to a two-argument function. invoke posts its first argument to
 * the wrapped LiveData, ignores the second, continuation argument and returns Unit at once without
 * suspending. postValue can be called from a background thread.
 */
package app.gallery3;

import androidx.lifecycle.MutableLiveData;

import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PostPhotoFunction extends kotlin.jvm.internal.AdaptedFunctionReference implements Function2 {
    public PostPhotoFunction(MutableLiveData<PagedList<UnsplashPhoto>> liveData) {
        super(2, liveData, MutableLiveData.class, "postValue", "postValue(Ljava/lang/Object;)V", 4);
    }

    @Override
    public Object invoke(Object resource, Object continuation) {
        ((MutableLiveData) this.receiver).postValue(resource);
        return Unit.INSTANCE;
    }
}
