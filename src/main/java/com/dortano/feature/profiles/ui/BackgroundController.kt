package com.dortano.feature.profiles.ui

import com.dortano.ui.core.components.GradientPosition

/**
 * Draws the profile screens' gradient background where [profilesViewModel] keeps its centre.
 */
class BackgroundController(private val profilesViewModel: ProfilesViewModel) {

    fun setGradientPosition(view: ProfileBackgroundView, position: GradientPosition) {
        profilesViewModel.gradientPosition = position
        view.setGradientCenter(position.centerHorizontalPercentage, position.centerVerticalPercentage)
    }

    fun applyPosition(view: ProfileBackgroundView, position: GradientPosition) = setGradientPosition(view, position)

    fun startGradient(view: ProfileBackgroundView) {
        val position = profilesViewModel.gradientPosition
        view.setGradientCenter(position.centerHorizontalPercentage, position.centerVerticalPercentage)
        view.showGradient(true)
    }

    fun attachBackground(view: ProfileBackgroundView) = startGradient(view)

    fun refresh(view: ProfileBackgroundView) = startGradient(view)

    fun onTransitionEnd(view: ProfileBackgroundView) = startGradient(view)

    fun animateGradient(view: ProfileBackgroundView) = startGradient(view)

    fun animateIn(view: ProfileBackgroundView) = startGradient(view)

    fun applyBackground(target: ProfileBackgroundView) = startGradient(target)

    fun bind(view: ProfileBackgroundView) = startGradient(view)

    fun updateGradient(view: ProfileBackgroundView, position: GradientPosition) = setGradientPosition(view, position)

    fun moveGradient(view: ProfileBackgroundView, position: GradientPosition) = setGradientPosition(view, position)

    fun setPosition(view: ProfileBackgroundView, position: GradientPosition) = setGradientPosition(view, position)

    fun showBackground(view: ProfileBackgroundView, position: GradientPosition) {
        setGradientPosition(view, position)
        startGradient(view)
    }

    fun updateBackground(view: ProfileBackgroundView) = startGradient(view)

    fun hideBackground(view: ProfileBackgroundView) {
        view.showGradient(false)
    }
}
