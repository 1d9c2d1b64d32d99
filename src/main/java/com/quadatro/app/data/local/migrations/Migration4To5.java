/*
 * Upgrades the schema from version 4 to version 5 by adding an integer purchased_state column to
 * billing_purchase_details. Because of the NOT NULL default, every existing purchase row gets 0.
 */
package com.quadatro.app.data.local.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration4To5 extends Migration {
  public Migration4To5() {
    super(4, 5);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    database.execSQL(
        "ALTER TABLE 'billing_purchase_details' ADD COLUMN 'purchased_state' INTEGER DEFAULT 0 NOT NULL");
  }
}
