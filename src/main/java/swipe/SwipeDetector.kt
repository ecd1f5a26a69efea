package swipe

import android.graphics.Point
import kotlin.math.abs

enum class SwipeDirection { UP, DOWN, LEFT, RIGHT, NONE }

/** The direction of a swipe from one point of the screen to another: its longer axis decides. */
object SwipeDetector {
    fun detectDirection(from: Point, to: Point): SwipeDirection {
        val dx = to.x - from.x
        val dy = to.y - from.y
        return when {
            dx == 0 && dy == 0 -> SwipeDirection.NONE
            abs(dy) >= abs(dx) -> if (dy < 0) SwipeDirection.UP else SwipeDirection.DOWN
            else -> if (dx < 0) SwipeDirection.LEFT else SwipeDirection.RIGHT
        }
    }
}
