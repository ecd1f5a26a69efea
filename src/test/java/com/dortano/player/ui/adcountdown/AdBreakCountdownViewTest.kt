package com.dortano.player.ui.adcountdown

import android.app.Activity
import android.os.Looper
import android.view.View
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdBreakCountdownViewTest {

    private val activities = StartedActivities()
    private val activity = activities.build(Activity::class.java).setup().get()

    @After
    fun tearDown() = activities.endAll()

    @Test
    fun `the countdown expands, shows the remaining break clamped, and collapses`() {
        val countdown = AdBreakCountdownView(activity, null)
        activity.setContentView(countdown)
        val circle = countdown.requireViewById<CircleProgressBarWithTimerView>(R.id.circleProgressBarAdBreak)

        countdown.expand()
        countdown.updateRemainingAdBreak(1.4f, -2)
        assertEquals(View.VISIBLE, circle.visibility)
        assertEquals(1.0f, circle.remainAdBreakPercentage)
        assertEquals("0", circle.remainAdBreakTimeInSecondsLabel)

        countdown.updateRemainingAdBreak(0.25f, 12)
        assertEquals(0.25f, circle.remainAdBreakPercentage)
        assertEquals("12", circle.remainAdBreakTimeInSecondsLabel)

        countdown.collapse(skipAnimation = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(View.GONE, circle.visibility)
        assertEquals(View.GONE, countdown.requireViewById<View>(R.id.backdropCountdown).visibility)

        countdown.resetCountdown()
        assertNull(circle.remainAdBreakPercentage)
        assertNull(circle.remainAdBreakTimeInSecondsLabel)
    }

    @Test
    fun `only the small size shrinks the circle`() {
        fun circleWidth(size: String?): Int {
            val attrs = Robolectric.buildAttributeSet()
                .apply { if (size != null) addAttribute(R.attr.adBreakCountdownSize, size) }.build()
            val countdown = AdBreakCountdownView(activity, attrs)
            return countdown.requireViewById<View>(R.id.circleProgressBarAdBreak).layoutParams.width
        }
        val res = activity.resources
        assertEquals(res.getDimensionPixelSize(R.dimen.ad_countdown_small_circle_size), circleWidth("small"))
        assertEquals(res.getDimensionPixelSize(R.dimen.ad_countdown_circle_size), circleWidth("big"))
        assertEquals(res.getDimensionPixelSize(R.dimen.ad_countdown_circle_size), circleWidth(null))
    }
}
