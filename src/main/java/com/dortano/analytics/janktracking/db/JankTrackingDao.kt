package com.dortano.analytics.janktracking.db

import androidx.room.Dao
import androidx.room.Query

/** Room DAO in com.dortano.persistence.database.Database: the dropped frames not sent yet. */
@Dao
interface JankTrackingDao {
    @Query("SELECT * FROM jank_frame")
    fun getAll(): List<JankFrame>

    @Query("DELETE FROM jank_frame")
    fun deleteAll()
}
