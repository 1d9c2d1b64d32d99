/*
 * Describes a video source: its Uri, pixel size, duration in milliseconds, rotation, and whether
 * it has audio. Companion.extract reads these from a MediaMetadataRetriever and then releases it.
 * Numeric fields that are missing or not numeric become 0 instead of failing. Equality and hashing
 * cover all five fields.
 */
package app.export2;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Size;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class VideoMeta {
    public static final Companion Companion = new Companion(null);
    public final long durationMillis;
    public final boolean hasAudio;
    /**
     * The size is stored exactly as read. Rotation is kept separately and is not applied to the
     * width and height.
     */
    public final Size resolution;
    public final int rotation;
    public final Uri source;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The uri is only stored in the result and is never read from, so the retriever must
         * already be set up on that video. The retriever is released here and must not be used
         * afterward.
         */
        public final VideoMeta extract(MediaMetadataRetriever retriever, Uri uri) throws IOException {
            // 9 is METADATA_KEY_DURATION
            String durationText = retriever.extractMetadata(9);
            Long durationValue = durationText != null ? StringsKt.toLongOrNull(durationText) : null;
            // Worked example: "12500" gives 12500 ms, while null or "abc" gives 0.
            long duration = durationValue != null ? durationValue.longValue() : 0L;
            // 24 is METADATA_KEY_VIDEO_ROTATION
            String rotationText = retriever.extractMetadata(24);
            Integer rotationValue = rotationText != null ? StringsKt.toIntOrNull(rotationText) : null;
            int rotation = rotationValue != null ? rotationValue.intValue() : 0;
            // 18 is METADATA_KEY_VIDEO_WIDTH
            String widthText = retriever.extractMetadata(18);
            Integer widthValue = widthText != null ? StringsKt.toIntOrNull(widthText) : null;
            int width = widthValue != null ? widthValue.intValue() : 0;
            // 19 is METADATA_KEY_VIDEO_HEIGHT
            String heightText = retriever.extractMetadata(19);
            Integer heightValue = heightText != null ? StringsKt.toIntOrNull(heightText) : null;
            // 16 is METADATA_KEY_HAS_AUDIO
            VideoMeta videoMeta = new VideoMeta(uri, new Size(width, heightValue != null ? heightValue.intValue() : 0), duration, rotation, retriever.extractMetadata(16) != null);
            retriever.release();
            return videoMeta;
        }
    }

    public VideoMeta(Uri source, Size resolution, long durationMillis, int rotation, boolean hasAudio) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(resolution, "resolution");
        this.source = source;
        this.resolution = resolution;
        this.durationMillis = durationMillis;
        this.rotation = rotation;
        this.hasAudio = hasAudio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoMeta)) {
            return false;
        }
        VideoMeta videoMeta = (VideoMeta) obj;
        return Intrinsics.areEqual(this.source, videoMeta.source) && Intrinsics.areEqual(this.resolution, videoMeta.resolution) && this.durationMillis == videoMeta.durationMillis && this.rotation == videoMeta.rotation && this.hasAudio == videoMeta.hasAudio;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 31. The long duration is reduced to an int by
        // XORing its upper and lower 32 bits, as Long.hashCode does.
        int hash = ((this.source.hashCode() * 31) + this.resolution.hashCode()) * 31;
        long duration = this.durationMillis;
        hash = (((hash + ((int) (duration ^ (duration >>> 32)))) * 31) + this.rotation) * 31;
        return hash + (this.hasAudio ? 1 : 0);
    }

    @Override
    public String toString() {
        return "VideoMeta(source=" + this.source + ", resolution=" + this.resolution + ", durationMillis=" + this.durationMillis + ", rotation=" + this.rotation + ", hasAudio=" + this.hasAudio + ")";
    }

    // the mask bits select which arguments fall back to their defaults
    public VideoMeta(Uri source, Size resolution, long durationMillis, int rotation, boolean hasAudio, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 6 sets bits 2 and 4, giving a 0x0 size and a duration of 0 while
        // rotation and hasAudio pass through unchanged. The source has no default, so bit 1 is
        // never checked.
        this(source, (mask & 2) != 0 ? new Size(0, 0) : resolution, (mask & 4) != 0 ? 0L : durationMillis, (mask & 8) != 0 ? 0 : rotation, (mask & 16) != 0 ? false : hasAudio);
    }
}
