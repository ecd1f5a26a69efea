package pinprompt

/**
 * The PIN prompt: the maturity rating of what the PIN unlocks ([rating]; null: none told) and
 * whether the last PIN entered was refused ([isError]).
 */
data class PinPromptState(
    val rating: String? = null,
    val isError: Boolean = false,
) {
    fun withRating(rating: String): PinPromptState = copy(rating = rating)
}

/** What the user does at the PIN prompt. */
sealed class PinPromptEvent {
    /** All digits of a PIN are entered: [pin]. */
    data class PinEntered(val pin: String) : PinPromptEvent()

    data object Cancel : PinPromptEvent()
}
