package com.dortano.legacy.monolith.pdp.epoxy.models

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.airbnb.epoxy.ModelGroupHolder
import com.fenrario.dortano.R
import pdparea.PdpArea

/**
 * The details page's hero area: its trailer, metadata and buttons. On a move to the other area it
 * fades out (to the collections) or in (to the hero) once, then tells [onAnimationUsed].
 */
class HeroModelGroup(private val onAnimationUsed: () -> Unit) : EpoxyModelGroup(R.layout.pdp_hero_group) {

    private var animateTransitionToArea: PdpArea? = null
    private var checks = false

    fun area(key: String) {
        id(key)
    }

    fun animateTransitionToArea(area: PdpArea?) { animateTransitionToArea = area }
    fun checks(checks: Boolean) { this.checks = checks }

    fun add(model: EpoxyModel<*>) = addModel(model)

    override fun bind(holder: ModelGroupHolder) {
        super.bind(holder)
        val area = animateTransitionToArea ?: return
        holder.rootView.animate().alpha(if (area == PdpArea.HERO) 1f else 0f).setDuration(ANIMATION_MS)
        onAnimationUsed()
    }

    override fun equals(other: Any?): Boolean =
        other is HeroModelGroup && super.equals(other) && other.animateTransitionToArea == animateTransitionToArea && other.checks == checks

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + animateTransitionToArea.hashCode()) + checks.hashCode()

    private companion object {
        const val ANIMATION_MS = 500L
    }
}
