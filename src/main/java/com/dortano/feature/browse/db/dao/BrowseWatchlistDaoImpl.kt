package com.dortano.feature.browse.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [BrowseWatchlistDao], bound to the database that creates it.
 */
class BrowseWatchlistDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : BrowseWatchlistDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
