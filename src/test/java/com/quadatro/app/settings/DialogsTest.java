/*
 * Robolectric tests that show the app's dialogs in an HtmlTextActivity host, press their buttons
 * and check the results: the host finishing, stored preferences, fragment removal and the pages
 * shown. The What's New tests load real content first. Screens.databaseWithConfigs syncs the
 * configs into the app database, and GetAppWhatsNew then reads them through ConfigRepositoryImpl,
 * run blocking from Java. The update test feeds install states straight into UpdateStateListener,
 * then checks the status label and the update dialog that the listener adds.
 */
package com.quadatro.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.clicks.PermissionDeniedDialog;
import app.clicks.PremiumCollectionDialog;
import app.clicks.UpdateDialog;
import app.data.repository.ConfigRepositoryImpl;
import app.json2.GsonConverter;
import app.update.AppUpdater;
import app.update.UpdateStateListener;
import app.usecase.config.GetAppWhatsNew;
import app.whatsnew.WhatsNewDialogFragment;

import com.google.android.play.core.install.InstallState;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.domain.model.WhatsNew;
import com.quadatro.app.presentation.scenes.settings.HtmlTextActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import result.Result;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /** A screen of the app, whose component injects the dialogs it shows. */
    private static HtmlTextActivity host() {
        // setup() takes the activity through create, start and resume, so dialogs can be committed
        // to its fragment manager.
        return Robolectric.buildActivity(HtmlTextActivity.class).setup().get();
    }

    @Test
    public void permissionDeniedOkClosesTheScreen() {
        FragmentActivity host = host();
        PermissionDeniedDialog dialog = new PermissionDeniedDialog();
        dialog.show(host.getSupportFragmentManager(), "permission_denied");
        // show() only schedules the transaction; running it now makes requireView usable.
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void premiumTemplateNoticeStoresTheSkipChoice() {
        FragmentActivity host = host();
        PremiumCollectionDialog dialog = new PremiumCollectionDialog();
        dialog.show(host.getSupportFragmentManager(), "premium");
        host.getSupportFragmentManager().executePendingTransactions();
        ((CheckBox) dialog.requireView().findViewById(R.id.cb_skip)).setChecked(true);
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        // Runs the dismissal, so the fragment is gone by the time of the tag lookup below.
        host.getSupportFragmentManager().executePendingTransactions();
        // The default true makes a missing key fail; a stored false is the skip choice.
        assertFalse(dialog.sharedPreferencesHelper.sharedPrefs.getBoolean("first_time_editing_premium_template", true));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("premium"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void whatsNewShowsTheConfigPagesWithNextThenDone() throws Exception {
        // The sync must run first; without it the config table has no What's New entry to read.
        UnveilDatabase db = Screens.databaseWithConfigs();
        GsonConverter json = new GsonConverter();
        GetAppWhatsNew getWhatsNew = new GetAppWhatsNew(new ConfigRepositoryImpl(db.configDao(), json), json,
                Screens.component().ioDispatcherProvider.get());
        // runBlocking bridges the suspend execute call into Java; its untyped result is cast to
        // Result, and getOrThrow throws if the use case failed.
        WhatsNew whatsNew = ((Result<WhatsNew, ?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> getWhatsNew.execute(Unit.INSTANCE, c))).getOrThrow();
        FragmentActivity host = host();
        WhatsNewDialogFragment dialog = new WhatsNewDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("argument.whats.new", whatsNew);
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), "whats_new");
        FragmentManager fragments = host.getSupportFragmentManager();
        fragments.executePendingTransactions();
        int pages = whatsNew.getPages().size();
        // At least two pages are needed, or the Next loop below would never run.
        assertTrue(pages > 1);
        assertEquals(pages, dialog.getAdapter().getItemCount());
        TextView next = dialog.requireView().findViewById(R.id.tv_next);
        // Each click advances one page: with 3 pages, the clicks land on pages 1 and 2, the last
        // page shows Done, and one more click closes the dialog.
        for (int page = 1; page < pages; page++) {
            next.performClick();
            assertEquals(page, dialog.getViewPager2().getCurrentItem());
        }
        assertEquals(host.getString(R.string.done), next.getText().toString());
        next.performClick();
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag("whats_new"));
    }

    @Test
    public void whatsNewOpensInsideAContainerView() throws Exception {
        UnveilDatabase db = Screens.databaseWithConfigs();
        GsonConverter json = new GsonConverter();
        GetAppWhatsNew getWhatsNew = new GetAppWhatsNew(new ConfigRepositoryImpl(db.configDao(), json), json,
                Screens.component().ioDispatcherProvider.get());
        WhatsNew whatsNew = ((Result<WhatsNew, ?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> getWhatsNew.execute(Unit.INSTANCE, c))).getOrThrow();
        FragmentActivity host = host();
        WhatsNewDialogFragment page = new WhatsNewDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("argument.whats.new", whatsNew);
        page.setArguments(arguments);
        // commitNow adds the fragment as an ordinary fragment in the content view, not as a dialog
        // window, and does so synchronously.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "whats_new").commitNow();
        assertEquals(host.findViewById(android.R.id.content), page.requireView().getParent());
    }

    @Test
    public void updateDownloadedAsksToRestartThroughTheUpdateDialog() throws Exception {
        // The database is filled first, as in the other tests that build an HtmlTextActivity; the
        // returned database is not needed here.
        Screens.databaseWithConfigs();
        HtmlTextActivity screen = host();
        AppUpdater updater = Screens.component().appUpdater();
        AppCompatTextView status = new AppCompatTextView(screen);
        UpdateStateListener listener = new UpdateStateListener(status, updater, screen);
        // The first install state must set the label to the downloading text.
        listener.onStateUpdate(InstallState.a(2, 10, 100, 0, screen.getPackageName()));
        assertEquals(screen.getString(R.string.info_downloading), status.getText().toString());
        // The second state must add the update dialog, which needs its pending transaction run,
        // and set the label to the installing text.
        listener.onStateUpdate(InstallState.a(11, 100, 100, 0, screen.getPackageName()));
        screen.getSupportFragmentManager().executePendingTransactions();
        assertEquals(screen.getString(R.string.info_installing), status.getText().toString());
        UpdateDialog dialog = (UpdateDialog) screen.getSupportFragmentManager().findFragmentByTag("app_update_dialog");
        assertNotNull(dialog);
        assertNotNull(dialog.requireView().findViewById(R.id.tv_restart));
    }
}
