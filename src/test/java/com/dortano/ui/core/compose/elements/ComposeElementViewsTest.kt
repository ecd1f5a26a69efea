package com.dortano.ui.core.compose.elements

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeElementViewsTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun moreInfoButtonTakesClicksInBothStylesUntilDisabled() {
        val button = MoreInfoButtonComposeView(activity)
        var clicks = 0
        button.text = "More info"
        button.setOnClickListener { clicks++ }
        activity.setContentView(button)
        idle()

        tap(button)
        button.usePrimaryStyle()
        idle()
        tap(button)
        assertEquals(2, clicks)

        button.isEnabled = false
        idle()
        tap(button)
        assertEquals(2, clicks)
    }

    @Test
    fun seasonButtonStopsTakingClicksOnceTheSeasonIsDownloaded() {
        val button = DownloadSeasonButtonComposeView(activity)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        button.setProgress(0.5f)
        activity.setContentView(button)
        idle()

        tap(button)
        assertEquals(1, clicks)

        button.setState(SeasonButtonState.Downloaded)
        idle()
        tap(button)
        assertEquals(1, clicks)
    }
}
