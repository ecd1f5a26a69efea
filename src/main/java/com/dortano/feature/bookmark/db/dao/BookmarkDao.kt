package com.dortano.feature.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dortano.feature.bookmark.db.entity.BookmarkEntity

/**
 * Room DAO in com.dortano.persistence.database.Database: the bookmarks the bookmarking server has
 * not taken yet, one per programme (a newer one replaces it).
 */
@Dao
interface BookmarkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmark: BookmarkEntity)

    @Query("SELECT * FROM bookmark")
    fun getAll(): List<BookmarkEntity>

    /** Deletes [id]'s bookmark if it was set at or before [timestamp]; returns how many went. */
    @Query("DELETE FROM bookmark WHERE id = :id AND timestamp <= :timestamp")
    fun delete(id: String, timestamp: Long): Int

    @Query("DELETE FROM bookmark")
    fun deleteAll()
}
