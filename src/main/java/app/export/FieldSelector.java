/*
 * A Kotlin one-argument function object, shared through INSTANCE, that maps a media item to its
 * replay field; a null item throws before the field is read.
 */
package app.export;

import app.editor.items.MediaItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FieldSelector extends Lambda implements Function1 {
	public static final FieldSelector INSTANCE = new FieldSelector();

	public FieldSelector() {
		super(1);
	}

	@Override
	public Object invoke(Object obj) {
		MediaItem mediaItem = (MediaItem) obj;
		Intrinsics.checkNotNullParameter(mediaItem, "it");
		return mediaItem.replay;
	}
}
