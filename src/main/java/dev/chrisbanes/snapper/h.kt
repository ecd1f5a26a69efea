package dev.chrisbanes.snapper

import androidx.compose.animation.core.DecayAnimationSpec

/**
 * Every member is abstract, so subclasses supply all behaviour and this class keeps no state.
 */
abstract class h {

    abstract fun a(): Boolean

    abstract fun b(): Boolean

    /**
     * Used to calculate the target item to animate to after a fling.
     *
     * @param velocity initial fling velocity
     * @param decayAnimationSpec used to calculate the final fling offset
     * @param maximumFlingDistance maximum fling distance
     */
    abstract fun c(
        velocity: Float,
        decayAnimationSpec: DecayAnimationSpec<Float>,
        maximumFlingDistance: Float,
    ): Int

    abstract fun d(index: Int): Int

    /**
     * The result is nullable, so callers must handle getting no item.
     */
    abstract fun e(): SnapperLayoutItemInfo?

    abstract fun f(): Int

    abstract fun g(): Int

    abstract fun h(): Int
}
