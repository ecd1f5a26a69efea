package com.dortano.feature.mainnavigation.ui

import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.planpicker.ui.model.PlanPickerSection

/**
 * What the main screen shows: the selected bottom tab, the plan picker's section (None hides it)
 * and whether the screen takes back presses (only away from home: back on home leaves the app).
 */
data class MainNavigationState(
    val bottomTabsSelection: MainNavigationSection = MainNavigationSection.HOME,
    val downloadsTabsSelection: PlanPickerSection = PlanPickerSection.None,
    val backPressedEnabled: Boolean = false,
)
