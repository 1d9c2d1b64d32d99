package com.quadatro.app.data.local.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
  private SupportSQLiteDatabase open(int version) {
    SupportSQLiteOpenHelper.Configuration configuration =
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(new SupportSQLiteOpenHelper.Callback(version) {
              @Override public void onCreate(SupportSQLiteDatabase db) {}
              @Override public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {}
            })
            .build();
    return new FrameworkSQLiteOpenHelperFactory().create(configuration).getWritableDatabase();
  }

  @Test
  public void migration3To4AddsColorsKeyedByHex() {
    SupportSQLiteDatabase db = open(3);
    new Migration3To4().migrate(db);

    ContentValues red = new ContentValues();
    red.put("color_hex", "#FF0000");
    red.put("color_index", 0);
    db.insert("colors", SQLiteDatabase.CONFLICT_ABORT, red);
    try (Cursor cursor = db.query("SELECT color_index FROM colors WHERE color_hex = ?", new Object[] {"#FF0000"})) {
      assertEquals(1, cursor.getCount());
    }
    assertThrows(SQLiteConstraintException.class, () -> db.insert("colors", SQLiteDatabase.CONFLICT_ABORT, red));
  }
}
