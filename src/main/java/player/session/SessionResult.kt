package player.session

/** How asking for a session's playout ended: the playout, an exception, or a PIN that is needed. */
abstract class SessionResult
