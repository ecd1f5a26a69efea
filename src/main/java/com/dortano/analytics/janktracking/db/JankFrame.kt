package com.dortano.analytics.janktracking.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the `jank_frame` table: how many frames [screen] dropped, kept until it is sent. */
@Entity(tableName = "jank_frame")
data class JankFrame(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "screen")
    val screen: String,
    @ColumnInfo(name = "dropped_frames")
    val droppedFrames: Int,
)
