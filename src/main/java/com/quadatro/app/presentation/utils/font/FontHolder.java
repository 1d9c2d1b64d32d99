/*
 * Resolves font names against two lists: fonts, which pairs fonts with products, and customFonts.
 * On each process resume it refills fonts with the four built-ins and starts two collections in
 * its own scope. One combines products with downloaded font assets through FontProductsCombiner,
 * which receives this holder; the other copies the custom font repository's lists into
 * customFonts. Pause cancels those collections and destroy cancels the job; findFont reads both
 * lists and falls back to the first built-in.
 */
package com.quadatro.app.presentation.utils.font;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.lifecycle.LifecycleObserver;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import collectors.CustomFontsUpdater;
import collectors.FontProductsCombiner;

import com.quadatro.app.data.local.assets.AssetDao;
import com.quadatro.app.data.local.assets.AssetEntity;
import com.quadatro.app.data.local.product.ProductDao;
import com.quadatro.app.data.local.product.ProductWithPrice;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

import app.editor.items.Font;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.repository.CustomFontRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;

public final class FontHolder implements CoroutineScope, LifecycleObserver {
    /**
     * Four built-in fonts, each paired with a null product.
     */
    public static final List<Pair<Font, ProductWithPrice>> DEFAULT_FONTS;
    public final AssetDao assetDao;
    public final CustomFontRepository fontsRepository;
    public final File filesDir;
    public final CoroutineDispatcher ioDispatcher;
    public final CompletableJob job;
    public final ProductDao productDao;
    /**
     * Mutable and shared: resume clears and refills it, and the combiner created on resume
     * receives this holder.
     */
    public List<Pair<Font, ProductWithPrice>> fonts;
    /**
     * Resolves to filesDir/fonts on first use; the File is built only once.
     */
    public final Lazy fontsDirectory$delegate;
    /**
     * Starts empty and is replaced by each list the custom font repository emits.
     */
    public final MutableStateFlow<List<Font>> customFonts;

    static {
        new FontHolderCompanion(null);
        Pair[] pairArr = new Pair[4];
        // Mask 8 leaves the last constructor parameter at its default
        Font font = new Font("default", "Default", "Default", false, 8, null);
        pairArr[0] = new Pair<>(font, (ProductWithPrice) null);
        Font font2 = new Font("monospace", "Monospace", "Monospace", false, 8, null);
        pairArr[1] = new Pair<>(font2, (ProductWithPrice) null);
        Font font3 = new Font("sans_serif", "Sans serif", "Sans serif", false, 8, null);
        pairArr[2] = new Pair<>(font3, (ProductWithPrice) null);
        Font font4 = new Font("serif", "Serif", "Serif", false, 8, null);
        pairArr[3] = new Pair<>(font4, (ProductWithPrice) null);
        DEFAULT_FONTS = CollectionsKt.listOf(pairArr);
    }

    public FontHolder(AssetDao assetDao, ProductDao productDao, CustomFontRepository fontsRepository, File filesDir, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(assetDao, "assetDao");
        Intrinsics.checkNotNullParameter(productDao, "productDao");
        Intrinsics.checkNotNullParameter(fontsRepository, "fontsRepository");
        Intrinsics.checkNotNullParameter(filesDir, "filesDir");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.assetDao = assetDao;
        this.productDao = productDao;
        this.fontsRepository = fontsRepository;
        this.filesDir = filesDir;
        this.ioDispatcher = ioDispatcher;
        this.job = kotlinx.coroutines.JobKt.Job(null);
        this.fonts = new ArrayList<>();
        final class FontDirectoryProvider extends Lambda implements kotlin.jvm.functions.Function0 {
            public FontDirectoryProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Builds the path only; no directory is created here.
                return new File(FontHolder.this.filesDir, "fonts");
            }
        }
        this.fontsDirectory$delegate = LazyKt.lazy(new FontDirectoryProvider());
        this.customFonts = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        // Observing the process lifecycle ties the holder to the app as a whole, so resume and
        // pause follow the app coming to and leaving the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Searches fonts first, then customFonts, matching the name against either displayName or
     * fileName; the first match wins. When neither list matches, the first built-in font, created
     * with "default", is returned, so the result is never null. For example, with only the
     * built-ins loaded and no custom fonts, an unknown name such as "Comic" returns that default
     * font.
     */
    public final Font findFont(String name) {
        Iterable<Pair<Font, ProductWithPrice>> iterable = this.fonts;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Pair pair : iterable) {
            arrayList.add((Font) pair.getFirst());
        }
        Iterator it = arrayList.iterator();
        Object match = null;
        while (it.hasNext()) {
            Object next = it.next();
            Font font = (Font) next;
            if (Intrinsics.areEqual(font.displayName, name) || Intrinsics.areEqual(font.fileName, name)) {
                match = next;
                break;
            }
        }
        Font font2 = (Font) match;
        if (font2 != null) {
            return font2;
        }
        Object customMatch = null;
        // Reads the current snapshot of customFonts, so a list emitted later is not seen by this
        // call.
        for (Object next : (Iterable<Font>) this.customFonts.getValue()) {
            Font font3 = (Font) next;
            if (Intrinsics.areEqual(font3.displayName, name) || Intrinsics.areEqual(font3.fileName, name)) {
                customMatch = next;
                break;
            }
        }
        Font font4 = (Font) customMatch;
        if (font4 == null) {
            font4 = DEFAULT_FONTS.get(0).getFirst();
        }
        return font4;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onApplicationResumed() {
        // Cleared before refilling, so repeated resumes never stack duplicate built-ins.
        this.fonts.clear();
        this.fonts.addAll(DEFAULT_FONTS);
        Flow<List<ProductWithPrice>> products = this.productDao.flowProducts();
        Flow<List<AssetEntity>> downloadedFonts = this.assetDao.flowDownloadedFonts();
        FontProductsCombiner combiner = new FontProductsCombiner(this, null);
        // After both flows have emitted once, combine calls the combiner with the latest product
        // list and the latest downloaded-asset list whenever either one emits; flowOn runs this
        // upstream on ioDispatcher.
        FlowKt.launchIn(FlowKt.flowOn(FlowKt.combine(products, downloadedFonts, combiner), this.ioDispatcher), this);
        Flow<List<Font>> customFontsFlow = this.fontsRepository.flowCustomFonts();
        CustomFontsUpdater updater = new CustomFontsUpdater(this.customFonts);
        // No flowOn here; the scope's own dispatcher, ioDispatcher, already runs this collection.
        FlowKt.launchIn(FlowKt.onEach(customFontsFlow, updater), this);
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // A new handler is created on every call. Failures are passed to Timber.e.
        return this.job.plus(this.ioDispatcher).plus(new FontExceptionHandler(CoroutineExceptionHandler.Key));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onApplicationDestroyed() {
        // Cancels the job itself, so any later launch in this scope is cancelled at once.
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onApplicationPaused() {
        // Cancels only the children and keeps job active, so the next resume can start new
        // collections.
        for (Iterator<Job> iterator = this.job.getChildren().iterator(); iterator.hasNext();) {
            Job child = iterator.next();
            child.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    public static final class FontHolderCompanion {
        public FontHolderCompanion() {
        }

        public FontHolderCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
