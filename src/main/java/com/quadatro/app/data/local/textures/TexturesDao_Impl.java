/*
 * Carries out the TexturesDao operations against a RoomDatabase given at construction. The two
 * writes, cleanupTable and insertColor, run as suspending calls through CoroutinesRoom, each
 * inside its own transaction. flowTextures emits the full ordered list again whenever Room reports
 * a change to the textures table, while getTextures reads that list once and blocks the calling
 * thread. Both readers turn each cursor row into a TextureEntity the same way, and insertColor
 * binds each entity through the one insertion adapter built in the constructor.
 */
package com.quadatro.app.data.local.textures;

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

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `textures` table, keyed by texture_name.
 */
public final class TexturesDao_Impl implements TexturesDao {
    /**
     * Shared by every method: statements are compiled on it, and its transactions wrap each write.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused by every insertColor call; it compiles the INSERT OR REPLACE statement
     * and binds one entity per row.
     */
    private final EntityInsertionAdapter<TextureEntity> __insertionAdapterOfTextureEntity;

    public TexturesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTextureEntity = new EntityInsertionAdapter<TextureEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `textures` (`texture_name`,`texture_index`,`product_type`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TextureEntity entity) {
                // Columns are bound by 1-based position in the order of createQuery (name 1, index
                // 2, product type 3), and a null string is bound as SQL NULL instead of going to
                // bindString.
                if (entity.getTextureName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTextureName());
                }
                // The index is a primitive int, so it needs no null check.
                statement.bindLong(2, entity.getIndex());
                if (entity.getProductType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getProductType());
                }
            }
        };
    }

    @Override
    public Object cleanupTable(final List<String> ids, final Continuation<? super Unit> $completion) {
        // true makes CoroutinesRoom run the callable as a transaction, away from the caller's
        // thread, and then resume the coroutine.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // The SQL is built on each call because the number of placeholders follows the
                // list size: for ids ["a", "b"] it becomes "... not in (?,?)", with "a" bound at 1
                // and "b" at 2. An empty list gives "not in ()", which SQLite accepts and treats
                // as true for every row, so all textures are deleted.
                _stringBuilder.append("delete from textures where texture_name not in (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The transaction is marked successful only after executeUpdateDelete returns; if
                // that call throws, endTransaction in finally rolls the delete back and the
                // exception reaches the caller.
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
    public Object insertColor(final TextureEntity[] textures,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All entities passed in one call are written in one transaction, so if any insert
                // throws, none of them stay.
                __db.beginTransaction();
                try {
                    // With INSERT OR REPLACE, an entity whose key already exists replaces that row
                    // instead of failing; a call with no entities writes nothing.
                    __insertionAdapterOfTextureEntity.insert(textures);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<TextureEntity>> flowTextures() {
        final String _sql = "select * from textures order by texture_index";
        // Acquired once per flowTextures call and reused for every re-query the Flow makes; it has
        // no arguments to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tables array names what Room watches: a change to textures runs the callable again
        // and emits a new list, after a first emission when collection starts. false means the
        // read is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"textures"}, new Callable<List<TextureEntity>>() {
            @Override
            public List<TextureEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the mapping holds whatever order
                    // select * returns; a missing column throws here.
                    final int _cursorIndexOfTextureName = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_name");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_index");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                    // Sized to the row count so the list does not grow while it fills; rows keep
                    // the texture_index order of the query.
                    final List<TextureEntity> _result = new ArrayList<TextureEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TextureEntity _item;
                        final String _tmpTextureName;
                        if (_cursor.isNull(_cursorIndexOfTextureName)) {
                            _tmpTextureName = null;
                        } else {
                            _tmpTextureName = _cursor.getString(_cursorIndexOfTextureName);
                        }
                        final int _tmpIndex;
                        // A NULL texture_index comes back from the cursor as 0.
                        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final String _tmpProductType;
                        if (_cursor.isNull(_cursorIndexOfProductType)) {
                            _tmpProductType = null;
                        } else {
                            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                        }
                        _item = new TextureEntity(_tmpTextureName, _tmpIndex, _tmpProductType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every exit, even when mapping throws, while the
                    // query object stays alive for the next emission.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query object goes back to Room's pool only when this callable is finalized,
                // because the Flow may run it again at any time before then.
                _statement.release();
            }
        });
    }

    @Override
    public List<TextureEntity> getTextures() {
        final String _sql = "select * from textures order by texture_index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails at once when called inside a suspending transaction, because this read blocks the
        // thread.
        __db.assertNotSuspendingTransaction();
        // Runs on the caller's thread; unlike flowTextures, it reads once and does not follow
        // later changes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTextureName = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_name");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "texture_index");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
            final List<TextureEntity> _result = new ArrayList<TextureEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TextureEntity _item;
                final String _tmpTextureName;
                if (_cursor.isNull(_cursorIndexOfTextureName)) {
                    _tmpTextureName = null;
                } else {
                    _tmpTextureName = _cursor.getString(_cursorIndexOfTextureName);
                }
                final int _tmpIndex;
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                final String _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                }
                _item = new TextureEntity(_tmpTextureName, _tmpIndex, _tmpProductType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both the cursor and the query object are released here, since this query is used
            // exactly once.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column maps to a String or an int that Room binds directly, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
