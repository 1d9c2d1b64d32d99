/*
 * Carries out the TranslationDao operations on a RoomDatabase passed to the constructor. Each
 * write runs as a suspending call through CoroutinesRoom inside its own transaction, and it
 * commits only if its statement finishes. The id lookup runs as a cancellable query without a
 * transaction. Statements of fixed shape, the insert and the per-collection delete, are built once
 * in the constructor and reused, while the two IN-list statements are built on each call because
 * their placeholder count follows the list size.
 */
package com.quadatro.app.data.local.translation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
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
 * Room DAO for the `translation` table, keyed by translation_id.
 */
public final class TranslationDao_Impl implements TranslationDao {
    private final RoomDatabase __db;
    /**
     * Reused by every insertTranslation call; it compiles the replace statement and binds one
     * entity at a time.
     */
    private final EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;
    /**
     * One compiled delete statement shared across calls: acquire hands it out and release returns
     * it, so deleteTranslationForCollection must release it after each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteTranslationForCollection;

    public TranslationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<TranslationEntity>(__db) {
            @Override
            public String createQuery() {
                // Six columns are bound by 1-based position in this order; an existing row with
                // the same key is removed and the new one inserted, instead of raising a conflict.
                return "INSERT OR REPLACE INTO `translation` (`translation_id`,`collection_id`,`language`,`title`,`description`,`extras`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TranslationEntity entity) {
                // Each field is a string, bound as SQL NULL when null and as text otherwise; none
                // of the six columns is a primitive.
                if (entity.getTranslationId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTranslationId());
                }
                if (entity.getCollectionId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCollectionId());
                }
                if (entity.getLanguage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLanguage());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                if (entity.getExtras() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getExtras());
                }
            }
        };
        this.__preparedStmtOfDeleteTranslationForCollection = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single ? is bound to the collection id on each call.
                return "delete from translation where collection_id = ?";
            }
        };
    }

    @Override
    public Object deleteTranslationsExcept(final List<String> ids, final Continuation<? super Unit> $completion) {
        // true runs the callable as a transaction on Room's own executor and resumes the caller
        // when it finishes.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                // For ids ["t1", "t2", "t3"] this builds "... not in (?,?,?)", with the ids bound
                // at 1, 2 and 3 in list order. An empty list gives "not in ()", which SQLite
                // treats as true for every row, so the whole table is cleared.
                _stringBuilder.append("delete from translation where translation_id not in (");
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
                // If executeUpdateDelete throws, the transaction is never marked successful, and
                // endTransaction rolls the delete back.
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
    public Object getTranslationsIdsForCollections(final List<String> collectionIds, final Continuation<? super List<String>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select translation_id from translation where collection_id in (");
        // The placeholder count equals the number of collection ids, so for ["c1", "c2"] the query
        // reads "... in (?,?)"; an empty list matches no rows and returns an empty list.
        final int _inputSize = collectionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // Arguments are bound here on the calling thread, before the query goes to CoroutinesRoom,
        // and the query object is released only after the read finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : collectionIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The signal ties the read to the coroutine, so cancelling the caller can abort a query
        // that is running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read needs no transaction; the callable still runs away from the
        // caller's thread.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Only translation_id is selected, so every value sits at column 0. Duplicates
                    // are kept, and a NULL id is returned as null.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released after the cursor is closed, whether the read succeeds or fails,
                    // since this query is used exactly once.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertTranslation(final TranslationEntity[] translations,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All entities from one call commit together; if any insert throws, none of them
                // stay.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTranslationEntity.insert(translations);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteTranslationForCollection(final String collectionId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken here and bound again below, replacing the argument
                // left from an earlier call.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTranslationForCollection.acquire();
                int _argIndex = 1;
                // A null id binds NULL, and collection_id = NULL is never true in SQL, so no row
                // is deleted.
                if (collectionId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, collectionId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returned in finally after the transaction ends, so a failed delete does not
                    // hold the shared statement back from the next call.
                    __preparedStmtOfDeleteTranslationForCollection.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Empty because every column is a String, which Room binds without a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
