/*
 * Holds one session's components, if any, its SessionState and mutable ComponentState.
 */
package playlist

internal data class PlaylistStateData(
    val components: SessionComponents?,
    val sessionState: SessionState,
    var sessionStateInternal: ComponentState)
