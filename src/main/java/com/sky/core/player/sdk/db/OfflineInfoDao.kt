package com.sky.core.player.sdk.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Reads and writes the offline table: one row per downloaded content, with its bookmark. */
@Dao
interface OfflineInfoDao {
    @Query("select * from offline where _id = :contentId")
    fun get(contentId: String): OfflineInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: OfflineInfo)

    @Query("select * from offline")
    fun all(): List<OfflineInfo>

    @Delete
    fun delete(info: OfflineInfo)
}
