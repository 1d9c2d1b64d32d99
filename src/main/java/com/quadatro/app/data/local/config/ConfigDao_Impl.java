/*
 * Implements ConfigDao on a RoomDatabase. getConfig runs synchronously on the caller's thread and
 * turns at most one cursor row into a ConfigEntity. insertConfig and cleanupTable suspend through
 * CoroutinesRoom and wrap their statements in a transaction, which commits only if no exception is
 * thrown. The insertion adapter built in the constructor is reused for each insert. cleanupTable
 * builds its SQL on each call to fit the size of the id list.
 */
package com.quadatro.app.data.local.config;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `configs` table, keyed by id.
 */
public final class ConfigDao_Impl implements ConfigDao {
    private final RoomDatabase __db;
    /**
     * Holds the insert SQL and the column binding for all three string columns, and is shared by
     * every insertConfig call.
     */
    private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

    public ConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
            @Override
            public String createQuery() {
                // On a key or unique conflict the existing row is removed and replaced, so saving
                // a config again overwrites its content and type.
                return "INSERT OR REPLACE INTO `configs` (`id`,`content`,`type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ConfigEntity entity) {
                // Binding positions follow the column list in createQuery: 1 is id, 2 is content
                // and 3 is type. Each null field is stored as SQL NULL.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getContent());
                }
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getType());
                }
            }
        };
    }

    @Override
    public ConfigEntity getConfig(final String id) {
        final String _sql = "select * from configs where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id becomes "id = NULL", which SQL never treats as true, so the lookup returns
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Rejects this blocking read when it is made from a coroutine context tied to a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final ConfigEntity _result;
            // Only the first row is read, so if several rows share an id, the rest are ignored.
            // When there is no row, the method returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpContent;
                // Content and type keep SQL NULL as Kotlin null instead of becoming empty strings.
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _tmpContent = null;
                } else {
                    _tmpContent = _cursor.getString(_cursorIndexOfContent);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result = new ConfigEntity(_tmpId, _tmpContent, _tmpType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releasing returns the query object to Room's pool. It comes after the cursor is
            // closed and must not be skipped, which is why it sits in the finally block.
            _statement.release();
        }
    }

    @Override
    public Object insertConfig(final ConfigEntity[] configs,
            final Continuation<? super Unit> $completion) {
        // The true flag runs the insert on Room's transaction executor so the caller suspends. If
        // this thread already holds an open transaction, it runs inline.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every config in the vararg is written in this one transaction, so a failure
                    // partway through keeps none of them.
                    __insertionAdapterOfConfigEntity.insert(configs);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object cleanupTable(final List<String> ids, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete from configs where id not in (");
                final int _inputSize = ids.size();
                // Adds one placeholder per id: two ids give "not in (?,?)". An empty list gives
                // "not in ()", which SQLite treats as matching nothing, so every config row is
                // deleted.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (String _item : ids) {
                    // A null id makes NOT IN yield NULL for every row that matches no other id, so
                    // nothing is deleted in that case.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The delete commits only if executeUpdateDelete returns normally. Otherwise
                // endTransaction rolls it back.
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
     * No type converters are needed because every column maps to String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
