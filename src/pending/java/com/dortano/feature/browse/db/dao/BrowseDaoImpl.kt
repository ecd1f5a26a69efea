package com.dortano.feature.browse.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [BrowseDao], bound to the database that creates it.
 */
class BrowseDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : BrowseDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
