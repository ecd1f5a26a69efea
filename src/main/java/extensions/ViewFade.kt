package extensions

import android.view.View

private const val FADE_DURATION_MS = 200L

/**
 * Makes the view visible and fades it in from its current alpha.
 */
fun View.fadeIn() {
    animate().cancel()
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(FADE_DURATION_MS).withEndAction(null).start()
}

/**
 * Fades the view out; [onEnd] runs when it is transparent (by default it becomes GONE).
 */
fun View.fadeOut(onEnd: (View) -> Unit = { it.visibility = View.GONE }) {
    animate().cancel()
    animate().alpha(0f).setDuration(FADE_DURATION_MS).withEndAction { onEnd(this) }.start()
}
