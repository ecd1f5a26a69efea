package com.dortano.ui.core

import com.fenrario.dortano.R

/**
 * Theme attributes of the core components (res/values/attrs_selnelix.xml), set by the app theme.
 */
object CoreThemeAttributes {
    val liveBadgeTextColor: Int = R.attr.liveBadgeTextColor
    val upcomingBadgeTextColor: Int = R.attr.upcomingBadgeTextColor
}
