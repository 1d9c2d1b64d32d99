/*
 * Implements BillingDao: each insert method runs a prepared INSERT OR REPLACE for every entity
 * passed, inside one transaction, on Room's coroutine executor. The two insertion adapters own the
 * SQL text and the mapping from entity getters to the statement's numbered parameters. A vararg
 * call with several entities is all-or-nothing: if any one fails, the transaction ends without
 * being marked successful, so none of them are kept.
 */
package com.quadatro.app.data.local.billing;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the billing_purchase_details and billing_sku_details tables, keyed by sku_id.
 */
public final class BillingDao_Impl implements BillingDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BillingPurchaseDetails> __insertionAdapterOfBillingPurchaseDetails;
    private final EntityInsertionAdapter<BillingSkuDetails> __insertionAdapterOfBillingSkuDetails;

    public BillingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Parameter positions follow the column list in createQuery: 1 sku_id, 2 is_active, 3
        // purchase_time, 4 expiration_time, 5 is_trial.
        this.__insertionAdapterOfBillingPurchaseDetails = new EntityInsertionAdapter<BillingPurchaseDetails>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `billing_purchase_details` (`sku_id`,`is_active`,`purchase_time`,`expiration_time`,`is_trial`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BillingPurchaseDetails entity) {
                if (entity.getSkuID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSkuID());
                }
                // Booleans are stored as 1 for true and 0 for false.
                final int _tmp_2 = entity.isActive() ? 1 : 0;
                statement.bindLong(2, _tmp_2);
                statement.bindLong(3, entity.getPurchaseTime());
                statement.bindLong(4, entity.getExpirationTime());
                final int _tmp_5 = entity.isTrial() ? 1 : 0;
                statement.bindLong(5, _tmp_5);
            }
        };
        this.__insertionAdapterOfBillingSkuDetails = new EntityInsertionAdapter<BillingSkuDetails>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `billing_sku_details` (`sku_id`,`sku_type`,`sku_price`,`original_json`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BillingSkuDetails entity) {
                // Each of the four text columns may be null; a null getter value becomes SQL NULL.
                if (entity.getSkuID() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getSkuID());
                }
                if (entity.getSkuType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSkuType());
                }
                if (entity.getSkuPrice() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSkuPrice());
                }
                if (entity.getOriginalJson() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getOriginalJson());
                }
            }
        };
    }

    @Override
    public Object insertPurchaseDetails(final BillingPurchaseDetails[] purchaseDetails,
            final Continuation<? super Unit> $completion) {
        // Passing true sends the callable to Room's transaction executor; the suspend call resumes
        // with Unit once the commit or rollback is done.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBillingPurchaseDetails.insert(purchaseDetails);
                    // Marked successful only after every entity is inserted; if insert throws,
                    // endTransaction in the finally rolls the batch back and the exception reaches
                    // the caller.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as insertPurchaseDetails, for the sku table.
     */
    @Override
    public Object insertSkuDetails(final BillingSkuDetails[] skuDetails,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBillingSkuDetails.insert(skuDetails);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * No externally provided type converters are needed: the entity fields here bind as plain
     * strings and numbers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
