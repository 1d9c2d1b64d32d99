/*
 * Upgrades the schema from version 2 to version 3. It adds an index column to collections and
 * creates the products, billing_sku_details, billing_purchase_details, sticker_data and
 * templates_track tables, together with their indexes.
 */
package com.quadatro.app.data.local.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import sql.SqlExecutor;

import kotlin.jvm.internal.Intrinsics;

public final class Migration2To3 extends Migration {
  public Migration2To3() {
    super(2, 3);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given; every
    // existing collections row gets index 0.
    database.execSQL("ALTER TABLE 'collections' ADD COLUMN 'index' INTEGER DEFAULT 0 NOT NULL");
    // IF NOT EXISTS, used on every CREATE in this method, lets the step pass without error if a
    // table or index already exists.
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS 'products' ('id' TEXT NOT NULL, 'product_id' TEXT, 'product_type' TEXT, PRIMARY KEY('id'))");
    database.execSQL(
        "CREATE INDEX IF NOT EXISTS 'index_products_product_id' ON 'products' ('product_id')");
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS 'billing_sku_details' ('sku_id' TEXT NOT NULL, 'sku_type' TEXT NOT NULL, 'sku_price' TEXT NOT NULL, 'original_json' TEXT NOT NULL, PRIMARY KEY('sku_id'))");
    database.execSQL(
        "CREATE INDEX IF NOT EXISTS 'index_billing_sku_details_sku_id' ON 'billing_sku_details' ('sku_id')");
    // Each CREATE INDEX must come after the CREATE TABLE it refers to; the collection_id index in
    // the next batch depends on sticker_data being created in this one.
    SqlExecutor.execAll(database,
        "CREATE TABLE IF NOT EXISTS 'billing_purchase_details' ('purchase_token' TEXT NOT NULL, 'order_id' TEXT NOT NULL, 'sku_id' TEXT NOT NULL, 'purchase_time' INTEGER NOT NULL, PRIMARY KEY('purchase_token'))",
        "CREATE INDEX IF NOT EXISTS 'index_billing_purchase_details_sku_id' ON 'billing_purchase_details' ('sku_id')",
        "CREATE TABLE IF NOT EXISTS 'sticker_data' ('id' TEXT NOT NULL, 'sticker_name' TEXT NOT NULL, 'slug' TEXT NOT NULL,'collection_id' TEXT, 'tags' TEXT NOT NULL, PRIMARY KEY('id'))",
        "CREATE INDEX IF NOT EXISTS 'index_sticker_data_id' ON 'sticker_data' ('id')");
    // templates_track references templates(id) with ON DELETE CASCADE, so deleting a template also
    // removes its tracking rows whenever SQLite enforces foreign keys; its AUTOINCREMENT id never
    // reuses a deleted value.
    SqlExecutor.execAll(database,
        "CREATE INDEX IF NOT EXISTS 'index_sticker_data_collection_id' ON 'sticker_data' ('collection_id')",
        "CREATE TABLE IF NOT EXISTS 'templates_track' ('id' INTEGER PRIMARY KEY AUTOINCREMENT, 'user_created_template_id' TEXT NOT NULL, 'firestore_template_id' TEXT NOT NULL, FOREIGN KEY('user_created_template_id') REFERENCES 'templates'('id') ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS 'index_templates_track_id' ON 'templates_track' ('id')",
        "CREATE INDEX IF NOT EXISTS 'index_templates_track_user_created_template_id' ON 'templates_track' ('user_created_template_id')");
    database.execSQL(
        "CREATE INDEX IF NOT EXISTS 'index_templates_track_firestore_template_id' ON 'templates_track' ('firestore_template_id')");
  }
}
