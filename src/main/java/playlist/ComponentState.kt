package playlist

/**
 * Where one item's session stands inside the playlist: the active states (waiting for its playout,
 * playout received, playing), the preload states (waiting for the playout, reset, playout received,
 * preload requested, preloading, preloaded), INACTIVE (no session yet) and ERRORED. The playlist
 * picks each item's next start action by this order.
 */
enum class ComponentState {
    WAITING_FOR_CONTENT_ACTIVE,
    RECEIVED_CONTENT_ACTIVE,
    ACTIVE,
    WAITING_FOR_CONTENT_PRELOAD,
    RESET_TO_RECEIVED_CONTENT_PRELOAD,
    RECEIVED_CONTENT_PRELOAD,
    PRELOAD_REQUESTED,
    PRELOADING,
    PRELOADED,
    INACTIVE,
    ERRORED,
}
