package com.dortano.feature.browse.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [BrowseHistoryDao], bound to the database that creates it.
 */
class BrowseHistoryDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : BrowseHistoryDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
