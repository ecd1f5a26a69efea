package com.dortano.feature.browse.db.dao

import androidx.room.Dao
import androidx.room.Query

/**
 * Room DAO in com.dortano.persistence.database.Database: the browse pages as fetched, each kept until its expiry time.
 */
@Dao
interface BrowseDao {
    /** Deletes every row of browse_page whose expiry time (epoch millis) is at or before [now]; returns how many went. */
    @Query("DELETE FROM browse_page WHERE expiry_time <= :now")
    fun deleteExpiredPages(now: Long): Int
}
