package com.selnelix.corecomponents.view.collections.rail.cell.episode

import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import com.dortano.legacy.collectionadapter.models.CollectionAssetUiModel
import com.dortano.ui.core.ScreenLocation
import com.selnelix.corecomponents.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EpisodeHorizontalTileTest {

    private val context = RuntimeEnvironment.getApplication()
    private val tile = EpisodeHorizontalTile(context).also { tile ->
        FrameLayout(context).addView(tile)
        tile.measure(
            MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
        )
        tile.layout(0, 0, 800, 300)
    }
    private val title = tile.findViewById<TextView>(R.id.title)!!
    private val synopsis = tile.findViewById<TextView>(R.id.synopsis)!!

    @Test
    fun synopsisIsCutToTheWholeLinesThatFitAndHiddenWhenBlank() {
        tile.bindAsset(CollectionAssetUiModel(episodeTitle = "The Pilot", synopsis = "A long synopsis"), ScreenLocation())

        assertEquals("The Pilot", title.text.toString())
        assertEquals(View.VISIBLE, synopsis.visibility)
        assertEquals("A long synopsis", synopsis.text.toString())
        assertEquals(synopsis.height / synopsis.lineHeight, synopsis.maxLines)

        tile.bindAsset(CollectionAssetUiModel(title = "Series", synopsis = " "), ScreenLocation())

        assertEquals("Series", title.text.toString())
        assertEquals(View.GONE, synopsis.visibility)
    }
}
