package com.dortano.ui.core.components

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScaledClickContainerTest {

    private val activities = StartedActivities()

    @After
    fun tearDown() = activities.endAll()

    private fun touch(view: View, action: Int) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 1f, 1f, 0))
    }

    @Test
    fun aPressDipsTheContainerAndClicksOnlyOnceItIsBackToFullSize() {
        val activity = activities.build(ComponentActivity::class.java).setup().get()
        val container = ScaledClickContainer(activity, null)
        val child = View(activity)
        container.addView(child, 100, 100)
        activity.setContentView(container)
        val clicked = mutableListOf<View>()
        var canceled = 0
        container.setOnClickListener { clicked += it }
        container.setOnClickCanceledListener { canceled++ }
        shadowOf(Looper.getMainLooper()).idle()

        touch(child, MotionEvent.ACTION_DOWN)
        touch(child, MotionEvent.ACTION_UP)
        assertEquals(0, clicked.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1, clicked.size)
        assertSame(container, clicked.single())
        assertEquals(1f, container.scaleX)

        // A canceled press scales back without a click.
        touch(child, MotionEvent.ACTION_DOWN)
        touch(child, MotionEvent.ACTION_CANCEL)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(1, canceled)
        assertEquals(1, clicked.size)
    }
}
