/*
 * Upgrades the schema from version 5 to version 6 by rebuilding the item table in place. It
 * creates item_new with the new layout, copies the old rows into it, drops item and renames
 * item_new to item, then recreates the template_id index. The steps must run in this order: the
 * copy has to finish before the drop, and the index can only be created once the table has its
 * final name.
 */
package com.quadatro.app.data.local.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class Migration5To6 extends Migration {
  public Migration5To6() {
    super(5, 6);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    Intrinsics.checkNotNullParameter(database, "database");
    // The new layout adds the croprotate and croprect columns as nullable REAL. template_id keeps
    // its foreign key to templates with ON DELETE CASCADE.
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `item_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderIndex` INTEGER NOT NULL, `template_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `rotation` REAL, `clip_to_bounds` INTEGER NOT NULL, `mirror_index` INTEGER, `alpha` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `bordercolor` TEXT, `borderwidth` REAL, `cornertop_left` REAL, `cornertop_right` REAL, `cornerbottom_left` REAL, `cornerbottom_right` REAL, `shadowcolor` TEXT, `shadowalpha` REAL, `shadowblur` INTEGER, `shadowspread` INTEGER, `shadowx` INTEGER, `shadowy` INTEGER, `text` TEXT, `alignment` INTEGER, `font_size` REAL, `font_name` TEXT, `uppercase` INTEGER, `text_color` TEXT, `text_background` TEXT, `color` TEXT, `image_name` TEXT, `sticker_url` TEXT, `slug` TEXT, `media_type` INTEGER, `media_name` TEXT, `path` TEXT, `thumb_path` TEXT, `filter_name` TEXT, `sound_on` INTEGER, `replay` INTEGER, `mirrorparent_index` INTEGER, `mirroris_inverse` INTEGER, `mask_path` TEXT, `mask_rectx` REAL, `mask_recty` REAL, `mask_rectwidth` REAL, `mask_rectheight` REAL, `croprotate` REAL, `croprectx` REAL, `croprecty` REAL, `croprectwidth` REAL, `croprectheight` REAL, `overlay_path` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // The column list leaves out the crop columns, so every copied row has NULL in them. Copying
    // id explicitly keeps existing row ids, so any value that refers to an item id still matches.
    // If the old item table lacks any column named in the SELECT, this statement fails and the
    // migration stops here.
    database.execSQL(
        "INSERT INTO 'item_new' (id,orderIndex, template_id, type, rotation, clip_to_bounds, mirror_index, alpha, x, y, width, height, bordercolor, borderwidth, cornertop_left, cornertop_right, cornerbottom_left, cornerbottom_right, shadowcolor, shadowalpha, shadowblur, shadowspread, shadowx, shadowy, text, alignment, font_size, font_name, uppercase, text_color, text_background, color, image_name, sticker_url, slug, media_type, media_name, path, thumb_path, filter_name, sound_on, replay, mirrorparent_index, mirroris_inverse, mask_path, mask_rectx, mask_recty, mask_rectwidth, mask_rectheight,overlay_path)   SELECT id,orderIndex, template_id, type, rotation, clip_to_bounds, mirror_index, alpha, x, y, width, height, bordercolor, borderwidth, cornertop_left, cornertop_right, cornerbottom_left, cornerbottom_right, shadowcolor, shadowalpha, shadowblur, shadowspread, shadowx, shadowy, text, alignment, font_size, font_name, uppercase, text_color, text_background, color, image_name, sticker_url, slug, media_type, media_name, path, thumb_path, filter_name, sound_on, replay, mirrorparent_index, mirroris_inverse, mask_path, mask_rectx, mask_recty, mask_rectwidth, mask_rectheight,overlay_path from item");
    // The old table is dropped only after its rows are safely in item_new.
    database.execSQL("DROP TABLE 'item'");
    // SQLite removes a table's indexes when the table is dropped, so this index may already be
    // gone; IF EXISTS keeps that from being an error and leaves the name free for the new index.
    database.execSQL("DROP INDEX IF EXISTS 'index_item_template_id'");
    // After the rename, item_new takes the name item, which the later index statement uses.
    database.execSQL("ALTER TABLE 'item_new' RENAME TO 'item'");
    // The template_id index is recreated under its old name, now on the rebuilt table.
    database.execSQL(
        "CREATE INDEX IF NOT EXISTS `index_item_template_id` ON `item` (`template_id`)");
  }
}
