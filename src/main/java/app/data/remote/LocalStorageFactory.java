/*
 * Supplies template managers through dependency injection: get pulls one object from each of eight
 * injected providers and hands them to newInstance, which null-checks them and builds a new
 * FirestoreTemplates. Nothing is cached here, so each get call yields a new manager and asks every
 * provider again.
 */
package app.data.remote;

import android.content.Context;

import com.quadatro.app.data.local.assets.AssetDao;
import com.quadatro.app.data.local.collection.CollectionDao;
import com.quadatro.app.data.local.config.ConfigDao;
import com.quadatro.app.data.local.item.ItemDao;
import com.quadatro.app.data.local.product.ProductDao;
import com.quadatro.app.data.local.template.TemplateDao;

import javax.inject.Provider;
import app.managers.TemplatesManager;
import app.templatelayout.Serializer;

import kotlin.jvm.internal.Intrinsics;

public final class LocalStorageFactory implements Provider {
    /**
     * The providers are stored unresolved, and none of them is called until get runs.
     */
    public final Provider<Context> contextProvider;
    public final Provider<CollectionDao> collectionDaoProvider;
    public final Provider<TemplateDao> templateDaoProvider;
    public final Provider<ItemDao> itemDaoProvider;
    public final Provider<AssetDao> assetDaoProvider;
    public final Provider<ConfigDao> configDaoProvider;
    public final Provider<Serializer> jsonSerializerProvider;
    public final Provider<ProductDao> productDaoProvider;

    public LocalStorageFactory(
            Provider<Context> contextProvider,
            Provider<CollectionDao> collectionDaoProvider,
            Provider<TemplateDao> templateDaoProvider,
            Provider<ItemDao> itemDaoProvider,
            Provider<AssetDao> assetDaoProvider,
            Provider<ConfigDao> configDaoProvider,
            Provider<Serializer> jsonSerializerProvider,
            Provider<ProductDao> productDaoProvider
    ) {
        this.contextProvider = contextProvider;
        this.collectionDaoProvider = collectionDaoProvider;
        this.templateDaoProvider = templateDaoProvider;
        this.itemDaoProvider = itemDaoProvider;
        this.assetDaoProvider = assetDaoProvider;
        this.configDaoProvider = configDaoProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
        this.productDaoProvider = productDaoProvider;
    }

    @Override
    public Object get() {
        // Arguments are resolved in parameter order, so a provider that throws stops every later
        // provider from being called and no manager is built.
        return newInstance(
                contextProvider.get(),
                collectionDaoProvider.get(),
                templateDaoProvider.get(),
                itemDaoProvider.get(),
                assetDaoProvider.get(),
                configDaoProvider.get(),
                jsonSerializerProvider.get(),
                productDaoProvider.get());
    }

    public static TemplatesManager newInstance(
            Context context,
            CollectionDao collectionsDao,
            TemplateDao templateDao,
            ItemDao itemDao,
            AssetDao assetDao,
            ConfigDao configDao,
            Serializer jsonSerializer,
            ProductDao productDao
    ) {
        // Each check throws with the parameter's name; they run in order, so when several
        // arguments are null only the first, starting at context, is reported.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(collectionsDao, "collectionsDao");
        Intrinsics.checkNotNullParameter(templateDao, "templateDao");
        Intrinsics.checkNotNullParameter(itemDao, "itemDao");
        Intrinsics.checkNotNullParameter(assetDao, "assetDao");
        Intrinsics.checkNotNullParameter(configDao, "configDao");
        Intrinsics.checkNotNullParameter(jsonSerializer, "jsonSerializer");
        Intrinsics.checkNotNullParameter(productDao, "productDao");
        // The constructor takes configDao before itemDao, unlike this method's parameter order;
        // follow the constructor's order, not this one, when changing the call.
        return new FirestoreTemplates(
                context, collectionsDao, templateDao, configDao, itemDao, assetDao, jsonSerializer, productDao);
    }
}
