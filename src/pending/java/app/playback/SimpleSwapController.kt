/*
 * Swaps playback between players by moving the current player's view, listeners and volume onto
 * the next one. currentPlayer must be assigned before getPlayer or setPlayer is called, or the
 * lateinit access throws.
 */
package app.playback

import playback.PlayerControlView

class SimpleSwapController(exoPlayerAdapter: Any) : AbstractPlayerEncoder(exoPlayerAdapter) {

    lateinit var currentPlayer: PlayerControlView

    override fun getPlayer(): PlayerControlView {
        return currentPlayer
    }

    override fun setPlayer(nextPlayer: PlayerControlView) {
        // Swapping to the same player throws.
        if (isPlayer(nextPlayer)) {
            throw IllegalArgumentException("PlayerSwapController must swap to a different player than what is currently set.")
        }

        val mCurrentPlayer = currentPlayer
        mCurrentPlayer.hide()
        val currentView = mCurrentPlayer.playerView!!
        mCurrentPlayer.showController()

        // Subtitle cues are cleared so the listeners' subtitle view starts empty for the next
        // player.
        val currentListeners = mCurrentPlayer.eventListener()
        mCurrentPlayer.setEventListener(null)
        if (currentListeners != null) {
            currentListeners.subtitleView.setCues(emptyList())
        }


        nextPlayer.addListener(currentListeners)

        val initialVolume = mCurrentPlayer.getVolume()
        mCurrentPlayer.setVolume(0f)

        // The incoming player takes over the outgoing player's view, then gets the saved volume
        // and starts playing.
        nextPlayer.attachView(currentView)

        nextPlayer.setVolume(initialVolume)
        nextPlayer.setPlayWhenReady(true)

        currentPlayer = nextPlayer
        currentPlayer.show()
    }

}
