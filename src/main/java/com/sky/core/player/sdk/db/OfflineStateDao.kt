package com.sky.core.player.sdk.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Reads and writes the states table. */
@Dao
interface OfflineStateDao {
    @Query("select * from states")
    fun all(): List<OfflineState>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createOrUpdate(state: OfflineState)

    @Delete
    fun delete(state: OfflineState)
}
