package playlistmodel

/** Whether a session plays alone or as one of a playlist's sessions sharing one player. */
enum class SessionMode {
    SINGLE_SESSION,
    MULTIPLE_SESSION,
}
