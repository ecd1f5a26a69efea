package app.track

import L0.u_2

/**
 * A data class, so two helpers are equal when their selectors are equal.
 */
data class TrackSelectionHelper(val selector: u_2)
