package player.session

/**
 * The playout rules an add-on state change hands to the session listener; the session passes it
 * on unread.
 */
open class PlaylistController
