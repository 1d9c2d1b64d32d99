/*
 * Keeps running performance traces by name, so callers can start a trace, bump named counters on
 * it and stop it from separate places without holding the Trace object. startTrace creates and
 * starts a trace and stores it. The counter and stop calls look the trace up by name. The alias
 * methods only forward, which lets call sites use their own method names.
 */
package app.json2;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.perf.FirebasePerformance;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TraceRegistry {
    /**
     * Holds one trace per name. Putting a name again replaces the stored entry, and the
     * LinkedHashMap keeps insertion order.
     */
    public final Map<String, Trace> traces = new LinkedHashMap();

    static {
        new Companion(null);
    }

    public final void startTrace(String traceName) {
        Intrinsics.checkNotNullParameter(traceName, "traceName");
        Objects.requireNonNull(FirebasePerformance.getInstance());
        Trace trace = FirebasePerformance.getInstance().newTrace(traceName);
        trace.start();
        this.traces.put(traceName, trace);
    }

    public final void incrementCounter(String traceName, String counterName) {
        Intrinsics.checkNotNullParameter(traceName, "traceName");
        Intrinsics.checkNotNullParameter(counterName, "counterName");
        Trace trace = this.traces.get(traceName);
        // A name that was never started, or was already stopped, is ignored without error.
        if (trace != null) {
            trace.incrementMetric(counterName, 1);
        }
    }

    public final void stopTrace(String traceName) {
        Intrinsics.checkNotNullParameter(traceName, "traceName");
        Trace trace = this.traces.get(traceName);
        if (trace != null) {
            trace.stop();
            // Removing the entry after stopping means later counter calls for this name are
            // ignored and the name can be started afresh.
            this.traces.remove(traceName);
        }
    }

    /** The name the sync and export code uses for startTrace. */
    public final void start(String traceName) {
        startTrace(traceName);
    }

    /** The name the sync code uses for stopTrace. */
    public final void stop(String traceName) {
        stopTrace(traceName);
    }

    /** The name the export code uses for stopTrace. */
    public final void endTrace(String traceName) {
        stopTrace(traceName);
    }

    /** The names the sync and export code use for incrementCounter. */
    public final void incrementMetric(String traceName, String counterName) {
        incrementCounter(traceName, counterName);
    }

    public final void track(String traceName, String counterName) {
        // Another name for incrementCounter.
        incrementCounter(traceName, counterName);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
