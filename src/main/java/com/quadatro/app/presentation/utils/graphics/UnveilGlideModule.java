package com.quadatro.app.presentation.utils.graphics;

import android.content.Context;

import com.quadatro.app.R;

import e3.Glide;
import e3.GlideBuilder;
import e3.Registry;
import e3.e_2;

import java.io.InputStream;

import l3.f_2;

import loaders.StreamFactory;

import ol.Intrinsics;

import requests.LoadRequest;

import x3.AppGlideModule;

import z3.RequestOptions;

/*
 * GlideModule to configure the Glide library with custom settings for image loading and caching.
 */
public final class UnveilGlideModule extends AppGlideModule {

    /**
     * The disk cache limit below is 104857600 bytes, which is 100 * 1024 * 1024, so 100 MiB rather
     * than 100,000,000 bytes.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        /* Configure and apply Glide settings */
        Intrinsics.e(context, "context");
        Intrinsics.e(builder, "builder");

        /**
         * Set the custom disk cache size (100 MB)
         */
        builder.i = new f_2(context, 104857600L);

        /**
         * Set custom options for loading requests
         */
        RequestOptions requestOptions = new RequestOptions()
                .i(R.drawable.ic_placeholder);
        // The placeholder options are built before this assignment, so they are fixed when the
        // builder is configured.
        builder.m = new e_2(builder, requestOptions);
    }


    /**
     * LoadRequest models are mapped to InputStream data through StreamFactory.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        /* Register custom components with the Glide registry */
        Intrinsics.e(context, "context");
        Intrinsics.e(glide, "glide");
        Intrinsics.e(registry, "registry");

        /**
         * Register the custom ModelLoader to handle LoadRequest objects
         */
        registry.c(LoadRequest.class, InputStream.class, new StreamFactory.Factory());
    }
}
