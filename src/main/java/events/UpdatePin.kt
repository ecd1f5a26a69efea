package events

/**
 * Event hub event: a profile screen has been drawn, so the PIN state may be updated.
 */
object UpdatePin
