/*
 * Story-style preview of a template collection: one page at a time is rendered into a frame view,
 * with a progress bar, reverse and skip views and an export button. After the root's first layout
 * the frame view is added and the collection is loaded; showPage renders a page and sets the feed
 * or premium share button. pauseAllMedia and onReady form a pair over the player pool and progress
 * bar, one pausing every pooled player and its renderer, the other starting them again. Players
 * are released on stop and before each page render.
 */
package com.quadatro.app.presentation.scenes.editor.preview.story;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadatro.app.R;

import app.model.Template;
import app.model.TemplateTrackData;
import app.clicks.PreviewObserverWrapper;
import app.gallery.MediaUtils;
import app.imageloader.AppRequestManager;
import app.media3.VideoPlayerView;
import app.presentation.preview.PreviewInjectionListener;
import app.sharing.ExportFragment;
import app.ui.media.PausePlayerFunction;
import app.ui.media.StartPlayerFunction;

import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;
import com.quadatro.filters.views.FilterView;

import kotlin.Lazy;

import com.bumptech.glide.Glide;

import rendering.Renderer;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.renderer.FrameRenderer;
import app.renderer.FrameViewFactory;

import stories.StoryBaseActivity;
import stories.StoryPreviewClickListener;
import stories.StoryProgressItem;

import video.gl.VideoRenderer;

import ui.ColorUtils;
import ui.ContextUtils;

import ui2.ScreenTouchListener;

public final class StoryPreviewActivity extends StoryBaseActivity implements PreviewInjectionListener {

    public final Lazy avatarView = ContextUtils.findView(this, R.id.iv_avatar);
    public Template currentPage;
    public final long holdThreshold = 500;
    public long pressStartTime;
    public final Lazy nameView = ContextUtils.findView(this, R.id.tv_name);
    public final Lazy pageContainer = ContextUtils.findView(this, R.id.fl_story);
    public final Lazy progressView = ContextUtils.findView(this, R.id.spv_templates);
    /**
     * One listener instance is shared by the reverse and skip views.
     */
    public final View.OnTouchListener touchListener = new ScreenTouchListener(this);
    public final Lazy skipView = ContextUtils.findView(this, R.id.view_skip);
    public final Lazy reverseView = ContextUtils.findView(this, R.id.view_reverse);
    public final Lazy rootView = ContextUtils.findView(this, R.id.cl_root);

    public static final int DEFAULT_INDEX = 0;

    static {
        new Companion(null);
    }

    public boolean isPlaybackEnabled() {
        return true;
    }

    public final StoriesProgressView getProgressView() {
        return (StoriesProgressView) progressView.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void finish() {
        // Called before super.finish so the closing transition uses slide_out_down, with no_anim
        // for the screen underneath.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);

        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Trace: code 4369 with RESULT_OK (-1) shows the feed button, reloads the collection and
        // falls through to showExportDialog; any other result only resumes playback. Code 20004
        // with RESULT_OK opens the export dialog; otherwise playback resumes and a
        // storage-permission hint toast shows. Any other code does nothing beyond super.
        if (requestCode == 4369) {
            if (resultCode != -1) {
                onReady();

                return;
            } else {
                showFeedButton();

                getViewModel().getCollection();
            }
        } else if (requestCode != 20004) {
            return;
        } else {
            if (resultCode != -1) {
                onReady();

                String string = getString(R.string.album_permission_storage_failed_hint);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.album_permission_storage_failed_hint)");

                ColorUtils.showToast(this, string);
                return;
            }
        }
        showExportDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_story_preview);

        ((View) rootView.getValue()).addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Removed at once so this setup runs on the first layout only; a second run would
                // add a second frame view.
                view.removeOnLayoutChangeListener(this);
                StoryPreviewActivity.this.containerHeight = view.getMeasuredHeight();

                StoryPreviewActivity activity = StoryPreviewActivity.this;

                View playerView = FrameViewFactory.INSTANCE.createFrameView(activity, activity.getDimensions(), true);

                ((FrameLayout) activity.pageContainer.getValue()).addView(playerView);

                activity.getViewModel().collectionState.observe(activity, new PreviewObserverWrapper(activity));
                // Loading starts only after the frame view has been added.
                activity.getViewModel().getCollection();
            }
        });

        ((View) reverseView.getValue()).setOnClickListener(new StoryPreviewClickListener(this, 0));
        ((View) reverseView.getValue()).setOnTouchListener(touchListener);
        ((View) skipView.getValue()).setOnClickListener(new StoryPreviewClickListener(this, 1));
        ((View) skipView.getValue()).setOnTouchListener(touchListener);
        ((ImageView) backButton.getValue()).setOnClickListener(new StoryPreviewClickListener(this, 2));
        // Listener indexes 0 to 3 separate reverse, skip, back and export, all handled by
        // StoryPreviewClickListener.
        getExportButton().setOnClickListener(new StoryPreviewClickListener(this, 3));
        ((TextView) nameView.getValue()).setText(getSharedPreferencesHelper().getProfileName());
        ((GlideRequestBuilder) ((GlideRequestBuilder) ((AppRequestManager) Glide.get(this).getRequestManagerRetriever().get(this)).asDrawable()).load(getSharedPreferencesHelper().getAvatarUrl())).circleCrop().placeholder(R.drawable.ic_baseline_account_circle_24).error(R.drawable.ic_baseline_account_circle_24).into((ImageView) avatarView.getValue());
    }

    @Override
    public void onDestroy() {
        // Each progress item's animation loses its listener and is cancelled, so no animation
        // callback reaches a destroyed screen; a null animation is skipped but the field is still
        // cleared.
        for (StoryProgressItem storyProgressItem : getProgressView().items) {
            ScaleAnimation scaleAnimation = storyProgressItem.animation;

            if (scaleAnimation != null) {
                scaleAnimation.setAnimationListener(null);
                scaleAnimation.cancel();
            }
            storyProgressItem.animation = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Every pooled player is released whenever the screen stops being visible.
        getPlayerPool().releaseAll();
        super.onStop();
    }

    /**
     * For each pooled player, the media player goes to MediaUtils.invokeOrNull with
     * PausePlayerFunction, its filter view switches to render mode 0, and only when that view's
     * renderer is a VideoRenderer is its isPaused set to true; the progress bar pauses last.
     */
    public final void pauseAllMedia() {
        for (Map.Entry<VideoPlayerView, MediaPlayer> entry : getPlayerPool().players.entrySet()) {
            VideoPlayerView key = entry.getKey();

            MediaUtils.invokeOrNull(entry.getValue(), PausePlayerFunction.INSTANCE);

            key.filterView.setRenderMode(0);

            VideoRenderer videoRenderer;

            Renderer renderer = key.filterView.renderer;
            if (renderer instanceof VideoRenderer) {
                videoRenderer = (VideoRenderer) renderer;
            } else {
                videoRenderer = null;
            }

            if (videoRenderer != null) {
                videoRenderer.isPaused$delegate.setValue(videoRenderer, VideoRenderer.PROPERTIES[2], Boolean.TRUE);
            }
        }
        getProgressView().pause();
    }

    /** A press on a tap zone holds the story: media and progress pause until release. */
    public final void pauseStory() {
        pauseAllMedia();
    }

    public final void resumeStory() {
        // Resuming is the same as onReady: every pooled player and the progress bar start again.
        onReady();
    }

    /**
     * Does nothing when there is no current page or its id is null; otherwise the export fragment
     * gets collection id, page id and collection type, and media pause so nothing plays behind the
     * dialog.
     */
    public final void showExportDialog() {
        String id = null;
        Template template = this.currentPage;

        if (template != null) {
            id = template.id;
        }

        if (id == null) {
            return;
        }

        ExportFragment.Companion.newInstance(getViewModel().collectionId, id, getViewModel().collectionType).show(getSupportFragmentManager(), "export_dialog");

        pauseAllMedia();
    }

    public final void showPage(Template page) {
        String id;

        this.currentPage = page;
        // Players of the previous page are released before the new page renders into the same
        // frame.
        getPlayerPool().releaseAll();

        // Needs a FrameRenderer with id page_view_layout inside pageContainer; if none exists,
        // findViewById returns null and removeAllViews throws.
        FrameRenderer frameRenderer = (FrameRenderer) ((FrameLayout) pageContainer.getValue()).findViewById(R.id.page_view_layout);

        frameRenderer.removeAllViews();
        getTemplateRenderer().renderTemplate(page, frameRenderer);

        // currentPage was just set to page, so this looks up the page's id, or the empty string
        // when it has none.
        TemplateTrackData template = getViewModel().findTemplate((currentPage == null || (id = currentPage.id) == null) ? "" : id);

        // Missing track data counts as available: only a found, unavailable page switches to the
        // premium share button.
        if (template == null ? true : template.isAvailable()) {
            showFeedButton();
        } else {
            showPremiumShareButton();
        }
    }

    /**
     * Mirror of pauseAllMedia: start each pooled player, set render mode 1, set isPaused false on
     * any VideoRenderer, then resume the progress bar.
     */
    @Override
    public void onReady() {
        for (Map.Entry<VideoPlayerView, MediaPlayer> entry : getPlayerPool().players.entrySet()) {
            VideoPlayerView key = entry.getKey();

            MediaUtils.invokeOrNull(entry.getValue(), StartPlayerFunction.INSTANCE);

            key.filterView.setRenderMode(1);

            VideoRenderer videoRenderer;

            Renderer renderer = key.filterView.renderer;
            if (renderer instanceof VideoRenderer) {
                videoRenderer = (VideoRenderer) renderer;
            } else {
                videoRenderer = null;
            }

            if (videoRenderer != null) {
                videoRenderer.isPaused$delegate.setValue(videoRenderer, VideoRenderer.PROPERTIES[2], Boolean.FALSE);
            }
        }
        getProgressView().resume();
    }
}
