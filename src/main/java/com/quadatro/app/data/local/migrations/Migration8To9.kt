/*
 * Moves the schema from 8 to 9. It creates the textures table with its index, adds a non-null
 * preview_image_hd column to templates_previews, and zeroes the textures and previews last-update
 * times through resetLastUpdateTimes.
 */
package com.quadatro.app.data.local.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.templatelayout.Serializer

class Migration8To9(
    private val jsonSerializer: Serializer
) : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `textures` (`texture_name` TEXT NOT NULL, `texture_index` INTEGER NOT NULL, `product_type` TEXT NOT NULL, PRIMARY KEY(`texture_name`))")
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_textures_texture_name` ON `textures` (`texture_name`)")
        // SQLite only accepts an added NOT NULL column when it has a non-null default, hence the
        // empty-string default.
        database.execSQL("ALTER TABLE 'templates_previews' ADD COLUMN 'preview_image_hd' TEXT DEFAULT '' NOT NULL")
        ExtensionsKt.resetLastUpdateTimes(database, jsonSerializer) {
            it.copy(textures = 0L, previews = 0L)
        }
    }
}
