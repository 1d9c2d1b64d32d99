/*
 * Builds a Gson exclusion strategy that drops fields whose SerializationScope annotation names the
 * given direction, so one annotated model can serialize differently each way.
 */
package app.json2;

import app.serialization.SerializationScope;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationMatchers {
    public static final ExclusionStrategy duringMatcher(final SerializationScope.Direction during) {
        Intrinsics.checkNotNullParameter(during, "during");
        return new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes classInfo) {
                Intrinsics.checkNotNullParameter(classInfo, "classInfo");
                SerializationScope serializationScope = (SerializationScope) classInfo.getAnnotation(SerializationScope.class);
                // Fields without the annotation, or annotated for the other direction, are kept.
                // shouldSkipClass returns false, so no whole class is excluded.
                return serializationScope != null && serializationScope.during() == during;
            }

            @Override
            public boolean shouldSkipClass(Class<?> p1) {
                return false;
            }
        };
    }
}
