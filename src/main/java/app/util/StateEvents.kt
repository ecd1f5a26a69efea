package app.util

import app.playback.state.PlaybackSessionState
import app.playback.transition.TransitionEvent
import app.util3.AppUtils

/** Reports that this state received an event it has no transition for. */
fun PlaybackSessionState.reportUnhandled() = AppUtils.reportUnhandled(this)

/** Logs [error] (or, when null, an unhandled-event report) under this state's name. */
fun PlaybackSessionState.logError(error: TransitionEvent?) = AppUtils.logError(this, error)
