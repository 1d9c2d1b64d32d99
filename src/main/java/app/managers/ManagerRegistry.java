/*
 * Holds one instance each of the authentication, sync, template and tracing dependencies so they
 * can be passed around together. The constructor null-checks all eleven parameters in declaration
 * order and fails on the first null, naming that parameter. Only after every check passes does it
 * assign the final fields, so a built registry never holds a null. Nothing in this class calls the
 * held objects.
 */
package app.managers;

import app.json2.TraceRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class ManagerRegistry {
    public final AuthenticationManager authenticationManager;
    public final CollectionsSyncer collectionsManager;
    public final ColorsSyncer colorsManager;
    /**
     * Textures sits between colors and configs here, matching the constructor's parameter order,
     * which callers must follow.
     */
    public final TexturesSyncer texturesManager;
    public final ConfigsSyncer configsManager;
    public final FeaturesSyncer featuresManager;
    public final ProductsSyncer productsManager;
    public final StickersSyncer stickersManager;
    public final TemplatesManager templatesManager;
    public final TranslationsSyncer translationsManager;
    /**
     * Tracing dependency of type TraceRegistry, stored alongside the managers and not called
     * inside this class.
     */
    public final TraceRegistry performanceTracer;

    public ManagerRegistry(AuthenticationManager authenticationManager, CollectionsSyncer collectionsManager,
            ColorsSyncer colorsManager, TexturesSyncer texturesManager,
            ConfigsSyncer configsManager, FeaturesSyncer featuresManager,
            ProductsSyncer productsManager, StickersSyncer stickersManager,
            TemplatesManager templatesManager, TranslationsSyncer translationsManager,
            TraceRegistry performanceTracer) {
        // All checks run before any assignment, so a failure leaves no partly filled registry.
        Intrinsics.checkNotNullParameter(authenticationManager, "authenticationManager");
        Intrinsics.checkNotNullParameter(collectionsManager, "collectionsManager");
        Intrinsics.checkNotNullParameter(colorsManager, "colorsManager");
        Intrinsics.checkNotNullParameter(texturesManager, "texturesManager");
        Intrinsics.checkNotNullParameter(configsManager, "configsManager");
        Intrinsics.checkNotNullParameter(featuresManager, "featuresManager");
        Intrinsics.checkNotNullParameter(productsManager, "productsManager");
        Intrinsics.checkNotNullParameter(stickersManager, "stickersManager");
        Intrinsics.checkNotNullParameter(templatesManager, "templatesManager");
        Intrinsics.checkNotNullParameter(translationsManager, "translationsManager");
        Intrinsics.checkNotNullParameter(performanceTracer, "performanceTracer");
        this.authenticationManager = authenticationManager;
        this.collectionsManager = collectionsManager;
        this.colorsManager = colorsManager;
        this.texturesManager = texturesManager;
        this.configsManager = configsManager;
        this.featuresManager = featuresManager;
        this.productsManager = productsManager;
        this.stickersManager = stickersManager;
        this.templatesManager = templatesManager;
        this.translationsManager = translationsManager;
        this.performanceTracer = performanceTracer;
    }
}
