package com.dortano.feature.profiles.ui

import androidx.lifecycle.ViewModel
import com.dortano.ui.core.components.GradientPosition

/**
 * State the profile screens of one activity share: the background gradient's centre, so that it
 * stays in place from one screen to the next.
 */
class ProfilesViewModel : ViewModel() {
    var gradientPosition: GradientPosition = GradientPosition(.5f, .5f)
}
