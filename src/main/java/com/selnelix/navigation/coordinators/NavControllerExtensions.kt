package com.selnelix.navigation.coordinators

import androidx.annotation.IdRes
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/** The back stack's entry of the destination [id]; null when it is not on the back stack. */
fun NavController.getBackStackEntryOrNull(@IdRes id: Int): NavBackStackEntry? =
    try {
        getBackStackEntry(id)
    } catch (e: IllegalArgumentException) {
        null
    }

/**
 * Navigates as [directions] say, with [navOptions] in place of the action's own when given; a
 * navigation the current screen cannot take (a second tap after the screen already moved on) is
 * left out rather than failing.
 */
fun NavController.safeNavigate(directions: NavDirections, navOptions: NavOptions? = null) =
    safeNavigateWithExtras(directions, navOptions, null)

/** [safeNavigate] with the navigator's [extras] (shared elements). */
fun NavController.safeNavigateWithExtras(directions: NavDirections, navOptions: NavOptions?, extras: Navigator.Extras?) {
    val current = currentDestination ?: return
    // As the controller looks a destination up: in the graph of the current screen, then its parents.
    val currentGraph = current as? NavGraph ?: current.parent ?: graph
    if (current.getAction(directions.actionId) == null && currentGraph.findNode(directions.actionId) == null) return
    navigate(directions.actionId, directions.arguments, navOptions, extras)
}
