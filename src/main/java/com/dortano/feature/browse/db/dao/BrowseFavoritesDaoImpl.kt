package com.dortano.feature.browse.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [BrowseFavoritesDao], bound to the database that creates it.
 */
class BrowseFavoritesDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : BrowseFavoritesDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
