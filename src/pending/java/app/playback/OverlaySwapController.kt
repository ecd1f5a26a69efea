/*
 * Switches playback between two players that share one layout, hiding the primary video under an
 * overlay while the initial player is active. The constructor attaches the adapter to the primary
 * view and finds or inserts the tagged overlay in its parent. It then gives the initial player the
 * secondary view, blocks its playback and shrinks that view to nothing. setPlayer moves listeners
 * and volume from state to the next player. It also resizes both views and toggles the overlay,
 * depending on whether the initial player is leaving or arriving.
 */
package app.playback

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.display.VideoViewProvider
import app.player2.ExoPlayerAdapter
import app.player2.PlayerItemWrapper
import playback.PlayerControlView
import app.views.VideoViewHolder

class OverlaySwapController(
    holder: VideoViewProvider,
    exoPlayerAdapter: ExoPlayerAdapter,
    initialInstance: PlayerItemWrapper
) :
    AbstractPlayerEncoder(exoPlayerAdapter) {

    companion object {

        @JvmStatic
        fun View.applyLayoutParams(width: Int, height: Int, margin: Int) {
            // The view's current layout params must be MarginLayoutParams or the cast throws.
            // Assigning them back makes the view lay out again with the new size.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.width = width
            lp.height = height
            lp.setMargins(margin, margin, margin, margin)
            layoutParams = lp
        }

        /**
         * Alpha 0xFE makes the overlay nearly opaque black.
         */
        @JvmField
        val OVERLAY_COLOR = Color.argb(0xFE, 0, 0, 0)
    }

    @JvmField
    val player = initialInstance
    @JvmField
    val overlay: View

    init {
        val viewHolder = holder as VideoViewHolder
        val videoHideView = viewHolder.primaryView()
        // reuse the overlay view found by its tag, or create it in the same parent
        exoPlayerAdapter.attachView(videoHideView)
        val playerOverlayParent = videoHideView.parent as ViewGroup
        overlay = playerOverlayParent.findViewWithTag("DoubleInstanceSwapController_overlay")
            ?: View(videoHideView.context).also {
                it.setBackgroundColor(OVERLAY_COLOR)
                it.visibility = View.GONE
                it.tag = "DoubleInstanceSwapController_overlay"
                // The overlay is inserted directly after the hidden video view, so it draws above it.
                playerOverlayParent.addView(
                    it,
                    playerOverlayParent.indexOfChild(videoHideView) + 1,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }

        val currentVideoContainer = viewHolder.secondaryView()!!
        initialInstance.player.setVideoView(currentVideoContainer)
        initialInstance.playbackAllowed = false
        // A zero-size view keeps the initial player's output out of sight until setPlayer swaps to
        // it.
        currentVideoContainer.applyLayoutParams(0, 0, 0)
    }

    override fun setPlayer(nextPlayer: PlayerControlView) {
        // Swapping to the player already in use is rejected with IllegalArgumentException.
        if (isPlayer(nextPlayer)) {
            throw IllegalArgumentException("PlayerSwapController must swap to a different player than what is currently set.")
        }
        state.hide()
        val videoHideView = state.playerView!!
        val videoShowView = nextPlayer.playerView!!
        // Listeners are detached from the outgoing player and handed to the next one. Their
        // subtitle cues are cleared first, so old subtitles do not stay on screen.
        val currentListeners = state.eventListener()
        state.setEventListener(null)
        if (currentListeners != null) {
            currentListeners.subtitleView.setCues(emptyList())
        }
        nextPlayer.addListener(currentListeners)
        val initialVolume = state.getVolume()
        // The outgoing player is muted, and its volume is restored on the next player once the
        // layout is switched.
        state.setVolume(0f)

        // When the initial player leaves, the overlay goes away, the initial player's view
        // collapses and the other view fills the parent.
        if (state == player) {
            overlay.visibility = View.GONE
            videoHideView.applyLayoutParams(0, 0, 0)
            videoShowView.applyLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
        }
        // When the initial player returns, its view fills the parent with a 1-pixel margin, the
        // overlay is shown and the other view shrinks to 1x1.
        if (nextPlayer == player) {
            overlay.visibility = View.VISIBLE
            videoShowView.applyLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
            )
            videoHideView.applyLayoutParams(1, 1, 0)
        }

        nextPlayer.setVolume(initialVolume)
        nextPlayer.setPlayWhenReady(true)
        state = nextPlayer
        state.show()
    }
}
