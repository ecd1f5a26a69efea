package com.dortano.player.ui.streamingsettings

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mediaquality.CappingOption
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.ui.labels.BootstrapLabels
import com.dortano.ui.labels.LabelKeys
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class StreamingSettingsViewTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    @Test
    fun `the panel lists the caps under its heading and hands a tapped cap to the listener set later`() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.latencyMillis = 2_000
        val activity = activities.build(MainActivity::class.java).setup().get()
        val probe = StreamingSettingsView(activity, null)
        (probe.labels as BootstrapLabels).update(mapOf(LabelKeys.STREAMING_SETTINGS_HEADING to "Streaming quality"))

        val panel = StreamingSettingsView(activity, null)
        val best = CappingOption("Best", "Uses the most data", 0, true)
        val saver = CappingOption("Data saver", "", 1_500_000, false)
        panel.setCappings(listOf(best, saver))
        val chosen = mutableListOf<CappingOption>()
        panel.setOnCappingSelectedListener { chosen += it }
        activity.setContentView(panel)
        panel.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        panel.layout(0, 0, 800, 1200)

        assertEquals("Streaming quality", panel.requireViewById<TextView>(R.id.title).text.toString())
        val list = panel.requireViewById<RecyclerView>(R.id.cappingsList)
        assertEquals(2, list.childCount)
        val saverRow = list.getChildAt(1)
        assertEquals("Data saver", saverRow.requireViewById<TextView>(R.id.cappingName).text.toString())
        assertEquals(View.GONE, saverRow.requireViewById<View>(R.id.cappingDescription).visibility)
        saverRow.performClick()
        assertEquals(listOf(saver), chosen)
    }
}
