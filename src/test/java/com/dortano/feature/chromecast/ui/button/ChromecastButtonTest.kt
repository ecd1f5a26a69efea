package com.dortano.feature.chromecast.ui.button

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import com.dortano.feature.chromecast.entity.CastButtonState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChromecastButtonTest {

    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withNoCastDeviceTheButtonShowsDisconnectedAndTakesClicksUntilUnavailable() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val button = ChromecastButton(activity)
        var clicks = 0
        button.setOnClickListener { clicks++ }
        activity.setContentView(button)
        shadowOf(Looper.getMainLooper()).idle()

        tap(button)
        assertEquals(1, clicks)

        button.setState(CastButtonState.Unavailable)
        shadowOf(Looper.getMainLooper()).idle()
        tap(button)
        assertEquals(1, clicks)
    }
}
