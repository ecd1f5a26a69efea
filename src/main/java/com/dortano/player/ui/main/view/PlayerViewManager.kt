package com.dortano.player.ui.main.view

import android.content.Context
import android.view.ViewGroup
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

/** Keeps a screen's [PlayerView] (made in its activity on first use) and moves it between containers. */
class PlayerViewManager @Inject constructor(@ActivityContext private val context: Context) {

    private val lazyPlayerView = lazy { PlayerView(context) }
    val playerView: PlayerView by lazyPlayerView

    /** Puts the player view in [container], taking it out of any other parent. */
    fun attachTo(container: ViewGroup) {
        val parent = playerView.parent as? ViewGroup
        if (parent === container) return
        parent?.removeView(playerView)
        container.addView(playerView)
    }

    /** Ends the player view (its HUD and presenter) and takes it off screen. */
    fun release() {
        if (!lazyPlayerView.isInitialized()) return
        playerView.destroy()
        (playerView.parent as? ViewGroup)?.removeView(playerView)
    }
}
