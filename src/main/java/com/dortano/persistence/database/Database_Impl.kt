/*
 * Wires a Room database: it builds the SQLite open helper with a schema version of 45 and the SQL
 * that creates and drops its tables, an invalidation tracker that maps two views to their tables,
 * a method that empties every table, lazily built DAO implementations, and the lists of
 * auto-migrations and type converters that Room asks for. On open, RoomOpenHelper drives the
 * delegate: createAllTables and onCreate for a new file, migrations between onPreMigrate and
 * onPostMigrate for an older one, then onOpen. The same table names are spelled out in
 * createAllTables, dropAllTables, createInvalidationTracker and clearAllTables, so a table added
 * or removed must be changed in all four.
 */
package com.dortano.persistence.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import appstate.AppStateDao
import appstate.AppStateDaoImpl
import com.dortano.feature.account.db.dao.AccountDao
import com.dortano.feature.account.db.dao.AccountDaoImpl
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDao
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDaoImpl
import com.dortano.feature.bookmark.db.dao.BookmarkDao
import com.dortano.feature.bookmark.db.dao.BookmarkDaoImpl
import com.dortano.analytics.janktracking.db.JankTrackingDao
import com.dortano.analytics.janktracking.db.JankTrackingDaoImpl
import com.dortano.feature.browse.db.dao.BrowseDao
import com.dortano.feature.browse.db.dao.BrowseDaoImpl
import com.dortano.feature.browse.db.dao.BrowseFavoritesDao
import com.dortano.feature.browse.db.dao.BrowseRecentDao
import com.dortano.feature.browse.db.dao.BrowseRecentDaoImpl
import com.dortano.feature.browse.db.dao.BrowseWatchlistDao
import com.dortano.feature.browse.db.dao.BrowseWatchlistDaoImpl
import com.dortano.feature.browse.db.dao.BrowseFavoritesDaoImpl
import com.dortano.feature.browse.db.dao.BrowseHistoryDao
import com.dortano.feature.browse.db.dao.BrowseHistoryDaoImpl
import com.dortano.feature.browse.db.dao.BrowseSearchDao
import com.dortano.feature.browse.db.dao.BrowseSearchDaoImpl
import com.dortano.feature.profiles.db.dao.ProfilesDao
import com.dortano.feature.profiles.db.dao.ProfilesDaoImpl
import com.dortano.feature.profiles.db.dao.ProfilesSettingsDao
import com.dortano.feature.profiles.db.dao.ProfilesSettingsDaoImpl
import localstore.LocalStoreDao
import localstore.LocalStoreDaoImpl
import records.RecordsDao
import records.RecordsDaoImpl
import migrations.AutoMigration1
import migrations.AutoMigration2
import migrations.AutoMigration3
import migrations.AutoMigration4
import migrations.AutoMigration5
import migrations.AutoMigration6
import migrations.AutoMigration7
import migrations.AutoMigration8
import migrations.AutoMigration9
import migrations.AutoMigration10
import migrations.AutoMigration11
import migrations.AutoMigration12
import migrations.AutoMigration13
import migrations.AutoMigration14
import migrations.AutoMigration15
import migrations.AutoMigration16
import migrations.AutoMigration17
import migrations.AutoMigration18
import migrations.AutoMigration19
import migrations.AutoMigration20
import migrations.AutoMigration21
import migrations.AutoMigration22
import migrations.AutoMigration23
import migrations.AutoMigration24
import migrations.AutoMigration25
import migrations.AutoMigration26
import migrations.AutoMigration27
import migrations.AutoMigration28
import migrations.AutoMigration29
import migrations.AutoMigration30
import migrations.AutoMigration31
import migrations.AutoMigration32
import migrations.AutoMigration33
import migrations.AutoMigration34
import migrations.AutoMigration35
import migrations.AutoMigration36
import migrations.AutoMigration37
import migrations.AutoMigration38
import migrations.AutoMigration39
import migrations.AutoMigration40
import migrations.AutoMigration41
import migrations.AutoMigration42
import migrations.AutoMigration43
import migrations.AutoMigration44
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.Lazy

/**
 * Concrete Room database whose DAO accessors, open helper and tracker are all backed by the
 * members below; each DAO implementation receives this instance, so DAOs share its open helper and
 * invalidation tracker.
 */
@Instrumented
internal class Database_Impl : Database() {
  /**
   * Each DAO field follows this pattern: Kotlin's default lazy is synchronized, so the
   * implementation is built once, on the first call to its accessor, even when several threads ask
   * at the same time, and every later call returns that same object.
   */
  private val _profilesDao: Lazy<ProfilesDao> = lazy {
    ProfilesDaoImpl(this)
  }

  private val _profilesSettingsDao: Lazy<ProfilesSettingsDao> = lazy {
    ProfilesSettingsDaoImpl(this)
  }

  private val _localStoreDao: Lazy<LocalStoreDao> = lazy {
    LocalStoreDaoImpl(this)
  }

  private val _appStateDao: Lazy<AppStateDao> = lazy {
    AppStateDaoImpl(this)
  }

  private val _browseDao: Lazy<BrowseDao> = lazy {
    BrowseDaoImpl(this)
  }

  private val _browseWatchlistDao: Lazy<BrowseWatchlistDao> = lazy {
    BrowseWatchlistDaoImpl(this)
  }

  private val _browseFavoritesDao: Lazy<BrowseFavoritesDao> = lazy {
    BrowseFavoritesDaoImpl(this)
  }

  private val _browseHistoryDao: Lazy<BrowseHistoryDao> = lazy {
    BrowseHistoryDaoImpl(this)
  }

  private val _browseSearchDao: Lazy<BrowseSearchDao> = lazy {
    BrowseSearchDaoImpl(this)
  }

  private val _browseRecentDao: Lazy<BrowseRecentDao> = lazy {
    BrowseRecentDaoImpl(this)
  }

  private val _audioSubtitlesDao: Lazy<AudioSubtitlesDao> = lazy {
    AudioSubtitlesDaoImpl(this)
  }

  private val _recordsDao: Lazy<RecordsDao> = lazy {
    RecordsDaoImpl(this)
  }

  private val _bookmarkDao: Lazy<BookmarkDao> = lazy {
    BookmarkDaoImpl(this)
  }

  private val _jankTrackingDao: Lazy<JankTrackingDao> = lazy {
    JankTrackingDaoImpl(this)
  }

  private val _accountDao: Lazy<AccountDao> = lazy {
    AccountDaoImpl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 45 passed to the delegate is the schema version RoomOpenHelper compares with the file's
    // stored version to choose between creating tables and running migrations.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(45) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Called only for a database with no tables yet; IF NOT EXISTS keeps a repeated call from
        // failing on a table that is already there, and every table keys on a non-null TEXT id
        // unless stated otherwise.
        db.execSQL("CREATE TABLE IF NOT EXISTS `language_asset` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `localisation` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_details` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_details_account_segments` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_details_content_segments` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_details_discovery_segments` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_details_entitlements` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_details_notification_segments` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // bookmark is one of the few tables with extra columns: the position and timestamp are
        // non-null INTEGERs, so inserts must always supply them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`id` TEXT NOT NULL, `stream_position` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `series_bookmark` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The page body is kept as a single json TEXT column beside an INTEGER expiry_time, so
        // expiry is decided by whatever reads that number, not by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_page` (`id` TEXT NOT NULL, `json` TEXT NOT NULL, `expiry_time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_page_refresh_policy_event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_page_asset_campaign_image` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_asset_campaign_image` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_content_segment` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_image` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_privacy_restriction` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_refresh_policy_event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_sponsor` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_sponsor_image` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_advisory` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_alternative_date` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_asset_campaign_image` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_sponsor` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_sponsor_images` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_badging_audio_track` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_badging_video_format` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_call_to_action_set` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_channel_advisory` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_channel_image_template` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_content_segment` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_fan_critic_rating` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_hd_format_audio_track` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_image` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_placement_tag` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_privacy_restriction` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_refresh_policy_event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_sd_format_audio_track` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_unknown_format_audio_track` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_tile_lookahead` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_page_rail_cross_ref` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_tile_cross_ref` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `browse_rail_tile_lookaheads_cross_ref` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // This table keys on asset_id instead of id, so a second row for the same asset conflicts
        // with the first rather than adding a new one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vv_seen_bookmark` (`asset_id` TEXT NOT NULL, `seen_time` INTEGER NOT NULL, `expiry_time` INTEGER NOT NULL, PRIMARY KEY(`asset_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `avatar` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_persona` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `persona` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `personas_metadata` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_recent` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_stuff` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // jank_frame is the only table with a generated key: AUTOINCREMENT makes SQLite hand out a
        // new, never-reused INTEGER id for each inserted frame, so callers insert without an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `jank_frame` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screen` TEXT NOT NULL, `dropped_frames` INTEGER NOT NULL)")
        // Room's bookkeeping table is created after the app tables; its one row stores the schema
        // hash that RoomOpenHelper reads back on later opens and compares with the hashes passed
        // below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c8e37552c2b613c07e511445af7a2c0')")
      }

      // Runs when Room rebuilds the schema instead of migrating it; every app table is dropped
      // with IF EXISTS so a partly built file does not make it fail, and room_master_table is left
      // in place.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `language_asset`")
        db.execSQL("DROP TABLE IF EXISTS `localisation`")
        db.execSQL("DROP TABLE IF EXISTS `user_details`")
        db.execSQL("DROP TABLE IF EXISTS `user_details_account_segments`")
        db.execSQL("DROP TABLE IF EXISTS `user_details_content_segments`")
        db.execSQL("DROP TABLE IF EXISTS `user_details_discovery_segments`")
        db.execSQL("DROP TABLE IF EXISTS `user_details_entitlements`")
        db.execSQL("DROP TABLE IF EXISTS `user_details_notification_segments`")
        db.execSQL("DROP TABLE IF EXISTS `bookmark`")
        db.execSQL("DROP TABLE IF EXISTS `series_bookmark`")
        db.execSQL("DROP TABLE IF EXISTS `browse_page`")
        db.execSQL("DROP TABLE IF EXISTS `browse_page_refresh_policy_event`")
        db.execSQL("DROP TABLE IF EXISTS `browse_page_asset_campaign_image`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_asset_campaign_image`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_content_segment`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_image`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_privacy_restriction`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_refresh_policy_event`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_sponsor`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_sponsor_image`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_advisory`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_alternative_date`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_asset_campaign_image`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_sponsor`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_sponsor_images`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_badging_audio_track`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_badging_video_format`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_call_to_action_set`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_channel_advisory`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_channel_image_template`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_content_segment`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_fan_critic_rating`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_hd_format_audio_track`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_image`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_placement_tag`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_privacy_restriction`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_refresh_policy_event`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_sd_format_audio_track`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_unknown_format_audio_track`")
        db.execSQL("DROP TABLE IF EXISTS `browse_tile_lookahead`")
        db.execSQL("DROP TABLE IF EXISTS `browse_page_rail_cross_ref`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_tile_cross_ref`")
        db.execSQL("DROP TABLE IF EXISTS `browse_rail_tile_lookaheads_cross_ref`")
        db.execSQL("DROP TABLE IF EXISTS `vv_seen_bookmark`")
        db.execSQL("DROP TABLE IF EXISTS `avatar`")
        db.execSQL("DROP TABLE IF EXISTS `current_persona`")
        db.execSQL("DROP TABLE IF EXISTS `persona`")
        db.execSQL("DROP TABLE IF EXISTS `personas_metadata`")
        db.execSQL("DROP TABLE IF EXISTS `channel_recent`")
        db.execSQL("DROP TABLE IF EXISTS `my_stuff`")
        db.execSQL("DROP TABLE IF EXISTS `jank_frame`")
        // The callback list is read into a local once so the null check and the loop see the same
        // list; it is null when no callbacks were registered, and then nothing is notified.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a brand-new file, only to forward the event to registered
      // callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase must be set before the tracker is initialised and before callbacks run, because
      // both may use the database through this instance.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration step so that Room's FTS sync triggers do not fire while
      // migrations change tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2c8e37552c2b613c07e511445af7a2c0", "2c8e37552c2b613c07e511445af7a2c0")
    // The helper opens the file named in the Room configuration, and a null name gives an
    // in-memory database; the callback built above is what creates, migrates and opens it.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // Which SQLite implementation backs the helper is decided by the factory supplied in the
    // configuration, not here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Builds the tracker that turns writes to tables into notifications for observers; the table
   * list must name exactly the tables created above, because observers that ask for a name it does
   * not know are rejected.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    // No table is mapped to a shadow table, so each observed name is tracked as itself.
    val _shadowTablesMap = HashMap<String, String>(0)
    // Maps each view to the tables it reads: an observer of browse_rail_show_ads_view is notified
    // when user_details_account_segments or browse_rail changes, and one of
    // browse_tile_content_permissions_view is notified by writes to any of its three tables.
    val _viewTables = HashMap<String, Set<String>>(2)
    val _createViews: HashSet<String> = HashSet<String>(2)
    _createViews.add("user_details_account_segments")
    _createViews.add("browse_rail")
    _viewTables.put("browse_rail_show_ads_view", _createViews)
    val _createViews_1: HashSet<String> = HashSet<String>(3)
    _createViews_1.add("user_details_content_segments")
    _createViews_1.add("browse_tile")
    _createViews_1.add("browse_tile_content_segment")
    _viewTables.put("browse_tile_content_permissions_view", _createViews_1)
    return InvalidationTracker(
    		/* database = */ this,
    		/* shadowTablesMap = */ _shadowTablesMap,
    		/* viewTables = */ _viewTables,
    		/* tableNames = */ *arrayOf(
    				"language_asset",
    				"localisation",
    				"user_details",
    				"user_details_account_segments",
    				"user_details_content_segments",
    				"user_details_discovery_segments",
    				"user_details_entitlements",
    				"user_details_notification_segments",
    				"bookmark",
    				"series_bookmark",
    				"browse_page",
    				"browse_page_refresh_policy_event",
    				"browse_page_asset_campaign_image",
    				"browse_rail",
    				"browse_rail_asset_campaign_image",
    				"browse_rail_content_segment",
    				"browse_rail_image",
    				"browse_rail_privacy_restriction",
    				"browse_rail_refresh_policy_event",
    				"browse_rail_sponsor",
    				"browse_rail_sponsor_image",
    				"browse_tile",
    				"browse_tile_advisory",
    				"browse_tile_alternative_date",
    				"browse_tile_asset_campaign_image",
    				"browse_tile_sponsor",
    				"browse_tile_sponsor_images",
    				"browse_tile_badging_audio_track",
    				"browse_tile_badging_video_format",
    				"browse_tile_call_to_action_set",
    				"browse_tile_channel_advisory",
    				"browse_tile_channel_image_template",
    				"browse_tile_content_segment",
    				"browse_tile_fan_critic_rating",
    				"browse_tile_hd_format_audio_track",
    				"browse_tile_image",
    				"browse_tile_placement_tag",
    				"browse_tile_privacy_restriction",
    				"browse_tile_refresh_policy_event",
    				"browse_tile_sd_format_audio_track",
    				"browse_tile_unknown_format_audio_track",
    				"browse_tile_lookahead",
    				"browse_page_rail_cross_ref",
    				"browse_rail_tile_cross_ref",
    				"browse_rail_tile_lookaheads_cross_ref",
    				"vv_seen_bookmark",
    				"avatar",
    				"current_persona",
    				"persona",
    				"personas_metadata",
    				"channel_recent",
    				"my_stuff",
    				"jank_frame"
    		)
    )
  }

  /**
   * Empties every table in one transaction. Foreign keys are checked only at its end, so the order
   * of the deletes does not matter.
   */
  public override fun clearAllTables() {
    // Room throws here when called on the main thread, because every table is deleted and the file
    // is vacuumed synchronously.
    super.assertNotMainThread()
    // Opening the writable database may first create or migrate the file through the callback
    // above.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The transaction is begun through the database class rather than on _db so that Room's own
      // transaction handling, including the invalidation tracker, applies to these deletes.
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `language_asset`")
      _db.execSQL("DELETE FROM `localisation`")
      _db.execSQL("DELETE FROM `user_details`")
      _db.execSQL("DELETE FROM `user_details_account_segments`")
      _db.execSQL("DELETE FROM `user_details_content_segments`")
      _db.execSQL("DELETE FROM `user_details_discovery_segments`")
      _db.execSQL("DELETE FROM `user_details_entitlements`")
      _db.execSQL("DELETE FROM `user_details_notification_segments`")
      _db.execSQL("DELETE FROM `bookmark`")
      _db.execSQL("DELETE FROM `series_bookmark`")
      _db.execSQL("DELETE FROM `browse_page`")
      _db.execSQL("DELETE FROM `browse_page_refresh_policy_event`")
      _db.execSQL("DELETE FROM `browse_page_asset_campaign_image`")
      _db.execSQL("DELETE FROM `browse_rail`")
      _db.execSQL("DELETE FROM `browse_rail_asset_campaign_image`")
      _db.execSQL("DELETE FROM `browse_rail_content_segment`")
      _db.execSQL("DELETE FROM `browse_rail_image`")
      _db.execSQL("DELETE FROM `browse_rail_privacy_restriction`")
      _db.execSQL("DELETE FROM `browse_rail_refresh_policy_event`")
      _db.execSQL("DELETE FROM `browse_rail_sponsor`")
      _db.execSQL("DELETE FROM `browse_rail_sponsor_image`")
      _db.execSQL("DELETE FROM `browse_tile`")
      _db.execSQL("DELETE FROM `browse_tile_advisory`")
      _db.execSQL("DELETE FROM `browse_tile_alternative_date`")
      _db.execSQL("DELETE FROM `browse_tile_asset_campaign_image`")
      _db.execSQL("DELETE FROM `browse_tile_sponsor`")
      _db.execSQL("DELETE FROM `browse_tile_sponsor_images`")
      _db.execSQL("DELETE FROM `browse_tile_badging_audio_track`")
      _db.execSQL("DELETE FROM `browse_tile_badging_video_format`")
      _db.execSQL("DELETE FROM `browse_tile_call_to_action_set`")
      _db.execSQL("DELETE FROM `browse_tile_channel_advisory`")
      _db.execSQL("DELETE FROM `browse_tile_channel_image_template`")
      _db.execSQL("DELETE FROM `browse_tile_content_segment`")
      _db.execSQL("DELETE FROM `browse_tile_fan_critic_rating`")
      _db.execSQL("DELETE FROM `browse_tile_hd_format_audio_track`")
      _db.execSQL("DELETE FROM `browse_tile_image`")
      _db.execSQL("DELETE FROM `browse_tile_placement_tag`")
      _db.execSQL("DELETE FROM `browse_tile_privacy_restriction`")
      _db.execSQL("DELETE FROM `browse_tile_refresh_policy_event`")
      _db.execSQL("DELETE FROM `browse_tile_sd_format_audio_track`")
      _db.execSQL("DELETE FROM `browse_tile_unknown_format_audio_track`")
      _db.execSQL("DELETE FROM `browse_tile_lookahead`")
      _db.execSQL("DELETE FROM `browse_page_rail_cross_ref`")
      _db.execSQL("DELETE FROM `browse_rail_tile_cross_ref`")
      _db.execSQL("DELETE FROM `browse_rail_tile_lookaheads_cross_ref`")
      _db.execSQL("DELETE FROM `vv_seen_bookmark`")
      _db.execSQL("DELETE FROM `avatar`")
      _db.execSQL("DELETE FROM `current_persona`")
      _db.execSQL("DELETE FROM `persona`")
      _db.execSQL("DELETE FROM `personas_metadata`")
      _db.execSQL("DELETE FROM `channel_recent`")
      _db.execSQL("DELETE FROM `my_stuff`")
      _db.execSQL("DELETE FROM `jank_frame`")
      // If any DELETE throws, this line is skipped and endTransaction rolls every delete back, so
      // the tables are either all emptied or all left as they were.
      super.setTransactionSuccessful()
    } finally {
      // These steps run in finally, so the checkpoint and vacuum are attempted even after a failed
      // delete.
      super.endTransaction()
      // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor is
      // closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had an outer
      // transaction open, which leaves the freed pages in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Each accessor returns the single lazily built instance from its field, so repeated calls never
   * create a second DAO.
   */
  public override fun profilesDao(): ProfilesDao = _profilesDao.value

  public override fun profilesSettingsDao(): ProfilesSettingsDao = _profilesSettingsDao.value

  public override fun localStoreDao(): LocalStoreDao = _localStoreDao.value

  public override fun appStateDao(): AppStateDao = _appStateDao.value

  public override fun browseDao(): BrowseDao = _browseDao.value

  public override fun browseWatchlistDao(): BrowseWatchlistDao = _browseWatchlistDao.value

  public override fun browseFavoritesDao(): BrowseFavoritesDao = _browseFavoritesDao.value

  public override fun browseHistoryDao(): BrowseHistoryDao = _browseHistoryDao.value

  public override fun browseSearchDao(): BrowseSearchDao = _browseSearchDao.value

  public override fun browseRecentDao(): BrowseRecentDao = _browseRecentDao.value

  public override fun audioSubtitlesDao(): AudioSubtitlesDao = _audioSubtitlesDao.value

  public override fun recordsDao(): RecordsDao = _recordsDao.value

  public override fun bookmarkDao(): BookmarkDao = _bookmarkDao.value

  public override fun jankTrackingDao(): JankTrackingDao = _jankTrackingDao.value

  public override fun accountDao(): AccountDao = _accountDao.value

  /**
   * The specs map is not read, since no migration here takes a spec; each migration is built fresh
   * on every call, and a new one must be imported and added to this list to take part in upgrades.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val result: MutableList<Migration> = mutableListOf()
    result.add(AutoMigration1())
    result.add(AutoMigration2())
    result.add(AutoMigration3())
    result.add(AutoMigration4())
    result.add(AutoMigration5())
    result.add(AutoMigration6())
    result.add(AutoMigration7())
    result.add(AutoMigration8())
    result.add(AutoMigration9())
    result.add(AutoMigration10())
    result.add(AutoMigration11())
    result.add(AutoMigration12())
    result.add(AutoMigration13())
    result.add(AutoMigration14())
    result.add(AutoMigration15())
    result.add(AutoMigration16())
    result.add(AutoMigration17())
    result.add(AutoMigration18())
    result.add(AutoMigration19())
    result.add(AutoMigration20())
    result.add(AutoMigration21())
    result.add(AutoMigration22())
    result.add(AutoMigration23())
    result.add(AutoMigration24())
    result.add(AutoMigration25())
    result.add(AutoMigration26())
    result.add(AutoMigration27())
    result.add(AutoMigration28())
    result.add(AutoMigration29())
    result.add(AutoMigration30())
    result.add(AutoMigration31())
    result.add(AutoMigration32())
    result.add(AutoMigration33())
    result.add(AutoMigration34())
    result.add(AutoMigration35())
    result.add(AutoMigration36())
    result.add(AutoMigration37())
    result.add(AutoMigration38())
    result.add(AutoMigration39())
    result.add(AutoMigration40())
    result.add(AutoMigration41())
    result.add(AutoMigration42())
    result.add(AutoMigration43())
    result.add(AutoMigration44())
    // The list is returned mutable; Room files each migration under the versions it declares, so
    // their order in the list does not decide the order they run in.
    return result
  }

  /**
   * This returns a new, empty set on every call, so no spec class is declared. This matches getAutoMigrations,
   * which ignores its specs map.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val result: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return result
  }

  // Maps each DAO to the type converters its implementation requires.
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // There is one entry per DAO interface, 14 in all, each valued by the list its _Impl reports.
    // A HashMap keeps no insertion order, and putting the same interface twice would silently
    // replace the earlier list.
    val result: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // Room uses this map at start-up to look up each listed converter class among those supplied
    // in its configuration, and stops with an error if a DAO needs a converter that was not
    // supplied.
    result.put(LocalStoreDao::class.java, LocalStoreDaoImpl.getRequiredConverters())
    result.put(AudioSubtitlesDao::class.java, AudioSubtitlesDaoImpl.getRequiredConverters())
    result.put(AccountDao::class.java, AccountDaoImpl.getRequiredConverters())
    result.put(BookmarkDao::class.java, BookmarkDaoImpl.getRequiredConverters())
    result.put(JankTrackingDao::class.java, JankTrackingDaoImpl.getRequiredConverters())
    result.put(BrowseDao::class.java, BrowseDaoImpl.getRequiredConverters())
    result.put(BrowseWatchlistDao::class.java, BrowseWatchlistDaoImpl.getRequiredConverters())
    result.put(ProfilesDao::class.java, ProfilesDaoImpl.getRequiredConverters())
    result.put(ProfilesSettingsDao::class.java, ProfilesSettingsDaoImpl.getRequiredConverters())
    result.put(BrowseFavoritesDao::class.java, BrowseFavoritesDaoImpl.getRequiredConverters())
    result.put(BrowseHistoryDao::class.java, BrowseHistoryDaoImpl.getRequiredConverters())
    result.put(AppStateDao::class.java, AppStateDaoImpl.getRequiredConverters())
    result.put(BrowseSearchDao::class.java, BrowseSearchDaoImpl.getRequiredConverters())
    result.put(RecordsDao::class.java, RecordsDaoImpl.getRequiredConverters())
    result.put(BrowseRecentDao::class.java, BrowseRecentDaoImpl.getRequiredConverters())
    return result
  }
}
