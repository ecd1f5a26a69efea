package com.dortano.feature.audiosubtitles.dao

import androidx.room.RoomDatabase

/**
 * Room's implementation of [AudioSubtitlesDao], bound to the database that creates it.
 */
class AudioSubtitlesDaoImpl(
    @Suppress("unused") private val __db: RoomDatabase,
) : AudioSubtitlesDao {
    companion object {
        /** The type converters this DAO needs: none. */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
