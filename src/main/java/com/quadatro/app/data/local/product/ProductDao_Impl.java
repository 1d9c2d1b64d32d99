/*
 * Implements ProductDao. It offers a replacing insert, a delete limited to one product_type, and
 * reads that return each product with its SKU details, purchase details and translations. Every
 * read runs in one transaction and walks its cursor twice. The first pass collects relation keys
 * into ArrayMaps. The three fetch helpers then fill those maps with batched IN queries, and a
 * second pass builds a ProductWithPrice per row from the row and the filled maps. The Flow
 * variants share this scheme, but they keep their pooled query until finalize and re-run when any
 * of the four tables changes.
 */
package com.quadatro.app.data.local.product;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.billing.BillingPurchaseDetails;
import com.quadatro.app.data.local.billing.BillingSkuDetails;
import com.quadatro.app.data.local.translation.TranslationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `products` table. SKU and purchase rows join product_id to sku_id, and
 * translations join the product's id to collection_id.
 */
public final class ProductDao_Impl implements ProductDao {
    /**
     * Every query, transaction and compiled delete in this class goes through this database.
     */
    private final RoomDatabase __db;
    /**
     * Created once in the constructor. Each insertProduct call reuses its statement and its
     * binding.
     */
    private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

    /**
     * Only builds the insertion adapter; nothing is queried here.
     */
    public ProductDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
            @Override
            public String createQuery() {
                // Parameter numbers follow this column list: id 1, product_id 2, product_type 3,
                // purchase_type 4. A row that conflicts with a stored one replaces it instead of
                // raising an error.
                return "INSERT OR REPLACE INTO `products` (`id`,`product_id`,`product_type`,`purchase_type`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProductEntity entity) {
                // Each of the four string columns binds NULL when its getter returns null, because
                // bindString does not accept a null value.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getProductId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getProductId());
                }
                if (entity.getProductType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getProductType());
                }
                if (entity.getPurchaseType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPurchaseType());
                }
            }
        };
    }

    /**
     * Writes all given products in a single transaction, so an exception before
     * setTransactionSuccessful leaves none of them stored. An empty array commits nothing.
     */
    @Override
    public Object insertProduct(final ProductEntity[] products,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Binds and executes the insert once per product, in array order.
                    __insertionAdapterOfProductEntity.insert(products);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Loads every product with its relations. The true flag marks the work as transactional, and
     * the callable also opens a transaction itself. The products rows and the three relation
     * tables are therefore read in one consistent state.
     */
    @Override
    public Object getProducts(final Continuation<? super List<ProductWithPrice>> $completion) {
        final String _sql = "select * from products";
        // The query has no arguments, so the pooled query is acquired with a count of zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal goes to CoroutinesRoom.execute, while the cursor queries below pass null in
        // its place.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ProductWithPrice>>() {
            @Override
            public List<ProductWithPrice> call() throws Exception {
                // The transaction opens before the cursor and ends last, in the outer finally,
                // after the cursor and statement have been released.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                        final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                        final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
                        // Keyed by product_id. Values start as null and are filled by the SKU
                        // fetch, so a product_id without a billing_sku_details row keeps null.
                        final ArrayMap<String, BillingSkuDetails> _collectionSkuDetails = new ArrayMap<String, BillingSkuDetails>();
                        // Uses the same product_id keys as the SKU map, filled from
                        // billing_purchase_details. Ids without a match stay null.
                        final ArrayMap<String, BillingPurchaseDetails> _collectionPurchaseDetails = new ArrayMap<String, BillingPurchaseDetails>();
                        // Keyed by the product's id, not its product_id. Each key gets its own
                        // list, which the translation fetch appends to.
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        // First pass: only gathers keys. Duplicate product_id values collapse into
                        // one map entry, so each key is queried once, and products that share a
                        // product_id later receive the same details object.
                        while (_cursor.moveToNext()) {
                            // Rows with a NULL product_id add no key; their details end up null in
                            // the second pass.
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionSkuDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionPurchaseDetails.put(_tmpKey, null);
                            }
                            // containsKey makes only the first occurrence of an id create a list,
                            // so products with the same id share one list.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        // Rewinds to before the first row so the second moveToNext loop starts at
                        // row 0 again. Without it, that loop would find the cursor past the end
                        // and return an empty list.
                        _cursor.moveToPosition(-1);
                        // Each helper runs its own queries and fills its map in place. All three
                        // finish before any ProductWithPrice is built, because the second pass
                        // only reads the maps.
                        __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_collectionSkuDetails);
                        __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_collectionPurchaseDetails);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        // Second pass: builds one ProductWithPrice per row, in cursor order.
                        final List<ProductWithPrice> _result = new ArrayList<ProductWithPrice>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProductWithPrice _item;
                            final ProductEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpProductId;
                            if (_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpProductId = null;
                            } else {
                                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                            }
                            final String _tmpProductType;
                            if (_cursor.isNull(_cursorIndexOfProductType)) {
                                _tmpProductType = null;
                            } else {
                                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                            }
                            final String _tmpPurchaseType;
                            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
                                _tmpPurchaseType = null;
                            } else {
                                _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
                            }
                            // The entity takes the four columns in table order: id, product_id,
                            // product_type, purchase_type.
                            _tmpEntity = new ProductEntity(_tmpId, _tmpProductId, _tmpProductType, _tmpPurchaseType);
                            final BillingSkuDetails _tmpRelation_1;
                            // Details are looked up by the row's product_id. A NULL product_id
                            // gives null without touching the map.
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_1 = _collectionSkuDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_1 = null;
                            }
                            final BillingPurchaseDetails _tmpRelation_2;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_2 = _collectionPurchaseDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_2 = null;
                            }
                            final ArrayList<TranslationEntity> _tmpRelation_3;
                            // A non-null id gets its list from the map, which is empty when no
                            // translation matched. A NULL id gets a fresh empty list, so the
                            // translations argument is never null.
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_3 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_3 = new ArrayList<TranslationEntity>();
                            }
                            // Arguments are the entity, the SKU details, the purchase details and
                            // the translations, in that order.
                            _item = new ProductWithPrice(_tmpEntity, _tmpRelation_1, _tmpRelation_2, _tmpRelation_3);
                            _result.add(_item);
                        }
                        // Marks the read successful before returning, so endTransaction in the
                        // outer finally commits rather than rolls back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor and pooled query are released even when mapping throws; this
                        // statement is not reused after the call.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns the first product whose product_id matches, with its relations, or null. The first
     * pass still collects keys from every matching row, so relations are fetched for all matches
     * even though only row 0 is built.
     */
    @Override
    public Object getProductById(final String productId, final Continuation<? super ProductWithPrice> $completion) {
        final String _sql = "select * from products where product_id = ?";
        // A single argument, product_id, is bound before the callable starts.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (productId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, productId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ProductWithPrice>() {
            @Override
            public ProductWithPrice call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                        final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                        final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
                        final ArrayMap<String, BillingSkuDetails> _collectionSkuDetails = new ArrayMap<String, BillingSkuDetails>();
                        final ArrayMap<String, BillingPurchaseDetails> _collectionPurchaseDetails = new ArrayMap<String, BillingPurchaseDetails>();
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        // Key collection is the same as in getProducts; for a single match each
                        // map ends up with at most one key.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionSkuDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionPurchaseDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_collectionSkuDetails);
                        __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_collectionPurchaseDetails);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        final ProductWithPrice _result;
                        // moveToFirst selects row 0. An empty result returns null, and the
                        // transaction is still marked successful.
                        if (_cursor.moveToFirst()) {
                            final ProductEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpProductId;
                            if (_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpProductId = null;
                            } else {
                                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                            }
                            final String _tmpProductType;
                            if (_cursor.isNull(_cursorIndexOfProductType)) {
                                _tmpProductType = null;
                            } else {
                                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                            }
                            final String _tmpPurchaseType;
                            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
                                _tmpPurchaseType = null;
                            } else {
                                _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
                            }
                            _tmpEntity = new ProductEntity(_tmpId, _tmpProductId, _tmpProductType, _tmpPurchaseType);
                            final BillingSkuDetails _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_1 = _collectionSkuDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_1 = null;
                            }
                            final BillingPurchaseDetails _tmpRelation_2;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_2 = _collectionPurchaseDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_2 = null;
                            }
                            final ArrayList<TranslationEntity> _tmpRelation_3;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                // The translation list comes from the map for a non-null id,
                                // otherwise a new empty list is used.
                                _tmpRelation_3 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_3 = new ArrayList<TranslationEntity>();
                            }
                            _result = new ProductWithPrice(_tmpEntity, _tmpRelation_1, _tmpRelation_2, _tmpRelation_3);
                        } else {
                            _result = null;
                        }
                        // Runs in both branches, so a null result still commits the read normally.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Lists products whose purchase_type equals the argument, each with its relations, or an empty
     * list when none match. A null argument binds NULL, which equals no value, so it also yields
     * an empty list.
     */
    @Override
    public Object getProductsByPurchaseType(final String purchaseType, final Continuation<? super List<ProductWithPrice>> $completion) {
        final String _sql = "select * from products where purchase_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (purchaseType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, purchaseType);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs like getProducts, with the purchase_type argument already bound to the pooled
        // query.
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<ProductWithPrice>>() {
            @Override
            public List<ProductWithPrice> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                        final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                        final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
                        final ArrayMap<String, BillingSkuDetails> _collectionSkuDetails = new ArrayMap<String, BillingSkuDetails>();
                        final ArrayMap<String, BillingPurchaseDetails> _collectionPurchaseDetails = new ArrayMap<String, BillingPurchaseDetails>();
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        // Keys come only from the filtered rows, so relations are fetched just for
                        // products of this purchase_type.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionSkuDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionPurchaseDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_collectionSkuDetails);
                        __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_collectionPurchaseDetails);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        final List<ProductWithPrice> _result = new ArrayList<ProductWithPrice>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProductWithPrice _item;
                            final ProductEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpProductId;
                            if (_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpProductId = null;
                            } else {
                                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                            }
                            final String _tmpProductType;
                            if (_cursor.isNull(_cursorIndexOfProductType)) {
                                _tmpProductType = null;
                            } else {
                                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                            }
                            final String _tmpPurchaseType;
                            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
                                _tmpPurchaseType = null;
                            } else {
                                _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
                            }
                            // Row mapping is the same as in getProducts.
                            _tmpEntity = new ProductEntity(_tmpId, _tmpProductId, _tmpProductType, _tmpPurchaseType);
                            final BillingSkuDetails _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_1 = _collectionSkuDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_1 = null;
                            }
                            final BillingPurchaseDetails _tmpRelation_2;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_2 = _collectionPurchaseDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_2 = null;
                            }
                            final ArrayList<TranslationEntity> _tmpRelation_3;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_3 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_3 = new ArrayList<TranslationEntity>();
                            }
                            _item = new ProductWithPrice(_tmpEntity, _tmpRelation_1, _tmpRelation_2, _tmpRelation_3);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Finds the product whose product_id equals the code_name of the collection with the given id.
     * It returns null when no such collection exists or no product matches its code name.
     */
    @Override
    public Object getProductForCollectionId(final String collectionId, final Continuation<? super ProductWithPrice> $completion) {
        // p.* returns only the products columns, so the name-based column lookups below see the
        // same shape as a plain products query. When several rows join, only the first is
        // returned.
        final String _sql = "select p.* from products p inner join collections c on p.product_id = c.code_name where c.id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (collectionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, collectionId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ProductWithPrice>() {
            @Override
            public ProductWithPrice call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                        final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                        final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
                        final ArrayMap<String, BillingSkuDetails> _collectionSkuDetails = new ArrayMap<String, BillingSkuDetails>();
                        final ArrayMap<String, BillingPurchaseDetails> _collectionPurchaseDetails = new ArrayMap<String, BillingPurchaseDetails>();
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        // Keys are collected from every joined row, even though only the first row
                        // becomes the result.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionSkuDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionPurchaseDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_collectionSkuDetails);
                        __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_collectionPurchaseDetails);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        final ProductWithPrice _result;
                        // Only the first joined row is built into the result.
                        if (_cursor.moveToFirst()) {
                            final ProductEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpProductId;
                            if (_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpProductId = null;
                            } else {
                                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                            }
                            final String _tmpProductType;
                            if (_cursor.isNull(_cursorIndexOfProductType)) {
                                _tmpProductType = null;
                            } else {
                                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                            }
                            final String _tmpPurchaseType;
                            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
                                _tmpPurchaseType = null;
                            } else {
                                _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
                            }
                            _tmpEntity = new ProductEntity(_tmpId, _tmpProductId, _tmpProductType, _tmpPurchaseType);
                            final BillingSkuDetails _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_1 = _collectionSkuDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_1 = null;
                            }
                            final BillingPurchaseDetails _tmpRelation_2;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_2 = _collectionPurchaseDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_2 = null;
                            }
                            final ArrayList<TranslationEntity> _tmpRelation_3;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_3 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_3 = new ArrayList<TranslationEntity>();
                            }
                            _result = new ProductWithPrice(_tmpEntity, _tmpRelation_1, _tmpRelation_2, _tmpRelation_3);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes rows whose product_type equals collectionId and whose id is not in productIds; rows
     * of other product types are untouched. The IN list is sized from productIds, so the statement
     * is compiled anew on each call.
     */
    @Override
    public Object cleanupTable(final List<String> productIds, final String collectionId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // With productIds ["a","b"] and collectionId "x" the SQL ends product_type = ? and
                // id not in (?,?), with x bound at 1, a at 2 and b at 3. An empty productIds
                // leaves the list as (), which SQLite treats as matching no id, so every row of
                // that product_type is deleted.
                _stringBuilder.append("delete from products where product_type = ? and id not in (");
                final int _inputSize = productIds.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                // product_type must be bound first because its ? comes before the IN list. The
                // increment below then moves the index to 2 for the ids.
                int _argIndex = 1;
                if (collectionId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, collectionId);
                }
                _argIndex++;
                // A null element binds NULL. NOT IN with a NULL in the list is never true, so such
                // a call deletes no row.
                for (String _item : productIds) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The delete runs in its own transaction. A failure skips
                // setTransactionSuccessful, and endTransaction rolls the delete back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Emits every product with its relations when collected, and again after any change to
     * products or the three relation tables. Each emission repeats the whole two-pass read inside
     * a transaction.
     */
    @Override
    public Flow<List<ProductWithPrice>> flowProducts() {
        final String _sql = "select * from products";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // All four tables are watched because each emission includes rows from all of them. A
        // change to prices, purchases or translations alone produces a new list.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"billing_sku_details", "billing_purchase_details", "translation", "products"}, new Callable<List<ProductWithPrice>>() {
            @Override
            public List<ProductWithPrice> call() throws Exception {
                // Every re-run opens its own transaction, so each emitted list reflects one
                // consistent state of the four tables.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                        final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                        final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
                        final ArrayMap<String, BillingSkuDetails> _collectionSkuDetails = new ArrayMap<String, BillingSkuDetails>();
                        final ArrayMap<String, BillingPurchaseDetails> _collectionPurchaseDetails = new ArrayMap<String, BillingPurchaseDetails>();
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionSkuDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionPurchaseDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        // Rewinds before the second pass, just as the one-shot reads do.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_collectionSkuDetails);
                        __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_collectionPurchaseDetails);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        final List<ProductWithPrice> _result = new ArrayList<ProductWithPrice>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProductWithPrice _item;
                            final ProductEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpProductId;
                            if (_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpProductId = null;
                            } else {
                                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                            }
                            final String _tmpProductType;
                            if (_cursor.isNull(_cursorIndexOfProductType)) {
                                _tmpProductType = null;
                            } else {
                                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                            }
                            final String _tmpPurchaseType;
                            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
                                _tmpPurchaseType = null;
                            } else {
                                _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
                            }
                            _tmpEntity = new ProductEntity(_tmpId, _tmpProductId, _tmpProductType, _tmpPurchaseType);
                            final BillingSkuDetails _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_1 = _collectionSkuDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_1 = null;
                            }
                            final BillingPurchaseDetails _tmpRelation_2;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_2 = _collectionPurchaseDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_2 = null;
                            }
                            final ArrayList<TranslationEntity> _tmpRelation_3;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_3 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_3 = new ArrayList<TranslationEntity>();
                            }
                            _item = new ProductWithPrice(_tmpEntity, _tmpRelation_1, _tmpRelation_2, _tmpRelation_3);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed after each run; the statement stays acquired
                        // for the next invalidation.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The pooled query is released when the callable is finalized, after which no re-run
            // can use it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Flow form of getProductsByPurchaseType. The purchase_type argument is bound once when the
     * Flow is created and reused by every re-run.
     */
    @Override
    public Flow<List<ProductWithPrice>> flowProductsByPurchaseType(final String purchaseType) {
        final String _sql = "select * from products where purchase_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (purchaseType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, purchaseType);
        }
        // Watches the same four tables as flowProducts, so a relation change re-emits the filtered
        // list even when no product row changed.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"billing_sku_details", "billing_purchase_details", "translation", "products"}, new Callable<List<ProductWithPrice>>() {
            @Override
            public List<ProductWithPrice> call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                        final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                        final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_type");
                        final ArrayMap<String, BillingSkuDetails> _collectionSkuDetails = new ArrayMap<String, BillingSkuDetails>();
                        final ArrayMap<String, BillingPurchaseDetails> _collectionPurchaseDetails = new ArrayMap<String, BillingPurchaseDetails>();
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionSkuDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfProductId);
                                _collectionPurchaseDetails.put(_tmpKey, null);
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_collectionSkuDetails);
                        __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_collectionPurchaseDetails);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        final List<ProductWithPrice> _result = new ArrayList<ProductWithPrice>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final ProductWithPrice _item;
                            final ProductEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpProductId;
                            if (_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpProductId = null;
                            } else {
                                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                            }
                            final String _tmpProductType;
                            if (_cursor.isNull(_cursorIndexOfProductType)) {
                                _tmpProductType = null;
                            } else {
                                _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                            }
                            final String _tmpPurchaseType;
                            if (_cursor.isNull(_cursorIndexOfPurchaseType)) {
                                _tmpPurchaseType = null;
                            } else {
                                _tmpPurchaseType = _cursor.getString(_cursorIndexOfPurchaseType);
                            }
                            _tmpEntity = new ProductEntity(_tmpId, _tmpProductId, _tmpProductType, _tmpPurchaseType);
                            final BillingSkuDetails _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_1 = _collectionSkuDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_1 = null;
                            }
                            final BillingPurchaseDetails _tmpRelation_2;
                            if (!_cursor.isNull(_cursorIndexOfProductId)) {
                                _tmpRelation_2 = _collectionPurchaseDetails.get(_cursor.getString(_cursorIndexOfProductId));
                            } else {
                                _tmpRelation_2 = null;
                            }
                            final ArrayList<TranslationEntity> _tmpRelation_3;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_3 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_3 = new ArrayList<TranslationEntity>();
                            }
                            _item = new ProductWithPrice(_tmpEntity, _tmpRelation_1, _tmpRelation_2, _tmpRelation_3);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Closing the cursor leaves the bound purchase_type in place for the next
                        // run.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query only once the Flow's callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Fills _map's values with the BillingSkuDetails whose sku_id equals each key; keys without a
     * matching row stay null. Maps larger than RoomDatabase.MAX_BIND_PARAMETER_CNT, the number of
     * ? parameters one statement may bind, are split into batches that each take the direct query
     * path.
     */
    private void __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(final ArrayMap<String, BillingSkuDetails> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // With no keys there is nothing to query, and the caller's map is left as it is.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Batching example: if the limit is 999, 2500 keys go out as three recursive calls with
        // 999, 999 and 502 keys. Each batch is small enough to take the direct path.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, BillingSkuDetails> _tmpInnerMap = new ArrayMap<String, BillingSkuDetails>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Keys are read by index. Values in the batch start as null, so the recursive call
                // sets only what it finds.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_tmpInnerMap);
                    // Copies the filled batch back. Every key already exists in _map, so putAll
                    // only replaces values, and the indexes this loop walks stay the same.
                    _map.putAll((Map<String, BillingSkuDetails>) _tmpInnerMap);
                    // A new map is started for the next batch; the sent batch has already been
                    // copied into _map.
                    _tmpInnerMap = new ArrayMap<String, BillingSkuDetails>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the final partial batch. When the key count is an exact multiple of the limit,
            // _tmpIndex is 0 and nothing is left to send.
            if (_tmpIndex > 0) {
                __fetchRelationshipbillingSkuDetailsAscomQuadatroAppDataLocalBillingBillingSkuDetails(_tmpInnerMap);
                _map.putAll((Map<String, BillingSkuDetails>) _tmpInnerMap);
            }
            // Returns so that the direct query below runs only for maps within the limit.
            return;
        }
        // Direct path: one query with a placeholder per key. For example, two keys give WHERE
        // `sku_id` IN (?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `sku_id`,`sku_type`,`sku_price`,`original_json` FROM `billing_sku_details` WHERE `sku_id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The keys are the only parameters, so the count equals the number of keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding follows the key set's iteration order, which matches the placeholders one to
        // one.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The query runs inside whatever transaction the calling read opened.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is found by name. If it were absent, the method returns and leaves
            // every value null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sku_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes match the column order of the SELECT above; changing that column
            // list means changing these indexes too.
            final int _cursorIndexOfSkuID = 0;
            final int _cursorIndexOfSkuType = 1;
            final int _cursorIndexOfSkuPrice = 2;
            final int _cursorIndexOfOriginalJson = 3;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Rows whose sku_id is not a requested key are skipped. When several rows share a
                // sku_id, each put replaces the previous one, so the last row read wins.
                if (_map.containsKey(_tmpKey)) {
                    final BillingSkuDetails _item_1;
                    final String _tmpSkuID;
                    if (_cursor.isNull(_cursorIndexOfSkuID)) {
                        _tmpSkuID = null;
                    } else {
                        _tmpSkuID = _cursor.getString(_cursorIndexOfSkuID);
                    }
                    final String _tmpSkuType;
                    if (_cursor.isNull(_cursorIndexOfSkuType)) {
                        _tmpSkuType = null;
                    } else {
                        _tmpSkuType = _cursor.getString(_cursorIndexOfSkuType);
                    }
                    final String _tmpSkuPrice;
                    if (_cursor.isNull(_cursorIndexOfSkuPrice)) {
                        _tmpSkuPrice = null;
                    } else {
                        _tmpSkuPrice = _cursor.getString(_cursorIndexOfSkuPrice);
                    }
                    final String _tmpOriginalJson;
                    if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
                        _tmpOriginalJson = null;
                    } else {
                        _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                    }
                    // Arguments follow the SELECT order: sku_id, sku_type, sku_price,
                    // original_json.
                    _item_1 = new BillingSkuDetails(_tmpSkuID, _tmpSkuType, _tmpSkuPrice, _tmpOriginalJson);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            // Only the cursor is closed here; the query object is not released in this method.
            _cursor.close();
        }
    }

    /**
     * Uses the same batching and fill-in-place scheme as the SKU fetch, but reads
     * billing_purchase_details rows for the product_id keys. Keys without a row keep null.
     */
    private void __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(final ArrayMap<String, BillingPurchaseDetails> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Batches are split at the same bind-parameter limit and copied back with putAll, as in
        // the SKU fetch.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, BillingPurchaseDetails> _tmpInnerMap = new ArrayMap<String, BillingPurchaseDetails>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_tmpInnerMap);
                    _map.putAll((Map<String, BillingPurchaseDetails>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, BillingPurchaseDetails>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipbillingPurchaseDetailsAscomQuadatroAppDataLocalBillingBillingPurchaseDetails(_tmpInnerMap);
                _map.putAll((Map<String, BillingPurchaseDetails>) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order here defines the fixed indexes 0 to 4 below.
        _stringBuilder.append("SELECT `sku_id`,`is_active`,`purchase_time`,`expiration_time`,`is_trial` FROM `billing_purchase_details` WHERE `sku_id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A missing sku_id column ends the fetch with every value still null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sku_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfSkuID = 0;
            final int _cursorIndexOfIsActive = 1;
            final int _cursorIndexOfPurchaseTime = 2;
            final int _cursorIndexOfExpirationTime = 3;
            final int _cursorIndexOfIsTrial = 4;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Only requested keys are filled; for a key that occurs in several rows, the last
                // row read wins.
                if (_map.containsKey(_tmpKey)) {
                    final BillingPurchaseDetails _item_1;
                    final String _tmpSkuID;
                    if (_cursor.isNull(_cursorIndexOfSkuID)) {
                        _tmpSkuID = null;
                    } else {
                        _tmpSkuID = _cursor.getString(_cursorIndexOfSkuID);
                    }
                    final boolean _tmpIsActive;
                    final int _tmpIsActive_1;
                    _tmpIsActive_1 = _cursor.getInt(_cursorIndexOfIsActive);
                    // Booleans are stored as integers: any non-zero value reads as true and 0
                    // reads as false.
                    _tmpIsActive = _tmpIsActive_1 != 0;
                    final long _tmpPurchaseTime;
                    // Purchase and expiration times are read as longs with no null check.
                    _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                    final long _tmpExpirationTime;
                    _tmpExpirationTime = _cursor.getLong(_cursorIndexOfExpirationTime);
                    final boolean _tmpIsTrial;
                    final int _tmpIsTrial_1;
                    _tmpIsTrial_1 = _cursor.getInt(_cursorIndexOfIsTrial);
                    _tmpIsTrial = _tmpIsTrial_1 != 0;
                    // Arguments follow the SELECT order: sku_id, is_active, purchase_time,
                    // expiration_time, is_trial.
                    _item_1 = new BillingPurchaseDetails(_tmpSkuID, _tmpIsActive, _tmpPurchaseTime, _tmpExpirationTime, _tmpIsTrial);
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends each TranslationEntity whose collection_id matches a key to that key's list. Unlike
     * the other two fetches, a key can collect many rows, and no key is ever left without its
     * list.
     */
    private void __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(final ArrayMap<String, ArrayList<TranslationEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<TranslationEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TranslationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Each batch carries the caller's list objects as values. The recursive call
                // therefore appends straight into the lists _map holds, and no putAll is needed
                // afterwards.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TranslationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Sends the last partial batch when the key count is not a multiple of the limit.
            if (_tmpIndex > 0) {
                __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // collection_id is matched against the product ids collected in the first pass of the
        // calling read.
        _stringBuilder.append("SELECT `translation_id`,`collection_id`,`language`,`title`,`description`,`extras` FROM `translation` WHERE `collection_id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // As in the other fetches, only the keys are bound, one per placeholder.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A missing collection_id column ends the fetch and leaves every list unchanged.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collection_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed indexes follow the SELECT column order above.
            final int _cursorIndexOfTranslationId = 0;
            final int _cursorIndexOfCollectionId = 1;
            final int _cursorIndexOfLanguage = 2;
            final int _cursorIndexOfTitle = 3;
            final int _cursorIndexOfDescription = 4;
            final int _cursorIndexOfExtras = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // get returns null for a key that was not requested, so that row is skipped. For a
                // requested key the row is appended, so each list keeps cursor order.
                final ArrayList<TranslationEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final TranslationEntity _item_1;
                    final String _tmpTranslationId;
                    if (_cursor.isNull(_cursorIndexOfTranslationId)) {
                        _tmpTranslationId = null;
                    } else {
                        _tmpTranslationId = _cursor.getString(_cursorIndexOfTranslationId);
                    }
                    final String _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                    }
                    final String _tmpLanguage;
                    if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpExtras;
                    if (_cursor.isNull(_cursorIndexOfExtras)) {
                        _tmpExtras = null;
                    } else {
                        _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                    }
                    // Arguments follow the SELECT order: translation_id, collection_id, language,
                    // title, description, extras.
                    _item_1 = new TranslationEntity(_tmpTranslationId, _tmpCollectionId, _tmpLanguage, _tmpTitle, _tmpDescription, _tmpExtras);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns an empty list: this class needs no type converters supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
