package com.dortano.feature.profiles.ui.whoswatching

/**
 * What the who's-watching screen shows: the carousel's [items] (avatars, then the title item),
 * the page to start on, and whether a profile switch is under way.
 */
data class WhosWatchingState(
    val items: List<Any>,
    val selectedPosition: Int,
    val isSwitchingProfile: Boolean = false,
)
