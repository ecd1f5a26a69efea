package com.dortano.player.ui.hud.vod

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.dortano.player.model.SkipIntroMarkers
import com.dortano.player.ui.hud.HudView
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.playbackcomponents.skipintrorecapbutton.SkipIntroRecapButton
import com.dortano.ui.playbackcomponents.skipintrorecapbutton.SkipMarkerUiState
import com.fenrario.dortano.R

/**
 * The HUD over a VOD item's video, in the full player or ([isMiniPlayer]) the mini player: the
 * item's title, and while the playback is within the item's intro (or recap) as its skip markers
 * ([SkipIntroMarkers], in milliseconds) have it, the skip button, which seeks to the marker's seek point.
 */
class VodHud(
    context: Context,
    hudLifecycle: LifecycleOwner,
    val isMiniPlayer: Boolean,
) : HudView(context, hudLifecycle) {

    private val skipButton = SkipIntroRecapButton(context).apply { id = R.id.playerSkipIntroRecapButton }

    /** The seek point of the marker the button offers now. */
    private var seekPoint: Long? = null

    init {
        addTitle()
        addView(
            skipButton,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                bottomMargin = resources.getDimensionPixelSize(R.dimen.player_skip_button_margin)
            },
        )
        playerViewModel?.let { viewModel ->
            skipButton.setOnClickListener { seekPoint?.let { viewModel.session?.seek(it) } }
            viewModel.position.collectWithLifecycle(hudLifecycle) { position ->
                val markers = viewModel.item?.videoMetadata?.skipIntroMarkers
                val (label, point) = markers?.skipAt(position) ?: (null to null)
                seekPoint = point
                skipButton.setSkipMarkerUiState(label?.let { SkipMarkerUiState(context.getString(it)) })
            }
        }
    }

    /** The skip the markers offer at [position]: its label and seek point (null outside the intro and recap). */
    private fun SkipIntroMarkers.skipAt(position: Long): Pair<Int, Long>? = when {
        hasIntroMarkers && position >= startOfIntro && position < hideSkipIntro -> R.string.player_skip_intro to seekPointIntro.toLong()
        hasRecapMarkers && position >= startOfRecap && position < hideSkipRecap -> R.string.player_skip_recap to seekPointRecap.toLong()
        else -> null
    }
}
