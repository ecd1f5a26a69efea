/*
 * Defines a row of the offline table, keyed by contentId in the _id column, with metadata kept as
 * JSON text through DatabaseConverters.
 */
package com.sky.core.player.sdk.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * New objects take the current time as timestamp, while the column default 0 applies only to SQL
 * inserts that omit timestamp.
 */
@Entity(tableName = "offline")
data class OfflineInfo(

    @PrimaryKey
    @ColumnInfo(name = FIELD_ID)
    val contentId: String,

    @ColumnInfo(name = FIELD_BOOKMARK)
    val bookmark: Int,

    @ColumnInfo(name = FIELD_TIMESTAMP, defaultValue = "0")
    val timestamp: Long = System.currentTimeMillis(),

    @ColumnInfo(name = FIELD_METADATA)
    val metadata: HashMap<String, String>? = null

) {
    /**
     * These names must match the columns checked in onValidateSchema and used in the migration
     * SQL.
     */
    internal companion object {
        const val FIELD_ID = "_id"
        const val FIELD_BOOKMARK = "bookmark"
        const val FIELD_TIMESTAMP = "timestamp"
        const val FIELD_METADATA = "metadata"
    }
}
