package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnelix.corecomponents.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImmersiveHighlightsItemAssetTypeViewTest {

    @Test
    fun `style attributes size the icon, and the icon shows only beside a non-blank label`() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.width, "24px")
            .addAttribute(android.R.attr.letterSpacing, "0.1")
            .build()
        val view = ImmersiveHighlightsItemAssetTypeView(RuntimeEnvironment.getApplication(), attrs)
        val icon = view.findViewById<ImageView>(R.id.imgAssetType)!!
        val label = view.findViewById<TextView>(R.id.tvAssetType)!!

        assertEquals(24, icon.layoutParams.width)
        assertEquals(0.1f, label.letterSpacing, 0.0001f)

        view.setAssetType("Film", R.drawable.startup_logo)
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals("Film", label.text.toString())

        view.setAssetType(" ", R.drawable.startup_logo)
        assertEquals(View.GONE, icon.visibility)
        assertEquals(View.VISIBLE, label.visibility)
    }
}
