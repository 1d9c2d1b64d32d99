/*
 * A video view that hosts a full-size FilterView and plays whatever uri is assigned to videoUri.
 * Each assignment runs the observable delegate's afterChange, which loads the uri into the filter
 * view and sets the resulting player's volume from soundOn. It then registers this view and that
 * player in playerPool. playerPool must therefore be set before the first uri assignment, or
 * getPlayerPool throws during the load.
 */
package app.media3;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.filter.GlFilter;
import app.ui.media.PlayerRegistry;

import com.quadatro.filters.views.FilterView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class VideoPlayerView extends HiltVideoFrameLayout {
    /**
     * Property metadata passed to the delegate's getValue and setValue; index 0 describes
     * videoUri.
     */
    public static final kotlin.reflect.KProperty[] videoUriProperties = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoPlayerView.class), "videoUri", "getVideoUri()Ljava/lang/String;")};
    public final FilterView filterView;
    public boolean soundOn;
    public PlayerRegistry playerPool;
    // Loads the new video into the filter view and registers its player whenever the uri changes
    public final kotlin.properties.ReadWriteProperty videoUriDelegate = new kotlin.properties.ObservableProperty("") {
        @Override
        public void afterChange(kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
            MediaPlayer player;
            float volume;
            Intrinsics.checkNotNullParameter(property, "property");
            // ObservableProperty calls afterChange on every set, so assigning the same uri again
            // reloads it and registers the player again.
            VideoPlayerView.this.filterView.loadUri((String) newValue);
            player = VideoPlayerView.this.filterView.getPlayer();
            // When the filter view reports no player, both the volume setting and the pool
            // registration are skipped.
            if (player != null) {
                // Both channels get the same level: 1.0 when soundOn is true, 0.0 otherwise.
                if (VideoPlayerView.this.getSoundOn()) {
                    volume = 1.0f;
                } else {
                    volume = 0.0f;
                }
                player.setVolume(volume, volume);
                VideoPlayerView.this.getPlayerPool().addToPool(VideoPlayerView.this, player);
            }
        }
    };

    public VideoPlayerView(Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge constructor passes a null attributeSet and a
        // defStyleAttr of 0.
        this(context, null, 0, 6, null);
    }

    public VideoPlayerView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attributeSet is kept and defStyleAttr defaults to
        // 0.
        this(context, attributeSet, 0, 4, null);
    }

    public VideoPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final PlayerRegistry getPlayerPool() {
        PlayerRegistry playerRegistry = this.playerPool;
        if (playerRegistry != null) {
            return playerRegistry;
        }
        // Reading the pool before setPlayerPool throws an UninitializedPropertyAccessException;
        // the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("playerPool");
        throw null;
    }

    public final boolean getSoundOn() {
        return this.soundOn;
    }

    public final String getVideoUri() {
        return (String) this.videoUriDelegate.getValue(this, videoUriProperties[0]);
    }

    public final void setFilters(List<? extends GlFilter> list) {
        Intrinsics.checkNotNullParameter(list, "filters");
        this.filterView.setFilter(list);
    }

    public final void setPlayerPool(PlayerRegistry playerRegistry) {
        Intrinsics.checkNotNullParameter(playerRegistry, "<set-?>");
        this.playerPool = playerRegistry;
    }

    public final void setSoundOn(boolean soundOn) {
        // soundOn is read only when a uri is loaded, so changing it later leaves the current
        // player's volume as it was.
        this.soundOn = soundOn;
    }

    public final void setVideoUri(String uri) {
        Intrinsics.checkNotNullParameter(uri, "<set-?>");
        this.videoUriDelegate.setValue(this, videoUriProperties[0], uri);
    }

    public VideoPlayerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        FilterView filterView = new FilterView(context, attributeSet, defStyleAttr);
        // A width and height of -1 mean MATCH_PARENT, so the filter view fills this frame.
        filterView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(filterView);
        this.filterView = filterView;
    }
}
