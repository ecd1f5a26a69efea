package com.selnelix.corecomponents.view.widget.expirationbadge.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.selnelix.corecomponents.R
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadgePresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpirationBadgeViewTest {

    @Test
    fun `the badge shows the days left and follows its window with the presenter`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val badge = ExpirationBadgeView(activity)
        badge.presenter = object : ExpirationBadgePresenter {
            override fun onAttachedToWindow() { events += "attached" }
            override fun onDetachedFromWindow() { events += "detached" }
        }
        assertEquals(View.GONE, badge.visibility)

        activity.setContentView(badge)
        badge.setDaysLeft("3 days left")
        badge.show()
        assertEquals("3 days left", badge.requireViewById<TextView>(R.id.daysText).text)
        assertEquals(View.VISIBLE, badge.visibility)

        events.clear()
        activity.setContentView(View(activity))
        assertEquals(listOf("detached"), events)
    }
}
