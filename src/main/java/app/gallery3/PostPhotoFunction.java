package app.gallery3;

import c1.u_2;

import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import i1.z_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument function that forwards each resource to the holder given at construction and
 * returns Unit.
 */
public final class PostPhotoFunction extends ol.a_2 implements Function2<z_2<UnsplashPhoto>, Continuation<? super Unit>, Object> {
    public PostPhotoFunction(u_2<z_2<UnsplashPhoto>> liveData) {
        super(2, liveData, u_2.class, "postValue", "postValue(Ljava/lang/Object;)V", 4);
    }

    @Override
    public Object invoke(z_2<UnsplashPhoto> resource, Continuation<? super Unit> continuation) {
        ((u_2) this.o).i(resource);
        return Unit.INSTANCE;
    }
}
