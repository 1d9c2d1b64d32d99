/*
 * Keeps its own clone of a given or freshly created Android Bundle and answers key lookups on that
 * clone, treating a null key as absent.
 */
package app.util;

import android.os.Bundle;

import logging.PerfLogger;

/**
 * Holds a copy of a bundle.
 */
public final class BundleWrapper {

    public static final PerfLogger logger = PerfLogger.getInstance();

    public final Bundle bundle;

    public BundleWrapper() { this(new Bundle()); }

    public BundleWrapper(final Bundle bundle) { this.bundle = (Bundle) bundle.clone(); }

    public boolean hasKey(final String key) { return key != null && bundle.containsKey(key); }
}
