package com.sky.core.player.sdk.data

/** Why the play server wants a PIN before it plays, and how many attempts were made so far. */
data class PinRequiredInfo(val reason: String, val pinAttempts: Int)

/** The listener's answer to a PIN request: the PIN entered, a PIN that overrides, or a cancel. */
class PinResponseCompletable(
    val onPinSet: (String) -> Unit,
    val onOverridePin: (String) -> Unit,
    val onPinCancelled: () -> Unit,
)

/** An event of the session's stream, and whether it carries events that need a PIN. */
data class EventData(val containsMandatoryPinEvents: Boolean = false) {
    fun propagateContainsMandatoryPinEvents(contains: Boolean): EventData = copy(containsMandatoryPinEvents = contains)
}
