package com.fenrario.dortano.util

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The activities a test starts, each built through [build]. [endAll], first in the test's @After, ends those not yet
 * ended (the newest first) and lets the main looper run what their ending posts: nothing of them (a layout, a list
 * update, a stand-in's late answer) is left to run while the next test is set up.
 */
class StartedActivities {

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> build(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { controllers += it }

    fun endAll() {
        controllers.asReversed().forEach { it.close() }
        controllers.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
