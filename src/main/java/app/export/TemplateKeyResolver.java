/*
 * Resolves a media item to a key: the item's path selects a frames decoder from the map given at
 * construction, and that decoder's video-info key is the result.
 */
package app.export;

import app.editor.items.MediaItem;
import app.export.decoder.FramesDecoder;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TemplateKeyResolver extends Lambda implements Function1 {
	public final Map<String, FramesDecoder> templates;

	public TemplateKeyResolver(Map<String, FramesDecoder> map) {
		super(1);
		this.templates = map;
	}

	@Override
	public Object invoke(Object obj) {
		MediaItem mediaItem = (MediaItem) obj;
		Intrinsics.checkNotNullParameter(mediaItem, "it");
		Map<String, FramesDecoder> map = this.templates;
		String str = mediaItem.path;
		// The path must be non-null and present as a key; either miss throws instead of yielding
		// null.
		Intrinsics.checkNotNull(str);
		return MapsKt.getValue(map, str).videoInfo.key;
	}
}
