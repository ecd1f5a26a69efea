package com.dortano.feature.bookmark.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `bookmark` table: where the programme [id] (its content id) was left, in whole
 * seconds, and when (epoch millis), kept while the bookmarking server has not taken it.
 */
@Entity(tableName = "bookmark")
data class BookmarkEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "stream_position")
    val streamPositionSeconds: Int,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
)
