/*
 * Implements ColorDao on a RoomDatabase. The two writes are suspending calls routed through
 * CoroutinesRoom, and each runs in its own transaction, while getColors queries synchronously on
 * the caller's thread. The insertion adapter is built once in the constructor and reused by every
 * insertColor call. cleanupTable builds its SQL on each call because the number of placeholders
 * follows the list size. Reads take a pooled RoomSQLiteQuery and must release it along with the
 * cursor.
 */
package com.quadatro.app.data.local.colors;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `colors` table, keyed by color_hex.
 */
public final class ColorDao_Impl implements ColorDao {
    private final RoomDatabase __db;
    /**
     * Holds the insert SQL and the column binding, and is shared by all insertColor calls.
     */
    private final EntityInsertionAdapter<ColorEntity> __insertionAdapterOfColorEntity;

    public ColorDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfColorEntity = new EntityInsertionAdapter<ColorEntity>(__db) {
            @Override
            public String createQuery() {
                // On a key or unique conflict the old row is removed and this one is written, so
                // inserting a hex value again overwrites the row instead of failing.
                return "INSERT OR REPLACE INTO `colors` (`color_hex`,`color_index`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ColorEntity entity) {
                // Positions are 1-based and follow the column order in createQuery: 1 is color_hex
                // and 2 is color_index. A null hex is bound as SQL NULL.
                if (entity.getColorHex() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getColorHex());
                }
                statement.bindLong(2, entity.getIndex());
            }
        };
    }

    @Override
    public Object cleanupTable(final List<String> ids, final Continuation<? super Unit> $completion) {
        // The true flag sends the callable to Room's transaction executor, so the caller suspends
        // instead of blocking. If this thread already holds an open transaction, the callable runs
        // inline.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete from colors where color_hex not in (");
                final int _inputSize = ids.size();
                // Adds one ? per id, so three ids give "not in (?,?,?)". An empty list gives "not
                // in ()", which SQLite treats as matching nothing, so every row is deleted. Each
                // id uses one host parameter, so the list length counts against SQLite's parameter
                // limit.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // A null entry makes NOT IN yield NULL for every row that matches no other id, so
                // no row is deleted in that case.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // If an exception skips setTransactionSuccessful, endTransaction rolls the delete
                // back and the table is left unchanged.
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

    @Override
    public Object insertColor(final ColorEntity[] colors,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole batch shares one transaction, so if any insert throws, none of the
                // rows is kept. An empty array commits an empty transaction.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfColorEntity.insert(colors);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public List<ColorEntity> getColors() {
        final String _sql = "select * from colors order by color_index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Rejects this blocking query when it is made from a coroutine context tied to a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfColorHex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_hex");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "color_index");
            // The capacity is set from the row count. An empty table yields an empty list, never
            // null.
            final List<ColorEntity> _result = new ArrayList<ColorEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ColorEntity _item;
                final String _tmpColorHex;
                if (_cursor.isNull(_cursorIndexOfColorHex)) {
                    _tmpColorHex = null;
                } else {
                    _tmpColorHex = _cursor.getString(_cursorIndexOfColorHex);
                }
                final int _tmpIndex;
                // A NULL color_index is read as 0.
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                _item = new ColorEntity(_tmpColorHex, _tmpIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's shared pool, so it must not be used after this
            // point.
            _statement.release();
        }
    }

    /**
     * No type converters are needed because the columns map only to String and int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
