/*
 * Checks that performance traces, an analytics event and a Crashlytics report, all run through the
 * app's injected component, open no network connection. The test installs a recording
 * ProxySelector as the JVM default, so any connection that consults the default selector logs its
 * URI. It then makes the calls and waits for the analytics coroutine to finish. Finally it
 * requires the tracer to be empty and the request list to be empty. The previous selector is
 * restored in the finally block, so the selector does not leak into other tests in the same JVM.
 */
package com.quadatro.app.presentation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.di.ApplicationComponentImpl;
import app.json2.TraceRegistry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quadatro.app.presentation.UnveilApplication;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Analytics, Crashlytics and performance traces: the sync's trace calls and the
 * screens' analytics events run through the injected managers under the names their callers use,
 * and nothing is sent off this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServicesTest {

    @Test
    public void tracesEventsAndCrashReportsSendNothing() throws Exception {
        // Synchronized because the selector may be consulted from any thread that opens a
        // connection.
        final List<URI> requests = Collections.synchronizedList(new ArrayList<URI>());
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Each consulted URI is recorded; NO_PROXY lets the connection go ahead directly,
                // so the test only observes and does not block.
                requests.add(uri);
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            UnveilApplication app = (UnveilApplication) RuntimeEnvironment.getApplication();
            ApplicationComponentImpl component = (ApplicationComponentImpl) app.generatedComponent();
            TraceRegistry tracer = component.performanceTracerProvider.get();
            // Starts, counts and stops the trace under the same name; the later assertion requires
            // the stopped trace to leave the registry.
            tracer.start("sync_collections");
            tracer.incrementMetric("sync_collections", "sync_collections_error_counter");
            tracer.stopTrace("sync_collections");
            AnalyticsManager analytics = component.analyticsManagerProvider.get();
            // The event is logged in a coroutine, and its Job is the only signal that the send has
            // finished.
            kotlinx.coroutines.Job event = analytics.logCollectionSelected("collection-1");
            FirebaseCrashlytics.getInstance().recordException(new Exception("sync failed"));
            // Up to 40 rounds of 50 ms, about 2 s, idling the main looper each time in case the
            // coroutine resumes there.
            for (int i = 0; i < 40 && !event.isCompleted(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The Job must have finished normally; a cancelled Job also counts as completed, so
            // both are checked.
            assertTrue(event.isCompleted() && !event.isCancelled());
            assertTrue(tracer.traces.isEmpty());
            // Copies the list before comparing, so the comparison reads a snapshot and not a list
            // that other threads may still be adding to.
            assertEquals(Collections.emptyList(), new ArrayList<>(requests));
        } finally {
            ProxySelector.setDefault(previous);
        }
    }
}
