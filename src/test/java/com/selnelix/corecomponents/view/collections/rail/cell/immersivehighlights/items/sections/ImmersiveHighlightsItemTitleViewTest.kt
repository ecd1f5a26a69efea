package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import android.view.View
import android.widget.TextView
import com.selnelix.corecomponents.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImmersiveHighlightsItemTitleViewTest {

    private val context = RuntimeEnvironment.getApplication()
    private val view = ImmersiveHighlightsItemTitleView(context)
    private val titleText get() = view.requireViewById<TextView>(R.id.titleText)

    @Test
    fun `without a logo the text title shows at once, long titles in the smaller size`() {
        var loaded = 0
        view.bindTitle("", "A title of twenty-five ch", { loaded++ })

        assertEquals(1, loaded)
        assertEquals(View.VISIBLE, titleText.visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.imgTitle).visibility)
        val longSize = context.resources.getDimensionPixelSize(R.dimen.immersive_highlights_title_text_size_long)
        assertEquals(longSize.toFloat(), titleText.textSize)

        view.bindTitle(" ", "Short title", {})
        val shortSize = context.resources.getDimensionPixelSize(R.dimen.immersive_highlights_title_text_size_short)
        assertEquals(shortSize.toFloat(), titleText.textSize)
    }
}
