package com.dortano.feature.mainnavigation.ui.bottomtabs

import com.dortano.feature.mainnavigation.models.MainNavigationSection

/**
 * What the bottom tabs report: the user tab tapped, a section's tab tapped (first time or again),
 * and a section's screen shown.
 */
class BottomTabsCallbacks(
    val onUserTabClicked: () -> Unit,
    val onTabSelected: (MainNavigationSection) -> Unit,
    val onTabReselected: (MainNavigationSection) -> Unit,
    val onScreenLoaded: (MainNavigationSection) -> Unit,
) {
    companion object {
        /** The kids' main screen's name for the user tab's callback. */
        operator fun invoke(
            onUserTabClick: () -> Unit,
            onTabSelected: (MainNavigationSection) -> Unit,
            onTabReselected: (MainNavigationSection) -> Unit,
            onScreenLoaded: (MainNavigationSection) -> Unit,
        ) = BottomTabsCallbacks(onUserTabClick, onTabSelected, onTabReselected, onScreenLoaded)
    }
}
