package player.status

import player.session.SessionStatus

/** What the session state machine does when it dispatches [status]: [handler] gets the status's payload. */
class StatusHandler(val status: SessionStatus, val handler: (Any?) -> Unit)
