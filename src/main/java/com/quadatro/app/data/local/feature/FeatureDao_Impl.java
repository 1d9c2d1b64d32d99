/*
 * Implements FeatureDao against a RoomDatabase. Each method binds its arguments into SQL, runs the
 * work through CoroutinesRoom and maps cursor rows to FeatureEntity by column name. Both writes
 * wrap their statement in a transaction, and the shared insertion adapter turns each entity into
 * one INSERT OR REPLACE row. One-shot reads acquire a pooled query and release it when their
 * callable ends. The Flow methods keep their query bound for every re-run and release it only when
 * the callable is finalized. sdkInts passes through the one IntListConverter in both directions,
 * so the text written by listToString is what stringToList later parses.
 */
package com.quadatro.app.data.local.feature;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.IntListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `features` table. sdkInts is stored as a comma-joined string.
 */
public final class FeatureDao_Impl implements FeatureDao {
    /**
     * Every statement compiles against this database, and its transactions wrap the delete and the
     * inserts.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by every insertFeature call. It holds both the
     * insert statement and the entity-to-parameter binding.
     */
    private final EntityInsertionAdapter<FeatureEntity> __insertionAdapterOfFeatureEntity;
    /**
     * One converter instance serves both directions. bind turns the list into text, and each read
     * turns the column text back into a list.
     */
    private final IntListConverter __intListConverter = new IntListConverter();

    /**
     * Only builds the insertion adapter; nothing touches the database until a method is called.
     */
    public FeatureDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFeatureEntity = new EntityInsertionAdapter<FeatureEntity>(__db) {
            @Override
            public String createQuery() {
                // This column list fixes the parameter numbers used in bind: id 1, state 2, name
                // 3, type 4, sdkInts 5, minVersion 6, maxVersion 7. OR REPLACE makes a row that
                // conflicts with a stored one overwrite it instead of failing the insert.
                return "INSERT OR REPLACE INTO `features` (`id`,`state`,`name`,`type`,`sdkInts`,`minVersion`,`maxVersion`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeatureEntity entity) {
                // Each string column binds NULL explicitly when its getter returns null, because
                // bindString does not accept a null value.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getState() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getState());
                }
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }
                // The list is converted before binding. If the converter yields null, the column
                // is stored as NULL and later reads hand null back to stringToList.
                final String _tmp_5 = __intListConverter.listToString(entity.getSdkInts());
                if (_tmp_5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_5);
                }
                // minVersion and maxVersion are ints bound as longs with no null branch, so both
                // columns always get a number.
                statement.bindLong(6, entity.getMinVersion());
                statement.bindLong(7, entity.getMaxVersion());
            }
        };
    }

    /**
     * Deletes every row whose id is not in ids. For ids ["a","b"] the SQL becomes delete from
     * features where id not in (?,?), with a bound at 1 and b at 2. Any other id is removed.
     */
    @Override
    public Object cleanupTable(final List<String> ids, final Continuation<? super Unit> $completion) {
        // The true flag marks this call as a write that runs in a transaction, and the callable
        // also opens its own transaction around the delete.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is compiled inside the callable because its placeholder count
                // depends on ids.size(). It cannot be prepared once like the fixed-text queries.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete from features where id not in (");
                final int _inputSize = ids.size();
                // Appends one ? per element, separated by commas. Zero elements append nothing and
                // leave the list as ().
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Parameters are numbered from 1 in list order. A null element binds NULL, and id
                // NOT IN (..., NULL) is never true in SQL, so a list containing null deletes no
                // row.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The delete becomes permanent only after setTransactionSuccessful. If
                // executeUpdateDelete throws, endTransaction in the finally rolls it back.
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
     * Writes all given entities in one transaction, so an exception partway leaves none of them
     * stored. An empty array commits an empty transaction.
     */
    @Override
    public Object insertFeature(final FeatureEntity[] features,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter binds and executes its statement once per entity, in array
                    // order. A later entity that conflicts with an earlier one replaces it.
                    __insertionAdapterOfFeatureEntity.insert(features);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns every row whose type equals the argument, or an empty list when none match. A null
     * type binds NULL, and type = NULL matches no row, so it also returns an empty list.
     */
    @Override
    public Object getFeatureByType(final String type, final Continuation<? super List<FeatureEntity>> $completion) {
        final String _sql = "select * from features where type = ?";
        // Acquires a pooled query sized for one argument. It is released in the finally below,
        // after the cursor has closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // The signal lets CoroutinesRoom abort the running query when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: unlike the two writes, this read is not marked as a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FeatureEntity>>() {
            @Override
            public List<FeatureEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Columns are found by name, so the order of select * does not matter. A
                    // missing column throws here instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSdkInts = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkInts");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
                    // getCount sizes the list for the number of result rows before the loop fills
                    // it.
                    final List<FeatureEntity> _result = new ArrayList<FeatureEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FeatureEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final List<Integer> _tmpSdkInts;
                        final String _tmpSdkInts_1;
                        // sdkInts is first read as nullable text and only then converted, so
                        // stringToList receives null for a NULL column.
                        if (_cursor.isNull(_cursorIndexOfSdkInts)) {
                            _tmpSdkInts_1 = null;
                        } else {
                            _tmpSdkInts_1 = _cursor.getString(_cursorIndexOfSdkInts);
                        }
                        _tmpSdkInts = __intListConverter.stringToList(_tmpSdkInts_1);
                        final int _tmpMinVersion;
                        // minVersion and maxVersion are read with getInt and have no null branch,
                        // unlike the string columns above.
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        // The constructor takes the values in table order: id, state, name, type,
                        // sdkInts, minVersion, maxVersion.
                        _item = new FeatureEntity(_tmpId, _tmpState, _tmpName, _tmpType, _tmpSdkInts, _tmpMinVersion, _tmpMaxVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor and releases the pooled query once, whether the mapping
                    // finished or threw. The query is never run again after this call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow that runs the type query when collected and again each time Room sees the
     * features table change. Each run emits a fresh list.
     */
    @Override
    public Flow<List<FeatureEntity>> flowFeaturesByType(final String type) {
        final String _sql = "select * from features where type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, type);
        }
        // Only features is watched, so a change to any other table triggers no new emission.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"features"}, new Callable<List<FeatureEntity>>() {
            @Override
            public List<FeatureEntity> call() throws Exception {
                // No cancellation signal is passed, unlike the one-shot getFeatureByType.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSdkInts = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkInts");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
                    final List<FeatureEntity> _result = new ArrayList<FeatureEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FeatureEntity _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final List<Integer> _tmpSdkInts;
                        final String _tmpSdkInts_1;
                        if (_cursor.isNull(_cursorIndexOfSdkInts)) {
                            _tmpSdkInts_1 = null;
                        } else {
                            _tmpSdkInts_1 = _cursor.getString(_cursorIndexOfSdkInts);
                        }
                        _tmpSdkInts = __intListConverter.stringToList(_tmpSdkInts_1);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        _item = new FeatureEntity(_tmpId, _tmpState, _tmpName, _tmpType, _tmpSdkInts, _tmpMinVersion, _tmpMaxVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The query stays acquired and bound
                    // with type, so the next invalidation can run it again.
                    _cursor.close();
                }
            }

            // The pooled query goes back to the pool only when this callable is finalized, because
            // every emission before that reuses it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches rows by name and emits the mapped first match, or null when no row matches. When
     * several rows share a name, only the row SQLite returns first is mapped.
     */
    @Override
    public Flow<FeatureEntity> flowFeatureByName(final String name) {
        final String _sql = "select * from features where name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        // Re-runs whenever the features table changes, including changes to rows with other names.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"features"}, new Callable<FeatureEntity>() {
            @Override
            public FeatureEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSdkInts = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkInts");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
                    final FeatureEntity _result;
                    // moveToFirst reads at most one row; any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final List<Integer> _tmpSdkInts;
                        final String _tmpSdkInts_1;
                        if (_cursor.isNull(_cursorIndexOfSdkInts)) {
                            _tmpSdkInts_1 = null;
                        } else {
                            _tmpSdkInts_1 = _cursor.getString(_cursorIndexOfSdkInts);
                        }
                        // Conversion of the sdkInts text follows the same null path as in the list
                        // queries.
                        _tmpSdkInts = __intListConverter.stringToList(_tmpSdkInts_1);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        _result = new FeatureEntity(_tmpId, _tmpState, _tmpName, _tmpType, _tmpSdkInts, _tmpMinVersion, _tmpMaxVersion);
                    } else {
                        // No match yields an emitted null rather than no emission, so collectors
                        // see a row disappear after it is deleted.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Queries the same name column as flowFeatureByName, but only once. It returns the first
     * matching row, or null when there is none.
     */
    @Override
    public Object getFeatureByCodeName(final String codeName, final Continuation<? super FeatureEntity> $completion) {
        final String _sql = "select * from features where name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (codeName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codeName);
        }
        // The cancellation signal ties this one-shot read to the caller's coroutine, as in
        // getFeatureByType.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FeatureEntity>() {
            @Override
            public FeatureEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfSdkInts = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkInts");
                    final int _cursorIndexOfMinVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersion");
                    final int _cursorIndexOfMaxVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "maxVersion");
                    final FeatureEntity _result;
                    // Only the first row is mapped; zero rows give null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpState;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = _cursor.getString(_cursorIndexOfState);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final List<Integer> _tmpSdkInts;
                        final String _tmpSdkInts_1;
                        if (_cursor.isNull(_cursorIndexOfSdkInts)) {
                            _tmpSdkInts_1 = null;
                        } else {
                            _tmpSdkInts_1 = _cursor.getString(_cursorIndexOfSdkInts);
                        }
                        _tmpSdkInts = __intListConverter.stringToList(_tmpSdkInts_1);
                        final int _tmpMinVersion;
                        _tmpMinVersion = _cursor.getInt(_cursorIndexOfMinVersion);
                        final int _tmpMaxVersion;
                        _tmpMaxVersion = _cursor.getInt(_cursorIndexOfMaxVersion);
                        _result = new FeatureEntity(_tmpId, _tmpState, _tmpName, _tmpType, _tmpSdkInts, _tmpMinVersion, _tmpMaxVersion);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released in the finally because this query object is used for one run only.
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns an empty list: the IntListConverter used above is created by this class itself, so
     * no converter has to be supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
