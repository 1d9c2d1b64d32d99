/*
 * Loads an image path into an ImageView with Glide, skipping the memory and disk caches and
 * scaling toward 540x960. A non-empty transformation set is combined into one MultiTransformation.
 * If the view's context is an Application, the bitmap is fetched by blocking on a FutureTarget;
 * otherwise the request runs asynchronously into a target. Checked exceptions are rethrown
 * unchecked.
 */
package app.imageloader;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.gallery.MediaUtils;
import timber.log.Timber;
import app.target.ResourceTarget;

import com.bumptech.glide.RequestBuilder;
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

import java.util.Set;

import ui.ContextUtils;

public final class ImageLoaderKt {
    public static final void loadImage(ImageView imageView, String path,
            Set<? extends Transformation<Bitmap>> transformations,
            Function2<? super Integer, ? super Integer, Unit> onLoadingDone) {
        try {
            if (imageView.getContext() instanceof Application) {
                GlideRequestBuilder builder = ((GlideRequestBuilder) MediaUtils.retrieveManagerForContext(imageView.getContext())
                        .asBitmap().load(path)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                // get() blocks the calling thread until decoding finishes; its checked exceptions
                // reach the catch below.
                Bitmap bitmap = (Bitmap) ((FutureTarget) (!(transformations == null || transformations.isEmpty())
                        ? builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(transformations)))
                        : builder).submit(540, 960)).get();
                // With layout done and none pending, the bitmap is set now; otherwise it waits for
                // the next layout change. The listener removes itself, so it fires once.
                if (imageView.isLaidOut() && !imageView.isLayoutRequested()) {
                    imageView.setImageBitmap(bitmap);
                    // The callback gets the decoded, transformed bitmap's size, not the view's.
                    onLoadingDone.invoke(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            view.removeOnLayoutChangeListener(this);
                            imageView.setImageBitmap(bitmap);
                            onLoadingDone.invoke(bitmap.getWidth(), bitmap.getHeight());
                        }
                    });
                }
            } else {
                // With an invalid context it returns silently and onLoadingDone is never called.
                if (!ContextUtils.isContextValid(imageView.getContext())) {
                    return;
                }
                GlideRequestBuilder builder = ((GlideRequestBuilder) MediaUtils.retrieveManagerForContext(imageView.getContext())
                        .asBitmap().load(path)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                RequestBuilder request = (!(transformations == null || transformations.isEmpty())
                        ? builder.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(transformations)))
                        : builder).override(540, 960);
                request.into(new ResourceTarget() {
                    public void onResourceReady(Bitmap resource) {
                        imageView.setImageBitmap(resource);
                        onLoadingDone.invoke(resource.getWidth(), resource.getHeight());
                        Timber.d("Loading done");
                    }
                });
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void loadImage(ImageView view, String uri, Set transformations, int defaultsMask) {
        try {
            if (view.getContext() instanceof Application) {
                // Blocking path: skips the disk cache but not the memory cache, and loads at the
                // source's own size.
                view.setImageBitmap((Bitmap) ((FutureTarget) ((GlideRequestBuilder) MediaUtils.retrieveManagerForContext(view.getContext())
                        .asBitmap().load(uri)).diskCacheStrategy(DiskCacheStrategy.NONE).submit()).get());
            } else if (ContextUtils.isContextValid(view.getContext())) {
                ((GlideRequestBuilder) ((GlideRequestBuilder) MediaUtils.retrieveManagerForView(view)
                        .asDrawable()).load(uri)).into(view);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from Future.get()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original throwable propagates unchanged. The caller's throw satisfies the compiler and
        // is never reached.
        throw (T) thrown;
    }
}
