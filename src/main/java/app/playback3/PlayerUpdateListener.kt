package app.playback3

/**
 * Hears the TV player's updates ([PlayerEventDispatcher]): a number or text under the update's
 * name (e.g. the state as a PlayerStates ordinal, the position in seconds, an ad break's start).
 */
interface PlayerUpdateListener {
    fun onUpdate(updateName: String, value: Double)

    fun onUpdate(updateName: String, value: Long)

    fun onUpdate(updateName: String, value: Int)

    fun onUpdate(updateName: String, value: String)
}
