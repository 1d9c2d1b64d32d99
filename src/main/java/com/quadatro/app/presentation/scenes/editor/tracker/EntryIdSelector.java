/*
 * Maps a Texture2 to its textureName. The single shared INSTANCE can be passed wherever a
 * one-argument selector function is expected.
 */
package com.quadatro.app.presentation.scenes.editor.tracker;

import app.model.Texture2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryIdSelector extends Lambda<String> implements Function1<Texture2, String> {
    public static final EntryIdSelector INSTANCE = new EntryIdSelector();

    public EntryIdSelector() {
        // Arity 1 tells the Lambda base that this function takes one argument.
        super(1);
    }

    @Override
    public final String invoke(Texture2 it) {
        // A null texture throws here instead of failing on the field read.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.textureName;
    }
}
