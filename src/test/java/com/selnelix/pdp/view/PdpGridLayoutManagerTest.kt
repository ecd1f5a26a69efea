package com.selnelix.pdp.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PdpGridLayoutManagerTest {

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val types = listOf(-1, 0, 0, 5)
        override fun getItemViewType(position: Int) = types[position]
        override fun getItemCount() = types.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun `header rows span the grid and scrolling follows the holder`() {
        var enabled = true
        val manager = PdpGridLayoutManager(RuntimeEnvironment.getApplication(), 3, { enabled }, adapter)

        assertEquals(listOf(3, 1, 1, 1), (0 until 4).map { manager.spanSizeLookup.getSpanSize(it) })
        assertTrue(manager.canScrollVertically())
        enabled = false
        assertFalse(manager.canScrollVertically())
    }
}
