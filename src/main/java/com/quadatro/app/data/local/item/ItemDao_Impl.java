/*
 * Stores design items in one table named item: it flattens each ItemEntity and its nested parts
 * (base layout, text, background, sticker, media with mirror, mask and crop, overlay) into 59
 * columns and rebuilds the nesting on read. Writes are suspending calls that CoroutinesRoom runs,
 * each inside its own database transaction. The single-row read and the two plain list reads are
 * blocking cursor walks on the caller's thread. A nested part comes back null only when every one
 * of its columns is NULL, which is what the binders write when that part is absent. The flow read
 * reruns the list query whenever the item table changes.
 */
package com.quadatro.app.data.local.item;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadatro.app.data.local.ItemTypeConverter;
import com.quadatro.app.data.local.MediaTypeConverter;

import app.editor.items.ItemType;
import app.editor.items.MediaType2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ItemDao on one RoomDatabase. The insert and update binders address columns by
 * position, while the four row mappers look columns up by name. Adding a field to ItemEntity
 * therefore means editing the insert bind, the update bind (which shifts the WHERE parameter),
 * both SQL strings and every mapper together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDao_Impl implements ItemDao {
  // Database that owns the connection, the transactions and the invalidation tracking the flow
  // query listens to. Every adapter, shared statement and query object in this class is bound to
  // it.
  private final RoomDatabase __db;

  // Maps ItemType to the int kept in the type column and back. It is created here as a plain
  // field, which is why getRequiredConverters reports no converters to supply.
  private final ItemTypeConverter __itemTypeConverter = new ItemTypeConverter();

  // Maps MediaType2 to a nullable Integer for media_type and back. The bind code writes NULL
  // whenever the Integer it returns is null.
  private final MediaTypeConverter __mediaTypeConverter = new MediaTypeConverter();

  // Holds the INSERT OR REPLACE statement and its 59-parameter bind; insertItemEntity reuses it
  // for every entity in the array it is given.
  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

  // Holds the UPDATE OR ABORT statement. Its bind fills the 59 column values and then puts the id
  // into the WHERE clause as parameter 60.
  private final EntityDeletionOrUpdateAdapter<ItemEntity> __updateAdapterOfItemEntity;

  // Reusable compiled DELETE keyed on orderIndex and template_id. deleteItemById acquires it,
  // binds it and releases it on every call, so the compiled form can be reused between calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItemById;

  // Reusable compiled DELETE that removes every row carrying a given template_id; deleteItems is
  // its only user.
  private final SharedSQLiteStatement __preparedStmtOfDeleteItems;

  // Builds the two entity adapters and the two shared statements once per DAO instance. None of
  // them compiles SQL at this point: each createQuery is only consulted when its statement is
  // first acquired.
  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous insertion adapter. createQuery supplies the SQL, and bind copies one ItemEntity
    // into the 59 placeholders; insert calls bind once per entity before executing.
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes parameter positions 1 to 59 used by bind below. OR REPLACE means
        // that a new row clashing with an existing row on a primary-key or unique constraint
        // deletes that row and takes its place instead of failing.
        return "INSERT OR REPLACE INTO `item` (`id`,`orderIndex`,`template_id`,`type`,`rotation`,`clip_to_bounds`,`mirror_index`,`alpha`,`x`,`y`,`width`,`height`,`bordercolor`,`borderwidth`,`cornertop_left`,`cornertop_right`,`cornerbottom_left`,`cornerbottom_right`,`shadowcolor`,`shadowalpha`,`shadowblur`,`shadowspread`,`shadowx`,`shadowy`,`text`,`alignment`,`font_name`,`uppercase`,`underline`,`text_style`,`text_color`,`text_background`,`text_case`,`letter_spacing`,`line_spacing`,`color`,`image_name`,`sticker_url`,`slug`,`media_type`,`media_name`,`path`,`thumb_path`,`filter_name`,`sound_on`,`replay`,`mirrorparent_index`,`mirroris_inverse`,`mask_path`,`mask_rectx`,`mask_recty`,`mask_rectwidth`,`mask_rectheight`,`croprotate`,`croprectx`,`croprecty`,`croprectwidth`,`croprectheight`,`overlay_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Gives every one of the 59 positions a value on each call. It binds NULL where a field or a
      // whole nested part is missing, so no placeholder is left without a value for the current
      // entity.
      @Override
      public void bind(SupportSQLiteStatement statement, ItemEntity value) {
        // id is a nullable Long. Checking for null first writes SQL NULL; unboxing a null Long
        // into bindLong would throw NullPointerException.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        // orderIndex is a primitive int, so it is always present and needs no null branch.
        // bindLong widens it, so 3 is stored as 3.
        statement.bindLong(2, value.getOrderIndex());
        // template_id is the column every query and delete in this class filters on. A row stored
        // with NULL here can never be found by those filters, because NULL = ? is never true in
        // SQL.
        if (value.getTemplateId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTemplateId());
        }
        // The converter's int result is bound directly with no null branch, so the type column
        // always receives a number for each entity.
        statement.bindLong(4, __itemTypeConverter.itemTypeToInt(value.getType()));
        // Positions 5 to 24 all come from the base data part; when that part is missing, the else
        // branch further down nulls the whole range in one go.
        final ItemBaseDataEntity _tmpBaseDataEntity = value.getBaseDataEntity();
        if (_tmpBaseDataEntity != null) {
          if (_tmpBaseDataEntity.getRotation() == null) {
            statement.bindNull(5);
          } else {
            statement.bindDouble(5, _tmpBaseDataEntity.getRotation());
          }
          // clipToBounds is a primitive boolean, stored as 1 for true and 0 for false. The readers
          // turn any non-zero value back into true.
          final int _tmp = _tmpBaseDataEntity.getClipToBounds() ? 1 : 0;
          statement.bindLong(6, _tmp);
          if (_tmpBaseDataEntity.getMirrorIndex() == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmpBaseDataEntity.getMirrorIndex());
          }
          // alpha is a primitive float widened to double. Widening is exact, so reading it back
          // with getFloat restores the same float: 0.1f is stored as 0.10000000149011612 and
          // narrows back to 0.1f.
          statement.bindDouble(8, _tmpBaseDataEntity.getAlpha());
          // The layout rectangle fills positions 9 to 12. Its four values are primitives, so they
          // are bound unconditionally when the rect exists, and all four become NULL when it does
          // not.
          final ItemRect _tmpRect = _tmpBaseDataEntity.getRect();
          if (_tmpRect != null) {
            statement.bindDouble(9, _tmpRect.getX());
            statement.bindDouble(10, _tmpRect.getY());
            statement.bindDouble(11, _tmpRect.getWidth());
            statement.bindDouble(12, _tmpRect.getHeight());
          } else {
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
          }
          // The border keeps its colour as a string and its width as a nullable float in positions
          // 13 and 14. Each may be null independently of the other.
          final ItemBorder _tmpBorder = _tmpBaseDataEntity.getBorder();
          if (_tmpBorder != null) {
            if (_tmpBorder.getColor() == null) {
              statement.bindNull(13);
            } else {
              statement.bindString(13, _tmpBorder.getColor());
            }
            if (_tmpBorder.getWidth() == null) {
              statement.bindNull(14);
            } else {
              statement.bindDouble(14, _tmpBorder.getWidth());
            }
          } else {
            statement.bindNull(13);
            statement.bindNull(14);
          }
          // The four corner values in positions 15 to 18 are nullable one by one. An entity with
          // only topLeft set stores one number and three NULLs.
          final ItemCorners _tmpCorners = _tmpBaseDataEntity.getCorners();
          if (_tmpCorners != null) {
            if (_tmpCorners.getTopLeft() == null) {
              statement.bindNull(15);
            } else {
              statement.bindDouble(15, _tmpCorners.getTopLeft());
            }
            if (_tmpCorners.getTopRight() == null) {
              statement.bindNull(16);
            } else {
              statement.bindDouble(16, _tmpCorners.getTopRight());
            }
            if (_tmpCorners.getBottomLeft() == null) {
              statement.bindNull(17);
            } else {
              statement.bindDouble(17, _tmpCorners.getBottomLeft());
            }
            if (_tmpCorners.getBottomRight() == null) {
              statement.bindNull(18);
            } else {
              statement.bindDouble(18, _tmpCorners.getBottomRight());
            }
          } else {
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
          }
          // The shadow occupies positions 19 to 24: colour as text, alpha as a float, and blur,
          // spread, x and y as Integers. Those four are bound with bindLong and read back with
          // getInt.
          final ItemShadow _tmpShadow = _tmpBaseDataEntity.getShadow();
          if (_tmpShadow != null) {
            if (_tmpShadow.getColor() == null) {
              statement.bindNull(19);
            } else {
              statement.bindString(19, _tmpShadow.getColor());
            }
            if (_tmpShadow.getAlpha() == null) {
              statement.bindNull(20);
            } else {
              statement.bindDouble(20, _tmpShadow.getAlpha());
            }
            if (_tmpShadow.getBlur() == null) {
              statement.bindNull(21);
            } else {
              statement.bindLong(21, _tmpShadow.getBlur());
            }
            if (_tmpShadow.getSpread() == null) {
              statement.bindNull(22);
            } else {
              statement.bindLong(22, _tmpShadow.getSpread());
            }
            if (_tmpShadow.getX() == null) {
              statement.bindNull(23);
            } else {
              statement.bindLong(23, _tmpShadow.getX());
            }
            if (_tmpShadow.getY() == null) {
              statement.bindNull(24);
            } else {
              statement.bindLong(24, _tmpShadow.getY());
            }
          } else {
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
          }
        } else {
          // With no base data, all twenty positions from 5 to 24 are NULL. This includes
          // clip_to_bounds and alpha, which the present-part path always fills. The readers'
          // all-NULL test then restores a null base data.
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // Text settings fill positions 25 to 35. Each nullable field is checked on its own, so
        // partial text styling round-trips field by field.
        final TextEntity _tmpTextEntity = value.getTextEntity();
        if (_tmpTextEntity != null) {
          if (_tmpTextEntity.getText() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpTextEntity.getText());
          }
          if (_tmpTextEntity.getAlignment() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpTextEntity.getAlignment());
          }
          if (_tmpTextEntity.getFontName() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpTextEntity.getFontName());
          }
          // Nullable Boolean flags pass through an Integer first so that three states survive the
          // trip: null stays NULL, true becomes 1 and false becomes 0.
          final Integer _tmp_1;
          if (_tmpTextEntity.getUppercase() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpTextEntity.getUppercase() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmp_1);
          }
          final Integer _tmp_2;
          if (_tmpTextEntity.getUnderline() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpTextEntity.getUnderline() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(29);
          } else {
            statement.bindLong(29, _tmp_2);
          }
          // textStyle is a primitive int and is always bound whenever a text part exists, even
          // when every other text field is null.
          statement.bindLong(30, _tmpTextEntity.getTextStyle());
          if (_tmpTextEntity.getTextColor() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpTextEntity.getTextColor());
          }
          if (_tmpTextEntity.getTextBackground() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpTextEntity.getTextBackground());
          }
          if (_tmpTextEntity.getTextCase() == null) {
            statement.bindNull(33);
          } else {
            statement.bindLong(33, _tmpTextEntity.getTextCase());
          }
          if (_tmpTextEntity.getLetterSpacing() == null) {
            statement.bindNull(34);
          } else {
            statement.bindDouble(34, _tmpTextEntity.getLetterSpacing());
          }
          if (_tmpTextEntity.getLineSpacing() == null) {
            statement.bindNull(35);
          } else {
            statement.bindDouble(35, _tmpTextEntity.getLineSpacing());
          }
        } else {
          // Without text, all eleven text positions are NULL, which the readers recognise as an
          // absent text part.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        // The background stores a colour string at 36 and an image name at 37. A background
        // holding only an image name keeps its colour NULL.
        final BackgroundEntity _tmpBackgroundEntity = value.getBackgroundEntity();
        if (_tmpBackgroundEntity != null) {
          if (_tmpBackgroundEntity.getColor() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpBackgroundEntity.getColor());
          }
          if (_tmpBackgroundEntity.getImageName() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpBackgroundEntity.getImageName());
          }
        } else {
          statement.bindNull(36);
          statement.bindNull(37);
        }
        // The sticker URL and slug go into positions 38 and 39; either one can be NULL without the
        // other.
        final StickerEntity _tmpStickerEntity = value.getStickerEntity();
        if (_tmpStickerEntity != null) {
          if (_tmpStickerEntity.getStickerUrl() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpStickerEntity.getStickerUrl());
          }
          if (_tmpStickerEntity.getSlug() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpStickerEntity.getSlug());
          }
        } else {
          statement.bindNull(38);
          statement.bindNull(39);
        }
        // The media part spans positions 40 to 58 and itself nests mirror data, a mask and crop
        // data. Each nested piece nulls its own sub-range when it is absent.
        final MediaEntity _tmpMediaEntity = value.getMediaEntity();
        if (_tmpMediaEntity != null) {
          // mediaTypeToInt returns a nullable Integer, so a null result is written as NULL rather
          // than being unboxed.
          final Integer _tmp_3 = __mediaTypeConverter.mediaTypeToInt(_tmpMediaEntity.getMediaType());
          if (_tmp_3 == null) {
            statement.bindNull(40);
          } else {
            statement.bindLong(40, _tmp_3);
          }
          if (_tmpMediaEntity.getMediaName() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpMediaEntity.getMediaName());
          }
          if (_tmpMediaEntity.getPath() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmpMediaEntity.getPath());
          }
          if (_tmpMediaEntity.getThumbPath() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmpMediaEntity.getThumbPath());
          }
          if (_tmpMediaEntity.getFilterName() == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmpMediaEntity.getFilterName());
          }
          // soundOn uses the same three-state mapping as the text flags: NULL, 1 or 0.
          final Integer _tmp_4;
          if (_tmpMediaEntity.getSoundOn() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpMediaEntity.getSoundOn() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            statement.bindNull(45);
          } else {
            statement.bindLong(45, _tmp_4);
          }
          // replay gets the identical treatment at position 46, so a media part with replay unset
          // stores NULL there rather than 0.
          final Integer _tmp_5;
          if (_tmpMediaEntity.getReplay() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpMediaEntity.getReplay() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            statement.bindNull(46);
          } else {
            statement.bindLong(46, _tmp_5);
          }
          // Mirror data fills positions 47 and 48 with a nullable parent index and a nullable
          // inverse flag, the flag again as 1, 0 or NULL.
          final MirrorDataEntity _tmpMirrorData = _tmpMediaEntity.getMirrorData();
          if (_tmpMirrorData != null) {
            if (_tmpMirrorData.getParentIndex() == null) {
              statement.bindNull(47);
            } else {
              statement.bindLong(47, _tmpMirrorData.getParentIndex());
            }
            final Integer _tmp_6;
            if (_tmpMirrorData.isInverse() == null) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _tmpMirrorData.isInverse() ? 1 : 0;
            }
            if (_tmp_6 == null) {
              statement.bindNull(48);
            } else {
              statement.bindLong(48, _tmp_6);
            }
          } else {
            statement.bindNull(47);
            statement.bindNull(48);
          }
          // The mask stores its path at 49 and its own rectangle at 50 to 53. This is a separate
          // rect from the layout rect at positions 9 to 12.
          final MaskEntity _tmpMaskEntity = _tmpMediaEntity.getMaskEntity();
          if (_tmpMaskEntity != null) {
            if (_tmpMaskEntity.getPath() == null) {
              statement.bindNull(49);
            } else {
              statement.bindString(49, _tmpMaskEntity.getPath());
            }
            final ItemRect _tmpRect_1 = _tmpMaskEntity.getRect();
            if (_tmpRect_1 != null) {
              statement.bindDouble(50, _tmpRect_1.getX());
              statement.bindDouble(51, _tmpRect_1.getY());
              statement.bindDouble(52, _tmpRect_1.getWidth());
              statement.bindDouble(53, _tmpRect_1.getHeight());
            } else {
              statement.bindNull(50);
              statement.bindNull(51);
              statement.bindNull(52);
              statement.bindNull(53);
            }
          } else {
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
          }
          // Crop data stores a nullable rotation at 54 and a crop rectangle at 55 to 58; a crop
          // with rotation only leaves all four rect positions NULL.
          final CropDataEntity _tmpCropDataEntity = _tmpMediaEntity.getCropDataEntity();
          if (_tmpCropDataEntity != null) {
            if (_tmpCropDataEntity.getRotate() == null) {
              statement.bindNull(54);
            } else {
              statement.bindDouble(54, _tmpCropDataEntity.getRotate());
            }
            final ItemRect _tmpRect_2 = _tmpCropDataEntity.getRect();
            if (_tmpRect_2 != null) {
              statement.bindDouble(55, _tmpRect_2.getX());
              statement.bindDouble(56, _tmpRect_2.getY());
              statement.bindDouble(57, _tmpRect_2.getWidth());
              statement.bindDouble(58, _tmpRect_2.getHeight());
            } else {
              statement.bindNull(55);
              statement.bindNull(56);
              statement.bindNull(57);
              statement.bindNull(58);
            }
          } else {
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
            statement.bindNull(57);
            statement.bindNull(58);
          }
        } else {
          // Without media, all nineteen positions from 40 to 58 are NULL. That also covers the
          // nested mirror, mask and crop columns.
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
        }
        // The overlay is the last part, with a single column, overlay_path, at position 59. A
        // present overlay with a null path stores the same NULL as a missing overlay, so both read
        // back as a null overlay.
        final OverlayEntity _tmpOverlayEntity = value.getOverlayEntity();
        if (_tmpOverlayEntity != null) {
          if (_tmpOverlayEntity.getOverlayPath() == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmpOverlayEntity.getOverlayPath());
          }
        } else {
          statement.bindNull(59);
        }
      }
    };
    // Anonymous update adapter. handleMultiple calls bind and then executes the UPDATE once for
    // each entity in the array.
    this.__updateAdapterOfItemEntity = new EntityDeletionOrUpdateAdapter<ItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, and selects the row by id through parameter 60. OR ABORT
        // makes a constraint violation fail this statement with an exception. The exception
        // propagates out of updateItemEntity's callable, and the surrounding transaction is rolled
        // back.
        return "UPDATE OR ABORT `item` SET `id` = ?,`orderIndex` = ?,`template_id` = ?,`type` = ?,`rotation` = ?,`clip_to_bounds` = ?,`mirror_index` = ?,`alpha` = ?,`x` = ?,`y` = ?,`width` = ?,`height` = ?,`bordercolor` = ?,`borderwidth` = ?,`cornertop_left` = ?,`cornertop_right` = ?,`cornerbottom_left` = ?,`cornerbottom_right` = ?,`shadowcolor` = ?,`shadowalpha` = ?,`shadowblur` = ?,`shadowspread` = ?,`shadowx` = ?,`shadowy` = ?,`text` = ?,`alignment` = ?,`font_name` = ?,`uppercase` = ?,`underline` = ?,`text_style` = ?,`text_color` = ?,`text_background` = ?,`text_case` = ?,`letter_spacing` = ?,`line_spacing` = ?,`color` = ?,`image_name` = ?,`sticker_url` = ?,`slug` = ?,`media_type` = ?,`media_name` = ?,`path` = ?,`thumb_path` = ?,`filter_name` = ?,`sound_on` = ?,`replay` = ?,`mirrorparent_index` = ?,`mirroris_inverse` = ?,`mask_path` = ?,`mask_rectx` = ?,`mask_recty` = ?,`mask_rectwidth` = ?,`mask_rectheight` = ?,`croprotate` = ?,`croprectx` = ?,`croprecty` = ?,`croprectwidth` = ?,`croprectheight` = ?,`overlay_path` = ? WHERE `id` = ?";
      }

      // Positions 1 to 59 follow exactly the same layout as the insertion bind, so a change to one
      // binder has to be mirrored in the other. The only addition is the id at position 60.
      @Override
      public void bind(SupportSQLiteStatement statement, ItemEntity value) {
        // The id goes into the SET list as well as the WHERE clause, so the updated row keeps the
        // id it was looked up by.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getOrderIndex());
        if (value.getTemplateId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getTemplateId());
        }
        // As on insert, the type is always bound as a non-null int produced by the item type
        // converter.
        statement.bindLong(4, __itemTypeConverter.itemTypeToInt(value.getType()));
        final ItemBaseDataEntity _tmpBaseDataEntity = value.getBaseDataEntity();
        if (_tmpBaseDataEntity != null) {
          if (_tmpBaseDataEntity.getRotation() == null) {
            statement.bindNull(5);
          } else {
            statement.bindDouble(5, _tmpBaseDataEntity.getRotation());
          }
          final int _tmp = _tmpBaseDataEntity.getClipToBounds() ? 1 : 0;
          statement.bindLong(6, _tmp);
          if (_tmpBaseDataEntity.getMirrorIndex() == null) {
            statement.bindNull(7);
          } else {
            statement.bindLong(7, _tmpBaseDataEntity.getMirrorIndex());
          }
          // alpha is written whenever base data exists, so after an update that includes base
          // data, the row never has NULL in alpha.
          statement.bindDouble(8, _tmpBaseDataEntity.getAlpha());
          final ItemRect _tmpRect = _tmpBaseDataEntity.getRect();
          if (_tmpRect != null) {
            statement.bindDouble(9, _tmpRect.getX());
            statement.bindDouble(10, _tmpRect.getY());
            statement.bindDouble(11, _tmpRect.getWidth());
            statement.bindDouble(12, _tmpRect.getHeight());
          } else {
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
          }
          final ItemBorder _tmpBorder = _tmpBaseDataEntity.getBorder();
          if (_tmpBorder != null) {
            if (_tmpBorder.getColor() == null) {
              statement.bindNull(13);
            } else {
              statement.bindString(13, _tmpBorder.getColor());
            }
            if (_tmpBorder.getWidth() == null) {
              statement.bindNull(14);
            } else {
              statement.bindDouble(14, _tmpBorder.getWidth());
            }
          } else {
            statement.bindNull(13);
            statement.bindNull(14);
          }
          final ItemCorners _tmpCorners = _tmpBaseDataEntity.getCorners();
          if (_tmpCorners != null) {
            if (_tmpCorners.getTopLeft() == null) {
              statement.bindNull(15);
            } else {
              statement.bindDouble(15, _tmpCorners.getTopLeft());
            }
            if (_tmpCorners.getTopRight() == null) {
              statement.bindNull(16);
            } else {
              statement.bindDouble(16, _tmpCorners.getTopRight());
            }
            if (_tmpCorners.getBottomLeft() == null) {
              statement.bindNull(17);
            } else {
              statement.bindDouble(17, _tmpCorners.getBottomLeft());
            }
            if (_tmpCorners.getBottomRight() == null) {
              statement.bindNull(18);
            } else {
              statement.bindDouble(18, _tmpCorners.getBottomRight());
            }
          } else {
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
          }
          final ItemShadow _tmpShadow = _tmpBaseDataEntity.getShadow();
          if (_tmpShadow != null) {
            if (_tmpShadow.getColor() == null) {
              statement.bindNull(19);
            } else {
              statement.bindString(19, _tmpShadow.getColor());
            }
            if (_tmpShadow.getAlpha() == null) {
              statement.bindNull(20);
            } else {
              statement.bindDouble(20, _tmpShadow.getAlpha());
            }
            if (_tmpShadow.getBlur() == null) {
              statement.bindNull(21);
            } else {
              statement.bindLong(21, _tmpShadow.getBlur());
            }
            if (_tmpShadow.getSpread() == null) {
              statement.bindNull(22);
            } else {
              statement.bindLong(22, _tmpShadow.getSpread());
            }
            if (_tmpShadow.getX() == null) {
              statement.bindNull(23);
            } else {
              statement.bindLong(23, _tmpShadow.getX());
            }
            if (_tmpShadow.getY() == null) {
              statement.bindNull(24);
            } else {
              statement.bindLong(24, _tmpShadow.getY());
            }
          } else {
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
          }
        } else {
          // Clearing the whole base range on update means that an entity whose base data was set
          // to null loses any rotation, rect, border, corners and shadow values stored for that
          // row.
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // Updating an entity whose text part is null wipes all eleven text columns, so the next
        // read of that row yields no text part.
        final TextEntity _tmpTextEntity = value.getTextEntity();
        if (_tmpTextEntity != null) {
          if (_tmpTextEntity.getText() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpTextEntity.getText());
          }
          if (_tmpTextEntity.getAlignment() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpTextEntity.getAlignment());
          }
          if (_tmpTextEntity.getFontName() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpTextEntity.getFontName());
          }
          final Integer _tmp_1;
          if (_tmpTextEntity.getUppercase() == null) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _tmpTextEntity.getUppercase() ? 1 : 0;
          }
          if (_tmp_1 == null) {
            statement.bindNull(28);
          } else {
            statement.bindLong(28, _tmp_1);
          }
          final Integer _tmp_2;
          if (_tmpTextEntity.getUnderline() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpTextEntity.getUnderline() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(29);
          } else {
            statement.bindLong(29, _tmp_2);
          }
          statement.bindLong(30, _tmpTextEntity.getTextStyle());
          if (_tmpTextEntity.getTextColor() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpTextEntity.getTextColor());
          }
          if (_tmpTextEntity.getTextBackground() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpTextEntity.getTextBackground());
          }
          if (_tmpTextEntity.getTextCase() == null) {
            statement.bindNull(33);
          } else {
            statement.bindLong(33, _tmpTextEntity.getTextCase());
          }
          if (_tmpTextEntity.getLetterSpacing() == null) {
            statement.bindNull(34);
          } else {
            statement.bindDouble(34, _tmpTextEntity.getLetterSpacing());
          }
          if (_tmpTextEntity.getLineSpacing() == null) {
            statement.bindNull(35);
          } else {
            statement.bindDouble(35, _tmpTextEntity.getLineSpacing());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        final BackgroundEntity _tmpBackgroundEntity = value.getBackgroundEntity();
        if (_tmpBackgroundEntity != null) {
          if (_tmpBackgroundEntity.getColor() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpBackgroundEntity.getColor());
          }
          if (_tmpBackgroundEntity.getImageName() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpBackgroundEntity.getImageName());
          }
        } else {
          statement.bindNull(36);
          statement.bindNull(37);
        }
        final StickerEntity _tmpStickerEntity = value.getStickerEntity();
        if (_tmpStickerEntity != null) {
          if (_tmpStickerEntity.getStickerUrl() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpStickerEntity.getStickerUrl());
          }
          if (_tmpStickerEntity.getSlug() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpStickerEntity.getSlug());
          }
        } else {
          statement.bindNull(38);
          statement.bindNull(39);
        }
        final MediaEntity _tmpMediaEntity = value.getMediaEntity();
        if (_tmpMediaEntity != null) {
          // When the converter yields null, media_type becomes NULL after the update, even if the
          // row held a number before.
          final Integer _tmp_3 = __mediaTypeConverter.mediaTypeToInt(_tmpMediaEntity.getMediaType());
          if (_tmp_3 == null) {
            statement.bindNull(40);
          } else {
            statement.bindLong(40, _tmp_3);
          }
          if (_tmpMediaEntity.getMediaName() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpMediaEntity.getMediaName());
          }
          if (_tmpMediaEntity.getPath() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmpMediaEntity.getPath());
          }
          if (_tmpMediaEntity.getThumbPath() == null) {
            statement.bindNull(43);
          } else {
            statement.bindString(43, _tmpMediaEntity.getThumbPath());
          }
          if (_tmpMediaEntity.getFilterName() == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmpMediaEntity.getFilterName());
          }
          final Integer _tmp_4;
          if (_tmpMediaEntity.getSoundOn() == null) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _tmpMediaEntity.getSoundOn() ? 1 : 0;
          }
          if (_tmp_4 == null) {
            statement.bindNull(45);
          } else {
            statement.bindLong(45, _tmp_4);
          }
          final Integer _tmp_5;
          if (_tmpMediaEntity.getReplay() == null) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _tmpMediaEntity.getReplay() ? 1 : 0;
          }
          if (_tmp_5 == null) {
            statement.bindNull(46);
          } else {
            statement.bindLong(46, _tmp_5);
          }
          final MirrorDataEntity _tmpMirrorData = _tmpMediaEntity.getMirrorData();
          if (_tmpMirrorData != null) {
            if (_tmpMirrorData.getParentIndex() == null) {
              statement.bindNull(47);
            } else {
              statement.bindLong(47, _tmpMirrorData.getParentIndex());
            }
            final Integer _tmp_6;
            if (_tmpMirrorData.isInverse() == null) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _tmpMirrorData.isInverse() ? 1 : 0;
            }
            if (_tmp_6 == null) {
              statement.bindNull(48);
            } else {
              statement.bindLong(48, _tmp_6);
            }
          } else {
            statement.bindNull(47);
            statement.bindNull(48);
          }
          final MaskEntity _tmpMaskEntity = _tmpMediaEntity.getMaskEntity();
          if (_tmpMaskEntity != null) {
            if (_tmpMaskEntity.getPath() == null) {
              statement.bindNull(49);
            } else {
              statement.bindString(49, _tmpMaskEntity.getPath());
            }
            final ItemRect _tmpRect_1 = _tmpMaskEntity.getRect();
            if (_tmpRect_1 != null) {
              statement.bindDouble(50, _tmpRect_1.getX());
              statement.bindDouble(51, _tmpRect_1.getY());
              statement.bindDouble(52, _tmpRect_1.getWidth());
              statement.bindDouble(53, _tmpRect_1.getHeight());
            } else {
              statement.bindNull(50);
              statement.bindNull(51);
              statement.bindNull(52);
              statement.bindNull(53);
            }
          } else {
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
          }
          final CropDataEntity _tmpCropDataEntity = _tmpMediaEntity.getCropDataEntity();
          if (_tmpCropDataEntity != null) {
            if (_tmpCropDataEntity.getRotate() == null) {
              statement.bindNull(54);
            } else {
              statement.bindDouble(54, _tmpCropDataEntity.getRotate());
            }
            final ItemRect _tmpRect_2 = _tmpCropDataEntity.getRect();
            if (_tmpRect_2 != null) {
              statement.bindDouble(55, _tmpRect_2.getX());
              statement.bindDouble(56, _tmpRect_2.getY());
              statement.bindDouble(57, _tmpRect_2.getWidth());
              statement.bindDouble(58, _tmpRect_2.getHeight());
            } else {
              statement.bindNull(55);
              statement.bindNull(56);
              statement.bindNull(57);
              statement.bindNull(58);
            }
          } else {
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
            statement.bindNull(57);
            statement.bindNull(58);
          }
        } else {
          // Removing the media part from an entity and then updating it nulls all nineteen media
          // columns, so a later read returns that item with no media.
          statement.bindNull(40);
          statement.bindNull(41);
          statement.bindNull(42);
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
        }
        // overlay_path is still position 59 in the update; the WHERE parameter comes right after
        // it.
        final OverlayEntity _tmpOverlayEntity = value.getOverlayEntity();
        if (_tmpOverlayEntity != null) {
          if (_tmpOverlayEntity.getOverlayPath() == null) {
            statement.bindNull(59);
          } else {
            statement.bindString(59, _tmpOverlayEntity.getOverlayPath());
          }
        } else {
          statement.bindNull(59);
        }
        // Parameter 60 fills WHERE id = ?. A null id binds NULL, and because NULL never compares
        // equal, the UPDATE then matches no row and changes nothing.
        if (value.getId() == null) {
          statement.bindNull(60);
        } else {
          statement.bindLong(60, value.getId());
        }
      }
    };
    // This DELETE matches on orderIndex and template_id, not on the id column. Parameter 1 is the
    // order index and parameter 2 is the template id.
    this.__preparedStmtOfDeleteItemById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from item where orderIndex = ? and template_id = ?";
        return _query;
      }
    };
    // Removes every item of one template in a single statement, whatever their order indexes.
    this.__preparedStmtOfDeleteItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from item where template_id = ?";
        return _query;
      }
    };
  }

  // Suspends until all given entities are written with INSERT OR REPLACE inside one transaction.
  // The Continuation parameter is how a Kotlin suspend function looks from Java.
  @Override
  public Object insertItemEntity(final ItemEntity[] item,
      final Continuation<? super Unit> $completion) {
    // The true flag asks CoroutinesRoom to run the callable as a transaction off the caller's
    // thread. The coroutine resumes with the Unit result or with the exception thrown.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An explicit transaction makes the whole array atomic: if the third of five inserts
        // throws, the first two are rolled back too.
        __db.beginTransaction();
        try {
          // insert walks the array, binds each entity with the 59-position bind above and executes
          // the shared insert statement for it.
          __insertionAdapterOfItemEntity.insert(item);
          // Marking success before endTransaction is what makes endTransaction commit. Reaching
          // finally without this call rolls everything back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exceptions alike, so the transaction is always closed; any
          // exception still propagates to the suspended caller.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until each entity has been updated by id, all in one transaction. An entity whose id
  // matches no row changes nothing, and no error is raised because the affected-row count is not
  // checked.
  @Override
  public Object updateItemEntity(final ItemEntity[] item,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // An empty array still opens and commits a transaction that writes nothing.
        __db.beginTransaction();
        try {
          // handleMultiple binds and executes the update for each entity in array order, inside
          // the transaction opened above.
          __updateAdapterOfItemEntity.handleMultiple(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until the items at one order index within one template are deleted. Every matching
  // row goes, not just one, if duplicates exist.
  @Override
  public Object deleteItemById(final int itemIndex, final String templateId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; it has to be given back with release,
        // which the finally block below does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemById.acquire();
        int _argIndex = 1;
        // itemIndex goes to parameter 1, the orderIndex placeholder, widened from int to long.
        _stmt.bindLong(_argIndex, itemIndex);
        _argIndex = 2;
        // A null templateId binds NULL, and the delete then removes nothing, because template_id =
        // NULL never holds.
        if (templateId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, templateId);
        }
        // Arguments are bound before the transaction begins; only the execution itself runs inside
        // it.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is ignored, so deleting
          // an index that does not exist is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release follows endTransaction in the same finally block, so the statement is returned
          // even when the delete threw.
          __preparedStmtOfDeleteItemById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspends until all items of one template are removed, in a single transaction.
  @Override
  public Object deleteItems(final String templateId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
        int _argIndex = 1;
        // A null templateId binds NULL, so the delete matches no rows at all rather than the rows
        // whose template_id is NULL.
        if (templateId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, templateId);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is dropped, so deleting from a template with no items completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction closes, so the next deleteItems call can reuse the
          // compiled statement.
          __preparedStmtOfDeleteItems.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking read of one item by template id and order index. It returns null when nothing
  // matches. When several rows match, it returns only the first, and with no ORDER BY nothing
  // fixes which row that is.
  @Override
  public ItemEntity getItemForTemplateAtIndex(final String templateId, final int itemIndex) {
    final String _sql = "select * from item where template_id = ? and orderIndex = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for two arguments; release in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    _argIndex = 2;
    // The int order index is bound as a long to the second placeholder.
    _statement.bindLong(_argIndex, itemIndex);
    // Because this method blocks the calling thread, Room throws here if it is called from inside
    // a suspending Room transaction, where such a blocking query could deadlock.
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapper does
      // not depend on the order in which SELECT * returns columns. A missing column throws
      // IllegalArgumentException right here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfClipToBounds = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_to_bounds");
      final int _cursorIndexOfMirrorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirror_index");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBordercolor = CursorUtil.getColumnIndexOrThrow(_cursor, "bordercolor");
      final int _cursorIndexOfBorderwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "borderwidth");
      final int _cursorIndexOfCornertopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_left");
      final int _cursorIndexOfCornertopRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_right");
      final int _cursorIndexOfCornerbottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_left");
      final int _cursorIndexOfCornerbottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_right");
      final int _cursorIndexOfShadowcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowcolor");
      final int _cursorIndexOfShadowalpha = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowalpha");
      final int _cursorIndexOfShadowblur = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowblur");
      final int _cursorIndexOfShadowspread = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowspread");
      final int _cursorIndexOfShadowx = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowx");
      final int _cursorIndexOfShadowy = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowy");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfUppercase = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercase");
      final int _cursorIndexOfUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "underline");
      final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "text_style");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "text_background");
      final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "text_case");
      final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letter_spacing");
      final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "line_spacing");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfStickerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_url");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
      final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
      final int _cursorIndexOfReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "replay");
      final int _cursorIndexOfMirrorparentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrorparent_index");
      final int _cursorIndexOfMirrorisInverse = CursorUtil.getColumnIndexOrThrow(_cursor, "mirroris_inverse");
      final int _cursorIndexOfMaskPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_path");
      final int _cursorIndexOfMaskRectx = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectx");
      final int _cursorIndexOfMaskRecty = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_recty");
      final int _cursorIndexOfMaskRectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectwidth");
      final int _cursorIndexOfMaskRectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectheight");
      final int _cursorIndexOfCroprotate = CursorUtil.getColumnIndexOrThrow(_cursor, "croprotate");
      final int _cursorIndexOfCroprectx = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectx");
      final int _cursorIndexOfCroprecty = CursorUtil.getColumnIndexOrThrow(_cursor, "croprecty");
      final int _cursorIndexOfCroprectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectwidth");
      final int _cursorIndexOfCroprectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectheight");
      final int _cursorIndexOfOverlayPath = CursorUtil.getColumnIndexOrThrow(_cursor, "overlay_path");
      final ItemEntity _result;
      // moveToFirst returns false for an empty result, which sends control to the null branch at
      // the end.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        // id is nullable, so isNull is checked before getLong.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpOrderIndex;
        // orderIndex is read without a null check, matching its primitive int field.
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final ItemType _tmpType;
        final int _tmp;
        // type is read as an int and mapped back to ItemType by the same converter instance used
        // when writing.
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = __itemTypeConverter.intToItemType(_tmp);
        final ItemBaseDataEntity _tmpBaseDataEntity;
        // Base data is rebuilt only if at least one of its twenty columns holds a value; a row
        // written without base data has all twenty NULL and gets null here. A row whose only base
        // value is rotation 90 still builds base data, with rotation 90 and null rect, border,
        // corners and shadow.
        if (_cursor.isNull(_cursorIndexOfRotation) && _cursor.isNull(_cursorIndexOfClipToBounds) && _cursor.isNull(_cursorIndexOfMirrorIndex) && _cursor.isNull(_cursorIndexOfAlpha) && _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth) && _cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight) && _cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
          _tmpBaseDataEntity = null;
        } else {
          final Float _tmpRotation;
          if (_cursor.isNull(_cursorIndexOfRotation)) {
            _tmpRotation = null;
          } else {
            // rotation is a nullable Float, so a stored NULL stays null instead of turning into a
            // number.
            _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
          }
          final boolean _tmpClipToBounds;
          final int _tmp_1;
          // clip_to_bounds maps any non-zero integer to true: 1 or 2 both read as true, and 0 as
          // false.
          _tmp_1 = _cursor.getInt(_cursorIndexOfClipToBounds);
          _tmpClipToBounds = _tmp_1 != 0;
          final Integer _tmpMirrorIndex;
          if (_cursor.isNull(_cursorIndexOfMirrorIndex)) {
            _tmpMirrorIndex = null;
          } else {
            _tmpMirrorIndex = _cursor.getInt(_cursorIndexOfMirrorIndex);
          }
          final float _tmpAlpha;
          // alpha is read into a primitive float with no null check, matching the primitive field
          // that the binder always fills when base data exists.
          _tmpAlpha = _cursor.getFloat(_cursorIndexOfAlpha);
          final ItemRect _tmpRect;
          // The layout rect is created when any one of x, y, width or height is non-NULL. All four
          // NULL yields a null rect inside otherwise present base data.
          if (_cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
            _tmpRect = null;
          } else {
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
            final float _tmpWidth;
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            final float _tmpHeight;
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            _tmpRect = new ItemRect(_tmpX,_tmpY,_tmpWidth,_tmpHeight);
          }
          final ItemBorder _tmpBorder;
          // A border exists on read if either its colour or its width is non-NULL.
          if (_cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth)) {
            _tmpBorder = null;
          } else {
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfBordercolor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfBordercolor);
            }
            final Float _tmpWidth_1;
            if (_cursor.isNull(_cursorIndexOfBorderwidth)) {
              _tmpWidth_1 = null;
            } else {
              _tmpWidth_1 = _cursor.getFloat(_cursorIndexOfBorderwidth);
            }
            _tmpBorder = new ItemBorder(_tmpColor,_tmpWidth_1);
          }
          final ItemCorners _tmpCorners;
          // Corners are rebuilt when at least one of the four corner columns holds a value; the
          // others stay null.
          if (_cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight)) {
            _tmpCorners = null;
          } else {
            final Float _tmpTopLeft;
            if (_cursor.isNull(_cursorIndexOfCornertopLeft)) {
              _tmpTopLeft = null;
            } else {
              _tmpTopLeft = _cursor.getFloat(_cursorIndexOfCornertopLeft);
            }
            final Float _tmpTopRight;
            if (_cursor.isNull(_cursorIndexOfCornertopRight)) {
              _tmpTopRight = null;
            } else {
              _tmpTopRight = _cursor.getFloat(_cursorIndexOfCornertopRight);
            }
            final Float _tmpBottomLeft;
            if (_cursor.isNull(_cursorIndexOfCornerbottomLeft)) {
              _tmpBottomLeft = null;
            } else {
              _tmpBottomLeft = _cursor.getFloat(_cursorIndexOfCornerbottomLeft);
            }
            final Float _tmpBottomRight;
            if (_cursor.isNull(_cursorIndexOfCornerbottomRight)) {
              _tmpBottomRight = null;
            } else {
              _tmpBottomRight = _cursor.getFloat(_cursorIndexOfCornerbottomRight);
            }
            _tmpCorners = new ItemCorners(_tmpTopLeft,_tmpTopRight,_tmpBottomLeft,_tmpBottomRight);
          }
          final ItemShadow _tmpShadow;
          // One non-NULL column among the six is enough to rebuild the shadow. Blur, spread, x and
          // y come back as Integer.
          if (_cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
            _tmpShadow = null;
          } else {
            final String _tmpColor_1;
            if (_cursor.isNull(_cursorIndexOfShadowcolor)) {
              _tmpColor_1 = null;
            } else {
              _tmpColor_1 = _cursor.getString(_cursorIndexOfShadowcolor);
            }
            final Float _tmpAlpha_1;
            if (_cursor.isNull(_cursorIndexOfShadowalpha)) {
              _tmpAlpha_1 = null;
            } else {
              _tmpAlpha_1 = _cursor.getFloat(_cursorIndexOfShadowalpha);
            }
            final Integer _tmpBlur;
            if (_cursor.isNull(_cursorIndexOfShadowblur)) {
              _tmpBlur = null;
            } else {
              _tmpBlur = _cursor.getInt(_cursorIndexOfShadowblur);
            }
            final Integer _tmpSpread;
            if (_cursor.isNull(_cursorIndexOfShadowspread)) {
              _tmpSpread = null;
            } else {
              _tmpSpread = _cursor.getInt(_cursorIndexOfShadowspread);
            }
            final Integer _tmpX_1;
            if (_cursor.isNull(_cursorIndexOfShadowx)) {
              _tmpX_1 = null;
            } else {
              _tmpX_1 = _cursor.getInt(_cursorIndexOfShadowx);
            }
            final Integer _tmpY_1;
            if (_cursor.isNull(_cursorIndexOfShadowy)) {
              _tmpY_1 = null;
            } else {
              _tmpY_1 = _cursor.getInt(_cursorIndexOfShadowy);
            }
            _tmpShadow = new ItemShadow(_tmpColor_1,_tmpAlpha_1,_tmpBlur,_tmpSpread,_tmpX_1,_tmpY_1);
          }
          // The constructor takes rect first, then rotation, clip, mirror index, alpha, border,
          // corners and shadow. That differs from the column order, so arguments have to be
          // matched by meaning, not by position, when this call is edited.
          _tmpBaseDataEntity = new ItemBaseDataEntity(_tmpRect,_tmpRotation,_tmpClipToBounds,_tmpMirrorIndex,_tmpAlpha,_tmpBorder,_tmpCorners,_tmpShadow);
        }
        final TextEntity _tmpTextEntity;
        // The text part is null only when all eleven text columns are NULL, text_style included,
        // which the binder always fills when text exists.
        if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAlignment) && _cursor.isNull(_cursorIndexOfFontName) && _cursor.isNull(_cursorIndexOfUppercase) && _cursor.isNull(_cursorIndexOfUnderline) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextBackground) && _cursor.isNull(_cursorIndexOfTextCase) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfLineSpacing)) {
          _tmpTextEntity = null;
        } else {
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final Integer _tmpAlignment;
          if (_cursor.isNull(_cursorIndexOfAlignment)) {
            _tmpAlignment = null;
          } else {
            _tmpAlignment = _cursor.getInt(_cursorIndexOfAlignment);
          }
          final String _tmpFontName;
          if (_cursor.isNull(_cursorIndexOfFontName)) {
            _tmpFontName = null;
          } else {
            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
          }
          // The uppercase flag passes through a nullable Integer: NULL yields a null Boolean, 0
          // yields false and any other number yields true.
          final Boolean _tmpUppercase;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUppercase)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfUppercase);
          }
          if (_tmp_2 == null) {
            _tmpUppercase = null;
          } else {
            _tmpUppercase = _tmp_2 != 0;
          }
          final Boolean _tmpUnderline;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUnderline)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfUnderline);
          }
          if (_tmp_3 == null) {
            _tmpUnderline = null;
          } else {
            _tmpUnderline = _tmp_3 != 0;
          }
          final int _tmpTextStyle;
          // text_style is read as a primitive int with no null check.
          _tmpTextStyle = _cursor.getInt(_cursorIndexOfTextStyle);
          final String _tmpTextColor;
          if (_cursor.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
          }
          final String _tmpTextBackground;
          if (_cursor.isNull(_cursorIndexOfTextBackground)) {
            _tmpTextBackground = null;
          } else {
            _tmpTextBackground = _cursor.getString(_cursorIndexOfTextBackground);
          }
          final Integer _tmpTextCase;
          if (_cursor.isNull(_cursorIndexOfTextCase)) {
            _tmpTextCase = null;
          } else {
            _tmpTextCase = _cursor.getInt(_cursorIndexOfTextCase);
          }
          final Float _tmpLetterSpacing;
          if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
            _tmpLetterSpacing = null;
          } else {
            _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
          }
          final Float _tmpLineSpacing;
          if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
            _tmpLineSpacing = null;
          } else {
            _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
          }
          // TextEntity is built with its eleven values in column order, from text to line spacing.
          _tmpTextEntity = new TextEntity(_tmpText,_tmpAlignment,_tmpFontName,_tmpUppercase,_tmpUnderline,_tmpTextStyle,_tmpTextColor,_tmpTextBackground,_tmpTextCase,_tmpLetterSpacing,_tmpLineSpacing);
        }
        final BackgroundEntity _tmpBackgroundEntity;
        // A background is present when its colour or its image name is non-NULL.
        if (_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageName)) {
          _tmpBackgroundEntity = null;
        } else {
          final String _tmpColor_2;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor_2 = null;
          } else {
            _tmpColor_2 = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpImageName;
          if (_cursor.isNull(_cursorIndexOfImageName)) {
            _tmpImageName = null;
          } else {
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
          }
          _tmpBackgroundEntity = new BackgroundEntity(_tmpColor_2,_tmpImageName);
        }
        final StickerEntity _tmpStickerEntity;
        // A sticker is present when its URL or its slug is non-NULL.
        if (_cursor.isNull(_cursorIndexOfStickerUrl) && _cursor.isNull(_cursorIndexOfSlug)) {
          _tmpStickerEntity = null;
        } else {
          final String _tmpStickerUrl;
          if (_cursor.isNull(_cursorIndexOfStickerUrl)) {
            _tmpStickerUrl = null;
          } else {
            _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
          }
          final String _tmpSlug;
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          }
          _tmpStickerEntity = new StickerEntity(_tmpStickerUrl,_tmpSlug);
        }
        final MediaEntity _tmpMediaEntity;
        // The media test covers its own nineteen columns, including the mirror, mask and crop
        // ones, but not overlay_path. A row with only a mask path therefore still yields a media
        // part whose name and paths are null.
        if (_cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaName) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfFilterName) && _cursor.isNull(_cursorIndexOfSoundOn) && _cursor.isNull(_cursorIndexOfReplay) && _cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse) && _cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight) && _cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
          _tmpMediaEntity = null;
        } else {
          final MediaType2 _tmpMediaType;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfMediaType);
          }
          // intToMediaType receives null when media_type is NULL; what it returns in that case is
          // up to the converter.
          _tmpMediaType = __mediaTypeConverter.intToMediaType(_tmp_4);
          final String _tmpMediaName;
          if (_cursor.isNull(_cursorIndexOfMediaName)) {
            _tmpMediaName = null;
          } else {
            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
          }
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final String _tmpThumbPath;
          if (_cursor.isNull(_cursorIndexOfThumbPath)) {
            _tmpThumbPath = null;
          } else {
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
          }
          final String _tmpFilterName;
          if (_cursor.isNull(_cursorIndexOfFilterName)) {
            _tmpFilterName = null;
          } else {
            _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
          }
          final Boolean _tmpSoundOn;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSoundOn)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfSoundOn);
          }
          if (_tmp_5 == null) {
            _tmpSoundOn = null;
          } else {
            _tmpSoundOn = _tmp_5 != 0;
          }
          final Boolean _tmpReplay;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfReplay)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfReplay);
          }
          if (_tmp_6 == null) {
            _tmpReplay = null;
          } else {
            _tmpReplay = _tmp_6 != 0;
          }
          final MirrorDataEntity _tmpMirrorData;
          // Mirror data is rebuilt when either the parent index or the inverse flag is stored.
          if (_cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse)) {
            _tmpMirrorData = null;
          } else {
            final Integer _tmpParentIndex;
            if (_cursor.isNull(_cursorIndexOfMirrorparentIndex)) {
              _tmpParentIndex = null;
            } else {
              _tmpParentIndex = _cursor.getInt(_cursorIndexOfMirrorparentIndex);
            }
            final Boolean _tmpIsInverse;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMirrorisInverse)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMirrorisInverse);
            }
            if (_tmp_7 == null) {
              _tmpIsInverse = null;
            } else {
              _tmpIsInverse = _tmp_7 != 0;
            }
            _tmpMirrorData = new MirrorDataEntity(_tmpParentIndex,_tmpIsInverse);
          }
          final MaskEntity _tmpMaskEntity;
          // The mask test spans the path and the four rect columns, so a mask with only a
          // rectangle still comes back as a mask, with a null path.
          if (_cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
            _tmpMaskEntity = null;
          } else {
            final String _tmpPath_1;
            if (_cursor.isNull(_cursorIndexOfMaskPath)) {
              _tmpPath_1 = null;
            } else {
              _tmpPath_1 = _cursor.getString(_cursorIndexOfMaskPath);
            }
            final ItemRect _tmpRect_1;
            // The mask rect is built from mask_rectx to mask_rectheight, independent of the layout
            // rect read earlier.
            if (_cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
              _tmpRect_1 = null;
            } else {
              final float _tmpX_2;
              _tmpX_2 = _cursor.getFloat(_cursorIndexOfMaskRectx);
              final float _tmpY_2;
              _tmpY_2 = _cursor.getFloat(_cursorIndexOfMaskRecty);
              final float _tmpWidth_2;
              _tmpWidth_2 = _cursor.getFloat(_cursorIndexOfMaskRectwidth);
              final float _tmpHeight_1;
              _tmpHeight_1 = _cursor.getFloat(_cursorIndexOfMaskRectheight);
              _tmpRect_1 = new ItemRect(_tmpX_2,_tmpY_2,_tmpWidth_2,_tmpHeight_1);
            }
            _tmpMaskEntity = new MaskEntity(_tmpPath_1,_tmpRect_1);
          }
          final CropDataEntity _tmpCropDataEntity;
          // Crop data is rebuilt when its rotation or any crop rect column is non-NULL.
          if (_cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
            _tmpCropDataEntity = null;
          } else {
            final Float _tmpRotate;
            if (_cursor.isNull(_cursorIndexOfCroprotate)) {
              _tmpRotate = null;
            } else {
              _tmpRotate = _cursor.getFloat(_cursorIndexOfCroprotate);
            }
            final ItemRect _tmpRect_2;
            if (_cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
              _tmpRect_2 = null;
            } else {
              final float _tmpX_3;
              _tmpX_3 = _cursor.getFloat(_cursorIndexOfCroprectx);
              final float _tmpY_3;
              _tmpY_3 = _cursor.getFloat(_cursorIndexOfCroprecty);
              final float _tmpWidth_3;
              _tmpWidth_3 = _cursor.getFloat(_cursorIndexOfCroprectwidth);
              final float _tmpHeight_2;
              _tmpHeight_2 = _cursor.getFloat(_cursorIndexOfCroprectheight);
              _tmpRect_2 = new ItemRect(_tmpX_3,_tmpY_3,_tmpWidth_3,_tmpHeight_2);
            }
            // CropDataEntity takes the rect before the rotation, the reverse of their column
            // order.
            _tmpCropDataEntity = new CropDataEntity(_tmpRect_2,_tmpRotate);
          }
          _tmpMediaEntity = new MediaEntity(_tmpMediaType,_tmpMediaName,_tmpPath,_tmpThumbPath,_tmpFilterName,_tmpSoundOn,_tmpReplay,_tmpMirrorData,_tmpMaskEntity,_tmpCropDataEntity);
        }
        final OverlayEntity _tmpOverlayEntity;
        // Overlay has one column, so it is null exactly when overlay_path is NULL.
        if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
          _tmpOverlayEntity = null;
        } else {
          final String _tmpOverlayPath;
          if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
            _tmpOverlayPath = null;
          } else {
            _tmpOverlayPath = _cursor.getString(_cursorIndexOfOverlayPath);
          }
          _tmpOverlayEntity = new OverlayEntity(_tmpOverlayPath);
        }
        // Assembles the item in constructor order: id, order index, template id and type, then the
        // base, text, background, sticker, media and overlay parts.
        _result = new ItemEntity(_tmpId,_tmpOrderIndex,_tmpTemplateId,_tmpType,_tmpBaseDataEntity,_tmpTextEntity,_tmpBackgroundEntity,_tmpStickerEntity,_tmpMediaEntity,_tmpOverlayEntity);
      } else {
        // With no matching row, the method returns null instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on every exit path, including an
      // exception thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of all items of one template. The query has no ORDER BY, so the list comes in
  // whatever order SQLite returns, and order by orderIndex is not guaranteed.
  @Override
  public List<ItemEntity> getItemsForTemplate(final String templateId) {
    final String _sql = "select * from item where template_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null templateId binds NULL and therefore yields an empty list, never the rows whose
    // template_id is NULL.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    // Same guard as the single-row read: this blocking query may not be issued from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor comes straight from the database, not copied, and is closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The 59 name lookups, plus id, run once per call rather than once per row, and every row in
      // the loop reuses these indexes.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfClipToBounds = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_to_bounds");
      final int _cursorIndexOfMirrorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirror_index");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBordercolor = CursorUtil.getColumnIndexOrThrow(_cursor, "bordercolor");
      final int _cursorIndexOfBorderwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "borderwidth");
      final int _cursorIndexOfCornertopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_left");
      final int _cursorIndexOfCornertopRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_right");
      final int _cursorIndexOfCornerbottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_left");
      final int _cursorIndexOfCornerbottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_right");
      final int _cursorIndexOfShadowcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowcolor");
      final int _cursorIndexOfShadowalpha = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowalpha");
      final int _cursorIndexOfShadowblur = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowblur");
      final int _cursorIndexOfShadowspread = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowspread");
      final int _cursorIndexOfShadowx = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowx");
      final int _cursorIndexOfShadowy = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowy");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfUppercase = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercase");
      final int _cursorIndexOfUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "underline");
      final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "text_style");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "text_background");
      final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "text_case");
      final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letter_spacing");
      final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "line_spacing");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfStickerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_url");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
      final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
      final int _cursorIndexOfReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "replay");
      final int _cursorIndexOfMirrorparentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrorparent_index");
      final int _cursorIndexOfMirrorisInverse = CursorUtil.getColumnIndexOrThrow(_cursor, "mirroris_inverse");
      final int _cursorIndexOfMaskPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_path");
      final int _cursorIndexOfMaskRectx = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectx");
      final int _cursorIndexOfMaskRecty = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_recty");
      final int _cursorIndexOfMaskRectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectwidth");
      final int _cursorIndexOfMaskRectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectheight");
      final int _cursorIndexOfCroprotate = CursorUtil.getColumnIndexOrThrow(_cursor, "croprotate");
      final int _cursorIndexOfCroprectx = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectx");
      final int _cursorIndexOfCroprecty = CursorUtil.getColumnIndexOrThrow(_cursor, "croprecty");
      final int _cursorIndexOfCroprectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectwidth");
      final int _cursorIndexOfCroprectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectheight");
      final int _cursorIndexOfOverlayPath = CursorUtil.getColumnIndexOrThrow(_cursor, "overlay_path");
      // The list is presized to the cursor's row count, so a template with 12 items allocates
      // exactly 12 slots.
      final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty cursor skips the loop and the method
      // returns an empty list, never null.
      while(_cursor.moveToNext()) {
        final ItemEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final ItemType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // The type column is mapped by the same ItemType converter for every row.
        _tmpType = __itemTypeConverter.intToItemType(_tmp);
        final ItemBaseDataEntity _tmpBaseDataEntity;
        // For each row, base data is null only when all twenty of its columns are NULL. An item
        // saved without base data comes back with a null base part, while the parts below are
        // still rebuilt from their own columns.
        if (_cursor.isNull(_cursorIndexOfRotation) && _cursor.isNull(_cursorIndexOfClipToBounds) && _cursor.isNull(_cursorIndexOfMirrorIndex) && _cursor.isNull(_cursorIndexOfAlpha) && _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth) && _cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight) && _cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
          _tmpBaseDataEntity = null;
        } else {
          final Float _tmpRotation;
          if (_cursor.isNull(_cursorIndexOfRotation)) {
            _tmpRotation = null;
          } else {
            _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
          }
          final boolean _tmpClipToBounds;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClipToBounds);
          // Stored flags are compared with zero, so any non-zero integer means true, whatever its
          // sign or size.
          _tmpClipToBounds = _tmp_1 != 0;
          final Integer _tmpMirrorIndex;
          if (_cursor.isNull(_cursorIndexOfMirrorIndex)) {
            _tmpMirrorIndex = null;
          } else {
            _tmpMirrorIndex = _cursor.getInt(_cursorIndexOfMirrorIndex);
          }
          final float _tmpAlpha;
          _tmpAlpha = _cursor.getFloat(_cursorIndexOfAlpha);
          final ItemRect _tmpRect;
          // Here too the layout rect appears as soon as any one of its four columns has a value.
          if (_cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
            _tmpRect = null;
          } else {
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
            final float _tmpWidth;
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            final float _tmpHeight;
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            _tmpRect = new ItemRect(_tmpX,_tmpY,_tmpWidth,_tmpHeight);
          }
          final ItemBorder _tmpBorder;
          // Border colour and border width are tested together, and a border with width 2 and no
          // colour reads back with a null colour.
          if (_cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth)) {
            _tmpBorder = null;
          } else {
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfBordercolor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfBordercolor);
            }
            final Float _tmpWidth_1;
            if (_cursor.isNull(_cursorIndexOfBorderwidth)) {
              _tmpWidth_1 = null;
            } else {
              _tmpWidth_1 = _cursor.getFloat(_cursorIndexOfBorderwidth);
            }
            // The border is built with colour and width in that order; either may be null.
            _tmpBorder = new ItemBorder(_tmpColor,_tmpWidth_1);
          }
          final ItemCorners _tmpCorners;
          // Four corner columns are tested together; only when every one is NULL does the row get
          // null corners.
          if (_cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight)) {
            _tmpCorners = null;
          } else {
            final Float _tmpTopLeft;
            if (_cursor.isNull(_cursorIndexOfCornertopLeft)) {
              _tmpTopLeft = null;
            } else {
              _tmpTopLeft = _cursor.getFloat(_cursorIndexOfCornertopLeft);
            }
            final Float _tmpTopRight;
            if (_cursor.isNull(_cursorIndexOfCornertopRight)) {
              _tmpTopRight = null;
            } else {
              _tmpTopRight = _cursor.getFloat(_cursorIndexOfCornertopRight);
            }
            final Float _tmpBottomLeft;
            if (_cursor.isNull(_cursorIndexOfCornerbottomLeft)) {
              _tmpBottomLeft = null;
            } else {
              _tmpBottomLeft = _cursor.getFloat(_cursorIndexOfCornerbottomLeft);
            }
            final Float _tmpBottomRight;
            if (_cursor.isNull(_cursorIndexOfCornerbottomRight)) {
              _tmpBottomRight = null;
            } else {
              _tmpBottomRight = _cursor.getFloat(_cursorIndexOfCornerbottomRight);
            }
            _tmpCorners = new ItemCorners(_tmpTopLeft,_tmpTopRight,_tmpBottomLeft,_tmpBottomRight);
          }
          final ItemShadow _tmpShadow;
          // Six shadow columns are tested; a row whose only shadow value is blur 4 yields a shadow
          // with blur 4 and the other five fields null.
          if (_cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
            _tmpShadow = null;
          } else {
            final String _tmpColor_1;
            if (_cursor.isNull(_cursorIndexOfShadowcolor)) {
              _tmpColor_1 = null;
            } else {
              _tmpColor_1 = _cursor.getString(_cursorIndexOfShadowcolor);
            }
            final Float _tmpAlpha_1;
            if (_cursor.isNull(_cursorIndexOfShadowalpha)) {
              _tmpAlpha_1 = null;
            } else {
              _tmpAlpha_1 = _cursor.getFloat(_cursorIndexOfShadowalpha);
            }
            final Integer _tmpBlur;
            if (_cursor.isNull(_cursorIndexOfShadowblur)) {
              _tmpBlur = null;
            } else {
              _tmpBlur = _cursor.getInt(_cursorIndexOfShadowblur);
            }
            final Integer _tmpSpread;
            if (_cursor.isNull(_cursorIndexOfShadowspread)) {
              _tmpSpread = null;
            } else {
              _tmpSpread = _cursor.getInt(_cursorIndexOfShadowspread);
            }
            final Integer _tmpX_1;
            if (_cursor.isNull(_cursorIndexOfShadowx)) {
              _tmpX_1 = null;
            } else {
              _tmpX_1 = _cursor.getInt(_cursorIndexOfShadowx);
            }
            final Integer _tmpY_1;
            if (_cursor.isNull(_cursorIndexOfShadowy)) {
              _tmpY_1 = null;
            } else {
              _tmpY_1 = _cursor.getInt(_cursorIndexOfShadowy);
            }
            // ItemShadow receives colour, alpha, blur, spread, x and y, which here matches the
            // column order.
            _tmpShadow = new ItemShadow(_tmpColor_1,_tmpAlpha_1,_tmpBlur,_tmpSpread,_tmpX_1,_tmpY_1);
          }
          // This base data object goes into the item built at the end of the loop body for this
          // row only; nothing is carried over to the next row.
          _tmpBaseDataEntity = new ItemBaseDataEntity(_tmpRect,_tmpRotation,_tmpClipToBounds,_tmpMirrorIndex,_tmpAlpha,_tmpBorder,_tmpCorners,_tmpShadow);
        }
        final TextEntity _tmpTextEntity;
        // Eleven text columns are tested. A row with only letter_spacing set still gets a
        // TextEntity, carrying that spacing and null for the other nullable fields.
        if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAlignment) && _cursor.isNull(_cursorIndexOfFontName) && _cursor.isNull(_cursorIndexOfUppercase) && _cursor.isNull(_cursorIndexOfUnderline) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextBackground) && _cursor.isNull(_cursorIndexOfTextCase) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfLineSpacing)) {
          _tmpTextEntity = null;
        } else {
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final Integer _tmpAlignment;
          if (_cursor.isNull(_cursorIndexOfAlignment)) {
            _tmpAlignment = null;
          } else {
            _tmpAlignment = _cursor.getInt(_cursorIndexOfAlignment);
          }
          final String _tmpFontName;
          if (_cursor.isNull(_cursorIndexOfFontName)) {
            _tmpFontName = null;
          } else {
            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
          }
          final Boolean _tmpUppercase;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUppercase)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfUppercase);
          }
          if (_tmp_2 == null) {
            _tmpUppercase = null;
          } else {
            _tmpUppercase = _tmp_2 != 0;
          }
          final Boolean _tmpUnderline;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUnderline)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfUnderline);
          }
          if (_tmp_3 == null) {
            _tmpUnderline = null;
          } else {
            // underline follows the same three-state reading as uppercase: NULL, zero or non-zero.
            _tmpUnderline = _tmp_3 != 0;
          }
          final int _tmpTextStyle;
          _tmpTextStyle = _cursor.getInt(_cursorIndexOfTextStyle);
          final String _tmpTextColor;
          if (_cursor.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
          }
          final String _tmpTextBackground;
          if (_cursor.isNull(_cursorIndexOfTextBackground)) {
            _tmpTextBackground = null;
          } else {
            _tmpTextBackground = _cursor.getString(_cursorIndexOfTextBackground);
          }
          final Integer _tmpTextCase;
          if (_cursor.isNull(_cursorIndexOfTextCase)) {
            _tmpTextCase = null;
          } else {
            _tmpTextCase = _cursor.getInt(_cursorIndexOfTextCase);
          }
          final Float _tmpLetterSpacing;
          if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
            _tmpLetterSpacing = null;
          } else {
            _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
          }
          final Float _tmpLineSpacing;
          if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
            _tmpLineSpacing = null;
          } else {
            _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
          }
          // TextEntity arguments follow column order: text, alignment, font name, uppercase,
          // underline, style, colour, background, case, letter spacing and line spacing.
          _tmpTextEntity = new TextEntity(_tmpText,_tmpAlignment,_tmpFontName,_tmpUppercase,_tmpUnderline,_tmpTextStyle,_tmpTextColor,_tmpTextBackground,_tmpTextCase,_tmpLetterSpacing,_tmpLineSpacing);
        }
        final BackgroundEntity _tmpBackgroundEntity;
        // A background with only an image name comes back with a null colour.
        if (_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageName)) {
          _tmpBackgroundEntity = null;
        } else {
          final String _tmpColor_2;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor_2 = null;
          } else {
            _tmpColor_2 = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpImageName;
          if (_cursor.isNull(_cursorIndexOfImageName)) {
            _tmpImageName = null;
          } else {
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
          }
          _tmpBackgroundEntity = new BackgroundEntity(_tmpColor_2,_tmpImageName);
        }
        final StickerEntity _tmpStickerEntity;
        // A sticker with only a slug comes back with a null URL.
        if (_cursor.isNull(_cursorIndexOfStickerUrl) && _cursor.isNull(_cursorIndexOfSlug)) {
          _tmpStickerEntity = null;
        } else {
          final String _tmpStickerUrl;
          if (_cursor.isNull(_cursorIndexOfStickerUrl)) {
            _tmpStickerUrl = null;
          } else {
            _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
          }
          final String _tmpSlug;
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          }
          _tmpStickerEntity = new StickerEntity(_tmpStickerUrl,_tmpSlug);
        }
        final MediaEntity _tmpMediaEntity;
        // The nineteen media columns decide together whether this row has a media part;
        // overlay_path is checked separately further down.
        if (_cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaName) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfFilterName) && _cursor.isNull(_cursorIndexOfSoundOn) && _cursor.isNull(_cursorIndexOfReplay) && _cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse) && _cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight) && _cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
          _tmpMediaEntity = null;
        } else {
          final MediaType2 _tmpMediaType;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfMediaType);
          }
          // The media type is converted from a nullable Integer, so the converter is handed null
          // when the column is empty.
          _tmpMediaType = __mediaTypeConverter.intToMediaType(_tmp_4);
          final String _tmpMediaName;
          if (_cursor.isNull(_cursorIndexOfMediaName)) {
            _tmpMediaName = null;
          } else {
            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
          }
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final String _tmpThumbPath;
          if (_cursor.isNull(_cursorIndexOfThumbPath)) {
            _tmpThumbPath = null;
          } else {
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
          }
          final String _tmpFilterName;
          if (_cursor.isNull(_cursorIndexOfFilterName)) {
            _tmpFilterName = null;
          } else {
            _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
          }
          final Boolean _tmpSoundOn;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSoundOn)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfSoundOn);
          }
          if (_tmp_5 == null) {
            _tmpSoundOn = null;
          } else {
            // soundOn reads back as null, true or false, mirroring the 1, 0 or NULL written by the
            // binders.
            _tmpSoundOn = _tmp_5 != 0;
          }
          final Boolean _tmpReplay;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfReplay)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfReplay);
          }
          if (_tmp_6 == null) {
            _tmpReplay = null;
          } else {
            _tmpReplay = _tmp_6 != 0;
          }
          final MirrorDataEntity _tmpMirrorData;
          // Mirror data needs either its parent index or its inverse flag to be present.
          if (_cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse)) {
            _tmpMirrorData = null;
          } else {
            final Integer _tmpParentIndex;
            if (_cursor.isNull(_cursorIndexOfMirrorparentIndex)) {
              _tmpParentIndex = null;
            } else {
              _tmpParentIndex = _cursor.getInt(_cursorIndexOfMirrorparentIndex);
            }
            final Boolean _tmpIsInverse;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMirrorisInverse)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMirrorisInverse);
            }
            if (_tmp_7 == null) {
              _tmpIsInverse = null;
            } else {
              _tmpIsInverse = _tmp_7 != 0;
            }
            _tmpMirrorData = new MirrorDataEntity(_tmpParentIndex,_tmpIsInverse);
          }
          final MaskEntity _tmpMaskEntity;
          // Five mask columns are tested: the path and the four rectangle values.
          if (_cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
            _tmpMaskEntity = null;
          } else {
            final String _tmpPath_1;
            if (_cursor.isNull(_cursorIndexOfMaskPath)) {
              _tmpPath_1 = null;
            } else {
              _tmpPath_1 = _cursor.getString(_cursorIndexOfMaskPath);
            }
            final ItemRect _tmpRect_1;
            if (_cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
              _tmpRect_1 = null;
            } else {
              final float _tmpX_2;
              _tmpX_2 = _cursor.getFloat(_cursorIndexOfMaskRectx);
              final float _tmpY_2;
              _tmpY_2 = _cursor.getFloat(_cursorIndexOfMaskRecty);
              final float _tmpWidth_2;
              _tmpWidth_2 = _cursor.getFloat(_cursorIndexOfMaskRectwidth);
              final float _tmpHeight_1;
              _tmpHeight_1 = _cursor.getFloat(_cursorIndexOfMaskRectheight);
              _tmpRect_1 = new ItemRect(_tmpX_2,_tmpY_2,_tmpWidth_2,_tmpHeight_1);
            }
            _tmpMaskEntity = new MaskEntity(_tmpPath_1,_tmpRect_1);
          }
          final CropDataEntity _tmpCropDataEntity;
          // Five crop columns are tested: the rotation and the four rectangle values.
          if (_cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
            _tmpCropDataEntity = null;
          } else {
            final Float _tmpRotate;
            if (_cursor.isNull(_cursorIndexOfCroprotate)) {
              _tmpRotate = null;
            } else {
              _tmpRotate = _cursor.getFloat(_cursorIndexOfCroprotate);
            }
            final ItemRect _tmpRect_2;
            if (_cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
              _tmpRect_2 = null;
            } else {
              final float _tmpX_3;
              _tmpX_3 = _cursor.getFloat(_cursorIndexOfCroprectx);
              final float _tmpY_3;
              _tmpY_3 = _cursor.getFloat(_cursorIndexOfCroprecty);
              final float _tmpWidth_3;
              _tmpWidth_3 = _cursor.getFloat(_cursorIndexOfCroprectwidth);
              final float _tmpHeight_2;
              _tmpHeight_2 = _cursor.getFloat(_cursorIndexOfCroprectheight);
              _tmpRect_2 = new ItemRect(_tmpX_3,_tmpY_3,_tmpWidth_3,_tmpHeight_2);
            }
            _tmpCropDataEntity = new CropDataEntity(_tmpRect_2,_tmpRotate);
          }
          // MediaEntity receives type, name, path, thumbnail path, filter name, sound flag, replay
          // flag, mirror data, mask and crop, in that order.
          _tmpMediaEntity = new MediaEntity(_tmpMediaType,_tmpMediaName,_tmpPath,_tmpThumbPath,_tmpFilterName,_tmpSoundOn,_tmpReplay,_tmpMirrorData,_tmpMaskEntity,_tmpCropDataEntity);
        }
        final OverlayEntity _tmpOverlayEntity;
        // overlay_path alone decides whether this row has an overlay.
        if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
          _tmpOverlayEntity = null;
        } else {
          final String _tmpOverlayPath;
          if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
            _tmpOverlayPath = null;
          } else {
            _tmpOverlayPath = _cursor.getString(_cursorIndexOfOverlayPath);
          }
          _tmpOverlayEntity = new OverlayEntity(_tmpOverlayPath);
        }
        // Every row becomes a new ItemEntity; rows with the same orderIndex are all kept, so
        // duplicates appear as separate list entries.
        _item = new ItemEntity(_tmpId,_tmpOrderIndex,_tmpTemplateId,_tmpType,_tmpBaseDataEntity,_tmpTextEntity,_tmpBackgroundEntity,_tmpStickerEntity,_tmpMediaEntity,_tmpOverlayEntity);
        // Items are appended in cursor order, so the list preserves the row order SQLite produced.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a row fails to map, in which
      // case the partial list is discarded.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the items of one template whose orderIndex is strictly greater than the given
  // value, in unspecified order.
  @Override
  public List<ItemEntity> getItemsForTemplateAtIndexGreaterThen(final String templateId,
      final int orderIndex) {
    // orderIndex > ? is strict: given 2, items at 3, 4 and 5 are returned but the one at 2 is not;
    // given -1, every item with an index of 0 or more is returned.
    final String _sql = "select * from item where template_id = ? and orderIndex > ?";
    // Two arguments are declared: the template id first, then the order index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    _argIndex = 2;
    // The lower bound is bound as a long to the second placeholder.
    _statement.bindLong(_argIndex, orderIndex);
    // Like the other blocking reads, this call is rejected inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // A plain, uncopied cursor over the filtered rows; it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfClipToBounds = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_to_bounds");
      final int _cursorIndexOfMirrorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirror_index");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfBordercolor = CursorUtil.getColumnIndexOrThrow(_cursor, "bordercolor");
      final int _cursorIndexOfBorderwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "borderwidth");
      final int _cursorIndexOfCornertopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_left");
      final int _cursorIndexOfCornertopRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_right");
      final int _cursorIndexOfCornerbottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_left");
      final int _cursorIndexOfCornerbottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_right");
      final int _cursorIndexOfShadowcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowcolor");
      final int _cursorIndexOfShadowalpha = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowalpha");
      final int _cursorIndexOfShadowblur = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowblur");
      final int _cursorIndexOfShadowspread = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowspread");
      final int _cursorIndexOfShadowx = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowx");
      final int _cursorIndexOfShadowy = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowy");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
      final int _cursorIndexOfUppercase = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercase");
      final int _cursorIndexOfUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "underline");
      final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "text_style");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
      final int _cursorIndexOfTextBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "text_background");
      final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "text_case");
      final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letter_spacing");
      final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "line_spacing");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
      final int _cursorIndexOfStickerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_url");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
      final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
      final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
      final int _cursorIndexOfReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "replay");
      final int _cursorIndexOfMirrorparentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrorparent_index");
      final int _cursorIndexOfMirrorisInverse = CursorUtil.getColumnIndexOrThrow(_cursor, "mirroris_inverse");
      final int _cursorIndexOfMaskPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_path");
      final int _cursorIndexOfMaskRectx = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectx");
      final int _cursorIndexOfMaskRecty = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_recty");
      final int _cursorIndexOfMaskRectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectwidth");
      final int _cursorIndexOfMaskRectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectheight");
      final int _cursorIndexOfCroprotate = CursorUtil.getColumnIndexOrThrow(_cursor, "croprotate");
      final int _cursorIndexOfCroprectx = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectx");
      final int _cursorIndexOfCroprecty = CursorUtil.getColumnIndexOrThrow(_cursor, "croprecty");
      final int _cursorIndexOfCroprectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectwidth");
      final int _cursorIndexOfCroprectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectheight");
      final int _cursorIndexOfOverlayPath = CursorUtil.getColumnIndexOrThrow(_cursor, "overlay_path");
      // Presized to the number of rows above the bound; an index at or past the highest stored one
      // gives an empty list.
      final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
      // Each pass maps exactly one cursor row into one ItemEntity.
      while(_cursor.moveToNext()) {
        final ItemEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        final String _tmpTemplateId;
        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
          _tmpTemplateId = null;
        } else {
          _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        }
        final ItemType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        // The stored int is turned back into an ItemType for each row.
        _tmpType = __itemTypeConverter.intToItemType(_tmp);
        final ItemBaseDataEntity _tmpBaseDataEntity;
        // The all-NULL test over twenty base columns runs per row, so in the same result one item
        // can have base data and the next none.
        if (_cursor.isNull(_cursorIndexOfRotation) && _cursor.isNull(_cursorIndexOfClipToBounds) && _cursor.isNull(_cursorIndexOfMirrorIndex) && _cursor.isNull(_cursorIndexOfAlpha) && _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth) && _cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight) && _cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
          _tmpBaseDataEntity = null;
        } else {
          final Float _tmpRotation;
          if (_cursor.isNull(_cursorIndexOfRotation)) {
            _tmpRotation = null;
          } else {
            _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
          }
          final boolean _tmpClipToBounds;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClipToBounds);
          // The clip flag is true for any non-zero stored value.
          _tmpClipToBounds = _tmp_1 != 0;
          final Integer _tmpMirrorIndex;
          if (_cursor.isNull(_cursorIndexOfMirrorIndex)) {
            _tmpMirrorIndex = null;
          } else {
            _tmpMirrorIndex = _cursor.getInt(_cursorIndexOfMirrorIndex);
          }
          final float _tmpAlpha;
          _tmpAlpha = _cursor.getFloat(_cursorIndexOfAlpha);
          final ItemRect _tmpRect;
          // The rect is rebuilt if any coordinate or size column is non-NULL.
          if (_cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
            _tmpRect = null;
          } else {
            final float _tmpX;
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
            final float _tmpY;
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
            final float _tmpWidth;
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
            final float _tmpHeight;
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
            _tmpRect = new ItemRect(_tmpX,_tmpY,_tmpWidth,_tmpHeight);
          }
          final ItemBorder _tmpBorder;
          // A border appears if its colour or its width was stored.
          if (_cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth)) {
            _tmpBorder = null;
          } else {
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfBordercolor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfBordercolor);
            }
            final Float _tmpWidth_1;
            if (_cursor.isNull(_cursorIndexOfBorderwidth)) {
              _tmpWidth_1 = null;
            } else {
              _tmpWidth_1 = _cursor.getFloat(_cursorIndexOfBorderwidth);
            }
            _tmpBorder = new ItemBorder(_tmpColor,_tmpWidth_1);
          }
          final ItemCorners _tmpCorners;
          // Corners appear if any of the four corner radii was stored.
          if (_cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight)) {
            _tmpCorners = null;
          } else {
            final Float _tmpTopLeft;
            if (_cursor.isNull(_cursorIndexOfCornertopLeft)) {
              _tmpTopLeft = null;
            } else {
              _tmpTopLeft = _cursor.getFloat(_cursorIndexOfCornertopLeft);
            }
            final Float _tmpTopRight;
            if (_cursor.isNull(_cursorIndexOfCornertopRight)) {
              _tmpTopRight = null;
            } else {
              _tmpTopRight = _cursor.getFloat(_cursorIndexOfCornertopRight);
            }
            final Float _tmpBottomLeft;
            if (_cursor.isNull(_cursorIndexOfCornerbottomLeft)) {
              _tmpBottomLeft = null;
            } else {
              _tmpBottomLeft = _cursor.getFloat(_cursorIndexOfCornerbottomLeft);
            }
            final Float _tmpBottomRight;
            if (_cursor.isNull(_cursorIndexOfCornerbottomRight)) {
              _tmpBottomRight = null;
            } else {
              _tmpBottomRight = _cursor.getFloat(_cursorIndexOfCornerbottomRight);
            }
            _tmpCorners = new ItemCorners(_tmpTopLeft,_tmpTopRight,_tmpBottomLeft,_tmpBottomRight);
          }
          final ItemShadow _tmpShadow;
          // A shadow appears if any of its six values was stored.
          if (_cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
            _tmpShadow = null;
          } else {
            final String _tmpColor_1;
            if (_cursor.isNull(_cursorIndexOfShadowcolor)) {
              _tmpColor_1 = null;
            } else {
              _tmpColor_1 = _cursor.getString(_cursorIndexOfShadowcolor);
            }
            final Float _tmpAlpha_1;
            if (_cursor.isNull(_cursorIndexOfShadowalpha)) {
              _tmpAlpha_1 = null;
            } else {
              _tmpAlpha_1 = _cursor.getFloat(_cursorIndexOfShadowalpha);
            }
            final Integer _tmpBlur;
            if (_cursor.isNull(_cursorIndexOfShadowblur)) {
              _tmpBlur = null;
            } else {
              _tmpBlur = _cursor.getInt(_cursorIndexOfShadowblur);
            }
            final Integer _tmpSpread;
            if (_cursor.isNull(_cursorIndexOfShadowspread)) {
              _tmpSpread = null;
            } else {
              _tmpSpread = _cursor.getInt(_cursorIndexOfShadowspread);
            }
            final Integer _tmpX_1;
            if (_cursor.isNull(_cursorIndexOfShadowx)) {
              _tmpX_1 = null;
            } else {
              _tmpX_1 = _cursor.getInt(_cursorIndexOfShadowx);
            }
            final Integer _tmpY_1;
            if (_cursor.isNull(_cursorIndexOfShadowy)) {
              _tmpY_1 = null;
            } else {
              _tmpY_1 = _cursor.getInt(_cursorIndexOfShadowy);
            }
            _tmpShadow = new ItemShadow(_tmpColor_1,_tmpAlpha_1,_tmpBlur,_tmpSpread,_tmpX_1,_tmpY_1);
          }
          _tmpBaseDataEntity = new ItemBaseDataEntity(_tmpRect,_tmpRotation,_tmpClipToBounds,_tmpMirrorIndex,_tmpAlpha,_tmpBorder,_tmpCorners,_tmpShadow);
        }
        final TextEntity _tmpTextEntity;
        // The text part appears if any of its eleven columns holds a value.
        if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAlignment) && _cursor.isNull(_cursorIndexOfFontName) && _cursor.isNull(_cursorIndexOfUppercase) && _cursor.isNull(_cursorIndexOfUnderline) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextBackground) && _cursor.isNull(_cursorIndexOfTextCase) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfLineSpacing)) {
          _tmpTextEntity = null;
        } else {
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final Integer _tmpAlignment;
          if (_cursor.isNull(_cursorIndexOfAlignment)) {
            _tmpAlignment = null;
          } else {
            _tmpAlignment = _cursor.getInt(_cursorIndexOfAlignment);
          }
          final String _tmpFontName;
          if (_cursor.isNull(_cursorIndexOfFontName)) {
            _tmpFontName = null;
          } else {
            _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
          }
          final Boolean _tmpUppercase;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUppercase)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfUppercase);
          }
          if (_tmp_2 == null) {
            _tmpUppercase = null;
          } else {
            // A stored 0 reads as false and any other number as true; NULL stays null.
            _tmpUppercase = _tmp_2 != 0;
          }
          final Boolean _tmpUnderline;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfUnderline)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfUnderline);
          }
          if (_tmp_3 == null) {
            _tmpUnderline = null;
          } else {
            _tmpUnderline = _tmp_3 != 0;
          }
          final int _tmpTextStyle;
          _tmpTextStyle = _cursor.getInt(_cursorIndexOfTextStyle);
          final String _tmpTextColor;
          if (_cursor.isNull(_cursorIndexOfTextColor)) {
            _tmpTextColor = null;
          } else {
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
          }
          final String _tmpTextBackground;
          if (_cursor.isNull(_cursorIndexOfTextBackground)) {
            _tmpTextBackground = null;
          } else {
            _tmpTextBackground = _cursor.getString(_cursorIndexOfTextBackground);
          }
          final Integer _tmpTextCase;
          if (_cursor.isNull(_cursorIndexOfTextCase)) {
            _tmpTextCase = null;
          } else {
            _tmpTextCase = _cursor.getInt(_cursorIndexOfTextCase);
          }
          final Float _tmpLetterSpacing;
          if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
            _tmpLetterSpacing = null;
          } else {
            _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
          }
          final Float _tmpLineSpacing;
          if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
            _tmpLineSpacing = null;
          } else {
            _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
          }
          _tmpTextEntity = new TextEntity(_tmpText,_tmpAlignment,_tmpFontName,_tmpUppercase,_tmpUnderline,_tmpTextStyle,_tmpTextColor,_tmpTextBackground,_tmpTextCase,_tmpLetterSpacing,_tmpLineSpacing);
        }
        final BackgroundEntity _tmpBackgroundEntity;
        // The background appears if its colour or image name was stored.
        if (_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageName)) {
          _tmpBackgroundEntity = null;
        } else {
          final String _tmpColor_2;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor_2 = null;
          } else {
            _tmpColor_2 = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpImageName;
          if (_cursor.isNull(_cursorIndexOfImageName)) {
            _tmpImageName = null;
          } else {
            _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
          }
          _tmpBackgroundEntity = new BackgroundEntity(_tmpColor_2,_tmpImageName);
        }
        final StickerEntity _tmpStickerEntity;
        // The sticker appears if its URL or slug was stored.
        if (_cursor.isNull(_cursorIndexOfStickerUrl) && _cursor.isNull(_cursorIndexOfSlug)) {
          _tmpStickerEntity = null;
        } else {
          final String _tmpStickerUrl;
          if (_cursor.isNull(_cursorIndexOfStickerUrl)) {
            _tmpStickerUrl = null;
          } else {
            _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
          }
          final String _tmpSlug;
          if (_cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
          } else {
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
          }
          _tmpStickerEntity = new StickerEntity(_tmpStickerUrl,_tmpSlug);
        }
        final MediaEntity _tmpMediaEntity;
        // The media part appears if any of its nineteen columns holds a value.
        if (_cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaName) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfFilterName) && _cursor.isNull(_cursorIndexOfSoundOn) && _cursor.isNull(_cursorIndexOfReplay) && _cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse) && _cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight) && _cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
          _tmpMediaEntity = null;
        } else {
          final MediaType2 _tmpMediaType;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfMediaType);
          }
          // The media type converter is called with the Integer read above, which may be null.
          _tmpMediaType = __mediaTypeConverter.intToMediaType(_tmp_4);
          final String _tmpMediaName;
          if (_cursor.isNull(_cursorIndexOfMediaName)) {
            _tmpMediaName = null;
          } else {
            _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
          }
          final String _tmpPath;
          if (_cursor.isNull(_cursorIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
          }
          final String _tmpThumbPath;
          if (_cursor.isNull(_cursorIndexOfThumbPath)) {
            _tmpThumbPath = null;
          } else {
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
          }
          final String _tmpFilterName;
          if (_cursor.isNull(_cursorIndexOfFilterName)) {
            _tmpFilterName = null;
          } else {
            _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
          }
          final Boolean _tmpSoundOn;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSoundOn)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfSoundOn);
          }
          if (_tmp_5 == null) {
            _tmpSoundOn = null;
          } else {
            _tmpSoundOn = _tmp_5 != 0;
          }
          final Boolean _tmpReplay;
          final Integer _tmp_6;
          if (_cursor.isNull(_cursorIndexOfReplay)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfReplay);
          }
          if (_tmp_6 == null) {
            _tmpReplay = null;
          } else {
            _tmpReplay = _tmp_6 != 0;
          }
          final MirrorDataEntity _tmpMirrorData;
          // The mirror data appears if its parent index or inverse flag was stored.
          if (_cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse)) {
            _tmpMirrorData = null;
          } else {
            final Integer _tmpParentIndex;
            if (_cursor.isNull(_cursorIndexOfMirrorparentIndex)) {
              _tmpParentIndex = null;
            } else {
              _tmpParentIndex = _cursor.getInt(_cursorIndexOfMirrorparentIndex);
            }
            final Boolean _tmpIsInverse;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfMirrorisInverse)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfMirrorisInverse);
            }
            if (_tmp_7 == null) {
              _tmpIsInverse = null;
            } else {
              _tmpIsInverse = _tmp_7 != 0;
            }
            _tmpMirrorData = new MirrorDataEntity(_tmpParentIndex,_tmpIsInverse);
          }
          final MaskEntity _tmpMaskEntity;
          // The mask appears if its path or any mask rect value was stored.
          if (_cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
            _tmpMaskEntity = null;
          } else {
            final String _tmpPath_1;
            if (_cursor.isNull(_cursorIndexOfMaskPath)) {
              _tmpPath_1 = null;
            } else {
              _tmpPath_1 = _cursor.getString(_cursorIndexOfMaskPath);
            }
            final ItemRect _tmpRect_1;
            if (_cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
              _tmpRect_1 = null;
            } else {
              final float _tmpX_2;
              _tmpX_2 = _cursor.getFloat(_cursorIndexOfMaskRectx);
              final float _tmpY_2;
              _tmpY_2 = _cursor.getFloat(_cursorIndexOfMaskRecty);
              final float _tmpWidth_2;
              _tmpWidth_2 = _cursor.getFloat(_cursorIndexOfMaskRectwidth);
              final float _tmpHeight_1;
              _tmpHeight_1 = _cursor.getFloat(_cursorIndexOfMaskRectheight);
              _tmpRect_1 = new ItemRect(_tmpX_2,_tmpY_2,_tmpWidth_2,_tmpHeight_1);
            }
            _tmpMaskEntity = new MaskEntity(_tmpPath_1,_tmpRect_1);
          }
          final CropDataEntity _tmpCropDataEntity;
          // The crop data appears if its rotation or any crop rect value was stored.
          if (_cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
            _tmpCropDataEntity = null;
          } else {
            final Float _tmpRotate;
            if (_cursor.isNull(_cursorIndexOfCroprotate)) {
              _tmpRotate = null;
            } else {
              _tmpRotate = _cursor.getFloat(_cursorIndexOfCroprotate);
            }
            final ItemRect _tmpRect_2;
            if (_cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
              _tmpRect_2 = null;
            } else {
              final float _tmpX_3;
              _tmpX_3 = _cursor.getFloat(_cursorIndexOfCroprectx);
              final float _tmpY_3;
              _tmpY_3 = _cursor.getFloat(_cursorIndexOfCroprecty);
              final float _tmpWidth_3;
              _tmpWidth_3 = _cursor.getFloat(_cursorIndexOfCroprectwidth);
              final float _tmpHeight_2;
              _tmpHeight_2 = _cursor.getFloat(_cursorIndexOfCroprectheight);
              _tmpRect_2 = new ItemRect(_tmpX_3,_tmpY_3,_tmpWidth_3,_tmpHeight_2);
            }
            _tmpCropDataEntity = new CropDataEntity(_tmpRect_2,_tmpRotate);
          }
          _tmpMediaEntity = new MediaEntity(_tmpMediaType,_tmpMediaName,_tmpPath,_tmpThumbPath,_tmpFilterName,_tmpSoundOn,_tmpReplay,_tmpMirrorData,_tmpMaskEntity,_tmpCropDataEntity);
        }
        final OverlayEntity _tmpOverlayEntity;
        // The overlay appears only when overlay_path is non-NULL.
        if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
          _tmpOverlayEntity = null;
        } else {
          final String _tmpOverlayPath;
          if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
            _tmpOverlayPath = null;
          } else {
            _tmpOverlayPath = _cursor.getString(_cursorIndexOfOverlayPath);
          }
          _tmpOverlayEntity = new OverlayEntity(_tmpOverlayPath);
        }
        // The mapped item is complete here, built from this row's values only.
        _item = new ItemEntity(_tmpId,_tmpOrderIndex,_tmpTemplateId,_tmpType,_tmpBaseDataEntity,_tmpTextEntity,_tmpBackgroundEntity,_tmpStickerEntity,_tmpMediaEntity,_tmpOverlayEntity);
        _result.add(_item);
      }
      // Returns a list that may be empty but is never null.
      return _result;
    } finally {
      _cursor.close();
      // Cursor closed and pooled query released on every exit path.
      _statement.release();
    }
  }

  // Returns a Flow of the template's items. Collecting it runs the query, and the query runs again
  // after each change to the item table, emitting a fresh list every time.
  @Override
  public Flow<List<ItemEntity>> flowItemsForTemplate(final String templateId) {
    final String _sql = "select * from item where template_id = ?";
    // The query object is acquired and bound once, outside the callable, and every rerun of the
    // query for this flow shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null templateId gives a flow whose every emission is an empty list.
    if (templateId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateId);
    }
    // The false flag runs each query without a transaction. The table array names item as the only
    // table whose invalidation triggers a rerun, and the suspend write methods above all write
    // that table, so they cause new emissions.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"item"}, new Callable<List<ItemEntity>>() {
      @Override
      public List<ItemEntity> call() throws Exception {
        // Each emission opens a fresh cursor over the shared, already-bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The column indexes are looked up again on each rerun because each rerun has its own
          // cursor.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "template_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
          final int _cursorIndexOfClipToBounds = CursorUtil.getColumnIndexOrThrow(_cursor, "clip_to_bounds");
          final int _cursorIndexOfMirrorIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirror_index");
          final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
          final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
          final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfBordercolor = CursorUtil.getColumnIndexOrThrow(_cursor, "bordercolor");
          final int _cursorIndexOfBorderwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "borderwidth");
          final int _cursorIndexOfCornertopLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_left");
          final int _cursorIndexOfCornertopRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornertop_right");
          final int _cursorIndexOfCornerbottomLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_left");
          final int _cursorIndexOfCornerbottomRight = CursorUtil.getColumnIndexOrThrow(_cursor, "cornerbottom_right");
          final int _cursorIndexOfShadowcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowcolor");
          final int _cursorIndexOfShadowalpha = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowalpha");
          final int _cursorIndexOfShadowblur = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowblur");
          final int _cursorIndexOfShadowspread = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowspread");
          final int _cursorIndexOfShadowx = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowx");
          final int _cursorIndexOfShadowy = CursorUtil.getColumnIndexOrThrow(_cursor, "shadowy");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
          final int _cursorIndexOfFontName = CursorUtil.getColumnIndexOrThrow(_cursor, "font_name");
          final int _cursorIndexOfUppercase = CursorUtil.getColumnIndexOrThrow(_cursor, "uppercase");
          final int _cursorIndexOfUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "underline");
          final int _cursorIndexOfTextStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "text_style");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "text_color");
          final int _cursorIndexOfTextBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "text_background");
          final int _cursorIndexOfTextCase = CursorUtil.getColumnIndexOrThrow(_cursor, "text_case");
          final int _cursorIndexOfLetterSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "letter_spacing");
          final int _cursorIndexOfLineSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "line_spacing");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
          final int _cursorIndexOfStickerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sticker_url");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
          final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(_cursor, "media_name");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_path");
          final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
          final int _cursorIndexOfSoundOn = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_on");
          final int _cursorIndexOfReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "replay");
          final int _cursorIndexOfMirrorparentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrorparent_index");
          final int _cursorIndexOfMirrorisInverse = CursorUtil.getColumnIndexOrThrow(_cursor, "mirroris_inverse");
          final int _cursorIndexOfMaskPath = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_path");
          final int _cursorIndexOfMaskRectx = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectx");
          final int _cursorIndexOfMaskRecty = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_recty");
          final int _cursorIndexOfMaskRectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectwidth");
          final int _cursorIndexOfMaskRectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "mask_rectheight");
          final int _cursorIndexOfCroprotate = CursorUtil.getColumnIndexOrThrow(_cursor, "croprotate");
          final int _cursorIndexOfCroprectx = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectx");
          final int _cursorIndexOfCroprecty = CursorUtil.getColumnIndexOrThrow(_cursor, "croprecty");
          final int _cursorIndexOfCroprectwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectwidth");
          final int _cursorIndexOfCroprectheight = CursorUtil.getColumnIndexOrThrow(_cursor, "croprectheight");
          final int _cursorIndexOfOverlayPath = CursorUtil.getColumnIndexOrThrow(_cursor, "overlay_path");
          // A new list is built for every emission, so collectors never see a list being changed
          // after it was emitted.
          final List<ItemEntity> _result = new ArrayList<ItemEntity>(_cursor.getCount());
          // Each rerun walks all matching rows again from the start.
          while(_cursor.moveToNext()) {
            final ItemEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final int _tmpOrderIndex;
            _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
            final String _tmpTemplateId;
            if (_cursor.isNull(_cursorIndexOfTemplateId)) {
              _tmpTemplateId = null;
            } else {
              _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
            }
            final ItemType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = __itemTypeConverter.intToItemType(_tmp);
            final ItemBaseDataEntity _tmpBaseDataEntity;
            // The base-data rule is the same here as in the blocking reads: all twenty columns
            // NULL means no base data.
            if (_cursor.isNull(_cursorIndexOfRotation) && _cursor.isNull(_cursorIndexOfClipToBounds) && _cursor.isNull(_cursorIndexOfMirrorIndex) && _cursor.isNull(_cursorIndexOfAlpha) && _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth) && _cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight) && _cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
              _tmpBaseDataEntity = null;
            } else {
              final Float _tmpRotation;
              if (_cursor.isNull(_cursorIndexOfRotation)) {
                _tmpRotation = null;
              } else {
                _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
              }
              final boolean _tmpClipToBounds;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfClipToBounds);
              // The clip flag is non-zero means true, as in the other readers.
              _tmpClipToBounds = _tmp_1 != 0;
              final Integer _tmpMirrorIndex;
              if (_cursor.isNull(_cursorIndexOfMirrorIndex)) {
                _tmpMirrorIndex = null;
              } else {
                _tmpMirrorIndex = _cursor.getInt(_cursorIndexOfMirrorIndex);
              }
              final float _tmpAlpha;
              _tmpAlpha = _cursor.getFloat(_cursorIndexOfAlpha);
              final ItemRect _tmpRect;
              // Layout rect built when any of its four columns is non-NULL.
              if (_cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight)) {
                _tmpRect = null;
              } else {
                final float _tmpX;
                _tmpX = _cursor.getFloat(_cursorIndexOfX);
                final float _tmpY;
                _tmpY = _cursor.getFloat(_cursorIndexOfY);
                final float _tmpWidth;
                _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
                final float _tmpHeight;
                _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
                _tmpRect = new ItemRect(_tmpX,_tmpY,_tmpWidth,_tmpHeight);
              }
              final ItemBorder _tmpBorder;
              if (_cursor.isNull(_cursorIndexOfBordercolor) && _cursor.isNull(_cursorIndexOfBorderwidth)) {
                _tmpBorder = null;
              } else {
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfBordercolor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfBordercolor);
                }
                final Float _tmpWidth_1;
                if (_cursor.isNull(_cursorIndexOfBorderwidth)) {
                  _tmpWidth_1 = null;
                } else {
                  _tmpWidth_1 = _cursor.getFloat(_cursorIndexOfBorderwidth);
                }
                _tmpBorder = new ItemBorder(_tmpColor,_tmpWidth_1);
              }
              final ItemCorners _tmpCorners;
              if (_cursor.isNull(_cursorIndexOfCornertopLeft) && _cursor.isNull(_cursorIndexOfCornertopRight) && _cursor.isNull(_cursorIndexOfCornerbottomLeft) && _cursor.isNull(_cursorIndexOfCornerbottomRight)) {
                _tmpCorners = null;
              } else {
                final Float _tmpTopLeft;
                if (_cursor.isNull(_cursorIndexOfCornertopLeft)) {
                  _tmpTopLeft = null;
                } else {
                  _tmpTopLeft = _cursor.getFloat(_cursorIndexOfCornertopLeft);
                }
                final Float _tmpTopRight;
                if (_cursor.isNull(_cursorIndexOfCornertopRight)) {
                  _tmpTopRight = null;
                } else {
                  _tmpTopRight = _cursor.getFloat(_cursorIndexOfCornertopRight);
                }
                final Float _tmpBottomLeft;
                if (_cursor.isNull(_cursorIndexOfCornerbottomLeft)) {
                  _tmpBottomLeft = null;
                } else {
                  _tmpBottomLeft = _cursor.getFloat(_cursorIndexOfCornerbottomLeft);
                }
                final Float _tmpBottomRight;
                if (_cursor.isNull(_cursorIndexOfCornerbottomRight)) {
                  _tmpBottomRight = null;
                } else {
                  _tmpBottomRight = _cursor.getFloat(_cursorIndexOfCornerbottomRight);
                }
                _tmpCorners = new ItemCorners(_tmpTopLeft,_tmpTopRight,_tmpBottomLeft,_tmpBottomRight);
              }
              final ItemShadow _tmpShadow;
              if (_cursor.isNull(_cursorIndexOfShadowcolor) && _cursor.isNull(_cursorIndexOfShadowalpha) && _cursor.isNull(_cursorIndexOfShadowblur) && _cursor.isNull(_cursorIndexOfShadowspread) && _cursor.isNull(_cursorIndexOfShadowx) && _cursor.isNull(_cursorIndexOfShadowy)) {
                _tmpShadow = null;
              } else {
                final String _tmpColor_1;
                if (_cursor.isNull(_cursorIndexOfShadowcolor)) {
                  _tmpColor_1 = null;
                } else {
                  _tmpColor_1 = _cursor.getString(_cursorIndexOfShadowcolor);
                }
                final Float _tmpAlpha_1;
                if (_cursor.isNull(_cursorIndexOfShadowalpha)) {
                  _tmpAlpha_1 = null;
                } else {
                  _tmpAlpha_1 = _cursor.getFloat(_cursorIndexOfShadowalpha);
                }
                final Integer _tmpBlur;
                if (_cursor.isNull(_cursorIndexOfShadowblur)) {
                  _tmpBlur = null;
                } else {
                  _tmpBlur = _cursor.getInt(_cursorIndexOfShadowblur);
                }
                final Integer _tmpSpread;
                if (_cursor.isNull(_cursorIndexOfShadowspread)) {
                  _tmpSpread = null;
                } else {
                  _tmpSpread = _cursor.getInt(_cursorIndexOfShadowspread);
                }
                final Integer _tmpX_1;
                if (_cursor.isNull(_cursorIndexOfShadowx)) {
                  _tmpX_1 = null;
                } else {
                  _tmpX_1 = _cursor.getInt(_cursorIndexOfShadowx);
                }
                final Integer _tmpY_1;
                if (_cursor.isNull(_cursorIndexOfShadowy)) {
                  _tmpY_1 = null;
                } else {
                  _tmpY_1 = _cursor.getInt(_cursorIndexOfShadowy);
                }
                _tmpShadow = new ItemShadow(_tmpColor_1,_tmpAlpha_1,_tmpBlur,_tmpSpread,_tmpX_1,_tmpY_1);
              }
              _tmpBaseDataEntity = new ItemBaseDataEntity(_tmpRect,_tmpRotation,_tmpClipToBounds,_tmpMirrorIndex,_tmpAlpha,_tmpBorder,_tmpCorners,_tmpShadow);
            }
            final TextEntity _tmpTextEntity;
            // The text part is null only when all eleven text columns are NULL.
            if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAlignment) && _cursor.isNull(_cursorIndexOfFontName) && _cursor.isNull(_cursorIndexOfUppercase) && _cursor.isNull(_cursorIndexOfUnderline) && _cursor.isNull(_cursorIndexOfTextStyle) && _cursor.isNull(_cursorIndexOfTextColor) && _cursor.isNull(_cursorIndexOfTextBackground) && _cursor.isNull(_cursorIndexOfTextCase) && _cursor.isNull(_cursorIndexOfLetterSpacing) && _cursor.isNull(_cursorIndexOfLineSpacing)) {
              _tmpTextEntity = null;
            } else {
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final Integer _tmpAlignment;
              if (_cursor.isNull(_cursorIndexOfAlignment)) {
                _tmpAlignment = null;
              } else {
                _tmpAlignment = _cursor.getInt(_cursorIndexOfAlignment);
              }
              final String _tmpFontName;
              if (_cursor.isNull(_cursorIndexOfFontName)) {
                _tmpFontName = null;
              } else {
                _tmpFontName = _cursor.getString(_cursorIndexOfFontName);
              }
              final Boolean _tmpUppercase;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfUppercase)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfUppercase);
              }
              if (_tmp_2 == null) {
                _tmpUppercase = null;
              } else {
                _tmpUppercase = _tmp_2 != 0;
              }
              final Boolean _tmpUnderline;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfUnderline)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfUnderline);
              }
              if (_tmp_3 == null) {
                _tmpUnderline = null;
              } else {
                _tmpUnderline = _tmp_3 != 0;
              }
              final int _tmpTextStyle;
              _tmpTextStyle = _cursor.getInt(_cursorIndexOfTextStyle);
              final String _tmpTextColor;
              if (_cursor.isNull(_cursorIndexOfTextColor)) {
                _tmpTextColor = null;
              } else {
                _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
              }
              final String _tmpTextBackground;
              if (_cursor.isNull(_cursorIndexOfTextBackground)) {
                _tmpTextBackground = null;
              } else {
                _tmpTextBackground = _cursor.getString(_cursorIndexOfTextBackground);
              }
              final Integer _tmpTextCase;
              if (_cursor.isNull(_cursorIndexOfTextCase)) {
                _tmpTextCase = null;
              } else {
                _tmpTextCase = _cursor.getInt(_cursorIndexOfTextCase);
              }
              final Float _tmpLetterSpacing;
              if (_cursor.isNull(_cursorIndexOfLetterSpacing)) {
                _tmpLetterSpacing = null;
              } else {
                _tmpLetterSpacing = _cursor.getFloat(_cursorIndexOfLetterSpacing);
              }
              final Float _tmpLineSpacing;
              if (_cursor.isNull(_cursorIndexOfLineSpacing)) {
                _tmpLineSpacing = null;
              } else {
                _tmpLineSpacing = _cursor.getFloat(_cursorIndexOfLineSpacing);
              }
              _tmpTextEntity = new TextEntity(_tmpText,_tmpAlignment,_tmpFontName,_tmpUppercase,_tmpUnderline,_tmpTextStyle,_tmpTextColor,_tmpTextBackground,_tmpTextCase,_tmpLetterSpacing,_tmpLineSpacing);
            }
            final BackgroundEntity _tmpBackgroundEntity;
            if (_cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImageName)) {
              _tmpBackgroundEntity = null;
            } else {
              final String _tmpColor_2;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor_2 = null;
              } else {
                _tmpColor_2 = _cursor.getString(_cursorIndexOfColor);
              }
              final String _tmpImageName;
              if (_cursor.isNull(_cursorIndexOfImageName)) {
                _tmpImageName = null;
              } else {
                _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
              }
              _tmpBackgroundEntity = new BackgroundEntity(_tmpColor_2,_tmpImageName);
            }
            final StickerEntity _tmpStickerEntity;
            if (_cursor.isNull(_cursorIndexOfStickerUrl) && _cursor.isNull(_cursorIndexOfSlug)) {
              _tmpStickerEntity = null;
            } else {
              final String _tmpStickerUrl;
              if (_cursor.isNull(_cursorIndexOfStickerUrl)) {
                _tmpStickerUrl = null;
              } else {
                _tmpStickerUrl = _cursor.getString(_cursorIndexOfStickerUrl);
              }
              final String _tmpSlug;
              if (_cursor.isNull(_cursorIndexOfSlug)) {
                _tmpSlug = null;
              } else {
                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
              }
              _tmpStickerEntity = new StickerEntity(_tmpStickerUrl,_tmpSlug);
            }
            final MediaEntity _tmpMediaEntity;
            // The media part is null only when all nineteen media columns are NULL.
            if (_cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaName) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfFilterName) && _cursor.isNull(_cursorIndexOfSoundOn) && _cursor.isNull(_cursorIndexOfReplay) && _cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse) && _cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight) && _cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
              _tmpMediaEntity = null;
            } else {
              final MediaType2 _tmpMediaType;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfMediaType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfMediaType);
              }
              _tmpMediaType = __mediaTypeConverter.intToMediaType(_tmp_4);
              final String _tmpMediaName;
              if (_cursor.isNull(_cursorIndexOfMediaName)) {
                _tmpMediaName = null;
              } else {
                _tmpMediaName = _cursor.getString(_cursorIndexOfMediaName);
              }
              final String _tmpPath;
              if (_cursor.isNull(_cursorIndexOfPath)) {
                _tmpPath = null;
              } else {
                _tmpPath = _cursor.getString(_cursorIndexOfPath);
              }
              final String _tmpThumbPath;
              if (_cursor.isNull(_cursorIndexOfThumbPath)) {
                _tmpThumbPath = null;
              } else {
                _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
              }
              final String _tmpFilterName;
              if (_cursor.isNull(_cursorIndexOfFilterName)) {
                _tmpFilterName = null;
              } else {
                _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
              }
              final Boolean _tmpSoundOn;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSoundOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfSoundOn);
              }
              if (_tmp_5 == null) {
                _tmpSoundOn = null;
              } else {
                _tmpSoundOn = _tmp_5 != 0;
              }
              final Boolean _tmpReplay;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfReplay)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfReplay);
              }
              if (_tmp_6 == null) {
                _tmpReplay = null;
              } else {
                _tmpReplay = _tmp_6 != 0;
              }
              final MirrorDataEntity _tmpMirrorData;
              if (_cursor.isNull(_cursorIndexOfMirrorparentIndex) && _cursor.isNull(_cursorIndexOfMirrorisInverse)) {
                _tmpMirrorData = null;
              } else {
                final Integer _tmpParentIndex;
                if (_cursor.isNull(_cursorIndexOfMirrorparentIndex)) {
                  _tmpParentIndex = null;
                } else {
                  _tmpParentIndex = _cursor.getInt(_cursorIndexOfMirrorparentIndex);
                }
                final Boolean _tmpIsInverse;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfMirrorisInverse)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getInt(_cursorIndexOfMirrorisInverse);
                }
                if (_tmp_7 == null) {
                  _tmpIsInverse = null;
                } else {
                  _tmpIsInverse = _tmp_7 != 0;
                }
                _tmpMirrorData = new MirrorDataEntity(_tmpParentIndex,_tmpIsInverse);
              }
              final MaskEntity _tmpMaskEntity;
              if (_cursor.isNull(_cursorIndexOfMaskPath) && _cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
                _tmpMaskEntity = null;
              } else {
                final String _tmpPath_1;
                if (_cursor.isNull(_cursorIndexOfMaskPath)) {
                  _tmpPath_1 = null;
                } else {
                  _tmpPath_1 = _cursor.getString(_cursorIndexOfMaskPath);
                }
                final ItemRect _tmpRect_1;
                if (_cursor.isNull(_cursorIndexOfMaskRectx) && _cursor.isNull(_cursorIndexOfMaskRecty) && _cursor.isNull(_cursorIndexOfMaskRectwidth) && _cursor.isNull(_cursorIndexOfMaskRectheight)) {
                  _tmpRect_1 = null;
                } else {
                  final float _tmpX_2;
                  _tmpX_2 = _cursor.getFloat(_cursorIndexOfMaskRectx);
                  final float _tmpY_2;
                  _tmpY_2 = _cursor.getFloat(_cursorIndexOfMaskRecty);
                  final float _tmpWidth_2;
                  _tmpWidth_2 = _cursor.getFloat(_cursorIndexOfMaskRectwidth);
                  final float _tmpHeight_1;
                  _tmpHeight_1 = _cursor.getFloat(_cursorIndexOfMaskRectheight);
                  _tmpRect_1 = new ItemRect(_tmpX_2,_tmpY_2,_tmpWidth_2,_tmpHeight_1);
                }
                _tmpMaskEntity = new MaskEntity(_tmpPath_1,_tmpRect_1);
              }
              final CropDataEntity _tmpCropDataEntity;
              if (_cursor.isNull(_cursorIndexOfCroprotate) && _cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
                _tmpCropDataEntity = null;
              } else {
                final Float _tmpRotate;
                if (_cursor.isNull(_cursorIndexOfCroprotate)) {
                  _tmpRotate = null;
                } else {
                  _tmpRotate = _cursor.getFloat(_cursorIndexOfCroprotate);
                }
                final ItemRect _tmpRect_2;
                if (_cursor.isNull(_cursorIndexOfCroprectx) && _cursor.isNull(_cursorIndexOfCroprecty) && _cursor.isNull(_cursorIndexOfCroprectwidth) && _cursor.isNull(_cursorIndexOfCroprectheight)) {
                  _tmpRect_2 = null;
                } else {
                  final float _tmpX_3;
                  _tmpX_3 = _cursor.getFloat(_cursorIndexOfCroprectx);
                  final float _tmpY_3;
                  _tmpY_3 = _cursor.getFloat(_cursorIndexOfCroprecty);
                  final float _tmpWidth_3;
                  _tmpWidth_3 = _cursor.getFloat(_cursorIndexOfCroprectwidth);
                  final float _tmpHeight_2;
                  _tmpHeight_2 = _cursor.getFloat(_cursorIndexOfCroprectheight);
                  _tmpRect_2 = new ItemRect(_tmpX_3,_tmpY_3,_tmpWidth_3,_tmpHeight_2);
                }
                _tmpCropDataEntity = new CropDataEntity(_tmpRect_2,_tmpRotate);
              }
              _tmpMediaEntity = new MediaEntity(_tmpMediaType,_tmpMediaName,_tmpPath,_tmpThumbPath,_tmpFilterName,_tmpSoundOn,_tmpReplay,_tmpMirrorData,_tmpMaskEntity,_tmpCropDataEntity);
            }
            final OverlayEntity _tmpOverlayEntity;
            // The overlay is null exactly when overlay_path is NULL.
            if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
              _tmpOverlayEntity = null;
            } else {
              final String _tmpOverlayPath;
              if (_cursor.isNull(_cursorIndexOfOverlayPath)) {
                _tmpOverlayPath = null;
              } else {
                _tmpOverlayPath = _cursor.getString(_cursorIndexOfOverlayPath);
              }
              _tmpOverlayEntity = new OverlayEntity(_tmpOverlayPath);
            }
            // One ItemEntity per row, with the same constructor order as in the blocking reads.
            _item = new ItemEntity(_tmpId,_tmpOrderIndex,_tmpTemplateId,_tmpType,_tmpBaseDataEntity,_tmpTextEntity,_tmpBackgroundEntity,_tmpStickerEntity,_tmpMediaEntity,_tmpOverlayEntity);
            _result.add(_item);
          }
          // The list returned here becomes one emission of the flow.
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query object has to stay alive for later
          // reruns.
          _cursor.close();
        }
      }

      // Releases the shared query back to Room's pool only when this callable is finalized, after
      // the flow holding it is no longer reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no type converters supplied from outside; the two it uses are
  // created as fields above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
