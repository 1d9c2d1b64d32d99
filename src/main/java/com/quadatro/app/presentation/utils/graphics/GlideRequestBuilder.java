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
    /**
     * Every cast below assumes the parent returns an instance of this class. The generic casts are
     * unchecked, so TranscodeType is never verified at runtime.
     */
    @Override
    public BaseRequestOptions D(boolean flag) {
        return (GlideRequestBuilder) super.D(flag);
    }

    @Override
    public RequestBuilder E(RequestListener listener) {
        return (GlideRequestBuilder) super.E(listener);
    }

    @Override
    public RequestBuilder G_2(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    @Override
    public RequestBuilder N(RequestListener listener) {
        return (GlideRequestBuilder) super.N(listener);
    }

    /**
     * Only the Bitmap overload adds options after T. The File, Object and String overloads go
     * through T alone.
     */
    @Override
    public RequestBuilder O(Bitmap bitmap) {
        return (GlideRequestBuilder) T(bitmap).G_2(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override
    public RequestBuilder P(File file) {
        return (GlideRequestBuilder) T(file);
    }

    @Override
    public RequestBuilder Q(Integer resourceId) {
        return (GlideRequestBuilder) super.Q(resourceId);
    }

    @Override
    public RequestBuilder R(Object model) {
        return (GlideRequestBuilder) T(model);
    }

    @Override
    public RequestBuilder S(String string) {
        return (GlideRequestBuilder) T(string);
    }

    public GlideRequestBuilder<TranscodeType> scaleToFit() {
        return (GlideRequestBuilder) C(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
    }

    /**
     * M is set on the object C returns, not on this, so the flag lands on the instance that is
     * handed back.
     */
    public GlideRequestBuilder<TranscodeType> fitCenterThenCrop() {
        BaseRequestOptions options = C(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
        options.M = true;
        return (GlideRequestBuilder) options;
    }

    /**
     * a() goes through G_2 rather than the parent's a(), so a(), apply() and G_2() all take the
     * same path.
     */
    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder) C(DownsampleStrategy.CENTER_INSIDE, new CircleCrop());
    }

    @Override
    public BaseRequestOptions f(Class type) {
        return (GlideRequestBuilder) super.f(type);
    }

    @Override
    public BaseRequestOptions g(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public BaseRequestOptions h(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public BaseRequestOptions i(int resourceId) {
        return (GlideRequestBuilder) super.i(resourceId);
    }

    /**
     * This does not delegate to the parent. It only sets H and returns this same instance.
     */
    @Override
    public BaseRequestOptions k() {
        H = true;
        return this;
    }

    @Override
    public BaseRequestOptions l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestBuilder) super.m();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestBuilder) super.n();
    }

    @Override
    public BaseRequestOptions s(Priority priority) {
        return (GlideRequestBuilder) super.s(priority);
    }

    @Override
    public BaseRequestOptions u(Option option, Object value) {
        return (GlideRequestBuilder) super.u(option, value);
    }

    @Override
    public BaseRequestOptions x(Key key) {
        return (GlideRequestBuilder) super.x(key);
    }

    @Override
    public BaseRequestOptions y(boolean flag) {
        return (GlideRequestBuilder) super.y(flag);
    }

    /**
     * This calls A with true rather than the parent's z.
     */
    @Override
    public BaseRequestOptions z(Transformation transformation) {
        return (GlideRequestBuilder) A(transformation, true);
    }

    /**
     * All arguments are passed to the parent unchanged.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder) super.G_2(options);
    }

    /**
     * e_5() returns clone(), so changing this override also changes e_5().
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    /**
     * The named methods below are aliases for single-letter parent methods. They return
     * GlideRequestBuilder so chains keep access to scaleToFit, fitCenter and fitCenterThenCrop.
     */
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (GlideRequestBuilder) super.i(resourceId);
    }

    @Override
    public BaseRequestOptions e_5() {
        return clone();
    }

    /**
     * The listener's type parameter must match TranscodeType at compile time.
     */
    public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder) super.N(listener);
    }

    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder) super.Q(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p(int width, int height) {
        return (GlideRequestBuilder) super.p(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q(int value) {
        return (GlideRequestBuilder) super.q(value);
    }

    public GlideRequestBuilder<TranscodeType> signature(Key key) {
        return (GlideRequestBuilder) super.x(key);
    }

    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder) super.y(flag);
    }
}
