package com.quadatro.app.data.local.migrations;

import android.content.ContentValues;
import android.database.Cursor;

import kotlin.jvm.functions.Function1;

import app.templatelayout.Serializer;

import com.quadatro.app.domain.model.TablesLastModificationTimestamp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Helpers run on a raw SupportSQLiteDatabase during migrations, where the Room DAOs are not used.
 */
public final class ExtensionsKt {
  /**
   * Resets the last update times in the database using the specified JSON serializer and a given
   * function to modify the {@link TablesLastModificationTimestamp}.
   *
   * @param jsonSerializer The JSON serializer used to deserialize and serialize the
   *     TablesLastModificationTimestamp content.
   * @param resetTimestamps A function that takes a TablesLastModificationTimestamp object as input
   *     and returns a modified TablesLastModificationTimestamp with updated timestamps as output.
   */
  public static final void resetLastUpdateTimes(SupportSQLiteDatabase $this$resetLastUpdateTimes,
      Serializer jsonSerializer,
      Function1<? super TablesLastModificationTimestamp, TablesLastModificationTimestamp> resetTimestamps) {
    Intrinsics.checkNotNullParameter($this$resetLastUpdateTimes, "<this>");
    Intrinsics.checkNotNullParameter(jsonSerializer, "jsonSerializer");
    Intrinsics.checkNotNullParameter(resetTimestamps, "resetTimestamps");
    // Reads the JSON stored under the single `last_modification_times` config key.
    Cursor query = $this$resetLastUpdateTimes.query(
        "SELECT * from configs where id = 'last_modification_times'");
    try {
    while (query.moveToNext()) {
      String string = query.getString(query.getColumnIndex("content"));
      // A NULL content stops the whole reset, so any row after this one is not processed.
      if (string == null) {
        return;
      }
      TablesLastModificationTimestamp tablesModificationTimestamp = (TablesLastModificationTimestamp) jsonSerializer.deserialize(
          string, Reflection.getOrCreateKotlinClass(TablesLastModificationTimestamp.class));
      // The caller's function decides which timestamps change. The result is serialized back to
      // JSON.
      String json = jsonSerializer.serialize(resetTimestamps.invoke(tablesModificationTimestamp));
      ContentValues contentValues = new ContentValues();
      contentValues.put("id", "last_modification_times");
      contentValues.put("content", json);
      contentValues.put("type", "json");
      // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so this overwrites the existing
      // config row with the same id.
      $this$resetLastUpdateTimes.insert("configs", 5, contentValues);
    }
    } finally {
      query.close();
    }
  }
}
