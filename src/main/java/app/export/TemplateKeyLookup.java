/*
 * Maps a media item to the video-info key of the frames decoder stored under the item's path in
 * the map captured at construction.
 */
package app.export;

import app.editor.items.MediaItem;
import app.export.decoder.FramesDecoder;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TemplateKeyLookup extends Lambda implements Function1 {
	public final Map<String, FramesDecoder> templates;

	public TemplateKeyLookup(Map<String, FramesDecoder> map) {
		super(1);
		this.templates = map;
	}

	@Override
	public Object invoke(Object obj) {
		MediaItem mediaItem = (MediaItem) obj;
		Intrinsics.checkNotNullParameter(mediaItem, "it");
		Map<String, FramesDecoder> map = this.templates;
		String str = mediaItem.path;
		Intrinsics.checkNotNull(str);
		// getValue throws NoSuchElementException when the path has no entry, rather than returning
		// null.
		return MapsKt.getValue(map, str).videoInfo.key;
	}
}
