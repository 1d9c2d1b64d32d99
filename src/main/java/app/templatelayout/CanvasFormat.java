/*
 * Lists canvas formats, each pairing an aspect ratio with a pixel size, and maps a collection type
 * to the format used for it. The static lookups and the companion's fromCollectionType all forward
 * to Companion.forCollectionType, which picks the format by the collection type's ordinal.
 */
package app.templatelayout;

import com.quadatro.app.domain.model.CollectionType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum CanvasFormat {
    /**
     * Each pixel size keeps its stated ratio: 360 by 640 is 40 times 9 by 16, and 1080 by 1920 is
     * 120 times. Both Dimensions take width first.
     */
    nHD(new Dimensions(9.0f, 16.0f), new Dimensions(360.0f, 640.0f)),
    FULL_HD(new Dimensions(9.0f, 16.0f), new Dimensions(1080.0f, 1920.0f)),
    /**
     * POST_SS and FEED_SS are smaller sizes in the same ratios as POST and FEED. Of all six
     * formats, forCollectionType returns only FULL_HD, FEED and POST.
     */
    POST_SS(new Dimensions(4.0f, 5.0f), new Dimensions(360.0f, 450.0f)),
    POST(new Dimensions(4.0f, 5.0f), new Dimensions(1080.0f, 1350.0f)),
    FEED_SS(new Dimensions(1.0f, 1.0f), new Dimensions(300.0f, 300.0f)),
    FEED(new Dimensions(1.0f, 1.0f), new Dimensions(1024.0f, 1024.0f));

    public static final Companion Companion = new Companion(null);
    /** The lookup under the other names callers use for it. */
    public static final Companion companion = Companion;
    public final Dimensions aspectRatio;
    public final Dimensions pixelSize;

    CanvasFormat(Dimensions aspectRatio, Dimensions pixelSize) {
        this.aspectRatio = aspectRatio;
        this.pixelSize = pixelSize;
    }

    public static CanvasFormat forCollectionType(CollectionType collectionType) {
        return Companion.forCollectionType(collectionType);
    }

    public static CanvasFormat fromCollectionType(CollectionType collectionType) {
        return Companion.forCollectionType(collectionType);
    }

    public static CanvasFormat forType(CollectionType collectionType) {
        return Companion.forCollectionType(collectionType);
    }

    public static CanvasFormat of(CollectionType collectionType) {
        return Companion.forCollectionType(collectionType);
    }

    public static final class Companion {
        public final CanvasFormat fromCollectionType(CollectionType collectionType) {
            return forCollectionType(collectionType);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CanvasFormat forCollectionType(CollectionType collectionType) {
            CanvasFormat canvasFormat;
            Intrinsics.checkNotNullParameter(collectionType, "collectionType");
            // Matching on ordinal ties the result to the declaration order of CollectionType.
            // Position 0 gives FULL_HD, 1 gives FEED and 2 gives POST, and any later constant
            // throws NoWhenBranchMatchedException.
            int ordinal = collectionType.ordinal();
            if (ordinal == 0) {
                canvasFormat = CanvasFormat.FULL_HD;
            } else if (ordinal != 1) {
                if (ordinal == 2) {
                    canvasFormat = CanvasFormat.POST;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                canvasFormat = CanvasFormat.FEED;
            }
            return canvasFormat;
        }
    }
}
