package toolbaranimation

import android.view.View

/**
 * Moves the details page into its collections area's look: the hero area's toolbar fades out and
 * the collections area's toolbar, kept collapsed above the screen, takes its height ([heroMargin])
 * and slides in over [duration] ms; [onAnimationEnd] runs once it is in. A [restore] (the page made
 * anew in that area) puts the toolbars in place at once.
 */
fun animateToCollectionsArea(
    restore: Boolean = false,
    heroAreaToolbar: View,
    collectionsAreaToolbar: View,
    heroMargin: Float,
    duration: Long,
    onAnimationEnd: () -> Unit,
) {
    collectionsAreaToolbar.layoutParams = collectionsAreaToolbar.layoutParams.apply { height = heroMargin.toInt() }
    val time = if (restore) 0L else duration
    heroAreaToolbar.animate().alpha(0f).setDuration(time).withEndAction { heroAreaToolbar.visibility = View.INVISIBLE }
    collectionsAreaToolbar.animate().translationY(0f).setDuration(time).withEndAction(onAnimationEnd)
}

/** Back to the hero area's look: the collections toolbar slides up out of view and the hero toolbar shows again. */
fun animateToHeroArea(heroAreaToolbar: View, collectionsAreaToolbar: View, heroMargin: Float, duration: Long) {
    heroAreaToolbar.visibility = View.VISIBLE
    heroAreaToolbar.animate().alpha(1f).setDuration(duration)
    collectionsAreaToolbar.animate().translationY(-heroMargin).setDuration(duration)
}
