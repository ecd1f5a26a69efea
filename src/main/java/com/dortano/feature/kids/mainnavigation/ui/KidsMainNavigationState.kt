package com.dortano.feature.kids.mainnavigation.ui

import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.planpicker.ui.model.PlanPickerSection

/**
 * What the kids' main screen shows: the selected bottom tab ([tabs]), the plan picker's section
 * (None hides it) and whether the screen takes back presses (only away from home).
 */
data class KidsMainNavigationState(
    val tabs: MainNavigationSection = MainNavigationSection.HOME,
    val planPicker: PlanPickerSection = PlanPickerSection.None,
    val backEnabled: Boolean = false,
)
