package playlist

/** The role one item's session has in its playlist. */
enum class SessionState {
    ACTIVE,
    PREPARING,
    INACTIVE,
    PRELOADING,
    ERRORED,
    ;

    /** Whether this is the session that has the player. */
    val isActive: Boolean
        get() = this == ACTIVE
}
