/*
 * Bundles everything an export run needs into one holder: an Android context, page renderer, media
 * URI factory, bitmap pool, trace registry and coroutine dispatcher. Each is checked for null and
 * stored in a final field. It also creates the shared progress flow that producers emit into and
 * observers collect from.
 */
package app.export;

import android.content.Context;

import app.export2.BitmapPool;
import app.export2.TemplateExportProgress;
import app.files.MediaUriFactory;
import app.json2.TraceRegistry;
import app.template.renderer.PageRenderer;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ExportComponents {

	public final Context context;

	public final PageRenderer templatesHelper;

	public final MediaUriFactory fileSaver;

	public final BitmapPool bitmapPool;

	public final TraceRegistry performanceTracer;

	public final CoroutineDispatcher coroutineDispatcher;

	/**
	 * This field is not final, so the flow can be replaced after construction, and anyone still
	 * holding the old reference keeps using that old flow.
	 */
	public MutableSharedFlow<TemplateExportProgress> frameFlow;

	/**
	 * Intrinsics throws before any field is assigned if any argument is null, so a half-filled
	 * instance is never produced.
	 */
	public ExportComponents(Context context, PageRenderer helper, MediaUriFactory fileSaver, BitmapPool bitmapPool, TraceRegistry performanceTracer, CoroutineDispatcher coroutineDispatcher) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(helper, "templatesHelper");
		Intrinsics.checkNotNullParameter(fileSaver, "fileSaver");
		Intrinsics.checkNotNullParameter(bitmapPool, "bitmapPool");
		Intrinsics.checkNotNullParameter(performanceTracer, "performanceTracer");
		Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
		this.context = context;
		this.templatesHelper = helper;
		this.fileSaver = fileSaver;
		this.bitmapPool = bitmapPool;
		this.performanceTracer = performanceTracer;
		this.coroutineDispatcher = coroutineDispatcher;
		// Replay 1 gives new collectors the latest progress. While a collector lags, older values
		// are dropped rather than suspending the emitter, so intermediate progress can be missed.
		this.frameFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
	}
}
