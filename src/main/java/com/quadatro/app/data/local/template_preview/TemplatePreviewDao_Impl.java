/*
 * Implements TemplatePreviewDao on a RoomDatabase for templates_previews, which its reads join to
 * collections. Inserts bind seven columns through a prepared replacing statement inside a
 * transaction. The tags list goes through StringListConverter, and CollectionType arguments go
 * through CollectionTypeConverter as integers. Each read builds and binds its statement on the
 * calling thread, then suspends while Room runs it on the query dispatcher with a cancellation
 * signal, closing the cursor and releasing the statement when done.
 */
package com.quadatro.app.data.local.template_preview;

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

import com.quadatro.app.data.local.CollectionTypeConverter;
import com.quadatro.app.data.local.StringListConverter;

import com.quadatro.app.domain.model.CollectionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `templates_previews` table. Tags are stored as a comma-joined string.
 */
public final class TemplatePreviewDao_Impl implements TemplatePreviewDao {
    /**
     * Database shared by the insertion adapter and every query.
     */
    private final RoomDatabase __db;
    /**
     * Prepared INSERT OR REPLACE adapter, created once in the constructor and reused by
     * insertTemplatePreview.
     */
    private final EntityInsertionAdapter<TemplatePreviewEntity> __insertionAdapterOfTemplatePreviewEntity;
    /**
     * Turns the tags list into the stored column value on insert and back into a list when whole
     * previews are read; the two tag-only queries return the stored text unconverted.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();
    /**
     * Maps a CollectionType argument to the integer compared with collections.collection_type.
     */
    private final CollectionTypeConverter __collectionTypeConverter = new CollectionTypeConverter();

    public TemplatePreviewDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTemplatePreviewEntity = new EntityInsertionAdapter<TemplatePreviewEntity>(__db) {
            @Override
            public String createQuery() {
                // Seven columns in this order, which the bind indexes 1 to 7 below must match; a
                // row that clashes on a key replaces the stored row.
                return "INSERT OR REPLACE INTO `templates_previews` (`id`,`template_id`,`preview_image`,`preview_image_hd`,`collection_id`,`order_index`,`tags`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TemplatePreviewEntity entity) {
                // Each nullable string is null-checked because bindString takes no null.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTemplateId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTemplateId());
                }
                if (entity.getPreviewImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPreviewImage());
                }
                if (entity.getPreviewImageHd() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPreviewImageHd());
                }
                if (entity.getCollectionId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCollectionId());
                }
                // orderIndex is a primitive, so it is bound with no null check; bindLong widens
                // the int.
                statement.bindLong(6, entity.getOrderIndex());
                // Converted tags go in the last column, and a null from the converter is bound as
                // NULL.
                final String _tmp_7 = __stringListConverter.listToString(entity.getTags());
                if (_tmp_7 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_7);
                }
            }
        };
    }

    @Override
    public Object insertTemplatePreview(final TemplatePreviewEntity[] previews,
            final Continuation<? super Unit> $completion) {
        // The true flag runs the callable on Room's transaction dispatcher; the call suspends
        // until the rows are written.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // One transaction covers the whole array. Either every preview is written, or, if
                // insert throws, endTransaction without setTransactionSuccessful rolls them all
                // back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTemplatePreviewEntity.insert(previews);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllTagsFromPreviews(final List<String> codeNames, final Continuation<? super List<String>> $completion) {
        // The SQL is assembled per call because the IN list needs one placeholder per code name.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select tp.tags from templates_previews tp inner join collections c on tp.collection_id = c.id where c.code_name in (");
        final int _inputSize = codeNames.size();
        // For codeNames ["a", "b"] this yields "in (?,?)" with the names bound at indexes 1 and 2.
        // An empty list yields "in ()", which SQLite accepts and which matches nothing, giving an
        // empty result.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Only the IN list takes arguments, so the pooled query needs exactly one slot per code
        // name.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Names are bound in list order; a null name is bound as NULL, which never equals a code
        // name and so matches no collection.
        for (String _item : codeNames) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Lets coroutine cancellation interrupt the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Adds one entry per matching preview, in cursor order: the raw tags text from
                    // column 0, unsplit. The same text can therefore appear many times, and a NULL
                    // tags column gives a null entry.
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

    @Override
    public Object getAllTagsFromPreviewsByType(final List<String> codeNames, final CollectionType collectionType, final Continuation<? super List<String>> $completion) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("select tp.tags from templates_previews tp inner join collections c on tp.collection_id = c.id where c.code_name in (");
        final int _inputSize = codeNames.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The type placeholder follows the IN list, so its index is the list size plus one.
        _stringBuilder.append(") and c.collection_type = ?");
        final String _sql = _stringBuilder.toString();
        // One extra slot holds the type: with 3 code names, the names take indexes 1 to 3 and the
        // type takes index 4.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : codeNames) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // After the loop, _argIndex already points one past the last name, so the type lands in
        // the final slot.
        final int _tmpArg = __collectionTypeConverter.collectionTypeToInt(collectionType);
        _statement.bindLong(_argIndex, _tmpArg);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Rows are collected exactly as in getAllTagsFromPreviews: raw tags text, with
                    // nulls and duplicates kept.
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

    @Override
    public Object getTemplatesPreviewsForTag(final CollectionType collectionType, final String tag, final Continuation<? super List<TemplatePreviewEntity>> $completion) {
        // Fixed SQL with two placeholders, type first and tag second. tp.* limits the result to
        // the preview table's columns, so the name lookups below do not meet columns of
        // collections.
        final String _sql = "select tp.* from templates_previews tp inner join collections c on tp.collection_id = c.id where c.collection_type = ? and tp.tags like ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final int _tmpArg = __collectionTypeConverter.collectionTypeToInt(collectionType);
        // The type goes to index 1 as the converter's integer.
        _statement.bindLong(_argIndex, _tmpArg);
        _argIndex++;
        // tag goes to index 2 and is used as a LIKE pattern. SQLite's LIKE ignores case for ASCII
        // letters by default, and a null tag matches no row.
        if (tag == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tag);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TemplatePreviewEntity>>() {
            @Override
            public List<TemplatePreviewEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Columns are resolved by name once, before the loop; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
                    final int _cursorIndexOfPreviewImage = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_image");
                    final int _cursorIndexOfPreviewImageHd = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_image_hd");
                    final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    // An empty result gives an empty list, not null.
                    final List<TemplatePreviewEntity> _result = new ArrayList<TemplatePreviewEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TemplatePreviewEntity _item;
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
                        // order_index is read into a primitive int without a null check.
                        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                        final List<String> _tmpTags;
                        final String _tmpTags_1;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags_1 = null;
                        } else {
                            _tmpTags_1 = _cursor.getString(_cursorIndexOfTags);
                        }
                        // The stored tags text is turned back into a list; a NULL column reaches
                        // the converter as null.
                        _tmpTags = __stringListConverter.stringToList(_tmpTags_1);
                        // Arguments follow the same field order used for binding on insert.
                        _item = new TemplatePreviewEntity(_tmpId, _tmpTemplateId, _tmpPreviewImage, _tmpPreviewImageHd, _tmpCollectionId, _tmpOrderIndex, _tmpTags);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement released even when mapping
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns no externally provided converters; both converters used here are created in this
     * class's own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
