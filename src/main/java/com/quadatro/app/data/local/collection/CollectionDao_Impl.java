/*
 * Implements the CollectionDao queries on Room's database object. Writes go through statement
 * objects kept in fields: two adapters map a CollectionEntity's getters onto numbered parameters
 * for insert and update, and two shared statements handle the thumbnail update and the delete by
 * id. Reads that return collections with related rows make two passes over one cursor: the first
 * gathers the collection ids, the relation fetchers then load the matching templates_previews and
 * translation rows into per-id lists, and the second pass builds each result around its lists.
 * Suspending methods run on Room's coroutine executors, flowCollections re-runs on table changes,
 * and getCollectionWithPreviewsAndTranslations blocks its caller.
 */
package com.quadatro.app.data.local.collection;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.CollectionTypeConverter;
import com.quadatro.app.data.local.StringListConverter;
import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity;
import com.quadatro.app.data.local.translation.TranslationEntity;

import com.quadatro.app.domain.model.CollectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `collections` table. Relations read translation and templates_previews rows
 * whose collection_id is the collection's id, in the same transaction as the collection rows.
 */
public final class CollectionDao_Impl implements CollectionDao {
    /**
     * Every statement here is compiled against this database, and every transaction below is
     * opened and ended on it.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused by each insertCollection call; it holds the INSERT
     * OR REPLACE text and the binding of one entity.
     */
    private final EntityInsertionAdapter<CollectionEntity> __insertionAdapterOfCollectionEntity;
    /**
     * Built once and reused by each updateCollection call; it holds the UPDATE text and the
     * binding, including the id used in the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<CollectionEntity> __updateAdapterOfCollectionEntity;
    /**
     * Maps a CollectionType to the integer kept in collection_type and back; the same instance
     * serves parameters, inserts, updates and reads, so both directions must stay consistent.
     */
    private final CollectionTypeConverter __collectionTypeConverter = new CollectionTypeConverter();
    /**
     * Turns the tags list into the single text stored in a tags column and back; the preview
     * fetcher uses it too, for templates_previews.tags.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();
    /**
     * A shared statement is lent out by acquire and must be handed back by release; each method
     * here that acquires one releases it in a finally block.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateCollectionThumbnail;
    private final SharedSQLiteStatement __preparedStmtOfDeleteCollection;

    public CollectionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column list in createQuery fixes the parameter numbers: id 1, code_name 2, thumbnail
        // 3, collection_type 4, analytics_id 5, tags 6, is_from_user 7, is_from_template 8, index
        // 9. Reordering one without the other writes values into the wrong columns.
        this.__insertionAdapterOfCollectionEntity = new EntityInsertionAdapter<CollectionEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a key clash into a replacement: the stored row is dropped and
                // this one written in its place, instead of the insert failing.
                return "INSERT OR REPLACE INTO `collections` (`id`,`code_name`,`thumbnail`,`collection_type`,`analytics_id`,`tags`,`is_from_user`,`is_from_template`,`index`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CollectionEntity entity) {
                // Text columns get an explicit NULL when the getter returns null, because
                // bindString does not accept null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getCodeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCodeName());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getThumbnail());
                }
                // The converter's int is bound with no null branch, so the column receives a
                // number for every row written.
                final int _tmp_4 = __collectionTypeConverter.collectionTypeToInt(entity.getCollectionType());
                statement.bindLong(4, _tmp_4);
                if (entity.getAnalyticsId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAnalyticsId());
                }
                // The list is first turned into one text; only that text is checked for null, so a
                // null from the converter is stored as SQL NULL.
                final String _tmp_6 = __stringListConverter.listToString(entity.getTags());
                if (_tmp_6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_6);
                }
                // Booleans are written as 1 or 0; reads turn any non-zero value back into true.
                final int _tmp_7 = entity.isFromUser() ? 1 : 0;
                statement.bindLong(7, _tmp_7);
                final int _tmp_8 = entity.isFromTemplate() ? 1 : 0;
                statement.bindLong(8, _tmp_8);
                statement.bindLong(9, entity.getIndex());
            }
        };
        // Same binding as the insert adapter for parameters 1 to 9, plus a tenth for the WHERE
        // clause.
        this.__updateAdapterOfCollectionEntity = new EntityDeletionOrUpdateAdapter<CollectionEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash fail this statement and undo its own change,
                // which then propagates as an exception out of updateCollection.
                return "UPDATE OR ABORT `collections` SET `id` = ?,`code_name` = ?,`thumbnail` = ?,`collection_type` = ?,`analytics_id` = ?,`tags` = ?,`is_from_user` = ?,`is_from_template` = ?,`index` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CollectionEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getCodeName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCodeName());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getThumbnail());
                }
                final int _tmp_4 = __collectionTypeConverter.collectionTypeToInt(entity.getCollectionType());
                statement.bindLong(4, _tmp_4);
                if (entity.getAnalyticsId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAnalyticsId());
                }
                final String _tmp_6 = __stringListConverter.listToString(entity.getTags());
                if (_tmp_6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_6);
                }
                final int _tmp_7 = entity.isFromUser() ? 1 : 0;
                statement.bindLong(7, _tmp_7);
                final int _tmp_8 = entity.isFromTemplate() ? 1 : 0;
                statement.bindLong(8, _tmp_8);
                statement.bindLong(9, entity.getIndex());
                // The WHERE uses the same id that parameter 1 writes, so this statement never
                // changes a row's id: an entity whose id is not stored updates no row and raises
                // no error.
                if (entity.getId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getId());
                }
            }
        };
        // Parameter 1 is the new thumbnail, parameter 2 the collection id.
        this.__preparedStmtOfUpdateCollectionThumbnail = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "update collections set thumbnail = ? where id = ?";
            }
        };
        // Its one parameter is the collection id of the row to remove.
        this.__preparedStmtOfDeleteCollection = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from collections where id = ?";
            }
        };
    }

    /**
     * Deletes synced collections whose id is not in ids; user rows are never touched because of
     * is_from_user = 0. The SQL is built per call since the placeholder count follows the list
     * size: ids a, b, c give not in (?,?,?), and a synced row with id d is deleted while a, b and
     * c stay.
     */
    @Override
    public Object cleanupTable(final List<String> ids, final Continuation<? super Unit> $completion) {
        // Passing true sends the callable to Room's transaction executor, unless the caller
        // already holds a Room transaction, as suits a write that opens a transaction.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete from collections where is_from_user = 0 and id not in (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                // With an empty ids list the text reads not in (), which SQLite accepts and treats
                // as true, so every synced row is deleted.
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled fresh each call rather than pooled, because its text varies with the
                // list length.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Ids are bound in list order from position 1. A null entry is bound as NULL, and
                // under SQL's NOT IN rules that makes the condition never true, so such a call
                // deletes nothing.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The transaction starts after binding; it is committed only if
                // executeUpdateDelete returns, and rolled back by endTransaction if it throws.
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, but the method drops
                    // it and completes with Unit.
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
     * Reads every id, user and synced alike, in the order SQLite returns them; the query has no
     * ORDER BY.
     */
    @Override
    public Object getCollectionsIds(final Continuation<? super List<String>> $completion) {
        final String _sql = "select id from collections";
        // acquire takes a pooled query object with room for the given number of parameters, none
        // here; it goes back to the pool via release once the cursor is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine triggers this signal, which aborts the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a plain read with no transaction, normally run on Room's query executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Sized to the row count up front; an empty table gives an empty list, never
                    // null.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // A NULL id is added as a null entry rather than skipped, so the list
                        // keeps one element per row.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both run in the finally, so the cursor is closed and the pooled query
                    // returned even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Every entity of one call is written in a single transaction: if any insert throws, the whole
     * call is rolled back and none of them remain.
     */
    @Override
    public Object insertCollection(final CollectionEntity[] collections,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCollectionEntity.insert(collections);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateCollection(final CollectionEntity[] collections,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the UPDATE once per entity, in argument order; its count
                    // of changed rows is not passed on.
                    __updateAdapterOfCollectionEntity.handleMultiple(collections);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * true selects the user's own collections, false the synced ones; the flag is bound as 1 or 0
     * to match how is_from_user is stored.
     */
    @Override
    public Object getCollectionsIdsByCreationMode(final boolean isFromUser, final Continuation<? super List<String>> $completion) {
        final String _sql = "select id from collections where is_from_user = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmpArg = isFromUser ? 1 : 0;
        _statement.bindLong(_argIndex, _tmpArg);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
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
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Null both when no row has this id and when the row's code_name is NULL; callers can't tell
     * these cases apart from the result.
     */
    @Override
    public Object getCollectionCodeName(final String id, final Continuation<? super String> $completion) {
        final String _sql = "select code_name from collections where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final String _result;
                    // Only the first row is read; any further rows returned are ignored.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Blocking lookup that returns on the caller's thread instead of suspending. It selects by
     * code name and collection type, so the same code name under another type is a different
     * collection; the relations are attached as in flowCollections.
     */
    @Override
    public CollectionWithPreviewsAndTranslations getCollectionWithPreviewsAndTranslations(final String codeName, final CollectionType collectionType) {
        final String _sql = "select * from collections where code_name = ? and collection_type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null code name binds NULL, so code_name = NULL matches nothing and the method returns
        // null.
        if (codeName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, codeName);
        }
        _argIndex++;
        // Converted with the same converter the insert adapter uses, so the comparison happens on
        // the stored integer.
        final int _tmpArg = __collectionTypeConverter.collectionTypeToInt(collectionType);
        _statement.bindLong(_argIndex, _tmpArg);
        // Room throws here when this blocking call comes from a coroutine context inherited from a
        // suspending Room transaction rather than from the transaction's own thread.
        __db.assertNotSuspendingTransaction();
        // The collection rows and both related tables are read in one transaction, so the three
        // queries see one state of the database.
        __db.beginTransaction();
        try {
            // Reads the collection rows inside the transaction just opened; the relation queries
            // below run in the same transaction.
            final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
            try {
                // Column positions are found by name once per query; getColumnIndexOrThrow fails
                // immediately if the result lacks one of these columns.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "code_name");
                final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
                final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
                final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
                final int _cursorIndexOfIsFromTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_template");
                final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                // Maps each distinct collection id to the list its related rows will be added to;
                // the fetchers below fill these lists in place.
                final ArrayMap<String, ArrayList<TemplatePreviewEntity>> _collectionTemplatesPreviews = new ArrayMap<String, ArrayList<TemplatePreviewEntity>>();
                final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                // First pass: only ids are collected here; entities are built in the second pass,
                // after the relations are loaded.
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        // Rows with a NULL id create no key, and containsKey stops a repeated id
                        // from replacing its list, so rows sharing an id share one list.
                        if (!_collectionTemplatesPreviews.containsKey(_tmpKey)) {
                            _collectionTemplatesPreviews.put(_tmpKey, new ArrayList<TemplatePreviewEntity>());
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                        if (!_collectionTranslations.containsKey(_tmpKey)) {
                            _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                        }
                    }
                }
                // Resets the cursor to before its first row once the id pass is done, so it can be
                // read again.
                _cursor.moveToPosition(-1);
                // Both fetches run before any result is built, so each list is complete when it is
                // attached.
                __fetchRelationshiptemplatesPreviewsAscomQuadatroAppDataLocalTemplatePreviewTemplatePreviewEntity(_collectionTemplatesPreviews);
                __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                final CollectionWithPreviewsAndTranslations _result;
                // Only the first matching row becomes the result; with no match the result is
                // null. Relations were fetched for every matched id, not only the first.
                if (_cursor.moveToFirst()) {
                    final CollectionEntity _tmpEntity;
                    final String _tmpId;
                    // Each column is tested with isNull first, so a NULL field becomes a null
                    // argument to the entity.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpCodeName;
                    if (_cursor.isNull(_cursorIndexOfCodeName)) {
                        _tmpCodeName = null;
                    } else {
                        _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
                    }
                    final String _tmpThumbnail;
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _tmpThumbnail = null;
                    } else {
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                    }
                    final CollectionType _tmpCollectionType;
                    final int _tmpCollectionType_1;
                    // collection_type is read as its stored int and turned back into a
                    // CollectionType by the same converter used on writes.
                    _tmpCollectionType_1 = _cursor.getInt(_cursorIndexOfCollectionType);
                    _tmpCollectionType = __collectionTypeConverter.intToCollectionType(_tmpCollectionType_1);
                    final String _tmpAnalyticsId;
                    if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
                        _tmpAnalyticsId = null;
                    } else {
                        _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
                    }
                    final List<String> _tmpTags;
                    final String _tmpTags_1;
                    if (_cursor.isNull(_cursorIndexOfTags)) {
                        _tmpTags_1 = null;
                    } else {
                        _tmpTags_1 = _cursor.getString(_cursorIndexOfTags);
                    }
                    // The stored tags text goes back through the converter, which receives null
                    // when the column is NULL.
                    _tmpTags = __stringListConverter.stringToList(_tmpTags_1);
                    final boolean _tmpIsFromUser;
                    final int _tmpIsFromUser_1;
                    _tmpIsFromUser_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
                    // Any non-zero value reads as true, the inverse of the 1 or 0 written by the
                    // adapters.
                    _tmpIsFromUser = _tmpIsFromUser_1 != 0;
                    final boolean _tmpIsFromTemplate;
                    final int _tmpIsFromTemplate_1;
                    _tmpIsFromTemplate_1 = _cursor.getInt(_cursorIndexOfIsFromTemplate);
                    _tmpIsFromTemplate = _tmpIsFromTemplate_1 != 0;
                    final int _tmpIndex;
                    _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                    // Argument order follows CollectionEntity's constructor: id, code name,
                    // thumbnail, type, analytics id, tags, from-user flag, from-template flag,
                    // index.
                    _tmpEntity = new CollectionEntity(_tmpId, _tmpCodeName, _tmpThumbnail, _tmpCollectionType, _tmpAnalyticsId, _tmpTags, _tmpIsFromUser, _tmpIsFromTemplate, _tmpIndex);
                    final ArrayList<TemplatePreviewEntity> _tmpRelation_1;
                    // The relation list is looked up by the row's id; a NULL id gets a fresh empty
                    // list, since no key was made for it.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpRelation_1 = _collectionTemplatesPreviews.get(_cursor.getString(_cursorIndexOfId));
                    } else {
                        _tmpRelation_1 = new ArrayList<TemplatePreviewEntity>();
                    }
                    final ArrayList<TranslationEntity> _tmpRelation_2;
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        _tmpRelation_2 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                    } else {
                        _tmpRelation_2 = new ArrayList<TranslationEntity>();
                    }
                    // Previews come second and translations third, matching the
                    // CollectionWithPreviewsAndTranslations constructor.
                    _result = new CollectionWithPreviewsAndTranslations(_tmpEntity, _tmpRelation_1, _tmpRelation_2);
                } else {
                    _result = null;
                }
                // The transaction only read, so marking it successful and ending it commits no
                // data changes.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the pooled query released before the transaction ends,
                // also when building the result throws.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // endTransaction runs last, after the cursor's finally, so the transaction outlives
            // every read made in it.
            __db.endTransaction();
        }
    }

    /**
     * Sets the thumbnail of the row with this id; an unknown id changes nothing and raises no
     * error.
     */
    @Override
    public Object updateCollectionThumbnail(final String collectionId, final String thumbnail, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire lends out the shared compiled statement; the finally below returns it
                // with release even when the update throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollectionThumbnail.acquire();
                int _argIndex = 1;
                // A null thumbnail or id is bound as SQL NULL; with a NULL id the WHERE matches no
                // row.
                if (thumbnail == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, thumbnail);
                }
                _argIndex++;
                if (collectionId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, collectionId);
                }
                // Parameters are bound before the transaction begins; only the execution is inside
                // it.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction, so the statement is handed back only once the
                    // transaction is finished, on success or failure.
                    __preparedStmtOfUpdateCollectionThumbnail.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Reads one collection by id with its translations but without previews. It is passed true, so
     * the callable goes to Room's transaction executor, where it opens its own transaction, and it
     * completes with null when no row has this id.
     */
    @Override
    public Object getCollection(final String id, final Continuation<? super CollectionWithTranslations> $completion) {
        final String _sql = "select * from collections where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<CollectionWithTranslations>() {
            @Override
            public CollectionWithTranslations call() throws Exception {
                // This transaction is opened inside the callable on the executor's thread, so it
                // covers both the collection query and the translation fetch.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "code_name");
                        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                        final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
                        final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
                        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                        final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
                        final int _cursorIndexOfIsFromTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_template");
                        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                        // Only the translation relation is gathered here; no preview lists are
                        // built.
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        // Rewinds after the id pass; moveToFirst below then picks the first row.
                        _cursor.moveToPosition(-1);
                        // Fills each id's translation list before the single result is built.
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        final CollectionWithTranslations _result;
                        // At most one result is returned: the first row, or null when the cursor
                        // is empty.
                        if (_cursor.moveToFirst()) {
                            final CollectionEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpCodeName;
                            if (_cursor.isNull(_cursorIndexOfCodeName)) {
                                _tmpCodeName = null;
                            } else {
                                _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
                            }
                            final String _tmpThumbnail;
                            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                _tmpThumbnail = null;
                            } else {
                                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                            }
                            final CollectionType _tmpCollectionType;
                            final int _tmpCollectionType_1;
                            _tmpCollectionType_1 = _cursor.getInt(_cursorIndexOfCollectionType);
                            _tmpCollectionType = __collectionTypeConverter.intToCollectionType(_tmpCollectionType_1);
                            final String _tmpAnalyticsId;
                            if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
                                _tmpAnalyticsId = null;
                            } else {
                                _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
                            }
                            final List<String> _tmpTags;
                            final String _tmpTags_1;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmpTags_1 = null;
                            } else {
                                _tmpTags_1 = _cursor.getString(_cursorIndexOfTags);
                            }
                            _tmpTags = __stringListConverter.stringToList(_tmpTags_1);
                            final boolean _tmpIsFromUser;
                            final int _tmpIsFromUser_1;
                            _tmpIsFromUser_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
                            _tmpIsFromUser = _tmpIsFromUser_1 != 0;
                            final boolean _tmpIsFromTemplate;
                            final int _tmpIsFromTemplate_1;
                            _tmpIsFromTemplate_1 = _cursor.getInt(_cursorIndexOfIsFromTemplate);
                            _tmpIsFromTemplate = _tmpIsFromTemplate_1 != 0;
                            final int _tmpIndex;
                            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                            _tmpEntity = new CollectionEntity(_tmpId, _tmpCodeName, _tmpThumbnail, _tmpCollectionType, _tmpAnalyticsId, _tmpTags, _tmpIsFromUser, _tmpIsFromTemplate, _tmpIndex);
                            final ArrayList<TranslationEntity> _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                // The list attached is the one the translation fetcher filled for
                                // this id.
                                _tmpRelation_1 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_1 = new ArrayList<TranslationEntity>();
                            }
                            _result = new CollectionWithTranslations(_tmpEntity, _tmpRelation_1);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes only the collections row with this id; no statement here deletes the translation or
     * templates_previews rows carrying that collection_id.
     */
    @Override
    public Object deleteCollection(final String collectionId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared delete statement is borrowed for this call and released in the
                // finally, after the transaction ends.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCollection.acquire();
                int _argIndex = 1;
                // A null id is bound as NULL, and id = NULL matches no row, so nothing is deleted.
                if (collectionId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, collectionId);
                }
                // Deletion runs in its own transaction, committed only if the delete returns
                // normally.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteCollection.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns a Flow that runs nothing until collected. Room then runs the query and runs it again
     * whenever templates_previews, translation or collections changes through this database,
     * emitting the complete list each time rather than a difference.
     */
    @Override
    public Flow<List<CollectionWithPreviewsAndTranslations>> flowCollections(final int collectionType) {
        final String _sql = "select * from collections where collection_type = ? order by `index`";
        // Acquired once for the whole life of the Flow, since each re-run binds nothing new and
        // reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The integer is bound as given; it is compared with collection_type directly, without the
        // converter.
        _statement.bindLong(_argIndex, collectionType);
        // These three names decide what triggers a re-run: a write to a collection's previews or
        // translations re-emits the list even when its collections row is unchanged.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"templates_previews", "translation", "collections"}, new Callable<List<CollectionWithPreviewsAndTranslations>>() {
            @Override
            public List<CollectionWithPreviewsAndTranslations> call() throws Exception {
                // Each run reads collections and both relations inside one transaction, so an
                // emission never mixes data from before and after a write.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "code_name");
                        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                        final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
                        final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
                        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                        final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
                        final int _cursorIndexOfIsFromTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_template");
                        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                        final ArrayMap<String, ArrayList<TemplatePreviewEntity>> _collectionTemplatesPreviews = new ArrayMap<String, ArrayList<TemplatePreviewEntity>>();
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        // Rows of the ordered cursor are visited here only to build the id-to-list
                        // maps.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTemplatesPreviews.containsKey(_tmpKey)) {
                                    _collectionTemplatesPreviews.put(_tmpKey, new ArrayList<TemplatePreviewEntity>());
                                }
                            }
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        // Without this rewind the second moveToNext loop would start past the last
                        // row and emit an empty list.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshiptemplatesPreviewsAscomQuadatroAppDataLocalTemplatePreviewTemplatePreviewEntity(_collectionTemplatesPreviews);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        // Sized to the row count; results keep the cursor's order, which the query
                        // sets by the index column.
                        final List<CollectionWithPreviewsAndTranslations> _result = new ArrayList<CollectionWithPreviewsAndTranslations>(_cursor.getCount());
                        // Second pass: one entity per row, built from the same column indices
                        // found above.
                        while (_cursor.moveToNext()) {
                            final CollectionWithPreviewsAndTranslations _item;
                            final CollectionEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpCodeName;
                            if (_cursor.isNull(_cursorIndexOfCodeName)) {
                                _tmpCodeName = null;
                            } else {
                                _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
                            }
                            final String _tmpThumbnail;
                            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                _tmpThumbnail = null;
                            } else {
                                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                            }
                            final CollectionType _tmpCollectionType;
                            final int _tmpCollectionType_1;
                            _tmpCollectionType_1 = _cursor.getInt(_cursorIndexOfCollectionType);
                            _tmpCollectionType = __collectionTypeConverter.intToCollectionType(_tmpCollectionType_1);
                            final String _tmpAnalyticsId;
                            if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
                                _tmpAnalyticsId = null;
                            } else {
                                _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
                            }
                            final List<String> _tmpTags;
                            final String _tmpTags_1;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmpTags_1 = null;
                            } else {
                                _tmpTags_1 = _cursor.getString(_cursorIndexOfTags);
                            }
                            _tmpTags = __stringListConverter.stringToList(_tmpTags_1);
                            final boolean _tmpIsFromUser;
                            final int _tmpIsFromUser_1;
                            _tmpIsFromUser_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
                            _tmpIsFromUser = _tmpIsFromUser_1 != 0;
                            final boolean _tmpIsFromTemplate;
                            final int _tmpIsFromTemplate_1;
                            _tmpIsFromTemplate_1 = _cursor.getInt(_cursorIndexOfIsFromTemplate);
                            _tmpIsFromTemplate = _tmpIsFromTemplate_1 != 0;
                            final int _tmpIndex;
                            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                            _tmpEntity = new CollectionEntity(_tmpId, _tmpCodeName, _tmpThumbnail, _tmpCollectionType, _tmpAnalyticsId, _tmpTags, _tmpIsFromUser, _tmpIsFromTemplate, _tmpIndex);
                            final ArrayList<TemplatePreviewEntity> _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_1 = _collectionTemplatesPreviews.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_1 = new ArrayList<TemplatePreviewEntity>();
                            }
                            final ArrayList<TranslationEntity> _tmpRelation_2;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_2 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_2 = new ArrayList<TranslationEntity>();
                            }
                            // Each item pairs the entity with its preview list and its translation
                            // list.
                            _item = new CollectionWithPreviewsAndTranslations(_tmpEntity, _tmpRelation_1, _tmpRelation_2);
                            _result.add(_item);
                        }
                        // Marks this run's read-only transaction successful before it ends; no
                        // data is changed by committing it.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Only the cursor is closed per run; the query object stays for the next
                        // run.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the pooled query when the callable is garbage-collected, since a Flow has
            // no single last run after which the query is known to be done.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspends until the list is built; the collection type goes through the converter before
     * binding, while is_from_user = 1 is fixed in the SQL.
     */
    @Override
    public Object getUserCollections(final CollectionType collectionType, final Continuation<? super List<CollectionWithTranslations>> $completion) {
        final String _sql = "select * from collections where collection_type = ? and is_from_user = 1 order by `index`";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The enum is turned into its stored integer before binding.
        final int _tmpArg = __collectionTypeConverter.collectionTypeToInt(collectionType);
        _statement.bindLong(_argIndex, _tmpArg);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<CollectionWithTranslations>>() {
            @Override
            public List<CollectionWithTranslations> call() throws Exception {
                // The transaction spans the collection query and the translation fetch, so both
                // see one database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "code_name");
                        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                        final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_type");
                        final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
                        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                        final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
                        final int _cursorIndexOfIsFromTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_template");
                        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                        final ArrayMap<String, ArrayList<TranslationEntity>> _collectionTranslations = new ArrayMap<String, ArrayList<TranslationEntity>>();
                        // First pass builds only the id-to-translations map.
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                                if (!_collectionTranslations.containsKey(_tmpKey)) {
                                    _collectionTranslations.put(_tmpKey, new ArrayList<TranslationEntity>());
                                }
                            }
                        }
                        // Rewinds so the building loop below sees every row again.
                        _cursor.moveToPosition(-1);
                        __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_collectionTranslations);
                        // Sized from the row count; no matching collections yield an empty list.
                        final List<CollectionWithTranslations> _result = new ArrayList<CollectionWithTranslations>(_cursor.getCount());
                        // Second pass: one CollectionWithTranslations per row, in index order.
                        while (_cursor.moveToNext()) {
                            final CollectionWithTranslations _item;
                            final CollectionEntity _tmpEntity;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpCodeName;
                            if (_cursor.isNull(_cursorIndexOfCodeName)) {
                                _tmpCodeName = null;
                            } else {
                                _tmpCodeName = _cursor.getString(_cursorIndexOfCodeName);
                            }
                            final String _tmpThumbnail;
                            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                                _tmpThumbnail = null;
                            } else {
                                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                            }
                            final CollectionType _tmpCollectionType;
                            final int _tmpCollectionType_1;
                            _tmpCollectionType_1 = _cursor.getInt(_cursorIndexOfCollectionType);
                            _tmpCollectionType = __collectionTypeConverter.intToCollectionType(_tmpCollectionType_1);
                            final String _tmpAnalyticsId;
                            if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
                                _tmpAnalyticsId = null;
                            } else {
                                _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
                            }
                            final List<String> _tmpTags;
                            final String _tmpTags_1;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmpTags_1 = null;
                            } else {
                                _tmpTags_1 = _cursor.getString(_cursorIndexOfTags);
                            }
                            _tmpTags = __stringListConverter.stringToList(_tmpTags_1);
                            final boolean _tmpIsFromUser;
                            final int _tmpIsFromUser_1;
                            _tmpIsFromUser_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
                            _tmpIsFromUser = _tmpIsFromUser_1 != 0;
                            final boolean _tmpIsFromTemplate;
                            final int _tmpIsFromTemplate_1;
                            _tmpIsFromTemplate_1 = _cursor.getInt(_cursorIndexOfIsFromTemplate);
                            _tmpIsFromTemplate = _tmpIsFromTemplate_1 != 0;
                            final int _tmpIndex;
                            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                            _tmpEntity = new CollectionEntity(_tmpId, _tmpCodeName, _tmpThumbnail, _tmpCollectionType, _tmpAnalyticsId, _tmpTags, _tmpIsFromUser, _tmpIsFromTemplate, _tmpIndex);
                            final ArrayList<TranslationEntity> _tmpRelation_1;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpRelation_1 = _collectionTranslations.get(_cursor.getString(_cursorIndexOfId));
                            } else {
                                _tmpRelation_1 = new ArrayList<TranslationEntity>();
                            }
                            // Each result holds the entity and the translation list filled for its
                            // id.
                            _item = new CollectionWithTranslations(_tmpEntity, _tmpRelation_1);
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                        // This query object serves one call only, so it is released right after
                        // reading, unlike the Flow's.
                        _statement.release();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * count(*) always yields one row, so the first row holds the count, and no matching rows give
     * 0.
     */
    @Override
    public Object countCollections(final boolean isFromUser, final Continuation<? super Integer> $completion) {
        final String _sql = "select count(*) from collections where is_from_user = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmpArg = isFromUser ? 1 : 0;
        _statement.bindLong(_argIndex, _tmpArg);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // A plain read without a transaction, cancelled through the signal together with
                // its coroutine.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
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
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Null both for an unknown id and for a stored NULL thumbnail.
     */
    @Override
    public Object getCollectionThumbnail(final String collectionId, final Continuation<? super String> $completion) {
        final String _sql = "select thumbnail from collections where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (collectionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, collectionId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Fills the lists in _map with templates_previews rows whose collection_id equals the list's
     * key. The lists are the same objects the calling method later attaches to its results, so
     * adding to them here is how results get their previews.
     */
    private void __fetchRelationshiptemplatesPreviewsAscomQuadatroAppDataLocalTemplatePreviewTemplatePreviewEntity(final ArrayMap<String, ArrayList<TemplatePreviewEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // No ids means no query; the method returns with the lists untouched.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // SQLite caps the number of ? parameters in one statement, so a larger key set is split
        // into batches of at most MAX_BIND_PARAMETER_CNT keys, each handled by a recursive call.
        // For a limit L and 2L + 5 keys, the calls receive L, L and 5 keys.
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            // Each batch map is presized to the limit, the most keys it can receive.
            ArrayMap<String, ArrayList<TemplatePreviewEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TemplatePreviewEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            // Walks _map by position, copying key and list pairs into the current batch.
            while (_mapIndex < _limit) {
                // Batch maps hold the same list objects as _map, so rows added during a recursive
                // call land in the caller's lists.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // A full batch is fetched at once, then a fresh map starts the next one.
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshiptemplatesPreviewsAscomQuadatroAppDataLocalTemplatePreviewTemplatePreviewEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TemplatePreviewEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            // Fetches the last partial batch; when the key count is an exact multiple of the
            // limit, the loop has already fetched everything.
            if (_tmpIndex > 0) {
                __fetchRelationshiptemplatesPreviewsAscomQuadatroAppDataLocalTemplatePreviewTemplatePreviewEntity(_tmpInnerMap);
            }
            // The batched path ends here; only calls with at most the limit of keys reach the
            // single query below.
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The columns are listed explicitly, so their positions below are fixed at 0 to 6. There
        // is no ORDER BY, so rows join each list in the order SQLite returns them, not by
        // order_index.
        _stringBuilder.append("SELECT `id`,`template_id`,`preview_image`,`preview_image_hd`,`collection_id`,`order_index`,`tags` FROM `templates_previews` WHERE `collection_id` IN (");
        final int _inputSize = __mapKeySet.size();
        // One ? per key: ids a, b and c give IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No other parameter precedes the keys, so the count equals the number of keys.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order from position 1; the calling methods only create keys
        // for non-null ids.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Runs in whatever transaction the calling method holds, without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // The key column is found by name; if it were absent, the method would return and
            // leave every list empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collection_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These positions follow the SELECT list above: id 0, template_id 1, preview_image 2,
            // preview_image_hd 3, collection_id 4, order_index 5, tags 6.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfTemplateId = 1;
            final int _cursorIndexOfPreviewImage = 2;
            final int _cursorIndexOfPreviewImageHd = 3;
            final int _cursorIndexOfCollectionId = 4;
            final int _cursorIndexOfOrderIndex = 5;
            final int _cursorIndexOfTags = 6;
            // Each preview row is added to the list of its collection id; a collection with no
            // preview rows keeps an empty list.
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // A row whose collection_id has no list in this map is skipped.
                final ArrayList<TemplatePreviewEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final TemplatePreviewEntity _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final String _tmpTemplateId;
                    if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                        _tmpTemplateId = null;
                    } else {
                        _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                    }
                    final String _tmpPreviewImage;
                    if (_cursor.isNull(_cursorIndexOfPreviewImage)) {
                        _tmpPreviewImage = null;
                    } else {
                        _tmpPreviewImage = _cursor.getString(_cursorIndexOfPreviewImage);
                    }
                    final String _tmpPreviewImageHd;
                    if (_cursor.isNull(_cursorIndexOfPreviewImageHd)) {
                        _tmpPreviewImageHd = null;
                    } else {
                        _tmpPreviewImageHd = _cursor.getString(_cursorIndexOfPreviewImageHd);
                    }
                    final String _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                    }
                    final int _tmpOrderIndex;
                    // order_index is read as an int and kept on the entity; nothing here sorts by
                    // it.
                    _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                    final List<String> _tmpTags;
                    final String _tmpTags_1;
                    if (_cursor.isNull(_cursorIndexOfTags)) {
                        _tmpTags_1 = null;
                    } else {
                        _tmpTags_1 = _cursor.getString(_cursorIndexOfTags);
                    }
                    // Tags go through the same converter used for collection rows.
                    _tmpTags = __stringListConverter.stringToList(_tmpTags_1);
                    // Argument order follows TemplatePreviewEntity's constructor: id, template id,
                    // preview image, HD preview image, collection id, order index, tags.
                    _item_1 = new TemplatePreviewEntity(_tmpId, _tmpTemplateId, _tmpPreviewImage, _tmpPreviewImageHd, _tmpCollectionId, _tmpOrderIndex, _tmpTags);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            _cursor.close();
        }
    }

    /**
     * Same batching and in-place filling as the preview fetcher, applied to translation rows keyed
     * by collection_id.
     */
    private void __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(final ArrayMap<String, ArrayList<TranslationEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            ArrayMap<String, ArrayList<TranslationEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TranslationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<TranslationEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshiptranslationAscomQuadatroAppDataLocalTranslationTranslationEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Six columns at fixed positions 0 to 5; with no ORDER BY, a collection's languages appear
        // in the order SQLite returns them.
        _stringBuilder.append("SELECT `translation_id`,`collection_id`,`language`,`title`,`description`,`extras` FROM `translation` WHERE `collection_id` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // As with previews, the key column is found by name and its absence leaves the lists
            // empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "collection_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Positions follow the SELECT list: translation_id 0, collection_id 1, language 2,
            // title 3, description 4, extras 5.
            final int _cursorIndexOfTranslationId = 0;
            final int _cursorIndexOfCollectionId = 1;
            final int _cursorIndexOfLanguage = 2;
            final int _cursorIndexOfTitle = 3;
            final int _cursorIndexOfDescription = 4;
            final int _cursorIndexOfExtras = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                if (_cursor.isNull(_itemKeyIndex)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                }
                // Only keys of this batch are in the IN list, so each row found has a list here;
                // the null check skips any that does not.
                final ArrayList<TranslationEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final TranslationEntity _item_1;
                    final String _tmpTranslationId;
                    if (_cursor.isNull(_cursorIndexOfTranslationId)) {
                        _tmpTranslationId = null;
                    } else {
                        _tmpTranslationId = _cursor.getString(_cursorIndexOfTranslationId);
                    }
                    final String _tmpCollectionId;
                    if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                        _tmpCollectionId = null;
                    } else {
                        _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                    }
                    final String _tmpLanguage;
                    if (_cursor.isNull(_cursorIndexOfLanguage)) {
                        _tmpLanguage = null;
                    } else {
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    final String _tmpExtras;
                    if (_cursor.isNull(_cursorIndexOfExtras)) {
                        _tmpExtras = null;
                    } else {
                        _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
                    }
                    // Argument order follows TranslationEntity's constructor: translation id,
                    // collection id, language, title, description, extras.
                    _item_1 = new TranslationEntity(_tmpTranslationId, _tmpCollectionId, _tmpLanguage, _tmpTitle, _tmpDescription, _tmpExtras);
                    // Added to the list of its collection, so a collection with no translation
                    // rows keeps an empty list.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns no classes: the converters this DAO uses are created by the DAO itself, so none has
     * to be supplied to the database builder.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
