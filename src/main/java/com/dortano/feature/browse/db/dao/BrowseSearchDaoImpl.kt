package com.dortano.feature.browse.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [BrowseSearchDao], bound to the database that creates it.
 */
class BrowseSearchDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : BrowseSearchDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
