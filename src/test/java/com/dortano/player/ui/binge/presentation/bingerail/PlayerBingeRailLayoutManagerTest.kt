package com.dortano.player.ui.binge.presentation.bingerail

import androidx.recyclerview.widget.RecyclerView
import com.selnelix.domain.collection.CollectionRailParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerBingeRailLayoutManagerTest {

    private var peeks = 0
    private var overScrolls = 0
    private val manager = PlayerBingeRailLayoutManager(
        RuntimeEnvironment.getApplication(), RecyclerView.HORIZONTAL, false,
        CollectionRailParams(cellWidth = 320, cellHeight = 180), { peeks++ }, { overScrolls++ },
    )

    @Test
    fun `children take the rail's cell size`() {
        val lp = RecyclerView.LayoutParams(1, 1)

        manager.checkLayoutParams(lp)

        assertEquals(320 to 180, lp.width to lp.height)
    }

    @Test
    fun `while scrolling is not allowed, a pull back past 25px is an overscroll and a push forward a peek`() {
        assertEquals(0, manager.scrollHorizontallyBy(-30, null, null))
        assertEquals(0, manager.scrollHorizontallyBy(-20, null, null))
        assertEquals(0, manager.scrollHorizontallyBy(10, null, null))

        assertEquals(1 to 1, overScrolls to peeks)
    }
}
