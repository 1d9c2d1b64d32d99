/*
 * Implements AssetDao for the assets table, where each row is identified by resource_id and name
 * and holds an AssetType stored as its ordinal, a collection code name and a downloaded flag.
 * Writes (insert, delete one, delete all for a resource, mark downloaded) are suspending calls
 * that CoroutinesRoom.execute runs inside a transaction. The count queries and the
 * downloaded-fonts list return Flows that re-run whenever the assets table changes, while
 * getUnDownloadedAssets is a blocking read. Both list queries rebuild AssetEntity objects with the
 * same column-by-column mapping, using one shared AssetTypeConverter.
 */
package com.quadatro.app.data.local.assets;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.AssetTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AssetDao_Impl implements AssetDao {
    /**
     * Database that every statement and query here runs against; it also supplies the begin,
     * mark-successful and end transaction calls.
     */
    private final RoomDatabase __db;
    /**
     * Binds all five columns of an AssetEntity; INSERT OR REPLACE overwrites a row that conflicts
     * with an existing key instead of raising an error.
     */
    private final EntityInsertionAdapter<AssetEntity> __insertionAdapterOfAssetEntity;
    /**
     * Deletes by the pair resource_id and name, the two fields of AssetKey.
     */
    private final EntityDeletionOrUpdateAdapter<AssetEntity> __deletionAdapterOfAssetEntity;
    /**
     * Shared by the insert binder and both row mappers; type is stored as the AssetType ordinal,
     * so FONT is 0 and OVERLAY is 1.
     */
    private final AssetTypeConverter __assetTypeConverter = new AssetTypeConverter();
    /**
     * Reusable statements: every use must acquire, bind, run and then release in a finally block
     * so that later calls can reuse the compiled statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAssetsForTemplate;
    private final SharedSQLiteStatement __preparedStmtOfMarkAssetAsDownloaded;
    /**
     * Builds every adapter and shared statement up front; their SQL from createQuery is compiled
     * when a statement is first acquired, not here.
     */
    public AssetDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfAssetEntity = new EntityInsertionAdapter<AssetEntity>(db) {
            @Override
            public String createQuery() {
                // The placeholder order fixes the bind indexes below: 1 type, 2
                // collection_code_name, 3 is_downloaded, 4 resource_id, 5 name.
                return "INSERT OR REPLACE INTO `assets` (`type`,`collection_code_name`,`is_downloaded`,`resource_id`,`name`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssetEntity entity) {
                // Type is never bound as NULL: assetTypeToInt calls ordinal() directly, so an
                // entity with a null type throws NullPointerException here.
                int _tmp = __assetTypeConverter.assetTypeToInt(entity.getType());
                statement.bindLong(1, _tmp);
                if (entity.getCollectionCodeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCollectionCodeName());
                }
                // The flag is stored as 1 or 0, which the is_downloaded = 1 and = 0 filters in the
                // queries below compare against.
                final int _tmp_1 = entity.isDownloaded() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                // A null AssetKey binds NULL to both key columns, exactly as a key whose two
                // fields are both null would.
                final AssetKey _tmpAssetId = entity.getAssetId();
                if (_tmpAssetId != null) {
                    if (_tmpAssetId.getResourceId() == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmpAssetId.getResourceId());
                    }
                    if (_tmpAssetId.getName() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmpAssetId.getName());
                    }
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                }
            }
        };
        this.__deletionAdapterOfAssetEntity = new EntityDeletionOrUpdateAdapter<AssetEntity>(db) {
            @Override
            public String createQuery() {
                // Because these are `=` comparisons, a NULL resource_id or name never matches, so
                // deleting an entity with a null key part removes nothing.
                return "DELETE FROM `assets` WHERE `resource_id` = ? AND `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AssetEntity entity) {
                final AssetKey _tmpAssetId = entity.getAssetId();
                if (_tmpAssetId != null) {
                    if (_tmpAssetId.getResourceId() == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, _tmpAssetId.getResourceId());
                    }
                    if (_tmpAssetId.getName() == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindString(2, _tmpAssetId.getName());
                    }
                } else {
                    statement.bindNull(1);
                    statement.bindNull(2);
                }
            }
        };
        this.__preparedStmtOfDeleteAssetsForTemplate = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every asset row for one resource, whatever its name or download state.
                return "delete from assets where resource_id = ?";
            }
        };
        this.__preparedStmtOfMarkAssetAsDownloaded = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Sets the flag to 1 for a matching key; within this class only a re-insert
                // through insertAsset can store 0 for that row again.
                return "update assets set is_downloaded = 1 where resource_id = ? and name = ?";
            }
        };
    }

    @Override
    public Object insertAsset(final AssetEntity[] assets,
            final Continuation<? super Unit> $completion) {
        // The true argument makes CoroutinesRoom run the callable in a transaction; the explicit
        // begin and end below make the whole array commit or roll back together.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAssetEntity.insert(assets);
                    // Must run before endTransaction: if insert throws, this line is skipped and
                    // endTransaction in the finally rolls back every row of the array.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAssetEntity(final AssetEntity asset,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The affected-row count from handle is ignored, so deleting a row that is not
                    // stored is not an error.
                    __deletionAdapterOfAssetEntity.handle(asset);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAssetsForTemplate(final String resourceId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction begins and released
                // only after it ends, so the shared statement is not handed out again while in
                // use.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssetsForTemplate.acquire();
                // A null resourceId binds NULL, and resource_id = NULL matches no row, so nothing
                // is deleted.
                if (resourceId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, resourceId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Release sits in the same finally after endTransaction, so the statement is
                    // returned even when executeUpdateDelete throws.
                    __preparedStmtOfDeleteAssetsForTemplate.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public List<AssetEntity> getUnDownloadedAssets() {
        // Blocking read of every row still flagged 0; when none match it returns an empty list,
        // not null.
        final String _sql = "select * from assets where is_downloaded = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Rejects the call with an exception while a suspending transaction is active, so this
        // method suits plain blocking code only.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name once, so the mapping does not depend on the
            // column order of SELECT *; a missing column throws IllegalArgumentException.
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfCollectionCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code_name");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Sized to the row count so the list does not grow again while rows are added.
            final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AssetEntity _item;
                final AssetType _tmpType;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfType);
                // A stored number outside 0..1 has no AssetType constant, and indexing values()
                // with it throws ArrayIndexOutOfBoundsException.
                _tmpType = __assetTypeConverter.intToAssetType(_tmp);
                final String _tmpCollectionCodeName;
                if (_cursor.isNull(_cursorIndexOfCollectionCodeName)) {
                    _tmpCollectionCodeName = null;
                } else {
                    _tmpCollectionCodeName = _cursor.getString(_cursorIndexOfCollectionCodeName);
                }
                final boolean _tmpIsDownloaded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                _tmpIsDownloaded = _tmp_1 != 0;
                final AssetKey _tmpListKey;
                // The key is null only when both resource_id and name are NULL; if just one is
                // NULL, an AssetKey is still built, so a row with resource_id "r1" and a NULL name
                // gives AssetKey("r1", null).
                if (!(_cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfName))) {
                    final String _tmpResourceId;
                    if (_cursor.isNull(_cursorIndexOfResourceId)) {
                        _tmpResourceId = null;
                    } else {
                        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                    }
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _tmpListKey = new AssetKey(_tmpResourceId, _tmpName);
                } else {
                    _tmpListKey = null;
                }
                // Constructor order is key, type, collection code name, flag, which differs from
                // the column order used in the insert.
                _item = new AssetEntity(_tmpListKey, _tmpType, _tmpCollectionCodeName, _tmpIsDownloaded);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits the number of rows for one resource and emits again whenever Room reports a write to
     * the assets table.
     */
    @Override
    public Flow<Integer> flowCountAssetsForTemplate(final String resourceId) {
        final String _sql = "select count(*) from assets where resource_id = ?";
        // Bound once here and reused by every re-run, so the resourceId stays fixed for the whole
        // life of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (resourceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, resourceId);
        }
        // false runs each query outside a transaction; the table array lists which tables' changes
        // trigger the callable again.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"assets"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // count(*) without GROUP BY yields one non-NULL row, so a resource with no
                    // assets emits 0; the null branches cover only an empty cursor or a NULL
                    // value.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Integer> flowCountDownloadedAssetsForTemplate(final String resourceId) {
        // For a resource with 5 rows of which 3 are flagged 1, this emits 3 while
        // flowCountAssetsForTemplate emits 5.
        final String _sql = "select count(*) from assets where resource_id = ? and is_downloaded = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (resourceId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, resourceId);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[] {"assets"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Integer> flowCountUnDownloadedAssets() {
        // Counts undownloaded rows across all resources and emits 0 once every row is flagged 1.
        final String _sql = "select count(*) from assets where is_downloaded = 0";
        // The query has no parameters, so nothing is bound before the Flow is created.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"assets"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<List<AssetEntity>> flowDownloadedFonts() {
        // type = 0 selects FONT, the first AssetType constant, because types are stored as
        // ordinals; reordering AssetType would change which rows this returns.
        final String _sql = "select * from assets where type = 0 and is_downloaded = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"assets"}, new Callable<List<AssetEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<AssetEntity> call() throws Exception {
                // Same row mapping as getUnDownloadedAssets, run again on each change to assets
                // and without the suspending-transaction check.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfCollectionCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_code_name");
                    final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_downloaded");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AssetEntity _item;
                        final AssetType _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __assetTypeConverter.intToAssetType(_tmp);
                        final String _tmpCollectionCodeName;
                        if (_cursor.isNull(_cursorIndexOfCollectionCodeName)) {
                            _tmpCollectionCodeName = null;
                        } else {
                            _tmpCollectionCodeName = _cursor.getString(_cursorIndexOfCollectionCodeName);
                        }
                        final boolean _tmpIsDownloaded;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp_1 != 0;
                        final AssetKey _tmpListKey;
                        if (!(_cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfName))) {
                            final String _tmpResourceId;
                            if (_cursor.isNull(_cursorIndexOfResourceId)) {
                                _tmpResourceId = null;
                            } else {
                                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            _tmpListKey = new AssetKey(_tmpResourceId, _tmpName);
                        } else {
                            _tmpListKey = null;
                        }
                        _item = new AssetEntity(_tmpListKey, _tmpType, _tmpCollectionCodeName, _tmpIsDownloaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object markAssetAsDownloaded(final String resourceId, final String name,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAssetAsDownloaded.acquire();
                // A null for either argument binds NULL, which `=` never matches, so no row is
                // updated.
                if (resourceId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, resourceId);
                }
                if (name == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, name);
                }
                __db.beginTransaction();
                try {
                    // A key with no matching row updates zero rows and raises no error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkAssetAsDownloaded.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empty because this DAO needs no converter passed in from outside; AssetTypeConverter is
     * constructed directly in its field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
