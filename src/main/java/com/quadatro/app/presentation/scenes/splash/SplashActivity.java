/*
 * Splash screen. It shows a day or night animated logo, and if Google Play services are
 * unavailable it stops behind a blocking dialog. Otherwise it queues a collection sync through
 * WorkManager, observes the view model's sync state and collection count, and subscribes to news
 * topics. Home opens only through navigateToHomeIfReady, once both assetsLoaded and syncCompleted
 * are true. The views, the view model and the animation duration are lazies resolved on first
 * access, and onCreate reads the views only after setContentView.
 */
package com.quadatro.app.presentation.scenes.splash;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.imageloader.AppRequestManager;
import app.presentation.splash.OpenHomeScreenCoroutine;
import app.presentation.splash.SplashBaseActivity;
import app.presentation.splash.SplashImageListener;
import app.presentation.splash.SplashStateObserver;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.quadatro.app.R;
import com.quadatro.app.presentation.utils.graphics.GlideRequestBuilder;
import com.quadatro.app.presentation.workers.AutoSyncWorker;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ui.ContextUtils;
import ui2.DialogShowListener;

public final class SplashActivity extends SplashBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    static {
        // Runs once when the class loads, and the created instance is not kept anywhere.
        new Companion(null);
    }

    /**
     * Each lazy is built from this activity and a view id, and getValue yields the view; it is
     * first read only after the layout is set.
     */
    public final Lazy logoView = ContextUtils.findView(this, R.id.iv_app_logo);
    public final Lazy loadingView = ContextUtils.findView(this, R.id.lav_loading);
    public final Lazy loadingAssetsText = ContextUtils.findView(this, R.id.tv_loading_assets);
    public final Lazy unveilText = ContextUtils.findView(this, R.id.tv_unveil);
    /**
     * Resolved on the first getViewModel call; keeping the view model in the activity's
     * ViewModelStore keeps the same instance across configuration changes.
     */
    public final Lazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(SplashViewModel.class),
            new SplashActivity$ViewModelStoreProvider(this),
            new SplashActivity$DefaultViewModelFactory(this), () -> this.getDefaultViewModelCreationExtras()
    );
    /**
     * The system medium animation time in milliseconds, read from resources on first access and
     * widened to long.
     */
    public final Lazy animationDuration = LazyKt.lazy(
            new AnimationDurationProvider()
    );
    /**
     * Both flags must be true before navigateToHomeIfReady opens home; they start false, and this
     * class never sets them itself.
     */
    public boolean assetsLoaded;
    public boolean syncCompleted;

    private final class AnimationDurationProvider extends Lambda<Long> implements Function0<Long> {
        AnimationDurationProvider() {
            super(0);
        }

        @Override
        public Long invoke() {
            return (long) SplashActivity.this.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        // 2 is MODE_NIGHT_YES
        final int logoRes = (AppCompatDelegate.getDefaultNightMode() == 2) ? R.drawable.logo_night : R.drawable.logo;
        // The cast requires Glide.with to return an AppRequestManager, or it throws
        // ClassCastException.
        final AppRequestManager requestManager = (AppRequestManager) Glide.with(this);
        // Empty default options are applied before the GIF request below is built, and that
        // request reports the logo's load events to SplashImageListener.
        requestManager.applyDefaultRequestOptions(new RequestOptions());
        ((GlideRequestBuilder<GifDrawable>) requestManager.asGif()).load(logoRes).listener(new SplashImageListener(this)).into((ImageView) this.logoView.getValue());
        final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        final int resultCode = availability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Zero is ConnectionResult.SUCCESS; any other code skips all remaining setup, so no sync
        // is queued and no observers are attached.
        if (resultCode != 0) {
            // For an error the user cannot resolve, no dialog is shown and the screen stays on the
            // logo.
            if (availability.isUserResolvableError(resultCode)) {
                // 2404 is the request code of the Play Services error dialog
                final Dialog errorDialog = availability.getErrorDialog(this, resultCode, 2404);
                // getErrorDialog may return null, so showing is guarded.
                if (errorDialog != null) {
                    final AlertDialog alertDialog = (AlertDialog) errorDialog;
                    // Not cancelable, so neither back nor an outside tap can dismiss it without
                    // resolving the error.
                    errorDialog.setCancelable(false);
                    errorDialog.setOnShowListener(new DialogShowListener(alertDialog));
                    errorDialog.show();
                }
            }
            return;
        }
        final Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        final WorkManager workManager = WorkManager.getInstance(application);
        // REPLACE cancels any sync already queued or running under the same unique name, so each
        // pass through onCreate starts one fresh sync.
        final ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AutoSyncWorker.class).build();
        workManager.enqueueUniqueWork("unveil.sync.collections", policy, Collections.singletonList(request));
        // One observer class handles both LiveData values, distinguished by the second constructor
        // argument: 0 for sync state and 1 for collection count.
        this.getViewModel().syncState.observe(this, new SplashStateObserver(this, 0));
        this.getViewModel().collectionCount.observe(this, new SplashStateObserver(this, 1));
        this.getViewModel().firebaseUtils.subscribeToTopics("news", "android_news");
    }

    public final LottieAnimationView getLoadingView() {
        return (LottieAnimationView) this.loadingView.getValue();
    }

    public final TextView getLoadingAssetsText() {
        return (TextView) this.loadingAssetsText.getValue();
    }

    public final SplashViewModel getViewModel() {
        return (SplashViewModel) this.viewModel.getValue();
    }

    /**
     * Does nothing until both flags are true, so it can be called after each flag is set, in
     * either order.
     */
    public final void navigateToHomeIfReady() {
        if (this.assetsLoaded && this.syncCompleted) {
            // The home activity is named by a string, so renaming that class breaks navigation
            // only at run time.
            final Intent intent = new Intent().setClassName(this, "com.quadatro.app.presentation.scenes.home.HomeActivity");
            // NEW_TASK with CLEAR_TASK empties the current task, so back from home cannot return
            // to the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Launched in the lifecycle scope, so the navigation coroutine is cancelled if the
            // activity is destroyed first.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenHomeScreenCoroutine(this, intent, null));
        }
    }

    /**
     * Stops and hides the loader (GONE) and shows the message text in its place.
     */
    public final void showNoInternet() {
        LottieAnimationView loadingView = this.getLoadingView();
        loadingView.cancelAnimation();
        loadingView.setVisibility(View.GONE);
        final TextView loadingAssetsText = this.getLoadingAssetsText();
        loadingAssetsText.setVisibility(View.VISIBLE);
        // A repeat call only sets the same hidden and visible state again.
        loadingAssetsText.setText(R.string.fui_no_internet);
    }

    /**
     * Has no members, and only its constructor is used, by the static block above.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
