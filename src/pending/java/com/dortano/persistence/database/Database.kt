package com.dortano.persistence.database

import androidx.room.RoomDatabase
import entries.EntriesDao
import records.RecordsDao
import items.ItemsDao
import com.dortano.feature.account.db.dao.AccountDao
import com.dortano.feature.audiosubtitles.dao.AudioSubtitlesDao
import com.dortano.feature.bookmark.db.dao.BookmarkDao
import com.dortano.feature.browse.db.dao.BrowseDao
import com.dortano.feature.browse.db.dao.BrowseFavoritesDao
import com.dortano.feature.browse.db.dao.BrowseHistoryDao
import com.dortano.feature.browse.db.dao.BrowseRecentDao
import com.dortano.feature.browse.db.dao.BrowseSearchDao
import com.dortano.feature.browse.db.dao.BrowseWatchlistDao
import com.dortano.feature.profiles.db.dao.ProfileDao
import com.dortano.feature.profiles.db.dao.ProfilesDao

/**
 * Room supplies the implementation of every abstract DAO property here. Adding a DAO means
 * declaring one more abstract property rather than constructing one by hand.
 */
abstract class Database : RoomDatabase() {
    abstract val entriesDao: EntriesDao
    abstract val itemsDao: ItemsDao
    abstract val audioSubtitlesDao: AudioSubtitlesDao
    abstract val recordsDao: RecordsDao
    abstract val accountDao: AccountDao
    abstract val profileDao: ProfileDao
    abstract val browseDao: BrowseDao
    abstract val browseFavoritesDao: BrowseFavoritesDao
    abstract val browseWatchlistDao: BrowseWatchlistDao
    abstract val browseRecentDao: BrowseRecentDao
    abstract val browseHistoryDao: BrowseHistoryDao
    abstract val browseSearchDao: BrowseSearchDao
    abstract val profilesDao: ProfilesDao
    abstract val bookmarkDao: BookmarkDao
}
