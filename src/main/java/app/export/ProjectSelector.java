/*
 * A stateless one-argument function, exposed as the INSTANCE singleton, that returns a media
 * item's replay value and rejects a null item through Intrinsics.
 */
package app.export;

import app.editor.items.MediaItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProjectSelector extends Lambda implements Function1 {
	public static final ProjectSelector INSTANCE = new ProjectSelector();

	public ProjectSelector() {
		super(1);
	}

	@Override
	public Object invoke(Object obj) {
		MediaItem mediaItem = (MediaItem) obj;
		Intrinsics.checkNotNullParameter(mediaItem, "it");
		return mediaItem.replay;
	}
}
