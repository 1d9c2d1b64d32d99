package com.quadatro.app.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum AvailabilityState {
    ENABLED, DISABLED_INCOMPLETE, DISABLED_RUNTIME, DISABLED_OTHER;

    /**
     * One shared companion instance, created when the enum class is initialized.
     */
    public static final AvailabilityStateCompanion companion = new AvailabilityStateCompanion(null);

    public static final class AvailabilityStateCompanion {
        public AvailabilityStateCompanion(DefaultConstructorMarker $constructor_marker) {
        }

        public AvailabilityStateCompanion() {
        }
    }
}
