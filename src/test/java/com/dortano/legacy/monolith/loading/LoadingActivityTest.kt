package com.dortano.legacy.monolith.loading

import android.content.Intent
import android.os.Process
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.util.StartedActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** The loading screen: a complete service reset starts the app anew. */
@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {

    private val application = RuntimeEnvironment.getApplication()
    private val activities = StartedActivities()

    @After
    fun tearDown() = activities.endAll()

    @Test
    fun aCompleteServiceResetRestartsTheAppAndALoadingWithoutOneDoesNot() {
        activities.build(LoadingActivity::class.java, Intent(application, LoadingActivity::class.java)).setup()
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        assertEquals(null, shadowOf(application).nextStartedActivity)

        val reset = Intent(application, LoadingActivity::class.java).putExtra("completeServiceResetExtra", true)
        activities.build(LoadingActivity::class.java, reset).setup()
        // The launch activity in a new task, the process ended.
        val restart = shadowOf(application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
