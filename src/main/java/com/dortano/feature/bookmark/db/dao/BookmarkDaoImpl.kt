package com.dortano.feature.bookmark.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [BookmarkDao], bound to the database that creates it.
 */
class BookmarkDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : BookmarkDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
