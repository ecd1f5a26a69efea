package com.dortano.player.ui.scrubbar

import android.app.Activity
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import com.fenrario.dortano.util.StartedActivities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrubBarWithAdsTest {

    private val activities = StartedActivities()
    private val activity = activities.build(Activity::class.java).setup().get()

    @After
    fun tearDown() = activities.endAll()

    @Test
    fun `progress outside the buffer window is pulled back into it and reported clamped`() {
        val bar = ScrubBarWithAds(activity)
        val reported = mutableListOf<Int>()
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) { reported += progress }
            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        bar.max = 100
        bar.bufferWindow = 20L to 300L
        assertEquals(300, bar.max)

        bar.bufferWindow = 20L to 60L
        reported.clear()
        bar.progress = 90
        assertEquals(60, bar.progress)
        assertEquals(60, reported.first())

        reported.clear()
        bar.progress = 5
        assertEquals(20, bar.progress)
        assertEquals(20, reported.first())
    }

    @Test
    fun `thumbnails are kept only while available, and a bar without thumb takes no touches`() {
        val bar = ScrubBarWithAds(activity)
        val frame = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888)
        bar.thumbnailBitmap = frame
        assertNull(bar.thumbnailBitmap)

        bar.thumbnailsAvailable = true
        bar.thumbnailBitmap = frame
        bar.thumbnailBitmap = null
        assertSame(frame, bar.thumbnailBitmap)
        bar.thumbnailsAvailable = false
        assertNull(bar.thumbnailBitmap)

        bar.hasThumb = false
        val now = SystemClock.uptimeMillis()
        assertFalse(bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 5f, 0)))
    }
}
