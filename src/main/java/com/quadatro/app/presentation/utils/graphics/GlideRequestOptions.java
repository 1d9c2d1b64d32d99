package com.quadatro.app.presentation.utils.graphics;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/*
 * Configures Glide request options for a specific request.
 */
public final class GlideRequestOptions extends RequestOptions {
    /**
     * Each override casts the parent's result to GlideRequestOptions. That holds only while the
     * parent returns an instance of this class; any other result throws ClassCastException.
     */
    @Override
    public BaseRequestOptions D(boolean flag) {
        return (GlideRequestOptions) super.D(flag);
    }

    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public BaseRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * clone() takes the same path as e_5(), so both return the same kind of copy and stay in step
     * if either changes.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public BaseRequestOptions e_5() {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public BaseRequestOptions f(Class type) {
        return (GlideRequestOptions) super.f(type);
    }

    @Override
    public BaseRequestOptions g(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public BaseRequestOptions h(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public BaseRequestOptions i(int resourceId) {
        return (GlideRequestOptions) super.i(resourceId);
    }

    /**
     * Unlike the other overrides, this does not delegate to the parent. It only sets H and returns
     * this same instance.
     */
    @Override
    public BaseRequestOptions k() {
        H = true;
        return this;
    }

    @Override
    public BaseRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public BaseRequestOptions m() {
        return (GlideRequestOptions) super.m();
    }

    @Override
    public BaseRequestOptions n() {
        return (GlideRequestOptions) super.n();
    }

    @Override
    public BaseRequestOptions p(int width, int height) {
        return (GlideRequestOptions) super.p(width, height);
    }

    @Override
    public BaseRequestOptions q(int value) {
        return (GlideRequestOptions) super.q(value);
    }

    @Override
    public BaseRequestOptions s(Priority priority) {
        return (GlideRequestOptions) super.s(priority);
    }

    @Override
    public BaseRequestOptions u(Option option, Object value) {
        return (GlideRequestOptions) super.u(option, value);
    }

    @Override
    public BaseRequestOptions x(Key key) {
        return (GlideRequestOptions) super.x(key);
    }

    @Override
    public BaseRequestOptions y(boolean flag) {
        return (GlideRequestOptions) super.y(flag);
    }

    /**
     * This calls A with true rather than the parent's z, so the flag is fixed for every
     * transformation passed here.
     */
    @Override
    public BaseRequestOptions z(Transformation transformation) {
        return (GlideRequestOptions) A(transformation, true);
    }

    /**
     * This is a readable alias for a(options). It returns the narrowed type so chained calls keep
     * GlideRequestOptions methods.
     */
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.a(options);
    }
}
