/*
 * Upgrades the schema from version 3 to version 4 by creating the colors table and an index on its
 * color_hex column.
 */
package com.quadatro.app.data.local.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration3To4 extends Migration {
  public Migration3To4() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    // color_hex is the primary key, so each hex string can appear only once; every color also
    // needs an integer color_index.
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS 'colors' ('color_hex' TEXT NOT NULL, 'color_index' INTEGER NOT NULL, PRIMARY KEY('color_hex'))");
    database.execSQL(
        "CREATE INDEX IF NOT EXISTS 'index_colors_color_hex' ON 'colors' ('color_hex')");
  }
}
