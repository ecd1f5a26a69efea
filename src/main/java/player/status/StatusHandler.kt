package player.status

import player.session.DelayedRebufferingStatus

/** What the session state machine does when it dispatches [status]: [handler] gets the status's payload. */
class StatusHandler(val status: DelayedRebufferingStatus, val handler: (Any?) -> Unit)
