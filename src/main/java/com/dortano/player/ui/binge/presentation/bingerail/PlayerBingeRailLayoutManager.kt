/*
 * Sizes every rail cell from the given CollectionRailParams and gates horizontal scrolling behind
 * a flag that starts off and is switched by setScrollAllowed. Scroll that the list does not take
 * is reported through two callbacks: forward leftover is reported as a peek attempt, and backward
 * leftover of more than 25px is reported as an overscroll attempt, which also turns scrolling off
 * again.
 */
package com.dortano.player.ui.binge.presentation.bingerail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.domain.collection.CollectionRailParams

class PlayerBingeRailLayoutManager(
    context: Context,
    orientation: Int,
    reverse: Boolean,
    private val collectionRailParams: CollectionRailParams,
    private val onPeekScrollAttempt: () -> Unit,
    private val onOverScrollAttempt: () -> Unit,
) : LinearLayoutManager(context, orientation, reverse) {
    var peekScrollEnabled = false
    var overScrollEnabled = false
    private var scrollAllowed = false

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // The child's params are overwritten here and true is always returned, so every child
        // takes the fixed cell size, whatever size it was inflated with.
        lp.height = collectionRailParams.cellHeight
        lp.width = collectionRailParams.cellWidth
        return true
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?,
    ): Int {
        // While scrolling is blocked, nothing is consumed, so all of dx becomes the remainder. For
        // example, dx = 40 leaves 40 and fires a peek attempt, and dx = -30 leaves -30 and fires
        // an overscroll attempt.
        val scrollDistance = if (scrollAllowed) {
            super.scrollHorizontallyBy(dx, recycler, state)
        } else 0
        val scrollRemainder = dx - scrollDistance
        when {
            // More than 25px of unconsumed scroll towards the start counts as an overscroll attempt.
            scrollRemainder < -25 -> {
                // Scrolling is turned off before the callback runs, so later scroll is blocked
                // until setScrollAllowed(true) is called again.
                scrollAllowed = false
                onOverScrollAttempt()
            }
            // Any unconsumed scroll forward counts as a peek attempt.
            scrollRemainder > 0 -> onPeekScrollAttempt()
        }
        return scrollDistance
    }

    fun setScrollAllowed(allowed: Boolean) {
        scrollAllowed = allowed
    }
}
