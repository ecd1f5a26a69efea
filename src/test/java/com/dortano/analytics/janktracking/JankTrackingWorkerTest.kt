package com.dortano.analytics.janktracking

import android.content.Context
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import com.dortano.analytics.janktracking.datasource.JankTrackingDatabaseDataSource
import com.dortano.analytics.janktracking.db.JankFrame
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.feature.workerParameters
import com.dortano.persistence.database.Database
import com.dortano.persistence.database.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JankTrackingWorkerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = Room.databaseBuilder(context, Database::class.java, DatabaseModule.NAME).allowMainThreadQueries().build()
    private val tracked = mutableListOf<Triple<String, String, Map<String, Any?>>>()
    private val userTracking = object : UserTracking {
        override fun track(pageSource: String, pageName: String, appData: Map<String, Any?>) {
            if (appData["screen"] == "crash") throw IllegalStateException("tracking refused")
            tracked += Triple(pageSource, pageName, appData)
        }
    }

    private fun keep(screen: String, droppedFrames: Int) =
        database.openHelper.writableDatabase.execSQL("INSERT INTO jank_frame (screen, dropped_frames) VALUES (?, ?)", arrayOf(screen, droppedFrames))

    private fun worker() = JankTrackingWorker(context, workerParameters(), userTracking, JankTrackingDatabaseDataSource(database))

    @Test
    fun theKeptDroppedFramesAreTrackedOnceAsSmoothness() {
        // The app's WorkManager builds the worker.
        val factory = (context as Configuration.Provider).workManagerConfiguration.workerFactory
        assertTrue(factory.createWorker(context, JankTrackingWorker::class.java.name, workerParameters()) is JankTrackingWorker)
        keep("home", 12)
        keep("player", 3)

        assertEquals(Result.success(), runBlocking { worker().doWork() })
        assertEquals(
            listOf(
                Triple("MobileTracking", "smoothness", mapOf<String, Any?>("droppedFrames" to 12, "screen" to "home")),
                Triple("MobileTracking", "smoothness", mapOf<String, Any?>("droppedFrames" to 3, "screen" to "player")),
            ),
            tracked,
        )
        assertEquals(emptyList<JankFrame>(), database.jankTrackingDao().getAll())
        assertEquals(Result.success(), runBlocking { worker().doWork() })
        assertEquals(2, tracked.size)
    }

    @Test
    fun framesATrackingFailureLeftAreNotSentAgain() {
        keep("crash", 1)
        keep("home", 2)

        assertTrue(runCatching { runBlocking { worker().doWork() } }.isFailure)
        assertEquals(emptyList<JankFrame>(), database.jankTrackingDao().getAll())
    }
}
