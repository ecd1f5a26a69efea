package com.dortano.feature.browse

import android.content.ContentValues
import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.feature.browse.db.BrowseDatabase
import com.dortano.feature.browse.repository.PageRepository
import com.dortano.feature.browse.repository.VerticalVideoSeenMarkRepository
import com.dortano.feature.workerParameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseCleanupWorkersTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = BrowseDatabase(context)
    private val now = System.currentTimeMillis()

    private fun ids(table: String, column: String): List<String> =
        database.readableDatabase.query(table, arrayOf(column), null, null, null, null, column).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
        }

    @Test
    fun eachWorkerDeletesOnlyWhatHasExpired() {
        with(database.writableDatabase) {
            insert(BrowseDatabase.TABLE_PAGES, null, ContentValues().apply { put("id", "old"); put("json", "{}"); put("expiry_time", now - 1) })
            insert(BrowseDatabase.TABLE_PAGES, null, ContentValues().apply { put("id", "new"); put("json", "{}"); put("expiry_time", now + 60_000) })
            insert(BrowseDatabase.TABLE_VERTICAL_VIDEO_SEEN_MARKS, null, ContentValues().apply { put("asset_id", "a"); put("seen_time", now); put("expiry_time", now - 1) })
            insert(BrowseDatabase.TABLE_VERTICAL_VIDEO_SEEN_MARKS, null, ContentValues().apply { put("asset_id", "b"); put("seen_time", now); put("expiry_time", now + 60_000) })
        }

        assertEquals(Result.success(), runBlocking { BrowseDatabaseCleanupWorker(context, workerParameters(), PageRepository(database)).doWork() })
        assertEquals(listOf("new"), ids(BrowseDatabase.TABLE_PAGES, "id"))
        assertEquals(listOf("a", "b"), ids(BrowseDatabase.TABLE_VERTICAL_VIDEO_SEEN_MARKS, "asset_id"))

        assertEquals(Result.success(), runBlocking { VerticalVideoDatabaseCleanupWorker(context, workerParameters(), VerticalVideoSeenMarkRepository(database)).doWork() })
        assertEquals(listOf("b"), ids(BrowseDatabase.TABLE_VERTICAL_VIDEO_SEEN_MARKS, "asset_id"))
    }
}
