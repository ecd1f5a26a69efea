/*
 * Horizontal, non-reversed linear layout manager whose scrolling can be turned off and on at
 * runtime with setScrollEnabled.
 */
package com.dortano.feature.profiles.ui.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollControlLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private var scrollEnabled = true

    /**
     * Both axes check the flag before the base check, so while it is false the RecyclerView
     * scrolls in neither direction.
     */
    override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }
}
