package com.dortano.feature.mainnavigation.models

/**
 * The sections of the main screen, one per bottom tab, in the order the tabs show them.
 */
enum class MainNavigationSection {
    HOME,
    CHANNELS,
    SEARCH,
    DOWNLOADS,
}
