/*
 * Glide RequestManager that gives its callers GlideRequestBuilder and GlideRequestOptions
 * instances in place of the base types. as() builds every typed builder, and the casts in
 * asBitmap, asDrawable and asFile rely on the base class creating its builders through it.
 * loadResource and loadPath are drawable-load shortcuts.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;
import com.quadatro.app.presentation.utils.graphics.GlideRequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        // Plain RequestOptions are copied onto a fresh GlideRequestOptions through
        // applyRequestOptions; options that are already GlideRequestOptions pass through
        // unchanged.
        super.setRequestOptions(!(requestOptions instanceof GlideRequestOptions)
                ? new GlideRequestOptions().applyRequestOptions(requestOptions) : requestOptions);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    public RequestBuilder asFile() {
        // downloadOnly yields a builder for a File on disk, cast here to the app builder type.
        return (GlideRequestBuilder) downloadOnly();
    }

    public GlideRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (GlideRequestBuilder) asDrawable().load(resourceId);
    }

    public GlideRequestBuilder<Drawable> loadPath(String path) {
        return (GlideRequestBuilder) asDrawable().load(path);
    }

    /**
     * Returns this so option setting can be chained with loads.
     */
    public AppRequestManager applyRequestOptions(RequestOptions options) {
        synchronized (this) {
            synchronized (this) {
                setRequestOptions(options);
            }
        }
        return this;
    }
}
