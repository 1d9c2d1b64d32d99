/*
 * Implements the sticker DAO over a RoomDatabase. The constructor builds one insertion adapter
 * that binds id, path and slug in that order and checks each column for null. insertSticker runs
 * that adapter for the whole array inside one transaction from a coroutine. getStickers reads
 * synchronously on the calling thread, maps each cursor row back to an entity, and frees its
 * resources in finally.
 */
package com.quadatro.app.data.local.stickers;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `custom_stickers` table. A null id takes the next AUTOINCREMENT value.
 */
public final class CustomStickerDao_Impl implements CustomStickerDao {
    /**
     * Shared by both methods; every insert and read goes through this database.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<CustomStickerEntity> __insertionAdapterOfCustomStickerEntity;

    public CustomStickerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO, so every insert call reuses the same statement text and binding
        // logic.
        this.__insertionAdapterOfCustomStickerEntity = new EntityInsertionAdapter<CustomStickerEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE matches the REPLACE strategy: a row with an existing id is deleted
                // and inserted again instead of raising a constraint error.
                return "INSERT OR REPLACE INTO `custom_stickers` (`id`,`path`,`slug`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CustomStickerEntity entity) {
                // Placeholders are 1-based and follow the column list: 1 is id, 2 is path, 3 is
                // slug.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // The entity constructor already rejects a null path or slug, but binding still
                // checks, so bindString is never handed null.
                if (entity.getPath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPath());
                }
                if (entity.getSlug() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSlug());
                }
            }
        };
    }

    @Override
    public Object insertSticker(final CustomStickerEntity[] stickers,
            final Continuation<? super Unit> $completion) {
        // Passing true marks this as transactional work, and the caller suspends until it
        // completes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers the whole array. If the third of three stickers throws,
                // setTransactionSuccessful is skipped and none of the three rows is kept.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCustomStickerEntity.insert(stickers);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success or failure; the transaction commits only if it was marked
                    // successful first.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public List<CustomStickerEntity> getStickers() {
        final String _sql = "select * from custom_stickers";
        // Zero arguments because the query has no placeholders; release in finally hands the
        // object back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast if the calling thread is inside a suspending transaction, where this blocking
        // read is not allowed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once by column name, so mapping does not depend on the order
            // that select * returns; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            // Presized to the row count; an empty table gives an empty list, not null.
            final List<CustomStickerEntity> _result = new ArrayList<CustomStickerEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CustomStickerEntity _item;
                final Long _tmpId;
                // Each column is checked for NULL before it is read, so a NULL id stays null
                // instead of being read as a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final String _tmpSlug;
                if (_cursor.isNull(_cursorIndexOfSlug)) {
                    _tmpSlug = null;
                } else {
                    _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                }
                // This throws on a row whose path or slug is NULL, because the constructor rejects
                // nulls there.
                _item = new CustomStickerEntity(_tmpId, _tmpPath, _tmpSlug);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the query released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty because every column maps directly to a Long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
