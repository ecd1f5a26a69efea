package com.dortano.analytics.janktracking.datasource

import com.dortano.analytics.janktracking.db.JankFrame
import com.dortano.persistence.database.Database
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The frames the app's screens dropped, as the app's database keeps them until they are sent. */
class JankTrackingDatabaseDataSource @Inject constructor(private val database: Database) {

    suspend fun getAll(): List<JankFrame> = withContext(Dispatchers.IO) { database.jankTrackingDao().getAll() }

    suspend fun deleteAll() = withContext(Dispatchers.IO) { database.jankTrackingDao().deleteAll() }
}
