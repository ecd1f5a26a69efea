package com.dortano.feature.browse

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase.CONFLICT_NONE
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import com.dortano.feature.workerParameters
import com.dortano.persistence.database.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseCleanupWorkersTest {

    private val app = RuntimeEnvironment.getApplication()
    // The app's Room database file, opened as the app's Hilt module opens it.
    private val database = DatabaseModule.database(app).openHelper.writableDatabase
    private val now = System.currentTimeMillis()

    private fun ids(table: String, column: String): List<String> =
        database.query("SELECT $column FROM $table ORDER BY $column").use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }

    private fun run(worker: Class<out CoroutineWorker>): Result {
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        return runBlocking { (factory.createWorker(app, worker.name, workerParameters()) as CoroutineWorker).doWork() }
    }

    @Test
    fun eachWorkerDeletesOnlyWhatHasExpired() {
        database.insert("browse_page", CONFLICT_NONE, ContentValues().apply { put("id", "old"); put("json", "{}"); put("expiry_time", now - 1) })
        database.insert("browse_page", CONFLICT_NONE, ContentValues().apply { put("id", "new"); put("json", "{}"); put("expiry_time", now + 60_000) })
        database.insert("vv_seen_bookmark", CONFLICT_NONE, ContentValues().apply { put("asset_id", "a"); put("seen_time", now); put("expiry_time", now - 1) })
        database.insert("vv_seen_bookmark", CONFLICT_NONE, ContentValues().apply { put("asset_id", "b"); put("seen_time", now); put("expiry_time", now + 60_000) })

        assertEquals(Result.success(), run(BrowseDatabaseCleanupWorker::class.java))
        assertEquals(listOf("new"), ids("browse_page", "id"))
        assertEquals(listOf("a", "b"), ids("vv_seen_bookmark", "asset_id"))

        assertEquals(Result.success(), run(VerticalVideoDatabaseCleanupWorker::class.java))
        assertEquals(listOf("b"), ids("vv_seen_bookmark", "asset_id"))
    }
}
