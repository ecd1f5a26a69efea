package com.dortano.persistence.database

import androidx.room.InvalidationTracker
import appstate.AppStateDao
import appstate.AppStateDaoImpl
import com.dortano.feature.account.db.dao.AccountDao
import com.dortano.feature.account.db.dao.AccountDaoImpl
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDao
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDaoImpl
import com.dortano.feature.bookmark.db.dao.BookmarkDao
import com.dortano.feature.bookmark.db.dao.BookmarkDaoImpl
import com.dortano.feature.browse.db.dao.BrowseDao
import com.dortano.feature.browse.db.dao.BrowseDaoImpl
import com.dortano.feature.browse.db.dao.BrowseFavoritesDao
import com.dortano.feature.browse.db.dao.BrowseRecentDao
import com.dortano.feature.browse.db.dao.BrowseRecentDaoImpl
import com.dortano.feature.browse.db.dao.BrowseWatchlistDao
import com.dortano.feature.browse.db.dao.BrowseWatchlistDaoImpl
import com.dortano.feature.browse.db.dao.ChannelsState
import com.dortano.feature.browse.db.dao.DownloadsNavigation
import com.dortano.feature.browse.db.dao.DownloadsViewModel
import com.dortano.feature.browse.db.dao.ItemPickerView
import com.dortano.feature.browse.db.dao.TemplateBundleFactory
import com.dortano.feature.profiles.db.dao.ProfilesDao
import com.dortano.feature.profiles.db.dao.ProfilesDaoImpl
import com.dortano.feature.profiles.db.dao.ProfilesSettingsDao
import com.dortano.feature.profiles.db.dao.ProfilesSettingsDaoImpl
import localstore.LocalStoreDao
import localstore.LocalStoreDaoImpl
import records.RecordsDao
import records.RecordsDaoImpl

/**
 * Each DAO is created against this instance and only when first needed.
 */
internal class Database_Impl : Database() {
  /**
   * Kotlin's default lazy is synchronized, so each DAO is built at most once per database
   * instance, on first request, even under concurrent access.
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
    DownloadsNavigation(this)
  }

  private val _browseHistoryDao: Lazy<DownloadsViewModel> = lazy {
    TemplateBundleFactory(this)
  }

  private val _browseSearchDao: Lazy<ItemPickerView> = lazy {
    ChannelsState(this)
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

  private val _accountDao: Lazy<AccountDao> = lazy {
    AccountDaoImpl(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no table in this list is backed by a shadow table, so every change is tracked
    // under its own name.
    val _shadowTablesMap = HashMap<String, String>(0)
    // Maps each view to the tables it reads from. An observer of a view is then notified when any
    // of those tables changes, because a view has no change tracking of its own.
    val _viewTables = HashMap<String, Set<String>>(2)
    val _createViews: HashSet<String> = HashSet<String>(2)
    _createViews.add("user_details_account_segments")
    _createViews.add("browse_rail")
    // A write to user_details_account_segments or browse_rail invalidates observers of
    // browse_rail_show_ads_view. A table missing from this set would leave the view's observers
    // with stale results.
    _viewTables.put("browse_rail_show_ads_view", _createViews)
    val _createViews_1: HashSet<String> = HashSet<String>(3)
    _createViews_1.add("user_details_content_segments")
    _createViews_1.add("browse_tile")
    _createViews_1.add("browse_tile_content_segment")
    // For example, inserting a row into browse_tile_content_segment re-runs queries that observe
    // browse_tile_content_permissions_view, just as writes to the other two tables do.
    _viewTables.put("browse_tile_content_permissions_view", _createViews_1)
    // Only tables named here can be observed for changes. A table missing from this list would
    // never trigger a refresh of queries that read it. Each view's source tables must appear here
    // too.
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
    				"my_stuff"
    		)
    )
  }

  /**
   * Every accessor returns the same cached instance on each call. The DAOs are bound to this
   * database, so they must not outlive it.
   */
  public override fun profilesDao(): ProfilesDao = _profilesDao.value

  public override fun profilesSettingsDao(): ProfilesSettingsDao = _profilesSettingsDao.value

  public override fun localStoreDao(): LocalStoreDao = _localStoreDao.value

  public override fun appStateDao(): AppStateDao = _appStateDao.value

  public override fun browseDao(): BrowseDao = _browseDao.value

  public override fun browseWatchlistDao(): BrowseWatchlistDao = _browseWatchlistDao.value

  public override fun browseFavoritesDao(): BrowseFavoritesDao = _browseFavoritesDao.value

  public override fun browseHistoryDao(): DownloadsViewModel = _browseHistoryDao.value

  public override fun browseSearchDao(): ItemPickerView = _browseSearchDao.value

  public override fun browseRecentDao(): BrowseRecentDao = _browseRecentDao.value

  public override fun audioSubtitlesDao(): AudioSubtitlesDao = _audioSubtitlesDao.value

  public override fun recordsDao(): RecordsDao = _recordsDao.value

  public override fun bookmarkDao(): BookmarkDao = _bookmarkDao.value

  public override fun accountDao(): AccountDao = _accountDao.value
}
