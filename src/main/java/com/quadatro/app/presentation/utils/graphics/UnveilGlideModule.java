package com.quadatro.app.presentation.utils.graphics;

import android.content.Context;

import com.quadatro.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import com.firebase.ui.storage.images.FirebaseImageLoader;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.storage.StorageReference;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.request.RequestOptions;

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
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");

        /**
         * Set the custom disk cache size (100 MB)
         */
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L));

        /**
         * Set custom options for loading requests
         */
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_placeholder);
        // The placeholder options are built before this assignment, so they are fixed when the
        // builder is configured.
        builder.setDefaultRequestOptions(requestOptions);
    }


    /**
     * StorageReference models are mapped to InputStream data through FirebaseImageLoader.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        /* Register custom components with the Glide registry */
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        Intrinsics.checkNotNullParameter(registry, "registry");

        /**
         * Register the custom ModelLoader to handle StorageReference objects
         */
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
