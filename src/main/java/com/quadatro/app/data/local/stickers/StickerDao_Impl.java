/*
 * Implements StickerDao on a RoomDatabase, mapping StickerDataEntity to the five columns of
 * sticker_data and back. Both writes are suspend calls that run through CoroutinesRoom inside
 * their own transaction. getStickers reads on the calling thread. The tags list is the only column
 * that passes through StringListConverter: listToString on insert and stringToList on read, so the
 * two directions must stay in step.
 */
package com.quadatro.app.data.local.stickers;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.StringListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `sticker_data` table. Tags are stored as a comma-joined string.
 */
public final class StickerDao_Impl implements StickerDao {
    /**
     * Database that every statement and transaction of this class runs against; the insertion
     * adapter is bound to the same instance.
     */
    private final RoomDatabase __db;
    /**
     * Holds the prepared replacing insert, built once in the constructor and reused by each
     * insertStickers call.
     */
    private final EntityInsertionAdapter<StickerDataEntity> __insertionAdapterOfStickerDataEntity;
    /**
     * Converter instance shared by insert binding and row reading; it is created here rather than
     * supplied by the database, which matches the empty list from getRequiredConverters.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    public StickerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Anonymous adapter that supplies the SQL and binds one entity per row; the adapter itself
        // iterates over the array passed to insert.
        this.__insertionAdapterOfStickerDataEntity = new EntityInsertionAdapter<StickerDataEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a primary or unique key of sticker_data
                // replace the stored row instead of failing, so re-inserting a known sticker
                // overwrites it.
                return "INSERT OR REPLACE INTO `sticker_data` (`id`,`sticker_name`,`slug`,`collection_id`,`tags`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StickerDataEntity entity) {
                // Parameter indexes are 1-based and follow the column order in createQuery; each
                // nullable getter is checked first because bindString takes no null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getStickerName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStickerName());
                }
                if (entity.getSlug() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSlug());
                }
                if (entity.getCollectionId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCollectionId());
                }
                // Tags become a single string through the converter, and whatever it returns, null
                // included, is what lands in the tags column.
                final String _tmp_5 = __stringListConverter.listToString(entity.getTags());
                if (_tmp_5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_5);
                }
            }
        };
    }

    @Override
    public Object cleanupTable(final List<String> ids, final Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the callable on its transaction dispatcher; the method
        // suspends until the delete has run and then resumes with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built per call because the IN list needs one placeholder per id; for
                // ids ["a", "b", "c"] the text ends in "not in (?,?,?)".
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete from sticker_data where id not in (");
                // With an empty list the text becomes "not in ()", which SQLite accepts and treats
                // as true for every row, so the whole table is cleared.
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled here rather than cached, since the statement text changes with the list
                // size.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Ids are bound at indexes 1 to n in list order. In SQL, a null inside NOT IN
                // makes the test unknown for every unmatched id, so with a null element no row is
                // deleted.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The delete runs in an explicit transaction; endTransaction commits only after
                // setTransactionSuccessful, so an exception from executeUpdateDelete rolls the
                // delete back.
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
    public Object insertStickers(final StickerDataEntity[] stickers,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Every element of the vararg array is inserted inside one transaction, so
                    // either all rows are written or, on an exception, none are.
                    __insertionAdapterOfStickerDataEntity.insert(stickers);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public List<StickerDataEntity> getStickers() {
        final String _sql = "select * from sticker_data";
        // The query has no bind arguments, so the pooled query is acquired with a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room check that this blocking read is not being made inside a suspending transaction; it
        // throws otherwise.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once, before the loop; a missing column throws rather
            // than yielding a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStickerName = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_name");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            // The list is sized from the row count so it does not grow while rows are added; an
            // empty table gives an empty list, never null.
            final List<StickerDataEntity> _result = new ArrayList<StickerDataEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StickerDataEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpStickerName;
                if (_cursor.isNull(_cursorIndexOfStickerName)) {
                    _tmpStickerName = null;
                } else {
                    _tmpStickerName = _cursor.getString(_cursorIndexOfStickerName);
                }
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                final String _tmpCollectionId;
                if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                    _tmpCollectionId = null;
                } else {
                    _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                }
                final List<String> _tmpTags;
                final String _tmpTags_1;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmpTags_1 = null;
                } else {
                    _tmpTags_1 = _cursor.getString(_cursorIndexOfTags);
                }
                // A NULL tags column reaches the converter as null, and the entity gets whatever
                // list, or null, the converter returns.
                _tmpTags = __stringListConverter.stringToList(_tmpTags_1);
                _item = new StickerDataEntity(_tmpId, _tmpStickerName, _tmpSlug, _tmpCollectionId, _tmpTags);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No externally provided type converters are needed; the converter used here is created by
     * this class itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
