package com.fenrario.dortano.player.tracks

import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.TextTrackFormat
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

/**
 * Responsible for tracking WebVTT subtitles, including those that are forced
 */
class WebvttTrackManager(private val playerEngineItem: PlayerEngineItem) : PlayerEngineItemListener {
    companion object {
        const val TAG = "WebvttTrackManager"
    }

    private var currentSelectedWebvttSubtitleTrack: TextTrackMetaData? = null
    private var currentSubtitleTracks: List<TextTrackMetaData>? = null

    /**
     * Caches the selected WebVTT text track and restores it when the track list changes.
     */
    override fun onTracksChanged(
        audioTracks: List<AudioTrackMetaData>,
        subtitleTracks: List<TextTrackMetaData>,
    ) {
        currentSubtitleTracks = subtitleTracks

        //Set previous TextTrack if one currently selected
        val previousTextTrack = currentSelectedWebvttSubtitleTrack
        if (previousTextTrack != null) {
            // Matches on language, forced flag and format rather than id, so an equivalent track
            // in the new list is found even if its id differs.
            val subtitleToAutoSelect = subtitleTracks.find {

                //Match characteristics of previously selected WebVTT subtitle
                it.language == previousTextTrack.language &&
                    it.forced == previousTextTrack.forced &&
                    it.format == previousTextTrack.format
            }
            if (subtitleToAutoSelect != null) {
                playerEngineItem.selectSubtitle(subtitleToAutoSelect.id)
                // Returning here leaves the cache holding the earlier track's metadata and skips
                // adopting the engine's own selection.
                return
            }
        }

        // Subtitle track not found in new list – capture any forced WebVTT track that the player engine has selected
        val selectedTrack = subtitleTracks.find { it.isSelected && it.forced && it.format == TextTrackFormat.WebVTT }
        if (selectedTrack != null) {
            // Subtitle not found to reinstate. Cache the WVTT that the PlayerEngine has switched to
            currentSelectedWebvttSubtitleTrack = selectedTrack
        }
    }

    fun onSubtitlesDisabled() {
        currentSelectedWebvttSubtitleTrack = null
    }

    fun onTextTrackSet(trackId: Int) {
        // Becomes null when the id is absent from the last track list, is not WebVTT, or no list
        // has arrived yet, which stops later restores.
        currentSelectedWebvttSubtitleTrack = findWebvttTextTrackById(trackId)
    }

    private fun findWebvttTextTrackById(trackId: Int): TextTrackMetaData? {
        return currentSubtitleTracks?.find { it.id == trackId && it.format == TextTrackFormat.WebVTT }
    }
}
