package com.dortano.ui.bottomnavigation

import android.view.ContextThemeWrapper
import androidx.activity.ComponentActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomTabLayoutTest {

    @Test
    fun clickingATabReportsThatTabToTheListener() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val themed = ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents)
        val tabs = BottomTabLayout(themed, null)
        val clicked = mutableListOf<TabLayout.Tab>()
        tabs.setOnTabClickListener { clicked += it }
        val home = tabs.newTab().setText("Home")
        val search = tabs.newTab().setText("Search")
        tabs.addTab(home)
        tabs.addTab(search)
        activity.setContentView(tabs)

        search.view.performClick()
        home.view.performClick()

        assertEquals(listOf(search, home), clicked)
    }
}
