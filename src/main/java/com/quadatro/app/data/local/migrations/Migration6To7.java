/*
 * Upgrades the schema from version 6 to version 7 by adding five text-formatting columns to item.
 * None of them is NOT NULL, so each can hold NULL, but existing rows get the defaults: 0, or 1 for
 * line_spacing.
 */
package com.quadatro.app.data.local.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration6To7 extends Migration {
  public Migration6To7() {
    super(6, 7);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    database.execSQL("ALTER TABLE 'item' ADD COLUMN 'underline' INTEGER DEFAULT 0");
    database.execSQL("ALTER TABLE 'item' ADD COLUMN 'text_style' INTEGER DEFAULT 0");
    database.execSQL("ALTER TABLE 'item' ADD COLUMN 'text_case' INTEGER DEFAULT 0");
    database.execSQL("ALTER TABLE 'item' ADD COLUMN 'letter_spacing' FLOAT DEFAULT 0");
    // line_spacing defaults to 1 rather than 0, unlike the other four columns.
    database.execSQL("ALTER TABLE 'item' ADD COLUMN 'line_spacing' FLOAT DEFAULT 1");
  }
}
