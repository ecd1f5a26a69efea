package pin

/** What a user does with the PIN section. */
sealed interface PinSectionEvent {
    /** The persona is to be PIN-protected, or no longer. */
    data class PinSelected(val isPinProtected: Boolean) : PinSectionEvent
}
