package com.dortano.feature.browse.repository

import com.dortano.persistence.database.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The marks of vertical videos already seen, kept in the app's [Database].
 */
class VerticalVideoSeenMarkRepository @Inject constructor(
    private val database: Database,
) {
    /**
     * Deletes every mark whose expiry time has passed; returns how many went.
     */
    suspend fun cleanUp(): Int = withContext(Dispatchers.IO) {
        database.browseHistoryDao().deleteExpiredSeenMarks(System.currentTimeMillis())
    }
}
