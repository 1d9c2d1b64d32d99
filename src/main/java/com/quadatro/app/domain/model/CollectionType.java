package com.quadatro.app.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Order matters: the preview opens the story screen for ordinal 0 (STORY), and the ordinal is sent
 * in preview intents.
 */
public enum CollectionType {
    STORY, FEED, POST;

    public static final CollectionTypeCompanion companion = new CollectionTypeCompanion(null);

    public static final class CollectionTypeCompanion {
        public CollectionTypeCompanion(DefaultConstructorMarker $constructor_marker) {
        }

        public CollectionTypeCompanion() {
        }
    }
}
