package com.quadatro.app.presentation.utils.font;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c1.o_2;

import app.state.b_2;
import app.state.n_2;
import app.state.r_2;
import app.state.z_2;

import collectors.CustomFontsUpdater;
import collectors.FontProductsCombiner;

import com.quadatro.app.data.local.assets.AssetDao;
import com.quadatro.app.data.local.assets.AssetEntity;
import com.quadatro.app.data.local.product.ProductDao;
import com.quadatro.app.data.local.product.ProductWithPrice;

import dl.e_2;
import dl.f_2;
import dl.i_2;

import app.collect.j_2;
import app.collect.k_2;
import app.collect.t_2;

import app.editor.items.Font;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

import ol.l_2;
import ol.m_2;

import app.repository.CustomFontRepository;

import zl.b0_2;
import zl.d0_2;
import zl.h1_2;
import zl.u_2;

/**
 * Holds the built-in and product fonts in fonts, and user fonts in customFonts. Both are refreshed
 * on every app resume, and their collections stop on pause.
 */
public final class FontHolder implements d0_2, o_2 {
    public static final List<i_2<Font, ProductWithPrice>> DEFAULT_FONTS;
    public final AssetDao assetDao;
    public final CustomFontRepository fontsRepository;
    public final File filesDir;
    public final b0_2 ioDispatcher;
    public final u_2 job;
    public final ProductDao productDao;
    public List<i_2<Font, ProductWithPrice>> fonts;
    public final e_2 fontsDirectory$delegate;
    public final r_2<List<Font>> customFonts;

    static {
        new FontHolderCompanion(null);
        // The four built-in fonts have no product, so the second value of each pair is null.
        i_2[] pairArr = new i_2[4];
        // Mask 8 leaves the last constructor parameter at its default
        Font font = new Font("default", "Default", "Default", false, 8, null);
        pairArr[0] = new i_2<>(font, (ProductWithPrice) null);
        Font font2 = new Font("monospace", "Monospace", "Monospace", false, 8, null);
        pairArr[1] = new i_2<>(font2, (ProductWithPrice) null);
        Font font3 = new Font("sans_serif", "Sans serif", "Sans serif", false, 8, null);
        pairArr[2] = new i_2<>(font3, (ProductWithPrice) null);
        Font font4 = new Font("serif", "Serif", "Serif", false, 8, null);
        pairArr[3] = new i_2<>(font4, (ProductWithPrice) null);
        DEFAULT_FONTS = j_2.d(pairArr);
    }

    public FontHolder(AssetDao assetDao, ProductDao productDao, CustomFontRepository fontsRepository, File filesDir, b0_2 ioDispatcher) {
        l_2.e(assetDao, "assetDao");
        l_2.e(productDao, "productDao");
        l_2.e(fontsRepository, "fontsRepository");
        l_2.e(filesDir, "filesDir");
        l_2.e(ioDispatcher, "ioDispatcher");
        this.assetDao = assetDao;
        this.productDao = productDao;
        this.fontsRepository = fontsRepository;
        this.filesDir = filesDir;
        this.ioDispatcher = ioDispatcher;
        this.job = kotlinx.coroutines.a_2.b(null, 1);
        this.fonts = new ArrayList<>();
        final class FontDirectoryProvider extends m_2 implements nl.a_2 {
            public FontDirectoryProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new File(FontHolder.this.filesDir, "fonts");
            }
        }
        // The provider resolves the fonts directory to filesDir/fonts.
        this.fontsDirectory$delegate = f_2.a(new FontDirectoryProvider());
        this.customFonts = z_2.a(t_2.o);
        ProcessLifecycleOwner.w.t.a(this);
    }

    /**
     * Matches by display name or file name. Built-in and product fonts are checked before custom
     * fonts, and the first match wins when names repeat. An unknown name falls back to the
     * "default" font, so the result is never null.
     */
    public final Font findFont(String name) {
        Iterable<i_2<Font, ProductWithPrice>> iterable = this.fonts;
        ArrayList arrayList = new ArrayList(k_2.i(iterable, 10));
        for (i_2 pair : iterable) {
            arrayList.add((Font) pair.o);
        }
        Iterator it = arrayList.iterator();
        Object match = null;
        while (it.hasNext()) {
            Object next = it.next();
            Font font = (Font) next;
            if (l_2.a(font.displayName, name) || l_2.a(font.fileName, name)) {
                match = next;
                break;
            }
        }
        Font font2 = (Font) match;
        if (font2 != null) {
            return font2;
        }
        Object customMatch = null;
        for (Object next : (Iterable<Font>) this.customFonts.getValue()) {
            Font font3 = (Font) next;
            if (l_2.a(font3.displayName, name) || l_2.a(font3.fileName, name)) {
                customMatch = next;
                break;
            }
        }
        Font font4 = (Font) customMatch;
        if (font4 == null) {
            // Index 0 of DEFAULT_FONTS is the "default" font.
            font4 = DEFAULT_FONTS.get(0).o;
        }
        return font4;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onApplicationResumed() {
        // Each resume rebuilds the list from the defaults. Without clear, the four defaults would
        // be added again on every resume.
        this.fonts.clear();
        this.fonts.addAll(DEFAULT_FONTS);
        b_2<List<ProductWithPrice>> products = this.productDao.flowProducts();
        b_2<List<AssetEntity>> downloadedFonts = this.assetDao.flowDownloadedFonts();
        FontProductsCombiner combiner = new FontProductsCombiner(this, null);
        // The product and downloaded-font lists are combined on ioDispatcher.
        qk.c_2.o(qk.c_2.l(new n_2(products, downloadedFonts, combiner), this.ioDispatcher), this);
        b_2<List<Font>> customFontsFlow = this.fontsRepository.flowCustomFonts();
        CustomFontsUpdater updater = new CustomFontsUpdater(this.customFonts);
        // No dispatcher is given here, so this runs on the scope context, which already contains
        // ioDispatcher.
        qk.c_2.o(new cm.k_2(customFontsFlow, updater), this);
    }

    @Override
    public gl.f_2 getCoroutineContext() {
        int keyMarker = CoroutineExceptionHandler.c;
        // A new handler is created on every call. Failures are passed to jn.a_2.c.
        return this.job.plus(this.ioDispatcher).plus(new FontExceptionHandler(CoroutineExceptionHandler.a_2.o));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onApplicationDestroyed() {
        // Destroy acts on the job itself, while pause acts only on its children.
        h1_2.a_2.a(this.job, null, 1, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onApplicationPaused() {
        // Only the children are stopped here, so the next resume can launch on the same job.
        for (Iterator<h1_2> iterator = this.job.w().iterator(); iterator.hasNext();) {
            h1_2 child = iterator.next();
            h1_2.a_2.a(child, null, 1, null);
        }
    }

    public static final class FontHolderCompanion {
        public FontHolderCompanion() {
        }

        public FontHolderCompanion(ol.g_2 marker) {
        }
    }
}
