/*
 * Rebuilds the item table when the database moves from schema version 7 to 8. The steps run in a
 * fixed order: create item_new with the version-8 columns and a foreign key to templates, copy
 * every row from item, drop item and its template_id index, rename item_new to item, then recreate
 * the index. Each step depends on the one before it.
 */
package com.quadatro.app.data.local.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migration7To8 extends Migration {
  public Migration7To8() {
    // The pair 7, 8 limits this migration to that single step; an upgrade to a later version
    // chains it with other migrations.
    super(7, 8);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // The column names, types, nullability and foreign key must match what Room expects for the
    // item entity at version 8, because Room checks the migrated schema against it; ON DELETE
    // CASCADE removes a template's items when its templates row is deleted.
    database.execSQL("CREATE TABLE IF NOT EXISTS 'item_new' (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderIndex` INTEGER NOT NULL, `template_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `rotation` REAL, `clip_to_bounds` INTEGER NOT NULL, `mirror_index` INTEGER, `alpha` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `bordercolor` TEXT, `borderwidth` REAL, `cornertop_left` REAL, `cornertop_right` REAL, `cornerbottom_left` REAL, `cornerbottom_right` REAL, `shadowcolor` TEXT, `shadowalpha` REAL, `shadowblur` INTEGER, `shadowspread` INTEGER, `shadowx` INTEGER, `shadowy` INTEGER, `text` TEXT, `alignment` INTEGER, `font_name` TEXT, `uppercase` INTEGER, `underline` INTEGER, `text_style` INTEGER, `text_color` TEXT, `text_background` TEXT, `text_case` INTEGER, `letter_spacing` REAL, `line_spacing` REAL, `color` TEXT, `image_name` TEXT, `sticker_url` TEXT, `slug` TEXT, `media_type` INTEGER, `media_name` TEXT, `path` TEXT, `thumb_path` TEXT, `filter_name` TEXT, `sound_on` INTEGER, `replay` INTEGER, `mirrorparent_index` INTEGER, `mirroris_inverse` INTEGER, `mask_path` TEXT, `mask_rectx` REAL, `mask_recty` REAL, `mask_rectwidth` REAL, `mask_rectheight` REAL, `croprotate` REAL, `croprectx` REAL, `croprecty` REAL, `croprectwidth` REAL, `croprectheight` REAL, `overlay_path` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Columns are matched by name in both lists, so the old item table must have every one of
    // them; copying id keeps each row's key unchanged.
    database.execSQL("INSERT INTO 'item_new' (id, orderIndex, template_id, type, rotation, clip_to_bounds, mirror_index, alpha, x, y, width, height, bordercolor, borderwidth, cornertop_left, cornertop_right,cornerbottom_left,cornerbottom_right,shadowcolor,shadowalpha,shadowblur,shadowspread,shadowx,shadowy,text,alignment,font_name,uppercase,underline,text_style,text_color,text_background,text_case,letter_spacing,line_spacing,color,image_name,sticker_url,slug,media_type,media_name,path,thumb_path,filter_name,sound_on,replay,mirrorparent_index,mirroris_inverse,mask_path,mask_rectx,mask_recty,mask_rectwidth,mask_rectheight,croprotate,croprectx,croprecty,croprectwidth,croprectheight,overlay_path) select id, orderIndex, template_id, type, rotation, clip_to_bounds, mirror_index, alpha, x, y, width, height, bordercolor, borderwidth, cornertop_left, cornertop_right,cornerbottom_left,cornerbottom_right,shadowcolor,shadowalpha,shadowblur,shadowspread,shadowx,shadowy,text,alignment,font_name,uppercase,underline,text_style,text_color,text_background,text_case,letter_spacing,line_spacing,color,image_name,sticker_url,slug,media_type,media_name,path,thumb_path,filter_name,sound_on,replay,mirrorparent_index,mirroris_inverse,mask_path,mask_rectx,mask_recty,mask_rectwidth,mask_rectheight,croprotate,croprectx,croprecty,croprectwidth,croprectheight,overlay_path from item");
    database.execSQL("DROP TABLE 'item'");
    // IF EXISTS keeps this step from failing when the index is already gone along with the dropped
    // table.
    database.execSQL("DROP INDEX IF EXISTS 'index_item_template_id'");
    // The rename must come after the drop, because the name item has to be free.
    database.execSQL("ALTER TABLE 'item_new' RENAME TO 'item'");
    // item_new was created without an index, so this restores the template_id index under its old
    // name.
    database.execSQL("CREATE INDEX IF NOT EXISTS `index_item_template_id` ON `item` (`template_id`)");
  }
}
