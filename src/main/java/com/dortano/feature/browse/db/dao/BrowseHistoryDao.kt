package com.dortano.feature.browse.db.dao

import androidx.room.Dao
import androidx.room.Query

/**
 * Room DAO in com.dortano.persistence.database.Database: the marks of vertical videos already seen, each kept until its expiry time.
 */
@Dao
interface BrowseHistoryDao {
    /** Deletes every row of vv_seen_bookmark whose expiry time (epoch millis) is at or before [now]; returns how many went. */
    @Query("DELETE FROM vv_seen_bookmark WHERE expiry_time <= :now")
    fun deleteExpiredSeenMarks(now: Long): Int
}
