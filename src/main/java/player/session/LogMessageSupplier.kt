package player.session

/** Names the session that a startup report is logged for. */
class LogMessageSupplier(val sessionId: String)
