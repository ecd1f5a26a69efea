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

    fun hideBackground(view: ProfileBackgroundView) {
        view.showGradient(false)
    }
}
