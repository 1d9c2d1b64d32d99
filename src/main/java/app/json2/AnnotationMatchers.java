package app.json2;

import app.serialization.SerializationScope;

import json.ClassInfo;
import json.Matcher;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationMatchers {
    /**
     * Matches only classes whose SerializationScope annotation has the given direction.
     * Unannotated classes never match.
     */
    public static final Matcher duringMatcher(final SerializationScope.Direction during) {
        Intrinsics.checkNotNullParameter(during, "during");
        return new Matcher() {
            @Override
            public boolean matchesInfo(ClassInfo classInfo) {
                Intrinsics.checkNotNullParameter(classInfo, "classInfo");
                SerializationScope serializationScope = (SerializationScope) classInfo.type.getAnnotation(SerializationScope.class);
                return serializationScope != null && serializationScope.during() == during;
            }

            @Override
            public boolean matchesClass(Class<?> p1) {
                // This always returns false, so matchesInfo alone decides.
                return false;
            }
        };
    }
}
