/*
 * Declares the app's Room database as an abstract RoomDatabase whose accessors each return one
 * data-access object, such as AssetDao for the assets table. Room's implementation of this class
 * supplies the DAO instances, and each DAO runs its queries and transactions against the database
 * it was built with; AssetDao_Impl, for example, takes the RoomDatabase in its constructor.
 * Callers obtain DAOs only through a built instance of this database.
 */
package com.quadatro.app.data.local;

import androidx.room.RoomDatabase;

import com.quadatro.app.data.local.assets.AssetDao;
import com.quadatro.app.data.local.billing.BillingDao;
import com.quadatro.app.data.local.collection.CollectionDao;
import com.quadatro.app.data.local.colors.ColorDao;
import com.quadatro.app.data.local.config.ConfigDao;
import com.quadatro.app.data.local.feature.FeatureDao;
import com.quadatro.app.data.local.font.CustomFontDao;
import com.quadatro.app.data.local.item.ItemDao;
import com.quadatro.app.data.local.popular.PopularTemplateDao;
import com.quadatro.app.data.local.product.ProductDao;
import com.quadatro.app.data.local.stickers.CustomStickerDao;
import com.quadatro.app.data.local.stickers.StickerDao;
import com.quadatro.app.data.local.template.TemplateDao;
import com.quadatro.app.data.local.template.track.TemplatesTrackDao;
import com.quadatro.app.data.local.template_preview.TemplatePreviewDao;
import com.quadatro.app.data.local.textures.TexturesDao;
import com.quadatro.app.data.local.translation.TranslationDao;

public abstract class UnveilDatabase extends RoomDatabase {
    /**
     * Only this static field creates a Companion, because its constructor is private; it holds no
     * state or methods.
     */
    public static final Companion Companion = new Companion();
    /**
     * Schema version number, 10, held as a compile-time constant.
     */
    public static final int SCHEMA_VERSION = 10;
    /**
     * The accessor names do not always match their DAO type names (assetsDao, colorsDao,
     * sickerDataDao, collectionsDao), so callers must use the names exactly as declared.
     */
    public abstract ConfigDao configDao();
    public abstract FeatureDao featureDao();
    public abstract TranslationDao translationDao();
    public abstract ProductDao productDao();
    public abstract TemplateDao templateDao();
    public abstract TemplatePreviewDao templatePreviewDao();
    public abstract AssetDao assetsDao();
    public abstract BillingDao billingDao();
    public abstract PopularTemplateDao popularTemplateDao();
    public abstract TemplatesTrackDao templatesTrackDao();
    public abstract ColorDao colorsDao();
    public abstract TexturesDao texturesDao();
    public abstract CustomFontDao customFontDao();
    public abstract StickerDao sickerDataDao();
    public abstract CustomStickerDao customStickerDao();
    public abstract ItemDao itemDao();
    public abstract CollectionDao collectionsDao();
    public static final class Companion {
        private Companion() {
        }
    }
}
