package com.quadatro.app.data.local.stickers;

import app.sticker.CustomSticker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row of custom_stickers. A null id lets SQLite assign the next AUTOINCREMENT value on insert.
 */
public final class CustomStickerEntity {
    private final Long id;
    private final String path;
    private final String slug;

    public CustomStickerEntity(Long id, String path, String slug) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(slug, "slug");
        this.id = id;
        this.path = path;
        this.slug = slug;
    }

    // Bit 1 of mask makes id fall back to null.
    public CustomStickerEntity(Long id, String path, String slug, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, path, slug);
    }

    public final Long getId() {
        return this.id;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getSlug() {
        return this.slug;
    }

    public final CustomSticker asDomain() {
        return new CustomSticker(this.path, this.slug);
    }
}
