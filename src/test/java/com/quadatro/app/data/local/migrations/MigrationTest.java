/*
 * Checks two schema migrations on an in-memory database opened at the version each migration
 * starts from. Each test runs the migration's migrate on that database and reads rows back with
 * raw queries to confirm what it made or kept. The 3-to-4 test starts from an empty database. The
 * 9-to-10 test first builds and seeds the version-9 tables, then checks the new columns, the kept
 * values and the rewritten config JSON.
 */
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
  /**
   * A null name makes the helper keep the database in memory, so each test starts empty and leaves
   * no file behind; the callback's version is the schema version the helper records.
   */
  private SupportSQLiteDatabase open(int version) {
    SupportSQLiteOpenHelper.Configuration configuration =
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(new SupportSQLiteOpenHelper.Callback(version) {
              // Left empty so the helper creates no tables; every table comes from the test's own
              // SQL or from the migration under test.
              @Override public void onCreate(SupportSQLiteDatabase db) {}
              @Override public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {}
            })
            .build();
    // getWritableDatabase opens the database, running onCreate, before the test issues any SQL.
    return new FrameworkSQLiteOpenHelperFactory().create(configuration).getWritableDatabase();
  }

  @Test
  public void migration3To4AddsColorsKeyedByHex() {
    SupportSQLiteDatabase db = open(3);
    // The database is empty here, so the colors table the inserts below use must come from the
    // migration itself.
    new Migration3To4().migrate(db);

    ContentValues red = new ContentValues();
    red.put("color_hex", "#FF0000");
    red.put("color_index", 0);
    // CONFLICT_ABORT makes a repeated insert throw instead of being ignored or replacing the row,
    // which the last assertion depends on.
    db.insert("colors", SQLiteDatabase.CONFLICT_ABORT, red);
    try (Cursor cursor = db.query("SELECT color_index FROM colors WHERE color_hex = ?", new Object[] {"#FF0000"})) {
      assertEquals(1, cursor.getCount());
    }
    // Inserting the identical values again must raise a constraint error, showing the new table
    // rejects a repeated key.
    assertThrows(SQLiteConstraintException.class, () -> db.insert("colors", SQLiteDatabase.CONFLICT_ABORT, red));
  }

  @Test
  public void migration9To10KeepsPurchasesTranslationsAndResetsTimestamps() {
    SupportSQLiteDatabase db = open(9);
    // The version-9 tables are created by hand because the open helper made none; their columns
    // are the ones the migration reads from.
    db.execSQL("CREATE TABLE billing_purchase_details (purchase_token TEXT NOT NULL, order_id TEXT NOT NULL, sku_id TEXT NOT NULL, purchase_time INTEGER NOT NULL, purchased_state INTEGER DEFAULT 0 NOT NULL, PRIMARY KEY(purchase_token))");
    db.execSQL("CREATE TABLE translation (translation_id TEXT NOT NULL, collection_id TEXT NOT NULL, language TEXT NOT NULL, title TEXT, description TEXT, PRIMARY KEY(translation_id))");
    db.execSQL("CREATE TABLE products (id TEXT NOT NULL, product_id TEXT, product_type TEXT, PRIMARY KEY(id))");
    db.execSQL("CREATE TABLE configs (id TEXT NOT NULL, content TEXT, type TEXT, PRIMARY KEY(id))");
    db.execSQL("INSERT INTO billing_purchase_details VALUES (?, ?, ?, ?, ?)", new Object[] {"tok", "order", "sunset", 1234L, 1});
    db.execSQL("INSERT INTO translation VALUES (?, ?, ?, ?, ?)", new Object[] {"t1", "story_sunset", "en", "Sunset", "Warm"});
    // Stored modification times: collections 5, previews 6, colors 7.
    db.execSQL("INSERT INTO configs VALUES (?, ?, ?)", new Object[] {"last_modification_times",
        "{\"collections\":5,\"previews\":6,\"colors\":7}", "json"});

    // The migration is given a JSON converter, which it uses on the config content checked below.
    new Migration9To10(new app.json2.GsonConverter()).migrate(db);

    try (Cursor c = db.query("SELECT purchase_time, is_active, expiration_time FROM billing_purchase_details WHERE sku_id = ?", new Object[] {"sunset"})) {
      c.moveToFirst();
      assertEquals(1234L, c.getLong(0));
      assertEquals(1, c.getInt(1));
      // The pre-existing purchase keeps its time 1234, reads as active (1) and gets -1 as its
      // expiration time.
      assertEquals(-1L, c.getLong(2));
    }
    try (Cursor c = db.query("SELECT title, extras FROM translation WHERE collection_id = ?", new Object[] {"story_sunset"})) {
      c.moveToFirst();
      assertEquals("Sunset", c.getString(0));
      // The translation keeps its title, and the extras column now exists but is null for this old
      // row.
      assertEquals(true, c.isNull(1));
    }
    try (Cursor c = db.query("SELECT content FROM configs")) {
      c.moveToFirst();
      String json = c.getString(0);
      // Collections and previews go from 5 and 6 to 0 while colors keeps 7; the substring checks
      // do not depend on key order.
      assertEquals(true, json.contains("\"collections\":0") && json.contains("\"previews\":0") && json.contains("\"colors\":7"));
    }
  }
}
