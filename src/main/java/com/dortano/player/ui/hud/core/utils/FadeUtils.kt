package com.dortano.player.ui.hud.core.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** A view a HUD fades; it fades back in only while [canFadeIn] holds. */
class FadeableView(val view: View, val canFadeIn: () -> Boolean = { true })

/** An animator taking the view's alpha to [alpha] (not started). */
fun View.alphaAnimator(alpha: Float): ObjectAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, this.alpha, alpha)

/** Fades [views] out together (started). */
fun fadeOutViews(views: List<FadeableView>): AnimatorSet = fade(views.map { it.view.alphaAnimator(0f) })

/** Fades back in those of [views] that may show now (started). */
fun fadeInViews(views: List<FadeableView>): AnimatorSet = fade(views.filter { it.canFadeIn() }.map { it.view.alphaAnimator(1f) })

private fun fade(animators: List<ObjectAnimator>) = AnimatorSet().apply {
    playTogether(animators.toList<android.animation.Animator>())
    duration = FADE_DURATION_MS
    start()
}

private const val FADE_DURATION_MS = 300L
