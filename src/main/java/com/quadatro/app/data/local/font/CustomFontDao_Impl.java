/*
 * Implements CustomFontDao on top of a Room database for the custom_font table. Writes go through
 * one insertion adapter, built in the constructor, that replaces any row whose key collides with
 * an existing one. Reads return the whole table in one of two ways: as a one-shot list on the
 * calling thread, or as a Flow that runs the query again whenever custom_font changes. Both read
 * paths map each cursor row to a CustomFontEntity in the same way, turning SQL NULL into null
 * fields.
 */
package com.quadatro.app.data.local.font;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomFontDao_Impl implements CustomFontDao {
  private final RoomDatabase __db;

  // Created once and reused by every insert; its bind method fills the three placeholders in the
  // same file_path, display_name, file_name order as the column list in createQuery.
  private final EntityInsertionAdapter<CustomFontEntity> __insertionAdapterOfCustomFontEntity;

  public CustomFontDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFontEntity = new EntityInsertionAdapter<CustomFontEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a row whose key collides with an existing row overwrites
        // that row instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `custom_font` (`file_path`,`display_name`,`file_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomFontEntity value) {
        // bindString cannot take null, so each field is checked first and a null one is bound as
        // SQL NULL; indexes 1 to 3 are the positions of the placeholders in the statement.
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
      }
    };
  }

  @Override
  public Object insertCustomFont(final CustomFontEntity[] item,
      final Continuation<? super Unit> completion) {
    // The true flag runs the work in a transaction on Room's coroutine executor; the caller
    // suspends until the work finishes and then gets Unit back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Because of the transaction, the whole array is inserted or none of it is: if one insert
        // throws, setTransactionSuccessful is never reached and endTransaction rolls back. An
        // empty array commits with no change.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomFontEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  @Override
  public Flow<List<CustomFontEntity>> flowCustomFonts() {
    final String _sql = "select * from custom_font";
    // The statement has no arguments. It stays held for the life of the Flow, because the query
    // runs again on every change, and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing custom_font as the observed table makes the Flow emit a fresh list after every write
    // to that table; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"custom_font"}, new Callable<List<CustomFontEntity>>() {
      @Override
      public List<CustomFontEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, so a schema mismatch fails here
          // instead of reading from index -1.
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          // The list is sized from the row count; an empty table gives an empty list, never null.
          final List<CustomFontEntity> _result = new ArrayList<CustomFontEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomFontEntity _item;
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item = new CustomFontEntity(_tmpFilePath,_tmpDisplayName,_tmpFileName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared statement to Room's pool once this callable is finalized, which ties
        // the statement's lifetime to the Flow.
        _statement.release();
      }
    });
  }

  @Override
  public List<CustomFontEntity> getCustomFonts() {
    final String _sql = "select * from custom_font";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read, so it fails fast if the calling thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final List<CustomFontEntity> _result = new ArrayList<CustomFontEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CustomFontEntity _item;
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item = new CustomFontEntity(_tmpFilePath,_tmpDisplayName,_tmpFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flow version, this statement is used once, so it goes back to the pool as soon
      // as the cursor is closed.
      _statement.release();
    }
  }

  // Returns no type converters, because every column maps directly to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
