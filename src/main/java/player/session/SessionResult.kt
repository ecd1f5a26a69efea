package player.session

/** How starting a session ended when it did not give a playout: an exception, or a PIN that is needed. */
abstract class SessionResult
