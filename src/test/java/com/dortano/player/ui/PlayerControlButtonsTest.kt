package com.dortano.player.ui

import android.content.Context
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.player.ui.mediatracksbutton.LegacyMediaTracksButton
import com.dortano.player.ui.rewindbutton.LegacyRewindButton
import com.dortano.player.ui.textprogressduration.TextProgressDurationView
import com.dortano.ui.labels.BootstrapLabels
import com.dortano.ui.labels.LabelKeys
import com.fenrario.dortano.util.StartedActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class PlayerControlButtonsTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private fun startMainActivity(): MainActivity {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.latencyMillis = 2_000
        return activities.build(MainActivity::class.java).setup().get()
    }

    @Test
    fun controlsTakeTheirDescriptionsFromTheAppsLabels() {
        val activity = startMainActivity()
        val rewind = LegacyRewindButton(activity)
        (rewind.labels as BootstrapLabels).update(
            mapOf(
                LabelKeys.playerRewindButton to "Rewind {NUMBER_OF_SECONDS} seconds",
                LabelKeys.playerMediaTracksSelected to "Close audio and subtitles",
                LabelKeys.playerMediaTracksUnselected to "Audio and subtitles",
            ),
        )

        rewind.rewindValueInMs = 30_500
        assertEquals("Rewind 30 seconds", rewind.contentDescription)
        // A value of zero or less is refused: the last value and its description stay.
        rewind.rewindValueInMs = 0
        assertEquals(30_500, rewind.rewindValueInMs)
        assertEquals("Rewind 30 seconds", rewind.contentDescription)

        val tracks = LegacyMediaTracksButton(activity)
        tracks.isSelected = true
        assertEquals("Close audio and subtitles", tracks.contentDescription)
        tracks.isSelected = false
        assertEquals("Audio and subtitles", tracks.contentDescription)
    }

    @Test
    fun progressTextShowsTotalOrRemainingTimeAndRebuildsItsDescriptionOncePerSecond() {
        val progressText = TextProgressDurationView(startMainActivity())
        // A placeholder is written {NAME} or %{NAME}.
        (progressText.labels as BootstrapLabels).update(
            mapOf(LabelKeys.CONTENT_DESCRIPTION to "{PROGRESS_MINUTES}:%{PROGRESS_SECONDS} of {TOTAL_HOURS}h"),
        )

        progressText.updateProgressText(65_000, 3_600_000, shouldShowRemainingRuntime = false)
        assertEquals("1:05 / 1:00:00", progressText.text.toString())
        assertEquals("1:5 of 1h", progressText.contentDescription)

        // Within a second of the last description it is kept as it was.
        progressText.updateProgressText(66_000, 3_600_000, shouldShowRemainingRuntime = true)
        assertEquals("1:06 / -58:54", progressText.text.toString())
        assertEquals("1:5 of 1h", progressText.contentDescription)
        progressText.updateProgressText(66_001, 3_600_000, shouldShowRemainingRuntime = true)
        assertEquals("1:6 of 1h", progressText.contentDescription)
    }
}
