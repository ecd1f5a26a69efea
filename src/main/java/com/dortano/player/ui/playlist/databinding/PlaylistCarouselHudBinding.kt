package com.dortano.player.ui.playlist.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import com.dortano.feature.chromecast.ui.button.ChromecastButton
import com.dortano.feature.mediatracks.ui.MediaTracksView
import com.dortano.player.ui.adcountdown.AdBreakCountdownView
import com.dortano.player.ui.fastforwardbutton.LegacyFastForwardButton
import com.dortano.player.ui.resumepausebutton.LegacyResumePauseButton
import com.dortano.player.ui.rewindbutton.LegacyRewindButton
import com.dortano.player.ui.scrubbar.ScrubBarWithAds
import com.dortano.player.ui.soundbutton.LegacySoundButton
import com.dortano.player.ui.streamingsettings.StreamingSettingsView
import com.fenrario.dortano.R

/** View binding of res/layout/playlist_carousel_hud.xml (the carousel's HUD, its root [clPlaylistHud]). */
class PlaylistCarouselHudBinding private constructor(
    val clPlaylistHud: ConstraintLayout,
    val viewOverlay: View,
    val txtPlaylistName: TextView,
    val btnClose: View,
    val btnCast: ChromecastButton,
    val btnSound: LegacySoundButton,
    val txtItemTitle: TextView,
    val txtItemData: TextView,
    val btnRewind: LegacyRewindButton,
    val btnResumePause: LegacyResumePauseButton,
    val btnForward: LegacyFastForwardButton,
    val lsPlaylistLoadingSpinner: ContentLoadingProgressBar,
    val scrubBar: ScrubBarWithAds,
    val txtProgressDuration: TextView,
    val btnPlayerZoom: ImageView,
    val btnMediaTracks: View,
    val btnStreamingSettings: View,
    val viewMediaTracks: MediaTracksView,
    val viewStreamingSettings: StreamingSettingsView,
    val adBreakCountdown: AdBreakCountdownView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = clPlaylistHud

    companion object {
        @JvmStatic
        fun bind(rootView: View): PlaylistCarouselHudBinding = PlaylistCarouselHudBinding(
            rootView as ConstraintLayout,
            requireView(rootView, R.id.viewOverlay),
            requireView(rootView, R.id.txtPlaylistName),
            requireView(rootView, R.id.btnClose),
            requireView(rootView, R.id.btnCast),
            requireView(rootView, R.id.btnSound),
            requireView(rootView, R.id.txtItemTitle),
            requireView(rootView, R.id.txtItemData),
            requireView(rootView, R.id.btnRewind),
            requireView(rootView, R.id.btnResumePause),
            requireView(rootView, R.id.btnForward),
            requireView(rootView, R.id.lsPlaylistLoadingSpinner),
            requireView(rootView, R.id.scrubBar),
            requireView(rootView, R.id.txtProgressDuration),
            requireView(rootView, R.id.btnPlayerZoom),
            requireView(rootView, R.id.btnMediaTracks),
            requireView(rootView, R.id.btnStreamingSettings),
            requireView(rootView, R.id.viewMediaTracks),
            requireView(rootView, R.id.viewStreamingSettings),
            requireView(rootView, R.id.adBreakCountdown),
        )

        private fun <T : View> requireView(rootView: View, id: Int): T = rootView.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
