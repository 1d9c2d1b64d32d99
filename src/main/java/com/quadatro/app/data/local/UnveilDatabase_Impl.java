/*
 * Defines the on-disk schema of the local store as eighteen tables and one view, and covers
 * creating it, dropping it, checking an existing file against it and wiping its rows.
 * createOpenHelper gives Room a RoomOpenHelper whose delegate builds the schema on a fresh file,
 * compares an existing file's schema with the expected one, and on every open enables foreign keys
 * and starts invalidation tracking. createInvalidationTracker registers every observable table and
 * maps the view to the five tables it reads. Each DAO getter lazily builds one implementation
 * bound to this database and caches it, so all callers share that instance.
 */
package com.quadatro.app.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quadatro.app.data.local.assets.AssetDao;
import com.quadatro.app.data.local.assets.AssetDao_Impl;
import com.quadatro.app.data.local.billing.BillingDao;
import com.quadatro.app.data.local.billing.BillingDao_Impl;
import com.quadatro.app.data.local.collection.CollectionDao;
import com.quadatro.app.data.local.collection.CollectionDao_Impl;
import com.quadatro.app.data.local.colors.ColorDao;
import com.quadatro.app.data.local.colors.ColorDao_Impl;
import com.quadatro.app.data.local.config.ConfigDao;
import com.quadatro.app.data.local.config.ConfigDao_Impl;
import com.quadatro.app.data.local.feature.FeatureDao;
import com.quadatro.app.data.local.feature.FeatureDao_Impl;
import com.quadatro.app.data.local.font.CustomFontDao;
import com.quadatro.app.data.local.font.CustomFontDao_Impl;
import com.quadatro.app.data.local.item.ItemDao;
import com.quadatro.app.data.local.item.ItemDao_Impl;
import com.quadatro.app.data.local.popular.PopularTemplateDao;
import com.quadatro.app.data.local.popular.PopularTemplateDao_Impl;
import com.quadatro.app.data.local.product.ProductDao;
import com.quadatro.app.data.local.product.ProductDao_Impl;
import com.quadatro.app.data.local.stickers.CustomStickerDao;
import com.quadatro.app.data.local.stickers.CustomStickerDao_Impl;
import com.quadatro.app.data.local.stickers.StickerDao;
import com.quadatro.app.data.local.stickers.StickerDao_Impl;
import com.quadatro.app.data.local.template.TemplateDao;
import com.quadatro.app.data.local.template.TemplateDao_Impl;
import com.quadatro.app.data.local.template.track.TemplatesTrackDao;
import com.quadatro.app.data.local.template.track.TemplatesTrackDao_Impl;
import com.quadatro.app.data.local.template_preview.TemplatePreviewDao;
import com.quadatro.app.data.local.template_preview.TemplatePreviewDao_Impl;
import com.quadatro.app.data.local.textures.TexturesDao;
import com.quadatro.app.data.local.textures.TexturesDao_Impl;
import com.quadatro.app.data.local.translation.TranslationDao;
import com.quadatro.app.data.local.translation.TranslationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import helpers.MessageBuilder;
import helpers.SqlUtil;

/**
 * Concrete database behind UnveilDatabase. The abstract DAO accessors are served from seventeen
 * lazily filled fields. The schema hooks are supplied through the anonymous delegate inside
 * createOpenHelper. The table-level operations (invalidation, clearing, converter lookup) sit
 * below it and use the same table names as the CREATE statements, so a table renamed in one place
 * must be renamed in all of them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnveilDatabase_Impl extends UnveilDatabase {
  // Cached result of templatePreviewDao(). It is null until the first call. It is volatile so a
  // thread reading it outside the lock sees either null or a fully constructed instance, never a
  // half-built one.
  private volatile TemplatePreviewDao _templatePreviewDao;

  // Cached by popularTemplateDao() under the same null-then-set-once rule as the other DAO fields.
  private volatile PopularTemplateDao _popularTemplateDao;

  // Filled by collectionsDao(). The getter's name differs from the field's, so search by type when
  // tracing uses.
  private volatile CollectionDao _collectionDao;

  // Filled once by templateDao() and then returned on every later call.
  private volatile TemplateDao _templateDao;

  // Filled once by itemDao(). It serves the item table, whose rows cascade away with their
  // template.
  private volatile ItemDao _itemDao;

  // Filled by assetsDao(). The getter name is plural while the field is singular.
  private volatile AssetDao _assetDao;

  // Filled once by customFontDao().
  private volatile CustomFontDao _customFontDao;

  // Filled once by translationDao().
  private volatile TranslationDao _translationDao;

  // Filled once by featureDao().
  private volatile FeatureDao _featureDao;

  // Filled once by configDao().
  private volatile ConfigDao _configDao;

  // Filled once by billingDao(). It covers both billing tables, judging by the converter map
  // pairing one BillingDao with them.
  private volatile BillingDao _billingDao;

  // Filled once by productDao().
  private volatile ProductDao _productDao;

  // Filled by sickerDataDao(). The getter carries that spelling, so callers must use it as
  // written.
  private volatile StickerDao _stickerDao;

  // Filled once by customStickerDao().
  private volatile CustomStickerDao _customStickerDao;

  // Filled once by templatesTrackDao().
  private volatile TemplatesTrackDao _templatesTrackDao;

  // Filled by colorsDao(). The field and getter names differ.
  private volatile ColorDao _colorDao;

  // Filled once by texturesDao().
  private volatile TexturesDao _texturesDao;

  // Builds the SupportSQLiteOpenHelper that Room uses for every connection. The callback carries
  // the schema version, the create/drop/validate steps and two hashes. The helper itself comes
  // from whatever factory the DatabaseConfiguration holds, so the SQLite backend is chosen by the
  // caller's configuration, not here.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 10 is what Room compares with the file's user_version to decide whether
    // migrations run. Raising it without a matching migration or destructive fallback makes
    // opening an older file fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      // Runs on a fresh file to create every table, index and the view, then writes the identity
      // row Room checks on later opens. All statements use IF NOT EXISTS except the view, so
      // rerunning it against a file that already holds the view would fail on the CREATE VIEW.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Creates collections and templates. templates.collection_id references collections.id
        // with ON DELETE CASCADE, so deleting a collection removes its templates once foreign keys
        // are on (see onOpen). Both tables also get a non-unique index on their own id primary
        // key, which validation expects by name.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `collections` (`id` TEXT NOT NULL, `code_name` TEXT NOT NULL, `thumbnail` TEXT, `collection_type` INTEGER NOT NULL, `analytics_id` TEXT, `tags` TEXT NOT NULL, `is_from_user` INTEGER NOT NULL, `is_from_template` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_collections_id` ON `collections` (`id`)", "CREATE TABLE IF NOT EXISTS `templates` (`id` TEXT NOT NULL, `name` TEXT, `collection_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `tags` TEXT NOT NULL, `analytics_id` TEXT, `updated_at` INTEGER, `is_from_user` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`collection_id`) REFERENCES `collections`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_templates_id` ON `templates` (`id`)");
        // Creates templates_previews, popular_templates and the wide item table. item.id is
        // INTEGER PRIMARY KEY AUTOINCREMENT with no NOT NULL, so inserting null lets SQLite assign
        // the next rowid. item.template_id cascades from templates, so deleting a collection
        // removes its templates and then their items in one chain.
        SqlUtil.execAll(db, "CREATE INDEX IF NOT EXISTS `index_templates_collection_id` ON `templates` (`collection_id`)", "CREATE TABLE IF NOT EXISTS `templates_previews` (`id` TEXT NOT NULL, `template_id` TEXT NOT NULL, `preview_image` TEXT NOT NULL, `preview_image_hd` TEXT NOT NULL, `collection_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `popular_templates` (`id` TEXT NOT NULL, `template_id` TEXT, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderIndex` INTEGER NOT NULL, `template_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `rotation` REAL, `clip_to_bounds` INTEGER NOT NULL, `mirror_index` INTEGER, `alpha` REAL NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `bordercolor` TEXT, `borderwidth` REAL, `cornertop_left` REAL, `cornertop_right` REAL, `cornerbottom_left` REAL, `cornerbottom_right` REAL, `shadowcolor` TEXT, `shadowalpha` REAL, `shadowblur` INTEGER, `shadowspread` INTEGER, `shadowx` INTEGER, `shadowy` INTEGER, `text` TEXT, `alignment` INTEGER, `font_name` TEXT, `uppercase` INTEGER, `underline` INTEGER, `text_style` INTEGER, `text_color` TEXT, `text_background` TEXT, `text_case` INTEGER, `letter_spacing` REAL, `line_spacing` REAL, `color` TEXT, `image_name` TEXT, `sticker_url` TEXT, `slug` TEXT, `media_type` INTEGER, `media_name` TEXT, `path` TEXT, `thumb_path` TEXT, `filter_name` TEXT, `sound_on` INTEGER, `replay` INTEGER, `mirrorparent_index` INTEGER, `mirroris_inverse` INTEGER, `mask_path` TEXT, `mask_rectx` REAL, `mask_recty` REAL, `mask_rectwidth` REAL, `mask_rectheight` REAL, `croprotate` REAL, `croprectx` REAL, `croprecty` REAL, `croprectwidth` REAL, `croprectheight` REAL, `overlay_path` TEXT, FOREIGN KEY(`template_id`) REFERENCES `templates`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes item.template_id for the cascade and lookups, then creates assets with a
        // two-column primary key (resource_id, name). Two rows may share a resource_id as long as
        // the name differs; a repeated pair conflicts. It also creates custom_font keyed by
        // file_path and translation keyed by translation_id.
        SqlUtil.execAll(db, "CREATE INDEX IF NOT EXISTS `index_item_template_id` ON `item` (`template_id`)", "CREATE TABLE IF NOT EXISTS `assets` (`type` INTEGER NOT NULL, `collection_code_name` TEXT NOT NULL, `is_downloaded` INTEGER NOT NULL, `resource_id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`resource_id`, `name`))", "CREATE TABLE IF NOT EXISTS `custom_font` (`file_path` TEXT NOT NULL, `display_name` TEXT NOT NULL, `file_name` TEXT NOT NULL, PRIMARY KEY(`file_path`))", "CREATE TABLE IF NOT EXISTS `translation` (`translation_id` TEXT NOT NULL, `collection_id` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT, `description` TEXT, `extras` TEXT, PRIMARY KEY(`translation_id`))");
        // Indexes translation by its key and by collection_id; collection_id is not a foreign key,
        // so translations survive their collection's deletion. It also creates features, whose
        // columns are all NOT NULL including the two version bounds, and configs, whose content
        // and type may be null.
        SqlUtil.execAll(db, "CREATE INDEX IF NOT EXISTS `index_translation_translation_id` ON `translation` (`translation_id`)", "CREATE INDEX IF NOT EXISTS `index_translation_collection_id` ON `translation` (`collection_id`)", "CREATE TABLE IF NOT EXISTS `features` (`id` TEXT NOT NULL, `state` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `sdkInts` TEXT NOT NULL, `minVersion` INTEGER NOT NULL, `maxVersion` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `configs` (`id` TEXT NOT NULL, `content` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        // Creates products with nullable product_id plus an index on it; the view joins on that
        // column. It also creates billing_sku_details keyed by sku_id, where every column
        // including original_json is NOT NULL.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `products` (`id` TEXT NOT NULL, `product_id` TEXT, `product_type` TEXT, `purchase_type` TEXT, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_products_product_id` ON `products` (`product_id`)", "CREATE TABLE IF NOT EXISTS `billing_sku_details` (`sku_id` TEXT NOT NULL, `sku_type` TEXT NOT NULL, `sku_price` TEXT NOT NULL, `original_json` TEXT NOT NULL, PRIMARY KEY(`sku_id`))", "CREATE INDEX IF NOT EXISTS `index_billing_sku_details_sku_id` ON `billing_sku_details` (`sku_id`)");
        // billing_purchase_details declares SQL defaults: is_active 1, purchase_time 0,
        // expiration_time -1, is_trial 0. An insert that omits them, for example only sku_id 'x',
        // stores (x, 1, 0, -1, 0). The same defaults appear in the validation map below and must
        // stay identical there. sticker_data gets indexes on id and collection_id.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `billing_purchase_details` (`sku_id` TEXT NOT NULL, `is_active` INTEGER NOT NULL DEFAULT 1, `purchase_time` INTEGER NOT NULL DEFAULT 0, `expiration_time` INTEGER NOT NULL DEFAULT -1, `is_trial` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`sku_id`))", "CREATE TABLE IF NOT EXISTS `sticker_data` (`id` TEXT NOT NULL, `sticker_name` TEXT NOT NULL, `slug` TEXT NOT NULL, `collection_id` TEXT, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE INDEX IF NOT EXISTS `index_sticker_data_id` ON `sticker_data` (`id`)", "CREATE INDEX IF NOT EXISTS `index_sticker_data_collection_id` ON `sticker_data` (`collection_id`)");
        // custom_stickers and templates_track both use autoincrement integer keys.
        // templates_track.user_created_template_id cascades from templates, so a track row
        // disappears with the template it was created as; firestore_template_id has no foreign key
        // and can point at a template that no longer exists.
        SqlUtil.execAll(db, "CREATE TABLE IF NOT EXISTS `custom_stickers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `slug` TEXT NOT NULL)", "CREATE TABLE IF NOT EXISTS `templates_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_created_template_id` TEXT NOT NULL, `firestore_template_id` TEXT NOT NULL, FOREIGN KEY(`user_created_template_id`) REFERENCES `templates`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_templates_track_id` ON `templates_track` (`id`)", "CREATE INDEX IF NOT EXISTS `index_templates_track_user_created_template_id` ON `templates_track` (`user_created_template_id`)");
        // Indexes the unconstrained firestore_template_id that the view joins on. It then creates
        // colors keyed by color_hex and textures keyed by texture_name, each with an extra index
        // on that key.
        SqlUtil.execAll(db, "CREATE INDEX IF NOT EXISTS `index_templates_track_firestore_template_id` ON `templates_track` (`firestore_template_id`)", "CREATE TABLE IF NOT EXISTS `colors` (`color_hex` TEXT NOT NULL, `color_index` INTEGER NOT NULL, PRIMARY KEY(`color_hex`))", "CREATE INDEX IF NOT EXISTS `index_colors_color_hex` ON `colors` (`color_hex`)", "CREATE TABLE IF NOT EXISTS `textures` (`texture_name` TEXT NOT NULL, `texture_index` INTEGER NOT NULL, `product_type` TEXT NOT NULL, PRIMARY KEY(`texture_name`))");
        // The view keeps every templates_track row through left joins: template via
        // firestore_template_id, its collection, products whose product_id equals the collection's
        // code_name, and purchases by sku_id. With no matching purchase, purchaseTime and isActive
        // come back null. DISTINCT collapses two track rows with the same id pair into one output
        // row. The final insert stores the identity hash, which must equal the first string passed
        // to RoomOpenHelper.
        SqlUtil.execAll(db, "CREATE INDEX IF NOT EXISTS `index_textures_texture_name` ON `textures` (`texture_name`)", "CREATE VIEW `template_track_data_view` AS select distinct user_created_template_id as userCreatedTemplateId, firestore_template_id as firestoreTemplateId, p.id as pid, p.product_id as productId, p.product_type as productType, p.purchase_type as purchaseType, c.id as firestoreCollectionId, c.code_name as firestoreCollectionCodeName, c.collection_type as collectionType, bpd.purchase_time as purchaseTime, bpd.is_active as isActive from templates_track left join templates t on firestore_template_id = t.id left join collections c on c.id = t.collection_id left join products p on p.product_id = c.code_name left join billing_purchase_details bpd on p.product_id=bpd.sku_id", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e97c3b4e54ad92fbd40226e4f2f2385')");
      }

      // Used when Room falls back to a destructive migration. It removes all eighteen tables and
      // the view, then tells every registered callback so app code can react to the lost data. The
      // following onCreate path rebuilds the schema.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Tables are dropped in batches through SqlUtil.execAll, starting with collections and
        // templates. IF EXISTS keeps the step from failing on a file where a table was never
        // created.
        SqlUtil.execAll(db, "DROP TABLE IF EXISTS `collections`", "DROP TABLE IF EXISTS `templates`", "DROP TABLE IF EXISTS `templates_previews`", "DROP TABLE IF EXISTS `popular_templates`");
        SqlUtil.execAll(db, "DROP TABLE IF EXISTS `item`", "DROP TABLE IF EXISTS `assets`", "DROP TABLE IF EXISTS `custom_font`", "DROP TABLE IF EXISTS `translation`");
        SqlUtil.execAll(db, "DROP TABLE IF EXISTS `features`", "DROP TABLE IF EXISTS `configs`", "DROP TABLE IF EXISTS `products`", "DROP TABLE IF EXISTS `billing_sku_details`");
        SqlUtil.execAll(db, "DROP TABLE IF EXISTS `billing_purchase_details`", "DROP TABLE IF EXISTS `sticker_data`", "DROP TABLE IF EXISTS `custom_stickers`", "DROP TABLE IF EXISTS `templates_track`");
        // colors and textures are dropped one at a time rather than batched; the effect is the
        // same DROP IF EXISTS per table.
        db.execSQL("DROP TABLE IF EXISTS `colors`");
        db.execSQL("DROP TABLE IF EXISTS `textures`");
        // The view is dropped by its own statement, since DROP TABLE does not remove views.
        // Without this, a later createAllTables would hit the plain CREATE VIEW on an existing
        // view.
        db.execSQL("DROP VIEW IF EXISTS `template_track_data_view`");
        // mCallbacks may be null when no callbacks were added to the builder. Iterating by index
        // over the snapshot size visits each callback once in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once the schema exists on a newly created file. It forwards to each registered
      // callback, a common place for app code to seed initial rows. It does nothing when
      // mCallbacks is null.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open of the database file, after any create or migration has finished. The
      // step order is fixed: the connection is published first, foreign keys are enabled,
      // invalidation tracking is set up, and only then do user callbacks see the database.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the live connection on the RoomDatabase base so its query and transaction helpers
        // have a database to work on from this point.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the table-change tracking that createInvalidationTracker described. This has to
        // run before callbacks or queries so their writes are observed.
        internalInitInvalidationTracker(db);
        // User onOpen callbacks run last, so they see a connection with foreign keys on and
        // tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Called before migrations run. It removes FTS sync triggers through DBUtil so migration
      // statements do not execute against them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to run after migrations; schema checking happens through onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares the schema actually present in the file with the expected one, table by table and
      // then the view. It returns at the first mismatch with a message holding the expected and
      // found descriptions, so a file with two broken tables only reports the first of them. Room
      // treats an invalid result as a failed open or migration.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column entry gives name, declared type, NOT NULL flag, position in the primary key
        // (0 means not part of it), SQL default and origin. The map is compared as a whole, so a
        // missing, extra or retyped column makes the table unequal.
        final HashMap<String, TableInfo.Column> _columnsCollections = new HashMap<String, TableInfo.Column>(9);
        _columnsCollections.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("code_name", new TableInfo.Column("code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("collection_type", new TableInfo.Column("collection_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("analytics_id", new TableInfo.Column("analytics_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("is_from_user", new TableInfo.Column("is_from_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("is_from_template", new TableInfo.Column("is_from_template", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollections.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // collections has no foreign keys, so an empty set is expected. If a foreign key is ever
        // added to the CREATE statement but not here, equality fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollections = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollections = new HashSet<TableInfo.Index>(1);
        // Index names must match the CREATE INDEX names exactly. The boolean false marks the index
        // as non-unique, matching the plain CREATE INDEX.
        _indicesCollections.add(new TableInfo.Index("index_collections_id", false, Arrays.asList("id")));
        final TableInfo _infoCollections = new TableInfo("collections", _columnsCollections, _foreignKeysCollections, _indicesCollections);
        // TableInfo.read pulls columns, foreign keys and indices for the named table from the open
        // file. For a table that does not exist, its description comes back without the expected
        // columns and the comparison fails.
        final TableInfo _existingCollections = TableInfo.read(db, "collections");
        // Any difference makes the whole open fail with a message naming the table and its entity
        // class, followed by both descriptions for diffing.
        if (!_infoCollections.equals(_existingCollections)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("collections(com.quadatro.app.data.local.collection.CollectionEntity).\n Expected:\n",  _infoCollections,
                  "\n Found:\n",  _existingCollections));
        }
        // The templates check mirrors its CREATE statement: id is the sole key (position 1), and
        // updated_at and name are nullable.
        final HashMap<String, TableInfo.Column> _columnsTemplates = new HashMap<String, TableInfo.Column>(8);
        _columnsTemplates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("collection_id", new TableInfo.Column("collection_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("analytics_id", new TableInfo.Column("analytics_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplates.put("is_from_user", new TableInfo.Column("is_from_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplates = new HashSet<TableInfo.ForeignKey>(1);
        // Argument order is referenced table, onDelete, onUpdate, then local and referenced
        // columns. CASCADE here pairs with ON DELETE CASCADE in the DDL, and swapping the two
        // actions would make validation fail.
        _foreignKeysTemplates.add(new TableInfo.ForeignKey("collections", "CASCADE", "NO ACTION", Arrays.asList("collection_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTemplates = new HashSet<TableInfo.Index>(2);
        _indicesTemplates.add(new TableInfo.Index("index_templates_id", false, Arrays.asList("id")));
        _indicesTemplates.add(new TableInfo.Index("index_templates_collection_id", false, Arrays.asList("collection_id")));
        final TableInfo _infoTemplates = new TableInfo("templates", _columnsTemplates, _foreignKeysTemplates, _indicesTemplates);
        final TableInfo _existingTemplates = TableInfo.read(db, "templates");
        if (!_infoTemplates.equals(_existingTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("templates(com.quadatro.app.data.local.template.TemplateEntity).\n Expected:\n",  _infoTemplates,
                  "\n Found:\n",  _existingTemplates));
        }
        // templates_previews has template_id and collection_id columns but declares neither
        // foreign keys nor indices. Both sets are therefore empty and previews are not removed by
        // cascades.
        final HashMap<String, TableInfo.Column> _columnsTemplatesPreviews = new HashMap<String, TableInfo.Column>(7);
        _columnsTemplatesPreviews.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesPreviews.put("template_id", new TableInfo.Column("template_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesPreviews.put("preview_image", new TableInfo.Column("preview_image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesPreviews.put("preview_image_hd", new TableInfo.Column("preview_image_hd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesPreviews.put("collection_id", new TableInfo.Column("collection_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesPreviews.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesPreviews.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets still take part in equality: an index created on this table by a migration
        // would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplatesPreviews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplatesPreviews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplatesPreviews = new TableInfo("templates_previews", _columnsTemplatesPreviews, _foreignKeysTemplatesPreviews, _indicesTemplatesPreviews);
        final TableInfo _existingTemplatesPreviews = TableInfo.read(db, "templates_previews");
        if (!_infoTemplatesPreviews.equals(_existingTemplatesPreviews)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("templates_previews(com.quadatro.app.data.local.template_preview.TemplatePreviewEntity).\n Expected:\n",  _infoTemplatesPreviews,
                  "\n Found:\n",  _existingTemplatesPreviews));
        }
        // popular_templates holds just an id key and a nullable template_id with no constraint, so
        // entries can outlive the template they name.
        final HashMap<String, TableInfo.Column> _columnsPopularTemplates = new HashMap<String, TableInfo.Column>(2);
        _columnsPopularTemplates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopularTemplates.put("template_id", new TableInfo.Column("template_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopularTemplates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopularTemplates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopularTemplates = new TableInfo("popular_templates", _columnsPopularTemplates, _foreignKeysPopularTemplates, _indicesPopularTemplates);
        final TableInfo _existingPopularTemplates = TableInfo.read(db, "popular_templates");
        if (!_infoPopularTemplates.equals(_existingPopularTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("popular_templates(com.quadatro.app.data.local.popular.PopularTemplateEntity).\n Expected:\n",  _infoPopularTemplates,
                  "\n Found:\n",  _existingPopularTemplates));
        }
        // The item map is sized for its 59 columns. Adding a column means changing the CREATE
        // statement, this map and the entity together, or the comparison fails.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(59);
        // An autoincrement key is declared here as nullable (false) at key position 1, matching
        // INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. The same pattern is used for
        // custom_stickers and templates_track.
        _columnsItem.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("template_id", new TableInfo.Column("template_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("rotation", new TableInfo.Column("rotation", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("clip_to_bounds", new TableInfo.Column("clip_to_bounds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mirror_index", new TableInfo.Column("mirror_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("alpha", new TableInfo.Column("alpha", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("bordercolor", new TableInfo.Column("bordercolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("borderwidth", new TableInfo.Column("borderwidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cornertop_left", new TableInfo.Column("cornertop_left", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cornertop_right", new TableInfo.Column("cornertop_right", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cornerbottom_left", new TableInfo.Column("cornerbottom_left", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("cornerbottom_right", new TableInfo.Column("cornerbottom_right", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shadowcolor", new TableInfo.Column("shadowcolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shadowalpha", new TableInfo.Column("shadowalpha", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shadowblur", new TableInfo.Column("shadowblur", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shadowspread", new TableInfo.Column("shadowspread", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shadowx", new TableInfo.Column("shadowx", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("shadowy", new TableInfo.Column("shadowy", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("alignment", new TableInfo.Column("alignment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("font_name", new TableInfo.Column("font_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("uppercase", new TableInfo.Column("uppercase", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("underline", new TableInfo.Column("underline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("text_style", new TableInfo.Column("text_style", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("text_color", new TableInfo.Column("text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("text_background", new TableInfo.Column("text_background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("text_case", new TableInfo.Column("text_case", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("letter_spacing", new TableInfo.Column("letter_spacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("line_spacing", new TableInfo.Column("line_spacing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("image_name", new TableInfo.Column("image_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("sticker_url", new TableInfo.Column("sticker_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("media_type", new TableInfo.Column("media_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("media_name", new TableInfo.Column("media_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("thumb_path", new TableInfo.Column("thumb_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("filter_name", new TableInfo.Column("filter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("sound_on", new TableInfo.Column("sound_on", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("replay", new TableInfo.Column("replay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mirrorparent_index", new TableInfo.Column("mirrorparent_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mirroris_inverse", new TableInfo.Column("mirroris_inverse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mask_path", new TableInfo.Column("mask_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mask_rectx", new TableInfo.Column("mask_rectx", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mask_recty", new TableInfo.Column("mask_recty", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mask_rectwidth", new TableInfo.Column("mask_rectwidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("mask_rectheight", new TableInfo.Column("mask_rectheight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("croprotate", new TableInfo.Column("croprotate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("croprectx", new TableInfo.Column("croprectx", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("croprecty", new TableInfo.Column("croprecty", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("croprectwidth", new TableInfo.Column("croprectwidth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("croprectheight", new TableInfo.Column("croprectheight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItem.put("overlay_path", new TableInfo.Column("overlay_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(1);
        // Expects the cascade from templates to item; item rows are removed when their template is
        // deleted.
        _foreignKeysItem.add(new TableInfo.ForeignKey("templates", "CASCADE", "NO ACTION", Arrays.asList("template_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(1);
        _indicesItem.add(new TableInfo.Index("index_item_template_id", false, Arrays.asList("template_id")));
        final TableInfo _infoItem = new TableInfo("item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(db, "item");
        if (!_infoItem.equals(_existingItem)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("item(com.quadatro.app.data.local.item.ItemEntity).\n Expected:\n",  _infoItem,
                  "\n Found:\n",  _existingItem));
        }
        // assets has no single id column; its identity is the composite key declared by the
        // positions below.
        final HashMap<String, TableInfo.Column> _columnsAssets = new HashMap<String, TableInfo.Column>(5);
        _columnsAssets.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("collection_code_name", new TableInfo.Column("collection_code_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAssets.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // resource_id is key position 1 and name is position 2. The order matters: PRIMARY
        // KEY(name, resource_id) would read back with swapped positions and fail equality.
        _columnsAssets.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Second part of the composite key. A duplicate (resource_id, name) pair conflicts on
        // insert, while the same name under another resource_id is allowed.
        _columnsAssets.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAssets = new TableInfo("assets", _columnsAssets, _foreignKeysAssets, _indicesAssets);
        final TableInfo _existingAssets = TableInfo.read(db, "assets");
        if (!_infoAssets.equals(_existingAssets)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("assets(com.quadatro.app.data.local.assets.AssetEntity).\n Expected:\n",  _infoAssets,
                  "\n Found:\n",  _existingAssets));
        }
        // custom_font is keyed by the file path. Two fonts sharing a display_name or file_name are
        // allowed as long as their paths differ.
        final HashMap<String, TableInfo.Column> _columnsCustomFont = new HashMap<String, TableInfo.Column>(3);
        _columnsCustomFont.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFont.put("display_name", new TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomFont.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFont = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFont = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomFont = new TableInfo("custom_font", _columnsCustomFont, _foreignKeysCustomFont, _indicesCustomFont);
        final TableInfo _existingCustomFont = TableInfo.read(db, "custom_font");
        if (!_infoCustomFont.equals(_existingCustomFont)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("custom_font(com.quadatro.app.data.local.font.CustomFontEntity).\n Expected:\n",  _infoCustomFont,
                  "\n Found:\n",  _existingCustomFont));
        }
        // translation rows are keyed by translation_id, with language required and title,
        // description and extras optional.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslation.put("translation_id", new TableInfo.Column("translation_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("collection_id", new TableInfo.Column("collection_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(2);
        // Both translation indices are expected here, including the one duplicating the primary
        // key column; dropping either from the DDL breaks equality.
        _indicesTranslation.add(new TableInfo.Index("index_translation_translation_id", false, Arrays.asList("translation_id")));
        _indicesTranslation.add(new TableInfo.Index("index_translation_collection_id", false, Arrays.asList("collection_id")));
        final TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(db, "translation");
        if (!_infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("translation(com.quadatro.app.data.local.translation.TranslationEntity).\n Expected:\n",  _infoTranslation,
                  "\n Found:\n",  _existingTranslation));
        }
        // features requires every column, including the two integer version bounds and the text
        // sdkInts column.
        final HashMap<String, TableInfo.Column> _columnsFeatures = new HashMap<String, TableInfo.Column>(7);
        _columnsFeatures.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatures.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatures.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatures.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sdkInts is stored as TEXT although the name suggests a list. Any conversion to and from
        // that text lives outside this class, in the converters listed by
        // getRequiredTypeConverters.
        _columnsFeatures.put("sdkInts", new TableInfo.Column("sdkInts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatures.put("minVersion", new TableInfo.Column("minVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeatures.put("maxVersion", new TableInfo.Column("maxVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeatures = new TableInfo("features", _columnsFeatures, _foreignKeysFeatures, _indicesFeatures);
        final TableInfo _existingFeatures = TableInfo.read(db, "features");
        if (!_infoFeatures.equals(_existingFeatures)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("features(com.quadatro.app.data.local.feature.FeatureEntity).\n Expected:\n",  _infoFeatures,
                  "\n Found:\n",  _existingFeatures));
        }
        // configs allows null content and type; only id is required.
        final HashMap<String, TableInfo.Column> _columnsConfigs = new HashMap<String, TableInfo.Column>(3);
        _columnsConfigs.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigs.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigs.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigs = new TableInfo("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
        final TableInfo _existingConfigs = TableInfo.read(db, "configs");
        if (!_infoConfigs.equals(_existingConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("configs(com.quadatro.app.data.local.config.ConfigEntity).\n Expected:\n",  _infoConfigs,
                  "\n Found:\n",  _existingConfigs));
        }
        // products keys on id while product_id is nullable. A product with null product_id can
        // never match a collection code_name in the view's join.
        final HashMap<String, TableInfo.Column> _columnsProducts = new HashMap<String, TableInfo.Column>(4);
        _columnsProducts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("product_type", new TableInfo.Column("product_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProducts.put("purchase_type", new TableInfo.Column("purchase_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProducts = new HashSet<TableInfo.Index>(1);
        // The index on product_id backs the view's join from collections.code_name and from
        // billing_purchase_details.sku_id.
        _indicesProducts.add(new TableInfo.Index("index_products_product_id", false, Arrays.asList("product_id")));
        final TableInfo _infoProducts = new TableInfo("products", _columnsProducts, _foreignKeysProducts, _indicesProducts);
        final TableInfo _existingProducts = TableInfo.read(db, "products");
        if (!_infoProducts.equals(_existingProducts)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("products(com.quadatro.app.data.local.product.ProductEntity).\n Expected:\n",  _infoProducts,
                  "\n Found:\n",  _existingProducts));
        }
        // billing_sku_details requires all four text columns. Storing a SKU without its
        // original_json fails the NOT NULL constraint.
        final HashMap<String, TableInfo.Column> _columnsBillingSkuDetails = new HashMap<String, TableInfo.Column>(4);
        _columnsBillingSkuDetails.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingSkuDetails.put("sku_type", new TableInfo.Column("sku_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingSkuDetails.put("sku_price", new TableInfo.Column("sku_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingSkuDetails.put("original_json", new TableInfo.Column("original_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingSkuDetails = new HashSet<TableInfo.Index>(1);
        _indicesBillingSkuDetails.add(new TableInfo.Index("index_billing_sku_details_sku_id", false, Arrays.asList("sku_id")));
        final TableInfo _infoBillingSkuDetails = new TableInfo("billing_sku_details", _columnsBillingSkuDetails, _foreignKeysBillingSkuDetails, _indicesBillingSkuDetails);
        final TableInfo _existingBillingSkuDetails = TableInfo.read(db, "billing_sku_details");
        if (!_infoBillingSkuDetails.equals(_existingBillingSkuDetails)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("billing_sku_details(com.quadatro.app.data.local.billing.BillingSkuDetails).\n Expected:\n",  _infoBillingSkuDetails,
                  "\n Found:\n",  _existingBillingSkuDetails));
        }
        // billing_purchase_details is the only table with SQL defaults, so its validation must
        // include them.
        final HashMap<String, TableInfo.Column> _columnsBillingPurchaseDetails = new HashMap<String, TableInfo.Column>(5);
        _columnsBillingPurchaseDetails.put("sku_id", new TableInfo.Column("sku_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as strings: "1", "0", "-1", "0" must match the DDL text. For
        // example, changing DEFAULT -1 to DEFAULT (-1) in the CREATE statement could read back
        // differently and fail validation.
        _columnsBillingPurchaseDetails.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingPurchaseDetails.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingPurchaseDetails.put("expiration_time", new TableInfo.Column("expiration_time", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        _columnsBillingPurchaseDetails.put("is_trial", new TableInfo.Column("is_trial", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBillingPurchaseDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBillingPurchaseDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBillingPurchaseDetails = new TableInfo("billing_purchase_details", _columnsBillingPurchaseDetails, _foreignKeysBillingPurchaseDetails, _indicesBillingPurchaseDetails);
        final TableInfo _existingBillingPurchaseDetails = TableInfo.read(db, "billing_purchase_details");
        if (!_infoBillingPurchaseDetails.equals(_existingBillingPurchaseDetails)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("billing_purchase_details(com.quadatro.app.data.local.billing.BillingPurchaseDetails).\n Expected:\n",  _infoBillingPurchaseDetails,
                  "\n Found:\n",  _existingBillingPurchaseDetails));
        }
        // sticker_data indexes both its id key and the nullable collection_id. A sticker with no
        // collection is allowed.
        final HashMap<String, TableInfo.Column> _columnsStickerData = new HashMap<String, TableInfo.Column>(5);
        _columnsStickerData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerData.put("sticker_name", new TableInfo.Column("sticker_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerData.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerData.put("collection_id", new TableInfo.Column("collection_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerData.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerData = new HashSet<TableInfo.Index>(2);
        _indicesStickerData.add(new TableInfo.Index("index_sticker_data_id", false, Arrays.asList("id")));
        _indicesStickerData.add(new TableInfo.Index("index_sticker_data_collection_id", false, Arrays.asList("collection_id")));
        final TableInfo _infoStickerData = new TableInfo("sticker_data", _columnsStickerData, _foreignKeysStickerData, _indicesStickerData);
        final TableInfo _existingStickerData = TableInfo.read(db, "sticker_data");
        if (!_infoStickerData.equals(_existingStickerData)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("sticker_data(com.quadatro.app.data.local.stickers.StickerDataEntity).\n Expected:\n",  _infoStickerData,
                  "\n Found:\n",  _existingStickerData));
        }
        // custom_stickers uses an autoincrement integer key, with required path and slug columns.
        final HashMap<String, TableInfo.Column> _columnsCustomStickers = new HashMap<String, TableInfo.Column>(3);
        // Same nullable autoincrement key shape as item.id. Inserting with a null id lets SQLite
        // assign the next value.
        _columnsCustomStickers.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomStickers.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomStickers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomStickers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomStickers = new TableInfo("custom_stickers", _columnsCustomStickers, _foreignKeysCustomStickers, _indicesCustomStickers);
        final TableInfo _existingCustomStickers = TableInfo.read(db, "custom_stickers");
        if (!_infoCustomStickers.equals(_existingCustomStickers)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("custom_stickers(com.quadatro.app.data.local.stickers.CustomStickerEntity).\n Expected:\n",  _infoCustomStickers,
                  "\n Found:\n",  _existingCustomStickers));
        }
        // templates_track links a user-created template to a second template id; only the first
        // link is enforced.
        final HashMap<String, TableInfo.Column> _columnsTemplatesTrack = new HashMap<String, TableInfo.Column>(3);
        _columnsTemplatesTrack.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesTrack.put("user_created_template_id", new TableInfo.Column("user_created_template_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatesTrack.put("firestore_template_id", new TableInfo.Column("firestore_template_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplatesTrack = new HashSet<TableInfo.ForeignKey>(1);
        // Cascade from templates via user_created_template_id. firestore_template_id is
        // deliberately listed with no foreign key, matching the DDL.
        _foreignKeysTemplatesTrack.add(new TableInfo.ForeignKey("templates", "CASCADE", "NO ACTION", Arrays.asList("user_created_template_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTemplatesTrack = new HashSet<TableInfo.Index>(3);
        _indicesTemplatesTrack.add(new TableInfo.Index("index_templates_track_id", false, Arrays.asList("id")));
        _indicesTemplatesTrack.add(new TableInfo.Index("index_templates_track_user_created_template_id", false, Arrays.asList("user_created_template_id")));
        // Three indices are expected. The one on firestore_template_id serves the view's join to
        // templates.
        _indicesTemplatesTrack.add(new TableInfo.Index("index_templates_track_firestore_template_id", false, Arrays.asList("firestore_template_id")));
        final TableInfo _infoTemplatesTrack = new TableInfo("templates_track", _columnsTemplatesTrack, _foreignKeysTemplatesTrack, _indicesTemplatesTrack);
        final TableInfo _existingTemplatesTrack = TableInfo.read(db, "templates_track");
        if (!_infoTemplatesTrack.equals(_existingTemplatesTrack)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("templates_track(com.quadatro.app.data.local.template.track.TemplatesTrackEntity).\n Expected:\n",  _infoTemplatesTrack,
                  "\n Found:\n",  _existingTemplatesTrack));
        }
        // colors is keyed by the hex string, with an ordering integer color_index and a redundant
        // non-unique index on the key.
        final HashMap<String, TableInfo.Column> _columnsColors = new HashMap<String, TableInfo.Column>(2);
        _columnsColors.put("color_hex", new TableInfo.Column("color_hex", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColors.put("color_index", new TableInfo.Column("color_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColors = new HashSet<TableInfo.Index>(1);
        _indicesColors.add(new TableInfo.Index("index_colors_color_hex", false, Arrays.asList("color_hex")));
        final TableInfo _infoColors = new TableInfo("colors", _columnsColors, _foreignKeysColors, _indicesColors);
        final TableInfo _existingColors = TableInfo.read(db, "colors");
        if (!_infoColors.equals(_existingColors)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("colors(com.quadatro.app.data.local.colors.ColorEntity).\n Expected:\n",  _infoColors,
                  "\n Found:\n",  _existingColors));
        }
        // textures is keyed by texture_name and carries a required product_type text column and an
        // integer texture_index.
        final HashMap<String, TableInfo.Column> _columnsTextures = new HashMap<String, TableInfo.Column>(3);
        _columnsTextures.put("texture_name", new TableInfo.Column("texture_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextures.put("texture_index", new TableInfo.Column("texture_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextures.put("product_type", new TableInfo.Column("product_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextures = new HashSet<TableInfo.Index>(1);
        _indicesTextures.add(new TableInfo.Index("index_textures_texture_name", false, Arrays.asList("texture_name")));
        final TableInfo _infoTextures = new TableInfo("textures", _columnsTextures, _foreignKeysTextures, _indicesTextures);
        final TableInfo _existingTextures = TableInfo.read(db, "textures");
        if (!_infoTextures.equals(_existingTextures)) {
          return new RoomOpenHelper.ValidationResult(false, MessageBuilder.concat("textures(com.quadatro.app.data.local.textures.TextureEntity).\n Expected:\n",  _infoTextures,
                  "\n Found:\n",  _existingTextures));
        }
        // For views only the stored CREATE statement text is compared. This string must stay
        // character-for-character identical to the one in createAllTables, or an otherwise correct
        // file fails validation.
        final ViewInfo _infoTemplateTrackDataView = new ViewInfo("template_track_data_view", "CREATE VIEW `template_track_data_view` AS select distinct user_created_template_id as userCreatedTemplateId, firestore_template_id as firestoreTemplateId, p.id as pid, p.product_id as productId, p.product_type as productType, p.purchase_type as purchaseType, c.id as firestoreCollectionId, c.code_name as firestoreCollectionCodeName, c.collection_type as collectionType, bpd.purchase_time as purchaseTime, bpd.is_active as isActive from templates_track left join templates t on firestore_template_id = t.id left join collections c on c.id = t.collection_id left join products p on p.product_id = c.code_name left join billing_purchase_details bpd on p.product_id=bpd.sku_id");
        // ViewInfo.read fetches the view's SQL as stored in sqlite_master; a missing view reads
        // back without SQL and does not match.
        final ViewInfo _existingTemplateTrackDataView = ViewInfo.read(db, "template_track_data_view");
        // This message is built with plain string concatenation rather than MessageBuilder.concat,
        // but it carries the same expected/found layout.
        if (!_infoTemplateTrackDataView.equals(_existingTemplateTrackDataView)) {
          return new RoomOpenHelper.ValidationResult(false, "template_track_data_view(com.quadatro.app.data.local.template.track.TemplateTrackDataView).\n"
                  + " Expected:\n" + _infoTemplateTrackDataView + "\n"
                  + " Found:\n" + _existingTemplateTrackDataView);
        }
        // Reached only when all eighteen tables and the view matched; a null message accompanies a
        // valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e97c3b4e54ad92fbd40226e4f2f2385", "bc02c721365c2e85edecd7dee4769b87");
    // The file name from the configuration goes to the helper. A null name in the configuration is
    // how Room builds an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the concrete helper; the callback built above is
    // what drives create, migrate and open.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which tables can be observed and how the view depends on them. LiveData or Flow
  // queries on the view refresh when any of its source tables changes.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped; that map is only used for FTS tables and none exist in this
    // schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the tables it reads. Without this, a write to billing_purchase_details
    // would not refresh queries on template_track_data_view.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    HashSet<String> _viewTableNames = new HashSet<String>(5);
    _viewTableNames.add("templates_track");
    _viewTableNames.add("templates");
    _viewTableNames.add("collections");
    _viewTableNames.add("products");
    _viewTableNames.add("billing_purchase_details");
    // The set matches the five tables in the view's FROM and JOIN clauses. Adding a join to the
    // view needs a matching entry here.
    _viewTables.put("template_track_data_view", _viewTableNames);
    // The varargs list names all eighteen tables once. A table missing here cannot be observed,
    // and a query watching it would never be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "collections","templates","templates_previews","popular_templates","item","assets","custom_font","translation","features","configs","products","billing_sku_details","billing_purchase_details","sticker_data","custom_stickers","templates_track","colors","textures");
  }

  // Deletes every row of every table in one transaction, then reclaims file space. The schema and
  // the view stay in place.
  @Override
  public void clearAllTables() {
    // Blocks main-thread use, since the deletes, checkpoint and VACUUM can take noticeable time on
    // a large file.
    super.assertNotMainThread();
    // Works on the writable connection because every statement below modifies the file.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wraps all deletes in one transaction, so a failure midway rolls back and leaves no table
      // half cleared.
      super.beginTransaction();
      // Defers foreign-key checks to commit. Deleting a parent while a child still references it
      // cannot fail mid-sequence, and at commit every table is empty so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // collections is cleared first. With foreign keys on, its cascade also empties templates
      // and, through them, item and templates_track before their own DELETE statements run.
      _db.execSQL("DELETE FROM `collections`");
      _db.execSQL("DELETE FROM `templates`");
      _db.execSQL("DELETE FROM `templates_previews`");
      _db.execSQL("DELETE FROM `popular_templates`");
      _db.execSQL("DELETE FROM `item`");
      _db.execSQL("DELETE FROM `assets`");
      _db.execSQL("DELETE FROM `custom_font`");
      _db.execSQL("DELETE FROM `translation`");
      _db.execSQL("DELETE FROM `features`");
      _db.execSQL("DELETE FROM `configs`");
      _db.execSQL("DELETE FROM `products`");
      _db.execSQL("DELETE FROM `billing_sku_details`");
      _db.execSQL("DELETE FROM `billing_purchase_details`");
      _db.execSQL("DELETE FROM `sticker_data`");
      _db.execSQL("DELETE FROM `custom_stickers`");
      _db.execSQL("DELETE FROM `templates_track`");
      _db.execSQL("DELETE FROM `colors`");
      _db.execSQL("DELETE FROM `textures`");
      // Marks the transaction for commit. If any DELETE throws, this is skipped and endTransaction
      // rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, committing or rolling back depending on whether the
      // transaction was marked successful.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // the rows are still cleared but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares. Room uses this
  // to verify that every required type converter was supplied to the builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Holds one entry for each of the seventeen DAO interfaces; a DAO added to the database needs
    // its own put here.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemplatePreviewDao.class, TemplatePreviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PopularTemplateDao.class, PopularTemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectionDao.class, CollectionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemDao.class, ItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AssetDao.class, AssetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, TranslationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeatureDao.class, FeatureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BillingDao.class, BillingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductDao.class, ProductDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerDao.class, StickerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomStickerDao.class, CustomStickerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TemplatesTrackDao.class, TemplatesTrackDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ColorDao.class, ColorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TexturesDao.class, TexturesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomFontDao.class, CustomFontDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unsynchronized read returns the cached instance once it
  // exists, and otherwise the lock is taken and the field re-checked. For two threads arriving
  // together while it is null, the first constructs the DAO and the second, entering the lock
  // afterwards, finds it set and returns the same object.
  @Override
  public TemplatePreviewDao templatePreviewDao() {
    if (_templatePreviewDao != null) {
      return _templatePreviewDao;
    } else {
      synchronized(this) {
        if(_templatePreviewDao == null) {
          _templatePreviewDao = new TemplatePreviewDao_Impl(this);
        }
        return _templatePreviewDao;
      }
    }
  }

  // Same pattern: the first caller constructs PopularTemplateDao_Impl with this database and every
  // later caller gets that object.
  @Override
  public PopularTemplateDao popularTemplateDao() {
    if (_popularTemplateDao != null) {
      return _popularTemplateDao;
    } else {
      synchronized(this) {
        if(_popularTemplateDao == null) {
          _popularTemplateDao = new PopularTemplateDao_Impl(this);
        }
        return _popularTemplateDao;
      }
    }
  }

  // Named collectionsDao while returning CollectionDao; the re-check inside the lock stops a
  // second CollectionDao_Impl from being built when two threads race past the first null test.
  @Override
  public CollectionDao collectionsDao() {
    if (_collectionDao != null) {
      return _collectionDao;
    } else {
      synchronized(this) {
        if(_collectionDao == null) {
          _collectionDao = new CollectionDao_Impl(this);
        }
        return _collectionDao;
      }
    }
  }

  // One TemplateDao_Impl per database instance, created on first call. Locking on this means all
  // DAO getters share one monitor, so first-time creations of different DAOs wait for each other
  // briefly.
  @Override
  public TemplateDao templateDao() {
    if (_templateDao != null) {
      return _templateDao;
    } else {
      synchronized(this) {
        if(_templateDao == null) {
          _templateDao = new TemplateDao_Impl(this);
        }
        return _templateDao;
      }
    }
  }

  // Lazily builds and caches the DAO for the item table; the fast path skips locking once the
  // field is set.
  @Override
  public ItemDao itemDao() {
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  // Named assetsDao but backed by the _assetDao field; the getter holds the lock only on the first
  // call.
  @Override
  public AssetDao assetsDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      synchronized(this) {
        if(_assetDao == null) {
          _assetDao = new AssetDao_Impl(this);
        }
        return _assetDao;
      }
    }
  }

  // Creates CustomFontDao_Impl under the lock only if no other thread already did, then returns
  // the cached instance.
  @Override
  public CustomFontDao customFontDao() {
    if (_customFontDao != null) {
      return _customFontDao;
    } else {
      synchronized(this) {
        if(_customFontDao == null) {
          _customFontDao = new CustomFontDao_Impl(this);
        }
        return _customFontDao;
      }
    }
  }

  // Returns the single TranslationDao for this database, creating it on the first request.
  @Override
  public TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDao_Impl(this);
        }
        return _translationDao;
      }
    }
  }

  // First call builds FeatureDao_Impl; the volatile read afterwards avoids locking on every
  // access.
  @Override
  public FeatureDao featureDao() {
    if (_featureDao != null) {
      return _featureDao;
    } else {
      synchronized(this) {
        if(_featureDao == null) {
          _featureDao = new FeatureDao_Impl(this);
        }
        return _featureDao;
      }
    }
  }

  // Lazily builds the ConfigDao for the configs table and returns the same instance on each later
  // call.
  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }

  // BillingDao is created once per database under the shared lock and reused afterwards.
  @Override
  public BillingDao billingDao() {
    if (_billingDao != null) {
      return _billingDao;
    } else {
      synchronized(this) {
        if(_billingDao == null) {
          _billingDao = new BillingDao_Impl(this);
        }
        return _billingDao;
      }
    }
  }

  // ProductDao is created once per database under the shared lock and reused afterwards.
  @Override
  public ProductDao productDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new ProductDao_Impl(this);
        }
        return _productDao;
      }
    }
  }

  // Exposed as sickerDataDao, which is the name the abstract base declares. Returns the cached
  // StickerDao and builds it on first use.
  @Override
  public StickerDao sickerDataDao() {
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = new StickerDao_Impl(this);
        }
        return _stickerDao;
      }
    }
  }

  // Lazily creates the DAO for custom_stickers; the inner null check makes sure only one instance
  // is ever assigned.
  @Override
  public CustomStickerDao customStickerDao() {
    if (_customStickerDao != null) {
      return _customStickerDao;
    } else {
      synchronized(this) {
        if(_customStickerDao == null) {
          _customStickerDao = new CustomStickerDao_Impl(this);
        }
        return _customStickerDao;
      }
    }
  }

  // Returns the shared TemplatesTrackDao; queries on the view it may serve are refreshed through
  // the invalidation mapping above.
  @Override
  public TemplatesTrackDao templatesTrackDao() {
    if (_templatesTrackDao != null) {
      return _templatesTrackDao;
    } else {
      synchronized(this) {
        if(_templatesTrackDao == null) {
          _templatesTrackDao = new TemplatesTrackDao_Impl(this);
        }
        return _templatesTrackDao;
      }
    }
  }

  // Exposed as colorsDao and backed by _colorDao; it follows the same create-once, then lock-free
  // read pattern.
  @Override
  public ColorDao colorsDao() {
    if (_colorDao != null) {
      return _colorDao;
    } else {
      synchronized(this) {
        if(_colorDao == null) {
          _colorDao = new ColorDao_Impl(this);
        }
        return _colorDao;
      }
    }
  }

  // Last of the lazy getters: builds TexturesDao_Impl on the first call and returns the cached
  // instance thereafter.
  @Override
  public TexturesDao texturesDao() {
    if (_texturesDao != null) {
      return _texturesDao;
    } else {
      synchronized(this) {
        if(_texturesDao == null) {
          _texturesDao = new TexturesDao_Impl(this);
        }
        return _texturesDao;
      }
    }
  }
}
