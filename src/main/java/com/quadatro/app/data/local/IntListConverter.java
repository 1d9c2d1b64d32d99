/*
 * Turns a list of integers into one comma-joined string such as "1,2,3" and parses such a string
 * back into a list of integers.
 */
package com.quadatro.app.data.local;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.text.StringsKt;

public final class IntListConverter {
    public final String listToString(List<Integer> list) {
        // mask 62: every argument after the separator takes its default value
        return CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
    }
    public final List<Integer> stringToList(String value) {
        // An empty string must short-circuit: splitting "" gives one empty part, and parseInt("")
        // would throw NumberFormatException.
        if (value.length() == 0) {
            return EmptyList.INSTANCE;
        }
        Iterable iterable = StringsKt.split(value, new String[]{","}, false, 0);
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String part = (String)it.next();
            // Each part must be a bare integer; a space or an empty part such as in "1,,2" throws
            // NumberFormatException.
            list.add(Integer.parseInt(part));
        }
        return list;
    }
}
