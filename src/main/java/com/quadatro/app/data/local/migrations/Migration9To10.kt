/*
 * Moves the schema from 9 to 10. billing_purchase_details and translation are each rebuilt in four
 * steps: create a temp table in the new shape, copy the kept columns, drop the old table and
 * index, and rename the temp table. New tables and a products column are then added, and the
 * collections and previews last-update times are zeroed. A tracking view over the updated tables
 * is created last.
 */
package com.quadatro.app.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.templatelayout.Serializer

class Migration9To10(
    private val jsonSerializer: Serializer
) : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        // migrate billing
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'temp_billing' (" +
                    "`sku_id` TEXT PRIMARY KEY NOT NULL, " +
                    "`is_active` INTEGER NOT NULL DEFAULT 1, " +
                    "`purchase_time` INTEGER NOT NULL DEFAULT 0, " +
                    "`expiration_time` INTEGER NOT NULL DEFAULT -1, " +
                    "`is_trial` INTEGER NOT NULL DEFAULT 0" +
                    ")"
        )

        // Only sku_id and purchase_time are copied, so every migrated purchase gets the defaults:
        // is_active 1, expiration_time -1 and is_trial 0.
        database.execSQL("INSERT INTO `temp_billing` (sku_id, purchase_time) select sku_id,purchase_time from billing_purchase_details")
        // The old table has to be dropped before the rename, since its name stays taken until
        // then.
        database.execSQL("DROP TABLE 'billing_purchase_details'")
        database.execSQL("DROP INDEX IF EXISTS 'index_billing_purchase_details_sku_id'")
        database.execSQL("ALTER TABLE 'temp_billing' RENAME TO 'billing_purchase_details'")

        // migrate translations
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS 'temp_translation' " +
                    "(`translation_id` TEXT NOT NULL, " +
                    "`collection_id` TEXT NOT NULL, " +
                    "`language` TEXT NOT NULL, " +
                    "`title` TEXT, " +
                    "`description` TEXT, " +
                    "`extras` TEXT, " +
                    "PRIMARY KEY(`translation_id`))"
        )
        // extras is not copied, so it starts NULL on every row.
        database.execSQL(
            "INSERT INTO 'temp_translation' (translation_id, collection_id, language, title, description) " +
                    "select translation_id, collection_id, language, title, description from 'translation'"
        )
        database.execSQL("DROP TABLE 'translation'")
        // Dropping the table already removes its indexes; IF EXISTS keeps these statements from
        // failing.
        database.execSQL("DROP INDEX IF EXISTS 'index_translation_translation_id'")

        database.execSQL("DROP INDEX IF EXISTS 'index_translation_collection_id'")
        database.execSQL("ALTER TABLE 'temp_translation' RENAME TO 'translation'")
        // The indexes are recreated under their old names, now on the renamed table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_translation_id` ON `translation` (`translation_id`)")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_collection_id` ON `translation` (`collection_id`)")
        database.execSQL("CREATE TABLE IF NOT EXISTS `custom_font` (`file_path` TEXT NOT NULL, `display_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, PRIMARY KEY(`file_path`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `custom_stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `slug` TEXT NOT NULL)")
        database.execSQL("ALTER TABLE `products` ADD COLUMN `purchase_type` TEXT DEFAULT ''")

        ExtensionsKt.resetLastUpdateTimes(database, jsonSerializer) {
            it.copy(
                collections = 0L,
                previews = 0L
            )
        }

        // Left joins keep every templates_track row even when no template, collection, product or
        // purchase matches, leaving those columns NULL. Products join collections by code_name,
        // and purchases join products by sku_id. The view reads purchase_type and is_active, so it
        // comes after the steps that add them.
        database.execSQL("CREATE VIEW `template_track_data_view` " +
                "AS select distinct " +
                "user_created_template_id as userCreatedTemplateId, " +
                "firestore_template_id as firestoreTemplateId, " +
                "p.id as pid, " +
                "p.product_id as productId, " +
                "p.product_type as productType, " +
                "p.purchase_type as purchaseType, " +
                "c.id as firestoreCollectionId, " +
                "c.code_name as firestoreCollectionCodeName, " +
                "c.collection_type as collectionType, " +
                "bpd.purchase_time as purchaseTime, " +
                "bpd.is_active as isActive " +
                "from templates_track " +
                "left join templates t on firestore_template_id = t.id " +
                "left join collections c on c.id = t.collection_id " +
                "left join products p on p.product_id = c.code_name " +
                "left join billing_purchase_details bpd on p.product_id=bpd.sku_id")
    }
}
