package com.dortano.legacy.monolith.pdp.epoxy.models

import android.view.View
import android.view.ViewGroup
import com.dortano.legacy.monolith.pdp.epoxy.view.HeroCarouselView
import com.fenrario.dortano.R

/**
 * The hero's trailer: holds the page's trailer view, sized to the trailer's aspect ratio, while the
 * page has a trailer ([url]); without one it takes no room. A click on it goes to [onPlayerClick].
 */
class HeroTrailerModel : PdpModel(R.layout.pdp_hero_trailer) {

    private var exitingPlayback = false
    private var playerView: HeroCarouselView? = null
    private var onPlayerClick: () -> Unit = {}
    private var url: String? = null
    private var playing = false
    private var loading = false
    private var aspectRatio = 16f / 9f

    fun exitingPlayback(exiting: Boolean) { exitingPlayback = exiting }
    fun playerView(view: HeroCarouselView) { playerView = view }
    fun onPlayerClick(listener: () -> Unit) { onPlayerClick = listener }
    fun url(url: String?) { this.url = url }
    fun playing(playing: Boolean) { this.playing = playing }
    fun loading(loading: Boolean) { this.loading = loading }
    fun aspectRatio(ratio: Float) { aspectRatio = ratio }

    override fun state(): List<Any?> = listOf(exitingPlayback, playerView, url, playing, loading, aspectRatio)

    override fun bindView(view: View) {
        val container = view as ViewGroup
        val player = playerView
        val shown = url != null && !exitingPlayback && player != null
        container.visibility = if (shown) View.VISIBLE else View.GONE
        if (!shown || player == null) return
        (player.parent as? ViewGroup)?.takeIf { it !== container }?.removeView(player)
        if (player.parent == null) container.addView(player)
        val width = container.resources.displayMetrics.widthPixels
        player.layoutParams = player.layoutParams.apply { height = (width / aspectRatio).toInt() }
        player.setOnClickListener { onPlayerClick() }
    }
}
