/*
 * Declares the Room database's DAO accessors, fifteen in all. They cover local store, app state,
 * audio subtitles, records, account, profile settings, profiles, bookmarks, jank tracking and six
 * browse DAOs. The class holds no state of its own. Callers get every DAO from the database
 * instance, and each abstract method is the single way to reach that DAO type.
 */
package com.dortano.persistence.database

import androidx.room.RoomDatabase
import localstore.LocalStoreDao
import records.RecordsDao
import appstate.AppStateDao
import com.dortano.feature.account.db.dao.AccountDao
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDao
import com.dortano.feature.bookmark.db.dao.BookmarkDao
import com.dortano.analytics.janktracking.db.JankTrackingDao
import com.dortano.feature.browse.db.dao.BrowseDao
import com.dortano.feature.browse.db.dao.BrowseFavoritesDao
import com.dortano.feature.browse.db.dao.BrowseHistoryDao
import com.dortano.feature.browse.db.dao.BrowseRecentDao
import com.dortano.feature.browse.db.dao.BrowseSearchDao
import com.dortano.feature.browse.db.dao.BrowseWatchlistDao
import com.dortano.feature.profiles.db.dao.ProfilesSettingsDao
import com.dortano.feature.profiles.db.dao.ProfilesDao

/**
 * Room supplies the implementation of every abstract DAO accessor here. Adding a DAO means
 * declaring one more abstract accessor rather than constructing one by hand.
 */
abstract class Database : RoomDatabase() {
    abstract fun localStoreDao(): LocalStoreDao
    abstract fun appStateDao(): AppStateDao
    abstract fun audioSubtitlesDao(): AudioSubtitlesDao
    abstract fun recordsDao(): RecordsDao
    abstract fun accountDao(): AccountDao
    abstract fun profilesSettingsDao(): ProfilesSettingsDao
    /**
     * Browse data is split across six DAO types, from here down to browseSearchDao, each with its
     * own accessor.
     */
    abstract fun browseDao(): BrowseDao
    abstract fun browseFavoritesDao(): BrowseFavoritesDao
    abstract fun browseWatchlistDao(): BrowseWatchlistDao
    abstract fun browseRecentDao(): BrowseRecentDao
    abstract fun browseHistoryDao(): BrowseHistoryDao
    abstract fun browseSearchDao(): BrowseSearchDao
    abstract fun profilesDao(): ProfilesDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun jankTrackingDao(): JankTrackingDao
}
