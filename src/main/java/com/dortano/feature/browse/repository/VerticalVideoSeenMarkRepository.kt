package com.dortano.feature.browse.repository

import com.dortano.feature.browse.db.BrowseDatabase
import com.dortano.feature.browse.db.BrowseDatabase.Companion.TABLE_VERTICAL_VIDEO_SEEN_MARKS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The marks of vertical videos already seen, kept in [BrowseDatabase].
 */
class VerticalVideoSeenMarkRepository @Inject constructor(
    private val database: BrowseDatabase,
) {
    /**
     * Deletes every mark whose expiry time has passed; returns how many went.
     */
    suspend fun cleanUp(): Int = withContext(Dispatchers.IO) {
        database.writableDatabase.delete(
            TABLE_VERTICAL_VIDEO_SEEN_MARKS,
            "expiry_time <= ?",
            arrayOf(System.currentTimeMillis().toString()),
        )
    }
}
