package com.fenrario.dortano.util

import android.content.Context
import android.app.Application
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.util.MainActivityLifecycleListener.AppStartType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityLifecycleListenerTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    @Test
    fun theAppTellsWarmFromHotStartsOfTheMainActivity() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.latencyMillis = 2_000
        // The app's start installed the listener (each test class runs in a JVM of its own).
        val installed: List<Any> = ReflectionHelpers.getField(context as Application, "mActivityLifecycleCallbacks")
        assertTrue(MainActivityLifecycleListener in installed)
        val controller = activities.build(MainActivity::class.java).setup()

        // A new activity in a running process is a warm start…
        controller.recreate()
        assertEquals(AppStartType.Warm, MainActivityLifecycleListener.appStartType)
        // …coming back to the same activity is a hot one.
        controller.pause().stop().restart().start().resume()
        assertEquals(AppStartType.Hot, MainActivityLifecycleListener.appStartType)
    }
}
