/*
 * Holds the export dependencies for GIF stickers and advances their on-screen frames to a shared
 * clock. For each sticker, decoder and frame-map triple, renderGifFrames finds the dashed focus
 * view whose item id equals the sticker id. It wraps the elapsed time into the GIF's loop, picks
 * the last mapped frame index before that time, and decodes that frame into a pooled bitmap shown
 * on the view. Stickers with no matching view, and times before any mapped entry, leave the view
 * unchanged.
 */
package app.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.renderer.FrameRenderer;
import app.editor.items.StickerItem;
import app.export2.BitmapPool;
import app.export2.TemplateExportProgress;
import app.files.MediaUriFactory;
import app.json2.TraceRegistry;
import app.media3.MediaItemRenderer;
import app.template.renderer.PageRenderer;
import app.ui.focus.DashedFocusView;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Triple;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.SortedMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewGroupKt;

import pl.droidsonroids.gif.GifDecoder;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GifFrameRenderer {

	public static final GifFrameRenderer.Companion companion = new GifFrameRenderer.Companion(null);
	public static final long cacheTimeoutMs = 14500;

	public final Context context;
	public final BitmapPool bitmapPool;
	public final PageRenderer templatesHelper;
	public final TraceRegistry performanceTracer;
	public final File cacheDir;
	public final CoroutineDispatcher defaultDispatcher;
	public final CoroutineDispatcher exporterDispatcher;
	public final MediaUriFactory fileSaver;
	public final MediaItemRenderer mediaViewHelper;
	/**
	 * Initialised to null, so collectors see null until a first value is set.
	 */
	public final MutableStateFlow<TemplateExportProgress> frameState;

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		public Companion() {
		}
	}

	public GifFrameRenderer(Context context, BitmapPool bitmapPool, PageRenderer templatesHelper, TraceRegistry performanceTracer, File cacheDir, CoroutineDispatcher defaultDispatcher, CoroutineDispatcher exporterDispatcher, MediaUriFactory fileSaver, MediaItemRenderer mediaViewHelper) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
		Intrinsics.checkNotNullParameter(templatesHelper, "templatesHelper");
		Intrinsics.checkNotNullParameter(performanceTracer, "performanceTracer");
		Intrinsics.checkNotNullParameter(cacheDir, "cacheDir");
		Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
		Intrinsics.checkNotNullParameter(exporterDispatcher, "exporterDispatcher");
		Intrinsics.checkNotNullParameter(fileSaver, "fileSaver");
		Intrinsics.checkNotNullParameter(mediaViewHelper, "mediaViewHelper");
		this.context = context;
		this.bitmapPool = bitmapPool;
		this.templatesHelper = templatesHelper;
		this.performanceTracer = performanceTracer;
		this.cacheDir = cacheDir;
		this.defaultDispatcher = defaultDispatcher;
		this.exporterDispatcher = exporterDispatcher;
		this.fileSaver = fileSaver;
		this.mediaViewHelper = mediaViewHelper;
		this.frameState = StateFlowKt.MutableStateFlow(null);
	}

	// Shows on each sticker's view the GIF frame reached at the given elapsed time.
	public static final void renderGifFrames(GifFrameRenderer renderer, FrameRenderer frameRenderer, List<? extends Triple<StickerItem, GifDecoder, ? extends SortedMap<Integer, Integer>>> list, int gifElapsedTime) {
		Objects.requireNonNull(renderer);
		for (Triple triple : list) {
			StickerItem stickerItem = (StickerItem)triple.getFirst();
			GifDecoder gifDrawable = (GifDecoder)triple.getSecond();
			SortedMap sortedMap = (SortedMap)triple.getThird();
			// A fresh iterator over the frame renderer's children is made for each sticker, so
			// every list entry costs a scan of the children; the first matching view wins.
			Iterator<View> it = ViewGroupKt.getChildren(frameRenderer).iterator();
			Bitmap bitmap;
			View findView;
			while (true) {
				bitmap = null;

				if (!it.hasNext()) {
					findView = null;
					break;
				}
				findView = it.next();
				View view = (View)findView;
				Long stickerId = stickerItem.id;
				Long viewItemId;
				// Views of any other type get a null id and never match.
				if (view instanceof DashedFocusView) {
					DashedFocusView focusItem = (DashedFocusView)view;
					viewItemId = focusItem.getItemId();
				} else {
					viewItemId = null;
				}
				if (view instanceof DashedFocusView && Intrinsics.areEqual(stickerId, viewItemId)) {
					break;
				}
			}
			View focusView = (View)findView;
			if (focusView != null) {
				// A zero duration sets the loop time to 0 instead of taking a modulo, which would
				// throw ArithmeticException.
				int duration = gifDrawable.getDuration();
				int loopTime;
				if (duration == 0) {
					loopTime = 0;
				} else {
					int loopDuration = gifDrawable.getDuration();
					// For example, a 1000 ms loop with 2350 ms elapsed gives a loopTime of 350.
					loopTime = gifElapsedTime % loopDuration;
				}
				// headMap excludes its key. If the keys are 0, 100, 200 and 300 and they map to 0
				// to 3, a loopTime of 350 keeps all four and selects 3. A loopTime of 0 keeps
				// none, so no frame is drawn.
				Iterable frameValues = sortedMap.headMap(loopTime).values();
				Intrinsics.checkNotNullExpressionValue(frameValues, "framesMap.headMap(gifElapsedTime).values");
				// Takes the last frame that starts before the loop time.
				Object lastFrame;
				// Both branches yield the final value in key order; the iterator branch walks
				// every entry to reach it.
				if (frameValues instanceof List) {
					List frameList = (List) frameValues;
					if (!frameList.isEmpty()) {
						lastFrame = frameList.get(frameList.size() - 1);
					} else {
						lastFrame = null;
					}
				} else {
					Iterator frameIterator = frameValues.iterator();
					if (frameIterator.hasNext()) {
						do {
							lastFrame = frameIterator.next();
						} while (frameIterator.hasNext());
					} else {
						lastFrame = null;
					}
				}
				Integer frameIndex = (Integer) lastFrame;
				if (frameIndex != null) {
					int index = frameIndex.intValue();
					BitmapPool pool = renderer.bitmapPool;
					int width = gifDrawable.getWidth();
					int height = gifDrawable.getHeight();
					// Frames are decoded at the GIF's own width and height in ARGB_8888, so the
					// pool is asked for a bitmap of exactly those dimensions.
					Bitmap tempBitmap = pool.acquire(width, height, Bitmap.Config.ARGB_8888);
					gifDrawable.seekToFrame(index, tempBitmap);
					renderer.bitmapPool.release(tempBitmap);
					// The bitmap handed to the view comes from the pool and is not released here,
					// so the view keeps it after this call.
					bitmap = renderer.bitmapPool.acquire(gifDrawable.getWidth(), gifDrawable.getHeight(), Bitmap.Config.ARGB_8888);
					gifDrawable.seekToFrame(index, bitmap);
				}
				if (bitmap != null) {
					((DashedFocusView)focusView).setImageBitmap(bitmap);
				}
			}
		}
	}
}
