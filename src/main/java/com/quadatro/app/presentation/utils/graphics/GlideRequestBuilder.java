/*
 * Gives Glide's request builder chaining methods a return type of GlideRequestBuilder, so a caller
 * can keep chaining without casting. Every method except the constructor and lock calls the
 * same-named superclass method and casts its result. Each cast therefore depends on the superclass
 * handing back an instance of this class, or a ClassCastException is thrown at that call. lock
 * returns this directly. load(Bitmap) is the one place that changes behaviour: it also turns the
 * disk cache off for that request.
 */
package com.quadatro.app.presentation.utils.graphics;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/*
 * Request builder configures options for a specific request.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequestBuilder) super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener listener) {
        // Adds this listener alongside any already set, while listener further down replaces them
        // instead.
        return (GlideRequestBuilder) super.addListener(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        // The Object upcast picks the superclass's load(Object) overload. apply then dispatches to
        // this class's apply override and adds DiskCacheStrategy.NONE, so a bitmap already held in
        // memory is neither written to nor read from the disk cache.
        return (GlideRequestBuilder) super.load((Object) bitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(File file) {
        return (GlideRequestBuilder) super.load(file);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    public GlideRequestBuilder<TranscodeType> centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }

    public GlideRequestBuilder<TranscodeType> centerInside() {
        BaseRequestOptions options = super.centerInside();
        return (GlideRequestBuilder) options;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    public GlideRequestBuilder<TranscodeType> circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class type) {
        return (GlideRequestBuilder) super.decode(type);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> lock() {
        // The superclass result is discarded and this is returned, so no cast is needed here.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> set(Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    /**
     * transcodeClass is the resource type the finished request delivers, matching TranscodeType,
     * and all four arguments go straight to RequestBuilder.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // Returns a copy that carries the options set so far and can then be changed separately.
        return (GlideRequestBuilder) super.clone();
    }

    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    public GlideRequestBuilder<TranscodeType> error(int resourceId) {
        // resourceId is the drawable shown when the load fails.
        return (GlideRequestBuilder) super.error(resourceId);
    }

    public GlideRequestBuilder<TranscodeType> listener(RequestListener listener) {
        return (GlideRequestBuilder) super.listener(listener);
    }

    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are in pixels and fix the size the resource is loaded at, in place of
        // the target's own size.
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        // value is a drawable resource id shown while the load is running.
        return (GlideRequestBuilder) super.placeholder(value);
    }

    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        // key becomes part of the cache key, so a new key forces a fresh load instead of a cached
        // result.
        return (GlideRequestBuilder) super.signature(key);
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.skipMemoryCache(flag);
    }
}
