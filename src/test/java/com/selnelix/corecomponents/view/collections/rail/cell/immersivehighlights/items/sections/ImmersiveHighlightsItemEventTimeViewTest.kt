package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import android.widget.TextView
import com.selnelix.corecomponents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImmersiveHighlightsItemEventTimeViewTest {

    @Test
    fun `the live badge is selected and read out, and switching to upcoming clears the selection`() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = ImmersiveHighlightsItemEventTimeView(activity)
        val badge = view.findViewById<TextView>(R.id.txtEventStageBadge)!!
        val time = view.findViewById<TextView>(R.id.txtEventTime)!!

        view.setLiveBadge("LIVE", "Started 20:00")

        assertEquals("LIVE", badge.text.toString())
        assertEquals("LIVE", badge.contentDescription)
        assertTrue(badge.isSelected)
        assertEquals("Started 20:00", time.text.toString())

        view.setUpcomingBadge("UPCOMING", "Tomorrow 21:00")

        assertEquals("UPCOMING", badge.contentDescription)
        assertFalse(badge.isSelected)
        assertEquals("Tomorrow 21:00", time.text.toString())
    }
}
