package dev.chrisbanes.snapper

import androidx.compose.animation.core.DecayAnimationSpec

/**
 * Every member is abstract, so subclasses supply all behaviour and this class keeps no state.
 */
abstract class SnapperLayoutInfo {

    abstract fun canScrollTowardsEnd(): Boolean

    abstract fun canScrollTowardsStart(): Boolean

    /**
     * Used to calculate the target item to animate to after a fling.
     *
     * @param velocity initial fling velocity
     * @param decayAnimationSpec used to calculate the final fling offset
     * @param maximumFlingDistance maximum fling distance
     */
    abstract fun determineTargetIndex(
        velocity: Float,
        decayAnimationSpec: DecayAnimationSpec<Float>,
        maximumFlingDistance: Float,
    ): Int

    abstract fun distanceToIndexSnap(index: Int): Int

    /**
     * The result is nullable, so callers must handle getting no item.
     */
    abstract fun getCurrentItem(): SnapperLayoutItemInfo?

    abstract fun getEndScrollOffset(): Int

    abstract fun getStartScrollOffset(): Int

    abstract fun getTotalItemsCount(): Int
}
