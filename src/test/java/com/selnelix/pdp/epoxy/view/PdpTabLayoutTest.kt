package com.selnelix.pdp.epoxy.view

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayout
import com.selnelix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PdpTabLayoutTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light,
    )

    private fun layoutWithTabs(count: Int, isTablet: Boolean, isPortrait: Boolean) =
        PdpTabLayout(context).apply {
            repeat(count) { addTab(newTab().setText("Tab $it")) }
            applyDeviceLayout(isTablet, isPortrait)
            measure(
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            )
        }

    private fun margins(layout: TabLayout, index: Int) =
        (layout.getTabAt(index)!!.view.layoutParams as LinearLayout.LayoutParams).let { it.marginStart to it.marginEnd }

    @Test
    fun `phone tabs scroll and are spaced apart, the last one closing with an end margin`() {
        val spacing = context.resources.getDimensionPixelSize(R.dimen.pdp_tab_spacing)
        val layout = layoutWithTabs(3, isTablet = false, isPortrait = true)

        assertEquals(TabLayout.MODE_SCROLLABLE, layout.tabMode)
        assertEquals(0 to 0, margins(layout, 0))
        assertEquals(spacing to 0, margins(layout, 1))
        assertEquals(spacing to spacing, margins(layout, 2))
    }

    @Test
    fun `a lone tab on a portrait tablet is fixed and takes half the width`() {
        val layout = layoutWithTabs(1, isTablet = true, isPortrait = true)

        assertEquals(TabLayout.MODE_FIXED, layout.tabMode)
        // The tab strip (the layout's only child) is measured again at half the width.
        assertEquals(600, layout.getChildAt(0).measuredWidth)
        assertEquals(TabLayout.MODE_SCROLLABLE, layoutWithTabs(1, isTablet = true, isPortrait = false).tabMode)
    }
}
