package com.quadatro.app.data.local;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

/**
 * Joins and splits on ",", so an element that contains a comma reads back as several elements.
 */
public final class StringListConverter {
    public final String listToString(List<String> strings) {
        // mask 62: every argument after the separator takes its default value
        return CollectionsKt.joinToString(strings, ",", "", "", -1, "...", null);
    }
    /**
     * Unlike IntListConverter, there is no empty check here. "" reads back as a one-element list
     * holding "", not an empty list.
     */
    public final List<String> stringToList(String string) {
        // Mask 6: ignoreCase and limit take their defaults, false and 0.
        return StringsKt.split(string, new String[]{","}, false, 0);
    }
}
