package player.session

/** Told when a buffering timer runs out before buffering ended. */
fun interface BufferingTimerListener {
    fun onBufferingTimeout()
}
