package com.dortano.feature.browse.repository

import com.dortano.persistence.database.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The browse pages kept in the app's [Database].
 */
class PageRepository @Inject constructor(
    private val database: Database,
) {
    /**
     * Deletes every page whose expiry time has passed; returns how many went.
     */
    suspend fun cleanUp(): Int = withContext(Dispatchers.IO) {
        database.browseDao().deleteExpiredPages(System.currentTimeMillis())
    }
}
