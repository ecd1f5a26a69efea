package com.fenrario.dortano

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.fenrario.dortano.util.StartedActivities
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {

    private val activities = StartedActivities()

    @After
    fun tearDown() = activities.endAll()

    private fun launch(vararg extras: Pair<String, String>): ErrorActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ErrorActivity::class.java)
        extras.forEach { (name, value) -> intent.putExtra(name, value) }
        return activities.build(ErrorActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheCodesTextAndRetryRestartsFromTheLauncher() {
        val activity = launch("statusCode" to "ERROR_HTTP_NOT_FOUND_404")
        assertEquals(activity.getString(R.string.error_text_not_found), activity.requireViewById<TextView>(R.id.error_text_body).text.toString())

        activity.requireViewById<Button>(R.id.btnRetry).performClick()

        val restart = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.dortano.legacy.monolith.main.MainActivity", restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun anUnmappedCodeShowsItselfAsHeaderAndTheMessageAsBody() {
        val activity = launch("statusCode" to "error_http_not_found_404", "statusMessage" to "Proxy refused")
        assertEquals("error_http_not_found_404", activity.requireViewById<TextView>(R.id.error_text_header).text.toString())
        assertEquals("Proxy refused", activity.requireViewById<TextView>(R.id.error_text_body).text.toString())
    }
}
