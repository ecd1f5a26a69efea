package com.dortano.feature.profiles.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [ProfilesDao], bound to the database that creates it.
 */
class ProfilesDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : ProfilesDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
