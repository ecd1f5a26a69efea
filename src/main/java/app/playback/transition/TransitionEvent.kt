package app.playback.transition

/**
 * An event a playback state could not take: what the state machine logs when a state receives an
 * event it has no transition for (its message names the state and the event).
 */
class TransitionEvent(message: String) : Exception(message)
