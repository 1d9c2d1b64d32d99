/*
 * Implements TemplatesTrackDao on a RoomDatabase. Track entities are written to templates_track
 * through a prepared replacing insert inside a transaction. Reads go to template_track_data_view,
 * which this class only queries. getTrackDataForTemplate binds its argument before suspending,
 * runs the query on Room's query dispatcher with a cancellation signal, and maps at most one row
 * to a TemplateTrackDataView.
 */
package com.quadatro.app.data.local.template.track;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `templates_track` table and the template_track_data_view view.
 */
public final class TemplatesTrackDao_Impl implements TemplatesTrackDao {
    /**
     * Database used both by the insertion adapter and by the view query.
     */
    private final RoomDatabase __db;
    /**
     * Prepared INSERT OR REPLACE adapter, created once and reused by every insertTemplate call.
     */
    private final EntityInsertionAdapter<TemplatesTrackEntity> __insertionAdapterOfTemplatesTrackEntity;

    public TemplatesTrackDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTemplatesTrackEntity = new EntityInsertionAdapter<TemplatesTrackEntity>(__db) {
            @Override
            public String createQuery() {
                // Three columns in this order, which the bind indexes below must follow; a row
                // that clashes on a key replaces the stored row.
                return "INSERT OR REPLACE INTO `templates_track` (`id`,`user_created_template_id`,`firestore_template_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TemplatesTrackEntity entity) {
                // The id getter returns a boxed number, so it is null-checked before bindLong,
                // which takes a primitive long.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                // Both template id strings are bound as NULL when absent, because bindString takes
                // no null.
                if (entity.getUserCreatedTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserCreatedTemplateId());
                }
                if (entity.getFirestoreTemplateId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFirestoreTemplateId());
                }
            }
        };
    }

    @Override
    public Object insertTemplate(final TemplatesTrackEntity[] tracks,
            final Continuation<? super Unit> $completion) {
        // Runs on Room's transaction dispatcher and suspends until the insert is done.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // All given tracks are written in one transaction. If insert throws,
                // setTransactionSuccessful is skipped and the endTransaction in finally rolls
                // every row back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTemplatesTrackEntity.insert(tracks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getTrackDataForTemplate(final String templateId, final Continuation<? super TemplateTrackDataView> $completion) {
        // Equality filter on the view's camelCase column, with a single bind argument acquired
        // from Room's query pool.
        final String _sql = "select * from template_track_data_view where userCreatedTemplateId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binding happens on the caller's thread before the coroutine suspends. A null templateId
        // is bound as NULL, and because "= NULL" is never true in SQL, the result is then null.
        if (templateId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, templateId);
        }
        // The signal is handed to both execute and query, so cancelling the coroutine can cancel
        // the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means no transaction: the read runs on Room's query dispatcher.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TemplateTrackDataView>() {
            @Override
            public TemplateTrackDataView call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // All eleven columns are resolved by name before reading; if the view lacks
                    // any of them, getColumnIndexOrThrow throws instead of the method returning
                    // null.
                    final int _cursorIndexOfUserCreatedTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "userCreatedTemplateId");
                    final int _cursorIndexOfFirestoreTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "firestoreTemplateId");
                    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
                    final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseType");
                    final int _cursorIndexOfFirestoreCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "firestoreCollectionId");
                    final int _cursorIndexOfFirestoreCollectionCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "firestoreCollectionCodeName");
                    final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionType");
                    final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final TemplateTrackDataView _result;
                    // Only the first row is read: further matches for the same template id are
                    // ignored, and no match gives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserCreatedTemplateId;
                        if (_cursor.isNull(_cursorIndexOfUserCreatedTemplateId)) {
                            _tmpUserCreatedTemplateId = null;
                        } else {
                            _tmpUserCreatedTemplateId = _cursor.getString(_cursorIndexOfUserCreatedTemplateId);
                        }
                        final String _tmpFirestoreTemplateId;
                        if (_cursor.isNull(_cursorIndexOfFirestoreTemplateId)) {
                            _tmpFirestoreTemplateId = null;
                        } else {
                            _tmpFirestoreTemplateId = _cursor.getString(_cursorIndexOfFirestoreTemplateId);
                        }
                        final String _tmpPid;
                        if (_cursor.isNull(_cursorIndexOfPid)) {
                            _tmpPid = null;
                        } else {
                            _tmpPid = _cursor.getString(_cursorIndexOfPid);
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
                        final String _tmpFirestoreCollectionId;
                        if (_cursor.isNull(_cursorIndexOfFirestoreCollectionId)) {
                            _tmpFirestoreCollectionId = null;
                        } else {
                            _tmpFirestoreCollectionId = _cursor.getString(_cursorIndexOfFirestoreCollectionId);
                        }
                        final String _tmpFirestoreCollectionCodeName;
                        if (_cursor.isNull(_cursorIndexOfFirestoreCollectionCodeName)) {
                            _tmpFirestoreCollectionCodeName = null;
                        } else {
                            _tmpFirestoreCollectionCodeName = _cursor.getString(_cursorIndexOfFirestoreCollectionCodeName);
                        }
                        // Read straight into a primitive int with no null check, unlike the other
                        // columns, and passed to the constructor as a plain int.
                        final int _tmpCollectionType;
                        _tmpCollectionType = _cursor.getInt(_cursorIndexOfCollectionType);
                        // Kept as a boxed Long so that a NULL purchase time stays null instead of
                        // becoming 0.
                        final Long _tmpPurchaseTime;
                        if (_cursor.isNull(_cursorIndexOfPurchaseTime)) {
                            _tmpPurchaseTime = null;
                        } else {
                            _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
                        }
                        final Boolean _tmpIsActive;
                        final Integer _tmpIsActive_1;
                        // SQLite has no boolean type, so isActive is read as an integer first.
                        if (_cursor.isNull(_cursorIndexOfIsActive)) {
                            _tmpIsActive_1 = null;
                        } else {
                            _tmpIsActive_1 = _cursor.getInt(_cursorIndexOfIsActive);
                        }
                        // Integer to Boolean: NULL stays null, 0 becomes false, and any other
                        // value, for example 1 or 2, becomes true.
                        _tmpIsActive = _tmpIsActive_1 == null ? null : _tmpIsActive_1 != 0;
                        // Arguments are passed in the same order in which the columns were
                        // resolved above.
                        _result = new TemplateTrackDataView(_tmpUserCreatedTemplateId, _tmpFirestoreTemplateId, _tmpPid, _tmpProductId, _tmpProductType, _tmpPurchaseType, _tmpFirestoreCollectionId, _tmpFirestoreCollectionCodeName, _tmpCollectionType, _tmpPurchaseTime, _tmpIsActive);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor and the pooled statement are released even when mapping throws;
                    // the statement was acquired outside the callable and is freed here after its
                    // single use.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * This class uses no type converters, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
