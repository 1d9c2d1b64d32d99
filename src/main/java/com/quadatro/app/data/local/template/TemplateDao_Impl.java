/*
 * Stores and loads template rows in the templates table through Room, and for the WithItems reads
 * pairs each template with its rows from the item table. Writes go through one insertion adapter,
 * one update adapter and two shared delete statements, all created in the constructor against the
 * same database. Suspending writes run through CoroutinesRoom on Room's transaction dispatcher,
 * while the plain reads run on the caller's thread after checking they are not inside a suspending
 * transaction. Reads that include items walk one cursor twice: the first pass collects template
 * ids into a map of empty lists, the relation loader at the end fills those lists from the item
 * table, and the second pass pairs each template with its list. Bind indexes in the adapters
 * follow the column order written in their SQL, so the two must change together.
 */
package com.quadatro.app.data.local.template;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.ItemTypeConverter;
import com.quadatro.app.data.local.MediaTypeConverter;
import com.quadatro.app.data.local.StringListConverter;
import com.quadatro.app.data.local.item.BackgroundEntity;
import com.quadatro.app.data.local.item.CropDataEntity;
import com.quadatro.app.data.local.item.ItemBaseDataEntity;
import com.quadatro.app.data.local.item.ItemBorder;
import com.quadatro.app.data.local.item.ItemCorners;
import com.quadatro.app.data.local.item.ItemEntity;
import com.quadatro.app.data.local.item.ItemRect;
import com.quadatro.app.data.local.item.ItemShadow;
import com.quadatro.app.data.local.item.MaskEntity;
import com.quadatro.app.data.local.item.MediaEntity;
import com.quadatro.app.data.local.item.MirrorDataEntity;
import com.quadatro.app.data.local.item.OverlayEntity;
import com.quadatro.app.data.local.item.StickerEntity;
import com.quadatro.app.data.local.item.TextEntity;

import app.editor.items.ItemType;

import app.editor.items.MediaType2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds no per-call state of its own; the adapters and shared statements are reused by every call,
 * and the three converter fields are plain instances shared by both write adapters and every read
 * path, so a change to a converter affects reads and writes at once.
 */
public final class TemplateDao_Impl implements TemplateDao {
  /**
   * Every query, transaction, adapter and shared statement in this class runs against this one
   * database; it is handed to each adapter and statement in the constructor so they compile their
   * SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Turns the tags list into a single TEXT column and back; both adapters write through
   * listToString and every template read rebuilds the list with stringToList, so the two
   * directions must agree on one format.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Used only when reading items: the integer in the item type column is passed to intToItemType,
   * with no NULL check first.
   */
  private final ItemTypeConverter __itemTypeConverter = new ItemTypeConverter();

  /**
   * Used only when reading items: the nullable media_type integer is passed to intToMediaType, and
   * it receives null when that column is NULL but the media group still exists.
   */
  private final MediaTypeConverter __mediaTypeConverter = new MediaTypeConverter();

  /**
   * Binds one TemplateEntity to the eight-column INSERT OR REPLACE below; insertTemplate hands it
   * the whole array at once.
   */
  private final EntityInsertionAdapter<TemplateEntity> __insertionAdapterOfTemplateEntity;

  /**
   * Binds the same eight columns as the insert, plus the id a second time for the WHERE clause;
   * updateTemplateEntity hands it the whole array.
   */
  private final EntityDeletionOrUpdateAdapter<TemplateEntity> __updateAdapterOfTemplateEntity;

  /**
   * Shared statement for deleteTemplateById; acquire hands out the compiled statement, and release
   * must follow each use so later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateById;

  /**
   * Shared statement for deleteTemplates, matching on collection_id rather than id, with the same
   * acquire and release rule.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplates;

  /**
   * Only builds the adapter and statement objects; the SQL returned by each createQuery is
   * compiled when that adapter or statement is first acquired, not here.
   */
  public TemplateDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTemplateEntity = new EntityInsertionAdapter<TemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a template whose key already exists overwrites that row
        // instead of failing the insert; placeholders 1 to 8 follow the column list in this exact
        // order, and the bind method below writes to them by position.
        return "INSERT OR REPLACE INTO `templates` (`id`,`name`,`collection_id`,`order_index`,`tags`,`analytics_id`,`updated_at`,`is_from_user`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TemplateEntity entity) {
        // Each nullable string column binds NULL when its getter returns null, because bindString
        // does not accept a null value; the same pattern repeats for name, collection_id and
        // analytics_id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCollectionId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCollectionId());
        }
        // order_index is a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(4, entity.getOrderIndex());
        // Tags are converted first and the converted string is what gets checked, so if the
        // converter returns null for a given list the column is written as NULL.
        final String _tmp = __stringListConverter.listToString(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getAnalyticsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnalyticsId());
        }
        // updated_at is a nullable Long, so a missing timestamp is stored as NULL rather than as
        // 0, and the reads below turn NULL back into null.
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedAt());
        }
        // SQLite has no boolean type, so is_from_user is stored as 1 or 0; every read in this
        // class treats any non-zero value as true.
        final int _tmp_1 = entity.isFromUser() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    // Built once and reused; each call to handleMultiple binds and runs this statement once per
    // entity.
    this.__updateAdapterOfTemplateEntity = new EntityDeletionOrUpdateAdapter<TemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement; the row to change is chosen by
        // the ninth placeholder, the entity's own id, so an entity with no matching row updates
        // nothing and raises no error, and setting id to that same value leaves the key unchanged.
        return "UPDATE OR ABORT `templates` SET `id` = ?,`name` = ?,`collection_id` = ?,`order_index` = ?,`tags` = ?,`analytics_id` = ?,`updated_at` = ?,`is_from_user` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TemplateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getCollectionId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCollectionId());
        }
        statement.bindLong(4, entity.getOrderIndex());
        final String _tmp = __stringListConverter.listToString(entity.getTags());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        if (entity.getAnalyticsId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAnalyticsId());
        }
        if (entity.getUpdatedAt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdatedAt());
        }
        final int _tmp_1 = entity.isFromUser() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // Placeholder 9 repeats the id for the WHERE clause; with a null id the clause becomes id
        // = NULL, which no row satisfies in SQL, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId());
        }
      }
    };
    // Created once here and reused for every deleteTemplateById call; its single placeholder is
    // bound fresh on each use.
    this.__preparedStmtOfDeleteTemplateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from templates where id = ?";
        return _query;
      }
    };
    // Same reuse as the statement above, but its placeholder is a collection id, so one execution
    // can remove many rows.
    this.__preparedStmtOfDeleteTemplates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from templates where collection_id = ?";
        return _query;
      }
    };
  }

  /**
   * Blocking count of rows whose id equals the argument; returns 0 when no template has that id,
   * and also for a null id, because id = NULL is never true in SQL.
   */
  @Override
  public int checkTemplateId(final String id) {
    final String _sql = "select count(*) from templates where id = ?";
    // acquire takes a pooled query object sized for one argument; the release in the finally block
    // returns it to the pool after the cursor has been closed, including when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Throws if this thread is inside a suspending Room transaction, where a blocking query made
    // from an inherited coroutine context is not allowed.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no cursor copy, since this cursor is read only once, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even when nothing matches, so the else branch giving 0 is reached
      // only if the cursor comes back empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending delete of the template with the given id, run in its own transaction through
   * CoroutinesRoom; it returns Unit whether or not a row matched, so callers cannot learn from it
   * whether anything was removed.
   */
  @Override
  public Object deleteTemplateById(final String templateId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The argument is bound before the transaction starts; the finally block both ends the
        // transaction and releases the shared statement, so a failing delete still frees the
        // statement for the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateById.acquire();
        int _argIndex = 1;
        if (templateId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, templateId);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows returned here is discarded.
          _stmt.executeUpdateDelete();
          // Without this call, endTransaction in the finally block would roll the delete back
          // instead of committing it.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTemplateById.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete of every template row whose collection_id equals the argument, in one
   * transaction, so either all of them are removed or none; a null collectionId matches no rows
   * because collection_id = NULL is never true.
   */
  @Override
  public Object deleteTemplates(final String collectionId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplates.acquire();
        int _argIndex = 1;
        if (collectionId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, collectionId);
        }
        __db.beginTransaction();
        try {
          // All matching rows go in one statement; for example a collection with five templates
          // loses all five here, and the row count is discarded.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteTemplates.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow that emits the collection's templates with their items, ordered by order_index,
   * and emits again whenever Room sees the item or templates table change. The query is acquired
   * and bound once here rather than per emission, so every re-run uses the same collectionId. Rows
   * with equal order_index come back in whatever order SQLite picks, since the ORDER BY has no
   * tie-breaker.
   */
  @Override
  public Flow<List<TemplateWithItems>> flowTemplatesForCollection(final String collectionId) {
    final String _sql = "select * from templates where collection_id = ? order by order_index";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    // Both table names are listed because the callable reads both; leaving out item would stop the
    // flow from re-emitting when only item rows change.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"item",
      "templates"}, new Callable<List<TemplateWithItems>>() {
      @Override
      public List<TemplateWithItems> call() throws Exception {
        // Wrapping both reads in one transaction means the templates and the item rows attached to
        // them come from the same database state, so a write landing between the two queries
        // cannot mix old templates with new items.
        __db.beginTransaction();
        try {
          // The true flag allows Room to copy the cursor before use, as this callable walks it
          // twice, once to collect ids and once to build results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once before the loops, so the per-row code
            // does not depend on the order in which select * returns columns; a missing column
            // throws here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
            // Keys are template ids and each value starts as an empty list; the relation loader
            // appends item rows to these same list objects in place.
            final ArrayMap<String, ArrayList<ItemEntity>> _collectionItem = new ArrayMap<String, ArrayList<ItemEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              // A repeated id does not get a second list, so every row with that id ends up
              // pointing at one shared list.
              if (_collectionItem.get(_tmpKey) == null) {
                _collectionItem.put(_tmpKey, new ArrayList<ItemEntity>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // one; without it the second loop would see no rows.
            _cursor.moveToPosition(-1);
            // Fills every list in the map from the item table before any TemplateWithItems is
            // built; the lists later placed in the results are the same objects this call filled.
            __fetchRelationshipitemAscomUnveilAppDataLocalItemItemEntity(_collectionItem);
            // Sized to the cursor's row count, so the result holds exactly one entry per template
            // row and is empty, never null, when the collection has no templates.
            final List<TemplateWithItems> _result = new ArrayList<TemplateWithItems>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TemplateWithItems _item;
              final TemplateEntity _tmpTemplate;
              // The template becomes null only when all eight of its columns are NULL; a row with
              // any non-null column becomes a TemplateEntity, with each nullable column mapped to
              // null on its own.
              final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCollectionId) && _cursor.isNull(_cursorIndexOfOrderIndex) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfAnalyticsId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsFromUser);
              if (_tmpIsNull) {
                _tmpTemplate = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpCollectionId;
                if (_cursor.isNull(_cursorIndexOfCollectionId)) {
                  _tmpCollectionId = null;
                } else {
                  _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                }
                final int _tmpOrderIndex;
                // order_index is read as a primitive without a NULL check, so a NULL in that
                // column is not kept as null in the entity.
                _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfTags);
                }
                final List<String> _tmpTags;
                // stringToList receives null when the tags column is NULL; the converter alone
                // decides what list, if any, that becomes.
                _tmpTags = __stringListConverter.stringToList(_tmp);
                final String _tmpAnalyticsId;
                if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
                  _tmpAnalyticsId = null;
                } else {
                  _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
                }
                final Long _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmpUpdatedAt = null;
                } else {
                  _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                final boolean _tmpIsFromUser;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
                // Any non-zero stored value reads as true: for example 1 and 2 both give true, and
                // only 0 gives false.
                _tmpIsFromUser = _tmp_1 != 0;
                _tmpTemplate = new TemplateEntity(_tmpId,_tmpName,_tmpCollectionId,_tmpOrderIndex,_tmpTags,_tmpAnalyticsId,_tmpUpdatedAt,_tmpIsFromUser);
              }
              final ArrayList<ItemEntity> _tmpItemsCollection;
              // The id is read again here as the lookup key for the item list filled before this
              // loop.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              final ArrayList<ItemEntity> _tmpItemsCol = _collectionItem.get(_tmpKey_1);
              // Every id was put into the map during the first pass, so this new empty list only
              // covers a lookup miss; a template that has no items still receives the empty list
              // from the map, never null.
              if (_tmpItemsCol == null) {
                _tmpItemsCollection = new ArrayList<ItemEntity>();
              } else {
                _tmpItemsCollection = _tmpItemsCol;
              }
              _item = new TemplateWithItems(_tmpTemplate,_tmpItemsCollection);
              _result.add(_item);
            }
            // Marks the transaction successful so endTransaction commits instead of rolling back;
            // nothing is written, but the transaction is what ties the two reads together.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is re-run on every table change, so it is not released after each emission; it
      // goes back to the pool only when this callable is finalized by the garbage collector.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of one template's analytics_id; the result is null both when no row has that id
   * and when the row's analytics_id is NULL, so callers cannot tell those two cases apart from the
   * return value.
   */
  @Override
  public String getAnalyticsIdForTemplate(final String templateId) {
    final String _sql = "select analytics_id from templates where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; with no row at all the result stays null.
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

  /**
   * Blocking read of one template row without its items; returns null when no row matches, and if
   * several rows matched only the first would be turned into an entity.
   */
  @Override
  public TemplateEntity getTemplate(final String templateId) {
    final String _sql = "select * from templates where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
      final TemplateEntity _result;
      // Field mapping follows the same null rules as the flow: nullable columns become null, while
      // order_index and is_from_user are read as primitives.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCollectionId;
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _tmpCollectionId = null;
        } else {
          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTags);
        }
        final List<String> _tmpTags;
        _tmpTags = __stringListConverter.stringToList(_tmp);
        final String _tmpAnalyticsId;
        if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
          _tmpAnalyticsId = null;
        } else {
          _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
        }
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpIsFromUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
        _tmpIsFromUser = _tmp_1 != 0;
        _result = new TemplateEntity(_tmpId,_tmpName,_tmpCollectionId,_tmpOrderIndex,_tmpTags,_tmpAnalyticsId,_tmpUpdatedAt,_tmpIsFromUser);
      } else {
        // No row matched the id, so null is returned rather than an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending read of one template's collection_id through CoroutinesRoom on the non-transaction
   * path; the argument is bound before the coroutine suspends, and the result is null both for an
   * unknown id and for a NULL collection_id.
   */
  @Override
  public Object getTemplateCollectionId(final String templateId,
      final Continuation<? super String> $completion) {
    final String _sql = "select collection_id from templates where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    // The same cancellation signal goes to execute and to the query, so cancelling the calling
    // coroutine can abort the running SQLite query instead of waiting for it to finish.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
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
          // This query runs exactly once, so it is released as soon as its cursor closes, unlike
          // the flow's query which is kept for re-runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Blocking read of one template's updated_at; the boxed Long lets both a NULL column and a
   * missing row come back as null rather than 0.
   */
  @Override
  public Long getTemplateLastUpdatedTimestamp(final String templateId) {
    final String _sql = "select updated_at from templates where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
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

  /**
   * Blocking read of one template and its items; it walks the same two passes as the flow, but
   * within a transaction started on the caller's thread, and returns null when no template has the
   * given id.
   */
  @Override
  public TemplateWithItems getTemplateWithItems(final String templateId) {
    final String _sql = "select * from templates where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    __db.assertNotSuspendingTransaction();
    // Started after the suspending-transaction check, so the template read and the item read share
    // one database state, as in the flow.
    __db.beginTransaction();
    try {
      // The true flag allows Room to copy the cursor, which is walked twice here even though it
      // holds at most the rows matching one id.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
        final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
        final ArrayMap<String, ArrayList<ItemEntity>> _collectionItem = new ArrayMap<String, ArrayList<ItemEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (_collectionItem.get(_tmpKey) == null) {
            _collectionItem.put(_tmpKey, new ArrayList<ItemEntity>());
          }
        }
        _cursor.moveToPosition(-1);
        // Loads items for the ids collected above; with no matching template the map is empty and
        // the loader returns without querying.
        __fetchRelationshipitemAscomUnveilAppDataLocalItemItemEntity(_collectionItem);
        final TemplateWithItems _result;
        // Only the first row is turned into a result; any further rows with the same id would be
        // ignored.
        if (_cursor.moveToFirst()) {
          final TemplateEntity _tmpTemplate;
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCollectionId) && _cursor.isNull(_cursorIndexOfOrderIndex) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfAnalyticsId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsFromUser);
          if (_tmpIsNull) {
            _tmpTemplate = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCollectionId;
            if (_cursor.isNull(_cursorIndexOfCollectionId)) {
              _tmpCollectionId = null;
            } else {
              _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            }
            final int _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            final List<String> _tmpTags;
            _tmpTags = __stringListConverter.stringToList(_tmp);
            final String _tmpAnalyticsId;
            if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
              _tmpAnalyticsId = null;
            } else {
              _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpIsFromUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
            _tmpIsFromUser = _tmp_1 != 0;
            _tmpTemplate = new TemplateEntity(_tmpId,_tmpName,_tmpCollectionId,_tmpOrderIndex,_tmpTags,_tmpAnalyticsId,_tmpUpdatedAt,_tmpIsFromUser);
          }
          final ArrayList<ItemEntity> _tmpItemsCollection;
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          final ArrayList<ItemEntity> _tmpItemsCol = _collectionItem.get(_tmpKey_1);
          if (_tmpItemsCol == null) {
            _tmpItemsCollection = new ArrayList<ItemEntity>();
          } else {
            _tmpItemsCollection = _tmpItemsCol;
          }
          _result = new TemplateWithItems(_tmpTemplate,_tmpItemsCollection);
        } else {
          // No template matched, so the result is null, and the transaction is still marked
          // successful and committed below.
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

  /**
   * Blocking read of a collection's template rows only, ordered by order_index; no items are
   * loaded, no transaction is opened and the cursor is walked once.
   */
  @Override
  public List<TemplateEntity> getTemplates(final String collectionId) {
    final String _sql = "select * from templates where collection_id = ? order by order_index ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
      // Sized to the row count; a collection with no templates gives an empty list, never null.
      final List<TemplateEntity> _result = new ArrayList<TemplateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TemplateEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCollectionId;
        if (_cursor.isNull(_cursorIndexOfCollectionId)) {
          _tmpCollectionId = null;
        } else {
          _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfTags);
        }
        final List<String> _tmpTags;
        _tmpTags = __stringListConverter.stringToList(_tmp);
        final String _tmpAnalyticsId;
        if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
          _tmpAnalyticsId = null;
        } else {
          _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
        }
        final Long _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final boolean _tmpIsFromUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
        _tmpIsFromUser = _tmp_1 != 0;
        // Built with the same field mapping as the other reads, but without the all-columns-NULL
        // check, so every row becomes a non-null entity.
        _item = new TemplateEntity(_tmpId,_tmpName,_tmpCollectionId,_tmpOrderIndex,_tmpTags,_tmpAnalyticsId,_tmpUpdatedAt,_tmpIsFromUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One-shot blocking form of flowTemplatesForCollection: same query, same two passes over the
   * cursor and same transaction, but it returns a single list instead of a Flow and releases its
   * query when done.
   */
  @Override
  public List<TemplateWithItems> getTemplatesForCollection(final String collectionId) {
    final String _sql = "select * from templates where collection_id = ? order by order_index";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (collectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collection_id");
        final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "order_index");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analytics_id");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfIsFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "is_from_user");
        final ArrayMap<String, ArrayList<ItemEntity>> _collectionItem = new ArrayMap<String, ArrayList<ItemEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfId);
          if (_collectionItem.get(_tmpKey) == null) {
            _collectionItem.put(_tmpKey, new ArrayList<ItemEntity>());
          }
        }
        _cursor.moveToPosition(-1);
        // After this call every id's list holds that template's items, so the loop below only has
        // to pick the lists up by key.
        __fetchRelationshipitemAscomUnveilAppDataLocalItemItemEntity(_collectionItem);
        final List<TemplateWithItems> _result = new ArrayList<TemplateWithItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TemplateWithItems _item;
          final TemplateEntity _tmpTemplate;
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCollectionId) && _cursor.isNull(_cursorIndexOfOrderIndex) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfAnalyticsId) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfIsFromUser);
          if (_tmpIsNull) {
            _tmpTemplate = null;
          } else {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCollectionId;
            if (_cursor.isNull(_cursorIndexOfCollectionId)) {
              _tmpCollectionId = null;
            } else {
              _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            }
            final int _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            final List<String> _tmpTags;
            _tmpTags = __stringListConverter.stringToList(_tmp);
            final String _tmpAnalyticsId;
            if (_cursor.isNull(_cursorIndexOfAnalyticsId)) {
              _tmpAnalyticsId = null;
            } else {
              _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final boolean _tmpIsFromUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromUser);
            _tmpIsFromUser = _tmp_1 != 0;
            _tmpTemplate = new TemplateEntity(_tmpId,_tmpName,_tmpCollectionId,_tmpOrderIndex,_tmpTags,_tmpAnalyticsId,_tmpUpdatedAt,_tmpIsFromUser);
          }
          final ArrayList<ItemEntity> _tmpItemsCollection;
          final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          final ArrayList<ItemEntity> _tmpItemsCol = _collectionItem.get(_tmpKey_1);
          if (_tmpItemsCol == null) {
            _tmpItemsCollection = new ArrayList<ItemEntity>();
          } else {
            _tmpItemsCollection = _tmpItemsCol;
          }
          _item = new TemplateWithItems(_tmpTemplate,_tmpItemsCollection);
          _result.add(_item);
        }
        // Commits the read transaction; if anything above throws, endTransaction in the outer
        // finally ends it without success.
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

  /**
   * Runs the TemplateDao interface's default body inside one suspending Room transaction, so any
   * database work that body does through this DAO commits together or is rolled back together when
   * it throws.
   */
  @Override
  public Object insertAndDeleteTemplates(final TemplateEntity[] templatesToInsert,
      final String collectionId, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> p1) {
        // Passes this instance, not the interface, so the default body's calls land on the methods
        // of this class, and p1 is the continuation of the transaction block.
        return TemplateDao.DefaultImpls.insertAndDeleteTemplates(TemplateDao_Impl.this, templatesToInsert, collectionId, p1);
      }
    }, $completion);
  }

  /**
   * Suspending insert of every entity in the array within one transaction; if any insert throws,
   * endTransaction runs without success and all inserts from this call are rolled back, so for
   * example a failure on the second of three entities saves none of them.
   */
  @Override
  public Object insertTemplate(final TemplateEntity[] template,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the shared insert once per entity, in array order; with OR REPLACE
          // a later entity with the same key as an earlier one overwrites it.
          __insertionAdapterOfTemplateEntity.insert(template);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending update of every entity in the array within one transaction; any failure rolls back
   * the whole batch, and entities whose id has no row are skipped without error.
   */
  @Override
  public Object updateTemplateEntity(final TemplateEntity[] templateEntity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity and returns the total number of rows
          // changed, which is discarded here.
          __updateAdapterOfTemplateEntity.handleMultiple(templateEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Fills each list in the map with the item rows whose template_id equals that list's key,
   * appending to the existing list objects rather than replacing them. It opens no transaction of
   * its own, and every caller in this class runs it inside theirs.
   */
  private void __fetchRelationshipitemAscomUnveilAppDataLocalItemItemEntity(
      final ArrayMap<String, ArrayList<ItemEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no SQL is built and no query runs.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 to stay within SQLite's bind parameter limit
    if (_map.size() > 999) {
      // Example: 2500 keys go out as chunks of 999, 999 and then 502 flushed after the loop; each
      // chunk recurses and takes the direct path below. The inner maps hold the same ArrayList
      // values as the outer map, so items added during each recursive call land in the caller's
      // lists.
      ArrayMap<String, ArrayList<ItemEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ItemEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipitemAscomUnveilAppDataLocalItemItemEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ItemEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipitemAscomUnveilAppDataLocalItemItemEntity(_tmpInnerMap);
      }
      return;
    }
    // The statement ends with one placeholder per key; for example three keys produce IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`orderIndex`,`template_id`,`type`,`rotation`,`clip_to_bounds`,`mirror_index`,`alpha`,`x`,`y`,`width`,`height`,`bordercolor`,`borderwidth`,`cornertop_left`,`cornertop_right`,`cornerbottom_left`,`cornerbottom_right`,`shadowcolor`,`shadowalpha`,`shadowblur`,`shadowspread`,`shadowx`,`shadowy`,`text`,`alignment`,`font_name`,`uppercase`,`underline`,`text_style`,`text_color`,`text_background`,`text_case`,`letter_spacing`,`line_spacing`,`color`,`image_name`,`sticker_url`,`slug`,`media_type`,`media_name`,`path`,`thumb_path`,`filter_name`,`sound_on`,`replay`,`mirrorparent_index`,`mirroris_inverse`,`mask_path`,`mask_rectx`,`mask_recty`,`mask_rectwidth`,`mask_rectheight`,`croprotate`,`croprectx`,`croprecty`,`croprectwidth`,`croprectheight`,`overlay_path` FROM `item` WHERE `template_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the key placeholders are bound, so the argument count equals the number of keys, never
    // more than 999 on this path.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order, one per placeholder; order does not matter
    // for IN, and a null key is bound as NULL, which matches no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No ORDER BY is given, so the order of items within a template's list is whatever order
    // SQLite returns; each item keeps its orderIndex field.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; in that case the method returns at once
      // with every list left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "template_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfClipToBounds = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_to_bounds");
      final int _cursorIndexOfMirrorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirror_index");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBorderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bordercolor");
      final int _cursorIndexOfBorderWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "borderwidth");
      final int _cursorIndexOfCornerTopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_left");
      final int _cursorIndexOfCornerTopRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_right");
      final int _cursorIndexOfCornerBottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_left");
      final int _cursorIndexOfCornerBottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_right");
      final int _cursorIndexOfShadowColor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowcolor");
      final int _cursorIndexOfShadowAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowalpha");
      final int _cursorIndexOfShadowBlur = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowblur");
      final int _cursorIndexOfShadowSpread = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowspread");
      final int _cursorIndexOfShadowX = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowx");
      final int _cursorIndexOfShadowY = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowy");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfUppercase = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercase");
      final int _cursorIndexOfUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "underline");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "text_style");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "text_background");
      final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "text_case");
      final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letter_spacing");
      final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "line_spacing");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfStickerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_url");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
      final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
      final int _cursorIndexOfReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "replay");
      final int _cursorIndexOfMirrorParentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrorparent_index");
      final int _cursorIndexOfMirrorIsInverse = CursorUtil.getColumnIndexOrThrow(_cursor, "mirroris_inverse");
      final int _cursorIndexOfMaskPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_path");
      final int _cursorIndexOfMaskRectX = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectx");
      final int _cursorIndexOfMaskRectY = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_recty");
      final int _cursorIndexOfMaskRectWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectwidth");
      final int _cursorIndexOfMaskRectHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectheight");
      final int _cursorIndexOfCropRotate = CursorUtil.getColumnIndexOrThrow(_cursor, "croprotate");
      final int _cursorIndexOfCropRectX = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectx");
      final int _cursorIndexOfCropRectY = CursorUtil.getColumnIndexOrThrow(_cursor, "croprecty");
      final int _cursorIndexOfCropRectWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectwidth");
      final int _cursorIndexOfCropRectHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectheight");
      final int _cursorIndexOfOverlayPath = CursorUtil.getColumnIndexOrThrow(_cursor, "overlay_path");
      // Each item row is matched to a key by its template_id and appended to that key's list in
      // cursor order.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ItemEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose template_id is not a key in this map is skipped rather than added.
        if (_tmpRelation != null) {
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            // The item id is a nullable Long, so a NULL id is kept as null.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final int _tmpOrderIndex;
          _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
          final String _tmpTemplateId;
          if (_cursor.isNull(_cursorIndexOfTemplateId)) {
            _tmpTemplateId = null;
          } else {
            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
          }
          final ItemType _tmpType;
          final int _tmp;
          // The type column is read as a primitive int without a NULL check and then mapped by the
          // item type converter.
          _tmp = _cursor.getInt(_cursorIndexOfType);
          _tmpType = __itemTypeConverter.intToItemType(_tmp);
          final ItemBaseDataEntity _tmpBaseData;
          // Base data is null only when all twenty of its columns are NULL; a single non-null
          // column, for example alpha alone, is enough to build it, and its nested rect, border,
          // corners and shadow are then each null unless one of their own columns is set.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfRotation) && _cursor.isNull(_cursorIndexOfClipToBounds) && _cursor.isNull(_cursorIndexOfMirrorIndex) && _cursor.isNull(_cursorIndexOfAlpha) && _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBorderWidth) && _cursor.isNull(_cursorIndexOfCornerTopLeft) && _cursor.isNull(_cursorIndexOfCornerTopRight) && _cursor.isNull(_cursorIndexOfCornerBottomLeft) && _cursor.isNull(_cursorIndexOfCornerBottomRight) && _cursor.isNull(_cursorIndexOfShadowColor) && _cursor.isNull(_cursorIndexOfShadowAlpha) && _cursor.isNull(_cursorIndexOfShadowBlur) && _cursor.isNull(_cursorIndexOfShadowSpread) && _cursor.isNull(_cursorIndexOfShadowX) && _cursor.isNull(_cursorIndexOfShadowY);
          if (_tmpIsNull) {
            _tmpBaseData = null;
          } else {
            final Float _tmpRotation;
            if (_cursor.isNull(_cursorIndexOfRotation)) {
              _tmpRotation = null;
            } else {
              _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
            }
            final boolean _tmpIsClipToBounds;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClipToBounds);
            // Same storage rule as is_from_user: zero is false and any other value is true.
            _tmpIsClipToBounds = _tmp_1 != 0;
            final Integer _tmpMirrorIndex;
            if (_cursor.isNull(_cursorIndexOfMirrorIndex)) {
              _tmpMirrorIndex = null;
            } else {
              _tmpMirrorIndex = _cursor.getInt(_cursorIndexOfMirrorIndex);
            }
            final float _tmpAlpha;
            // alpha is a primitive float read without a NULL check, unlike rotation and
            // mirror_index.
            _tmpAlpha = _cursor.getFloat(_cursorIndexOfAlpha);
            final ItemRect _tmpRect;
            // The rect exists when any of x, y, width or height is non-null; its four floats are
            // read without NULL checks, so in a rect that does exist a NULL coordinate is not kept
            // as null.
            final boolean _tmpIsNull_1 = _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight);
            if (_tmpIsNull_1) {
              _tmpRect = null;
            } else {
              final float _tmpX;
              _tmpX = _cursor.getFloat(_cursorIndexOfX);
              final float _tmpY;
              _tmpY = _cursor.getFloat(_cursorIndexOfY);
              final float _tmpWidth;
              _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
              final float _tmpHeight;
              _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              _tmpRect = new ItemRect(_tmpX,_tmpY,_tmpWidth,_tmpHeight);
            }
            final ItemBorder _tmpBorder;
            // The border exists when either its color or its width is set, and each of the two
            // stays nullable on its own.
            final boolean _tmpIsNull_2 = _cursor.isNull(_cursorIndexOfBorderColor) && _cursor.isNull(_cursorIndexOfBorderWidth);
            if (_tmpIsNull_2) {
              _tmpBorder = null;
            } else {
              final String _tmpBorderColor;
              if (_cursor.isNull(_cursorIndexOfBorderColor)) {
                _tmpBorderColor = null;
              } else {
                _tmpBorderColor = _cursor.getString(_cursorIndexOfBorderColor);
              }
              final Float _tmpBorderWidth;
              if (_cursor.isNull(_cursorIndexOfBorderWidth)) {
                _tmpBorderWidth = null;
              } else {
                _tmpBorderWidth = _cursor.getFloat(_cursorIndexOfBorderWidth);
              }
              _tmpBorder = new ItemBorder(_tmpBorderColor,_tmpBorderWidth);
            }
            final ItemCorners _tmpCorners;
            // Corners exist when any one of the four radii is set; the other radii stay null
            // rather than being filled in.
            final boolean _tmpIsNull_3 = _cursor.isNull(_cursorIndexOfCornerTopLeft) && _cursor.isNull(_cursorIndexOfCornerTopRight) && _cursor.isNull(_cursorIndexOfCornerBottomLeft) && _cursor.isNull(_cursorIndexOfCornerBottomRight);
            if (_tmpIsNull_3) {
              _tmpCorners = null;
            } else {
              final Float _tmpTopLeft;
              if (_cursor.isNull(_cursorIndexOfCornerTopLeft)) {
                _tmpTopLeft = null;
              } else {
                _tmpTopLeft = _cursor.getFloat(_cursorIndexOfCornerTopLeft);
              }
              final Float _tmpTopRight;
              if (_cursor.isNull(_cursorIndexOfCornerTopRight)) {
                _tmpTopRight = null;
              } else {
                _tmpTopRight = _cursor.getFloat(_cursorIndexOfCornerTopRight);
              }
              final Float _tmpBottomLeft;
              if (_cursor.isNull(_cursorIndexOfCornerBottomLeft)) {
                _tmpBottomLeft = null;
              } else {
                _tmpBottomLeft = _cursor.getFloat(_cursorIndexOfCornerBottomLeft);
              }
              final Float _tmpBottomRight;
              if (_cursor.isNull(_cursorIndexOfCornerBottomRight)) {
                _tmpBottomRight = null;
              } else {
                _tmpBottomRight = _cursor.getFloat(_cursorIndexOfCornerBottomRight);
              }
              _tmpCorners = new ItemCorners(_tmpTopLeft,_tmpTopRight,_tmpBottomLeft,_tmpBottomRight);
            }
            final ItemShadow _tmpShadow;
            // The shadow exists when any of its six columns is set; color is text, alpha a float,
            // and blur, spread and both offsets are nullable integers.
            final boolean _tmpIsNull_4 = _cursor.isNull(_cursorIndexOfShadowColor) && _cursor.isNull(_cursorIndexOfShadowAlpha) && _cursor.isNull(_cursorIndexOfShadowBlur) && _cursor.isNull(_cursorIndexOfShadowSpread) && _cursor.isNull(_cursorIndexOfShadowX) && _cursor.isNull(_cursorIndexOfShadowY);
            if (_tmpIsNull_4) {
              _tmpShadow = null;
            } else {
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfShadowColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfShadowColor);
              }
              final Float _tmpShadowAlpha;
              if (_cursor.isNull(_cursorIndexOfShadowAlpha)) {
                _tmpShadowAlpha = null;
              } else {
                _tmpShadowAlpha = _cursor.getFloat(_cursorIndexOfShadowAlpha);
              }
              final Integer _tmpShadowBlur;
              if (_cursor.isNull(_cursorIndexOfShadowBlur)) {
                _tmpShadowBlur = null;
              } else {
                _tmpShadowBlur = _cursor.getInt(_cursorIndexOfShadowBlur);
              }
              final Integer _tmpSpread;
              if (_cursor.isNull(_cursorIndexOfShadowSpread)) {
                _tmpSpread = null;
              } else {
                _tmpSpread = _cursor.getInt(_cursorIndexOfShadowSpread);
              }
              final Integer _tmpDx;
              if (_cursor.isNull(_cursorIndexOfShadowX)) {
                _tmpDx = null;
              } else {
                _tmpDx = _cursor.getInt(_cursorIndexOfShadowX);
              }
              final Integer _tmpDy;
              if (_cursor.isNull(_cursorIndexOfShadowY)) {
                _tmpDy = null;
              } else {
                _tmpDy = _cursor.getInt(_cursorIndexOfShadowY);
              }
              _tmpShadow = new ItemShadow(_tmpColor,_tmpShadowAlpha,_tmpShadowBlur,_tmpSpread,_tmpDx,_tmpDy);
            }
            _tmpBaseData = new ItemBaseDataEntity(_tmpRect,_tmpRotation,_tmpIsClipToBounds,_tmpMirrorIndex,_tmpAlpha,_tmpBorder,_tmpCorners,_tmpShadow);
          }
          final TextEntity _tmpText;
          // The text group exists when any of its eleven columns is set; otherwise the item
          // carries no TextEntity at all.
          final boolean _tmpIsNull_5 = _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAlignment) && _cursor.isNull(_cursorIndexOfFontName) && _cursor.isNull(_cursorIndexOfUppercase) && _cursor.isNull(_cursorIndexOfUnderline) && _cursor.isNull(_cursorIndexOfStyle) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextBackground) && _cursor.isNull(_cursorIndexOfTextCase) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfLineSpacing);
          if (_tmpIsNull_5) {
            _tmpText = null;
          } else {
            final String _tmpText_1;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText_1 = null;
            } else {
              _tmpText_1 = _cursor.getString(_cursorIndexOfText);
            }
            final Integer _tmpAlignment;
            if (_cursor.isNull(_cursorIndexOfAlignment)) {
              _tmpAlignment = null;
            } else {
              _tmpAlignment = _cursor.getInt(_cursorIndexOfAlignment);
            }
            final String _tmpFontName;
            if (_cursor.isNull(_cursorIndexOfFontName)) {
              _tmpFontName = null;
            } else {
              _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
            }
            final Boolean _tmpUppercase;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUppercase)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfUppercase);
            }
            // Nullable booleans keep three states: NULL gives null, 0 gives false and any other
            // value gives true.
            _tmpUppercase = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpUnderline;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUnderline)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfUnderline);
            }
            _tmpUnderline = _tmp_3 == null ? null : _tmp_3 != 0;
            final int _tmpStyle;
            // text_style is read as a primitive int without a NULL check, unlike the rest of the
            // text group.
            _tmpStyle = _cursor.getInt(_cursorIndexOfStyle);
            final String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            final String _tmpTextBackground;
            if (_cursor.isNull(_cursorIndexOfTextBackground)) {
              _tmpTextBackground = null;
            } else {
              _tmpTextBackground = _cursor.getString(_cursorIndexOfTextBackground);
            }
            final Integer _tmpTextCase;
            if (_cursor.isNull(_cursorIndexOfTextCase)) {
              _tmpTextCase = null;
            } else {
              _tmpTextCase = _cursor.getInt(_cursorIndexOfTextCase);
            }
            final Float _tmpLetterSpacing;
            if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
              _tmpLetterSpacing = null;
            } else {
              _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
            }
            final Float _tmpLineSpacing;
            if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
              _tmpLineSpacing = null;
            } else {
              _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
            }
            _tmpText = new TextEntity(_tmpText_1,_tmpAlignment,_tmpFontName,_tmpUppercase,_tmpUnderline,_tmpStyle,_tmpTextColor,_tmpTextBackground,_tmpTextCase,_tmpLetterSpacing,_tmpLineSpacing);
          }
          final BackgroundEntity _tmpBackground;
          // A background exists when either color or image_name is set.
          final boolean _tmpIsNull_6 = _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageName);
          if (_tmpIsNull_6) {
            _tmpBackground = null;
          } else {
            final String _tmpColor_1;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor_1 = null;
            } else {
              _tmpColor_1 = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpImageName;
            if (_cursor.isNull(_cursorIndexOfImageName)) {
              _tmpImageName = null;
            } else {
              _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
            }
            _tmpBackground = new BackgroundEntity(_tmpColor_1,_tmpImageName);
          }
          final StickerEntity _tmpSticker;
          // A sticker exists when either sticker_url or slug is set, and each stays nullable.
          final boolean _tmpIsNull_7 = _cursor.isNull(_cursorIndexOfStickerUrl) && _cursor.isNull(_cursorIndexOfSlug);
          if (_tmpIsNull_7) {
            _tmpSticker = null;
          } else {
            final String _tmpStickerUrl;
            if (_cursor.isNull(_cursorIndexOfStickerUrl)) {
              _tmpStickerUrl = null;
            } else {
              _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            _tmpSticker = new StickerEntity(_tmpStickerUrl,_tmpSlug);
          }
          final MediaEntity _tmpMedia;
          // The media test covers its own columns plus the mirror, mask and crop columns, nineteen
          // in all, so a row with only a crop rectangle still gets a MediaEntity, with media_type
          // passed to the converter as null.
          final boolean _tmpIsNull_8 = _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaName) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfFilterName) && _cursor.isNull(_cursorIndexOfSoundOn) && _cursor.isNull(_cursorIndexOfReplay) && _cursor.isNull(_cursorIndexOfMirrorParentIndex) && _cursor.isNull(_cursorIndexOfMirrorIsInverse) && _cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectX) && _cursor.isNull(_cursorIndexOfMaskRectY) && _cursor.isNull(_cursorIndexOfMaskRectWidth) && _cursor.isNull(_cursorIndexOfMaskRectHeight) && _cursor.isNull(_cursorIndexOfCropRotate) && _cursor.isNull(_cursorIndexOfCropRectX) && _cursor.isNull(_cursorIndexOfCropRectY) && _cursor.isNull(_cursorIndexOfCropRectWidth) && _cursor.isNull(_cursorIndexOfCropRectHeight);
          if (_tmpIsNull_8) {
            _tmpMedia = null;
          } else {
            final MediaType2 _tmpMediaType;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfMediaType);
            }
            // The converter receives null when media_type is NULL and decides what that maps to.
            _tmpMediaType = __mediaTypeConverter.intToMediaType(_tmp_4);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfMediaName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfMediaName);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpThumbPath;
            if (_cursor.isNull(_cursorIndexOfThumbPath)) {
              _tmpThumbPath = null;
            } else {
              _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            }
            final String _tmpFilterName;
            if (_cursor.isNull(_cursorIndexOfFilterName)) {
              _tmpFilterName = null;
            } else {
              _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
            }
            final Boolean _tmpSoundOn;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSoundOn)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfSoundOn);
            }
            _tmpSoundOn = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpReplay;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfReplay)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfReplay);
            }
            _tmpReplay = _tmp_6 == null ? null : _tmp_6 != 0;
            final MirrorDataEntity _tmpMirrorData;
            // Mirror data exists when either its parent index or its inverse flag is set.
            final boolean _tmpIsNull_9 = _cursor.isNull(_cursorIndexOfMirrorParentIndex) && _cursor.isNull(_cursorIndexOfMirrorIsInverse);
            if (_tmpIsNull_9) {
              _tmpMirrorData = null;
            } else {
              final Integer _tmpMirrorParentIndex;
              if (_cursor.isNull(_cursorIndexOfMirrorParentIndex)) {
                _tmpMirrorParentIndex = null;
              } else {
                _tmpMirrorParentIndex = _cursor.getInt(_cursorIndexOfMirrorParentIndex);
              }
              final Boolean _tmpIsInverse;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMirrorIsInverse)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfMirrorIsInverse);
              }
              _tmpIsInverse = _tmp_7 == null ? null : _tmp_7 != 0;
              _tmpMirrorData = new MirrorDataEntity(_tmpMirrorParentIndex,_tmpIsInverse);
            }
            final MaskEntity _tmpMask;
            // The mask exists when its path or any rect column is set; with only mask_path set the
            // mask is built with a null rect.
            final boolean _tmpIsNull_10 = _cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectX) && _cursor.isNull(_cursorIndexOfMaskRectY) && _cursor.isNull(_cursorIndexOfMaskRectWidth) && _cursor.isNull(_cursorIndexOfMaskRectHeight);
            if (_tmpIsNull_10) {
              _tmpMask = null;
            } else {
              final String _tmpPath_1;
              if (_cursor.isNull(_cursorIndexOfMaskPath)) {
                _tmpPath_1 = null;
              } else {
                _tmpPath_1 = _cursor.getString(_cursorIndexOfMaskPath);
              }
              final ItemRect _tmpRect_1;
              final boolean _tmpIsNull_11 = _cursor.isNull(_cursorIndexOfMaskRectX) && _cursor.isNull(_cursorIndexOfMaskRectY) && _cursor.isNull(_cursorIndexOfMaskRectWidth) && _cursor.isNull(_cursorIndexOfMaskRectHeight);
              if (_tmpIsNull_11) {
                _tmpRect_1 = null;
              } else {
                final float _tmpX_1;
                _tmpX_1 = _cursor.getFloat(_cursorIndexOfMaskRectX);
                final float _tmpY_1;
                _tmpY_1 = _cursor.getFloat(_cursorIndexOfMaskRectY);
                final float _tmpWidth_1;
                _tmpWidth_1 = _cursor.getFloat(_cursorIndexOfMaskRectWidth);
                final float _tmpHeight_1;
                _tmpHeight_1 = _cursor.getFloat(_cursorIndexOfMaskRectHeight);
                _tmpRect_1 = new ItemRect(_tmpX_1,_tmpY_1,_tmpWidth_1,_tmpHeight_1);
              }
              _tmpMask = new MaskEntity(_tmpPath_1,_tmpRect_1);
            }
            final CropDataEntity _tmpCrop;
            // Crop data exists when its rotation or any rect column is set; for example only
            // croprotate set gives a CropDataEntity with a null rect.
            final boolean _tmpIsNull_12 = _cursor.isNull(_cursorIndexOfCropRotate) && _cursor.isNull(_cursorIndexOfCropRectX) && _cursor.isNull(_cursorIndexOfCropRectY) && _cursor.isNull(_cursorIndexOfCropRectWidth) && _cursor.isNull(_cursorIndexOfCropRectHeight);
            if (_tmpIsNull_12) {
              _tmpCrop = null;
            } else {
              final Float _tmpRotate;
              if (_cursor.isNull(_cursorIndexOfCropRotate)) {
                _tmpRotate = null;
              } else {
                _tmpRotate = _cursor.getFloat(_cursorIndexOfCropRotate);
              }
              final ItemRect _tmpRect_2;
              final boolean _tmpIsNull_13 = _cursor.isNull(_cursorIndexOfCropRectX) && _cursor.isNull(_cursorIndexOfCropRectY) && _cursor.isNull(_cursorIndexOfCropRectWidth) && _cursor.isNull(_cursorIndexOfCropRectHeight);
              if (_tmpIsNull_13) {
                _tmpRect_2 = null;
              } else {
                final float _tmpX_2;
                _tmpX_2 = _cursor.getFloat(_cursorIndexOfCropRectX);
                final float _tmpY_2;
                _tmpY_2 = _cursor.getFloat(_cursorIndexOfCropRectY);
                final float _tmpWidth_2;
                _tmpWidth_2 = _cursor.getFloat(_cursorIndexOfCropRectWidth);
                final float _tmpHeight_2;
                _tmpHeight_2 = _cursor.getFloat(_cursorIndexOfCropRectHeight);
                _tmpRect_2 = new ItemRect(_tmpX_2,_tmpY_2,_tmpWidth_2,_tmpHeight_2);
              }
              _tmpCrop = new CropDataEntity(_tmpRect_2,_tmpRotate);
            }
            _tmpMedia = new MediaEntity(_tmpMediaType,_tmpName,_tmpPath,_tmpThumbPath,_tmpFilterName,_tmpSoundOn,_tmpReplay,_tmpMirrorData,_tmpMask,_tmpCrop);
          }
          final OverlayEntity _tmpOverlay;
          // The overlay exists only when overlay_path is non-null, so the path passed to it is the
          // value of that column.
          final boolean _tmpIsNull_14 = _cursor.isNull(_cursorIndexOfOverlayPath);
          if (_tmpIsNull_14) {
            _tmpOverlay = null;
          } else {
            final String _tmpPath_2;
            if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
              _tmpPath_2 = null;
            } else {
              _tmpPath_2 = _cursor.getString(_cursorIndexOfOverlayPath);
            }
            _tmpOverlay = new OverlayEntity(_tmpPath_2);
          }
          // Appends to the list object taken from the map; during a chunked run this is also the
          // caller's list, which is how results reach the top-level map.
          _tmpRelation.add(new ItemEntity(_tmpId,_tmpOrderIndex,_tmpTemplateId,_tmpType,_tmpBaseData,_tmpText,_tmpBackground,_tmpSticker,_tmpMedia,_tmpOverlay));
        }
      }
    } finally {
      // The cursor is closed even if a converter or constructor above throws.
      _cursor.close();
    }
  }

  /**
   * Lists the type converters that must be handed to Room from outside; it is empty because each
   * of the three converters here is created with new in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
