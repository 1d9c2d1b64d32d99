/*
 * Room-backed implementation of the popular-template contract over the popular_templates table.
 * Every write runs through CoroutinesRoom.execute inside an explicit transaction: insert replaces
 * conflicting rows, delete removes one id, and clean removes each row whose template_id is not in
 * a kept list. Both readers scan popular_templates twice in one transaction. The first pass
 * collects distinct template ids into an ArrayMap, a helper fills that map from templates_previews
 * (in chunks of 999 keys when large), and the second pass pairs each popular row with its preview.
 * The Flow reader re-runs whenever either table changes.
 */
package com.quadatro.app.data.local.popular;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.StringListConverter;
import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PopularTemplateDao_Impl implements PopularTemplateDao {
    private final RoomDatabase __db;
    /**
     * Holds the compiled insert for popular_templates; bind() maps each entity's id and templateId
     * to the two placeholders.
     */
    private final EntityInsertionAdapter<PopularTemplateEntity> __insertionAdapterOfPopularTemplateEntity;
    /**
     * Reuses one compiled delete statement across calls, so every acquire() must be paired with
     * release().
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletePopularTemplate;
    /**
     * Turns the stored tags text of a preview row into a list when previews are loaded.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    public PopularTemplateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPopularTemplateEntity = new EntityInsertionAdapter<PopularTemplateEntity>(__db) {
            @Override 
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row overwrite it
                // instead of failing, so inserting the same entities twice leaves one copy of
                // each.
                return "INSERT OR REPLACE INTO `popular_templates` (`id`,`template_id`) VALUES (?,?)";
            }

            @Override 
            public void bind(SupportSQLiteStatement statement, PopularTemplateEntity value) {
                // bindString is only given non-null values; a null field is bound as SQL NULL
                // instead.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTemplateId());
                }
            }
        };
        this.__preparedStmtOfDeletePopularTemplate = new SharedSQLiteStatement(__db) {
            @Override 
            public String createQuery() {
                return "delete from popular_templates where id = ?";
            }
        };
    }

    @Override 
    public Object insertPopularTemplate(final PopularTemplateEntity[] popularTemplateEntity, Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the callable as a transaction on its own executor; the
        // Object returned is Room's suspend result for the continuation.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() { 
            @Override 
            public Unit call() throws Exception {
                // One transaction covers the whole array, so if any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back all of them.
                PopularTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter inserts each array element in turn with the same statement; an
                    // empty array writes nothing.
                    PopularTemplateDao_Impl.this.__insertionAdapterOfPopularTemplateEntity.insert(popularTemplateEntity);
                    PopularTemplateDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PopularTemplateDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override 
    public Object deletePopularTemplate(final String id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() { 
            @Override 
            public Unit call() throws Exception {
                // Borrows the shared compiled delete; the finally block must release it even when
                // the delete throws, or later calls cannot reuse it.
                SupportSQLiteStatement acquire = PopularTemplateDao_Impl.this.__preparedStmtOfDeletePopularTemplate.acquire();
                String str = id;
                // A null id binds NULL, and "id = NULL" matches no row in SQL, so such a call
                // deletes nothing.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                PopularTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    PopularTemplateDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PopularTemplateDao_Impl.this.__db.endTransaction();
                    // Released only after the transaction ends, so the statement is not handed out
                    // while it is still in use.
                    PopularTemplateDao_Impl.this.__preparedStmtOfDeletePopularTemplate.release(acquire);
                }
            }
        }, $completion);
    }

    @Override 
    public Object cleanPopularTemplateTable(final List<String> ids, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() { 
            @Override 
            public Unit call() throws Exception {
                // The SQL is built per call because its placeholder count follows the list size:
                // for ids ["a", "b"] it becomes "... not in (?,?)".
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("delete from popular_templates where template_id not in (");
                // An empty list gives "not in ()", which SQLite accepts as true for every row, so
                // the whole table is cleared.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                SupportSQLiteStatement _stmt = PopularTemplateDao_Impl.this.__db.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                // Placeholders are numbered from 1 in list order; a null entry binds NULL, which
                // makes NOT IN unknown for non-matching rows, so those rows are not deleted.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                PopularTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    PopularTemplateDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PopularTemplateDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override 
    public Flow<List<PopularTemplatePreview>> flowPopularTemplate() {
        // The query is acquired once and reused on every re-run of the flow, which is why it is
        // released in finalize instead of after each call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from popular_templates", 0);
        // Listing both tables makes Room's invalidation tracker re-run the query when previews
        // change as well as when popular rows change.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"templates_previews", "popular_templates"}, new Callable<List<PopularTemplatePreview>>() { 
            @Override 
            public void finalize() {
                _statement.release();
            }

            @Override 
            public List<PopularTemplatePreview> call() throws Exception {
                // The transaction keeps the popular rows and the preview lookup from the same
                // snapshot of the database.
                PopularTemplateDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(PopularTemplateDao_Impl.this.__db, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
                        // Keys start with null values as placeholders, and ArrayMap drops
                        // duplicates: rows with template ids A, A and B give {A, B}, so each
                        // preview is fetched once.
                        ArrayMap<String, TemplatePreviewEntity> _collectionTemplatesPreviews = new ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                                String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
                                _collectionTemplatesPreviews.put(_tmpKey, null);
                            }
                        }
                        // Rewinds to before the first row so the second pass sees every row again.
                        _cursor.moveToPosition(-1);
                        // Fills the map's values in place; a key with no matching preview keeps
                        // null.
                        PopularTemplateDao_Impl.this.__fetchRelationshiptemplatesPreviewsAscomUnveilAppDataLocalTemplatePreviewTemplatePreviewEntity(_collectionTemplatesPreviews);
                        List<PopularTemplatePreview> _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            PopularTemplatePreview _item = null;
                            PopularTemplateEntity _tmpPopularTemplate_popularTemplateEntity = null;
                            // A PopularTemplateEntity is built only when at least one of its two
                            // columns is non-null; a row with both NULL gets a null entity.
                            if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfTemplateId)) {
                                String _tmpId = null;
                                if (!_cursor.isNull(_cursorIndexOfId)) {
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                }
                                String _tmpTemplateId = null;
                                if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                                    _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                                }
                                _tmpPopularTemplate_popularTemplateEntity = new PopularTemplateEntity(_tmpId, _tmpTemplateId);
                            }
                            TemplatePreviewEntity _tmpTemplatePreview_templatePreviewEntity = null;
                            if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                                String _tmpKey2 = _cursor.getString(_cursorIndexOfTemplateId);
                                // Yields null when templates_previews has no row for this
                                // template_id.
                                _tmpTemplatePreview_templatePreviewEntity = _collectionTemplatesPreviews.get(_tmpKey2);
                            }
                            _item = new PopularTemplatePreview(_tmpPopularTemplate_popularTemplateEntity, _tmpTemplatePreview_templatePreviewEntity);
                            _result.add(_item);
                        }
                        PopularTemplateDao_Impl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    PopularTemplateDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override 
    public List<PopularTemplatePreview> getPopularTemplatesPreviews() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from popular_templates", 0);
        // Throws if the caller is inside a suspending transaction, where a blocking call like this
        // one is not allowed.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Unlike the flow, this synchronous reader runs the same two-pass scan on the caller's
            // thread and returns once.
            Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
                ArrayMap<String, TemplatePreviewEntity> _collectionTemplatesPreviews = new ArrayMap<>();
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                        String _tmpKey = _cursor.getString(_cursorIndexOfTemplateId);
                        _collectionTemplatesPreviews.put(_tmpKey, null);
                    }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshiptemplatesPreviewsAscomUnveilAppDataLocalTemplatePreviewTemplatePreviewEntity(_collectionTemplatesPreviews);
                ArrayList arrayList = new ArrayList(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    PopularTemplatePreview _item = null;
                    PopularTemplateEntity _tmpPopularTemplate_popularTemplateEntity = null;
                    if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfTemplateId)) {
                        String _tmpId = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        String _tmpTemplateId = null;
                        if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                        }
                        _tmpPopularTemplate_popularTemplateEntity = new PopularTemplateEntity(_tmpId, _tmpTemplateId);
                    }
                    TemplatePreviewEntity _tmpTemplatePreview_templatePreviewEntity = null;
                    if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                        String _tmpKey2 = _cursor.getString(_cursorIndexOfTemplateId);
                        _tmpTemplatePreview_templatePreviewEntity = _collectionTemplatesPreviews.get(_tmpKey2);
                    }
                    _item = new PopularTemplatePreview(_tmpPopularTemplate_popularTemplateEntity, _tmpTemplatePreview_templatePreviewEntity);
                    arrayList.add(_item);
                }
                List<PopularTemplatePreview> _result = arrayList;
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                // Released after each call here, because this statement is not reused.
                _statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Replaces each key's null value in _map with the matching templates_previews row; keys are
     * template ids, and the map is changed in place instead of returned.
     */
    private void __fetchRelationshiptemplatesPreviewsAscomUnveilAppDataLocalTemplatePreviewTemplatePreviewEntity(ArrayMap<String, TemplatePreviewEntity> _map) {
        Set<String> templatesPreviewsKeySet = _map.keySet();
        // An empty key set returns at once, so no query with an empty IN list is ever built.
        if (!templatesPreviewsKeySet.isEmpty()) {
            // Too many keys for one query: fetch in chunks below the bind parameter limit
            if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // Each chunk holds 999 keys and is handled by a recursive call: 2500 keys run as
                // chunks of 999, 999 and 502.
                ArrayMap<String, TemplatePreviewEntity> _tmpInnerMap = new ArrayMap<>(999);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                int _limit = _map.size();
                while (_mapIndex < _limit) {
                    _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                    _mapIndex++;
                    _tmpIndex++;
                    if (_tmpIndex == 999) {
                        __fetchRelationshiptemplatesPreviewsAscomUnveilAppDataLocalTemplatePreviewTemplatePreviewEntity(_tmpInnerMap);
                        // Copies the chunk's filled values back over the null placeholders in the
                        // outer map before a fresh chunk starts.
                        _map.putAll((java.util.Map<String, TemplatePreviewEntity>) _tmpInnerMap);
                        _tmpInnerMap = new ArrayMap<>(999);
                        _tmpIndex = 0;
                    }
                }
                // Handles the final partial chunk; when the key count is an exact multiple of 999
                // there is none.
                if (_tmpIndex > 0) {
                    __fetchRelationshiptemplatesPreviewsAscomUnveilAppDataLocalTemplatePreviewTemplatePreviewEntity(_tmpInnerMap);
                    _map.putAll((java.util.Map<String, TemplatePreviewEntity>) _tmpInnerMap);
                    return;
                }
                return;
            }
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            // Columns are read by name below, and their values are passed to TemplatePreviewEntity
            // in the constructor's order.
            _stringBuilder.append("SELECT `id`,`template_id`,`preview_image`,`preview_image_hd`,`collection_id`,`order_index`,`tags` FROM `templates_previews` WHERE `template_id` IN (");
            int _inputSize = templatesPreviewsKeySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            // The argument count equals the number of keys, one per placeholder.
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
            int _argIndex = 1;
            for (String _item : templatesPreviewsKeySet) {
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
            Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);
            try {
                // getColumnIndex returns -1 for a missing column; in that case the cursor is
                // closed and every preview stays null.
                int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "template_id");
                if (_itemKeyIndex == -1) {
                    _cursor.close();
                    return;
                }
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
                int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_image");
                int _cursorIndexOfPreviewImageHd = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_image_hd");
                int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
                int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
                int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                while (_cursor.moveToNext()) {
                    if (!_cursor.isNull(_itemKeyIndex)) {
                        String _tmpKey = _cursor.getString(_itemKeyIndex);
                        // Only requested keys are filled; if several preview rows share a
                        // template_id, each overwrites the one before, so the last row returned
                        // wins.
                        if (_map.containsKey(_tmpKey)) {
                            String _tmpId = null;
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            String _tmpTemplateId = null;
                            if (!_cursor.isNull(_cursorIndexOfTemplateId)) {
                                _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                            }
                            String _tmpPreviewImage = null;
                            if (!_cursor.isNull(_cursorIndexOfPreviewImage)) {
                                _tmpPreviewImage = _cursor.getString(_cursorIndexOfPreviewImage);
                            }
                            String _tmpPreviewImageHd = null;
                            if (!_cursor.isNull(_cursorIndexOfPreviewImageHd)) {
                                _tmpPreviewImageHd = _cursor.getString(_cursorIndexOfPreviewImageHd);
                            }
                            String _tmpCollectionId = null;
                            if (!_cursor.isNull(_cursorIndexOfCollectionId)) {
                                _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                            }
                            int _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                            List<String> _tmpTags = null;
                            String _tmp = null;
                            if (!_cursor.isNull(_cursorIndexOfTags)) {
                                _tmp = _cursor.getString(_cursorIndexOfTags);
                            }
                            // The tags column arrives as one string, or null when the column is
                            // NULL, and StringListConverter turns it into the list.
                            List<String> stringToList = this.__stringListConverter.stringToList(_tmp);
                            _tmpTags = stringToList;
                            _map.put(_tmpKey, new TemplatePreviewEntity(_tmpId, _tmpTemplateId, _tmpPreviewImage, _tmpPreviewImageHd, _tmpCollectionId, _tmpOrderIndex, _tmpTags));
                        }
                    }
                }
                _cursor.close();
            } catch (Throwable th) {
                _cursor.close();
                throw th;
            }
        }
    }

    /**
     * An empty list means no converter instances have to be supplied to the database builder;
     * StringListConverter is created directly in this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
