package com.dortano.feature.profiles.db.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [ProfilesSettingsDao], bound to the database that creates it.
 */
class ProfilesSettingsDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : ProfilesSettingsDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
