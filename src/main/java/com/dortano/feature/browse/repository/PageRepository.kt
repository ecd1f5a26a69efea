package com.dortano.feature.browse.repository

import com.dortano.feature.browse.db.BrowseDatabase
import com.dortano.feature.browse.db.BrowseDatabase.Companion.TABLE_PAGES
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The browse pages kept in [BrowseDatabase].
 */
class PageRepository @Inject constructor(
    private val database: BrowseDatabase,
) {
    /**
     * Deletes every page whose expiry time has passed; returns how many went.
     */
    suspend fun cleanUp(): Int = withContext(Dispatchers.IO) {
        database.writableDatabase.delete(
            TABLE_PAGES,
            "expiry_time <= ?",
            arrayOf(System.currentTimeMillis().toString()),
        )
    }
}
