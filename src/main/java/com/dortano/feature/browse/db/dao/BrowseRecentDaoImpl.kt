package com.dortano.feature.browse.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [BrowseRecentDao], bound to the database that creates it.
 */
class BrowseRecentDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : BrowseRecentDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
