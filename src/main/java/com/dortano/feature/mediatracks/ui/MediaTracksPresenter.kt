package com.dortano.feature.mediatracks.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tracks.Track

/**
 * Presenter of a [MediaTracksView]: the tracks it lists and, from the range of each list in sight,
 * whether its arrows show (an arrow where tracks are out of sight). A "see more" shows every track
 * of its list; the lists are whole, so there is nothing more to show.
 */
internal class MediaTracksPresenter @Inject constructor() {
    private val _state = MutableStateFlow(MediaTracksInternalState())
    val state: StateFlow<MediaTracksInternalState> = _state.asStateFlow()

    fun setAudios(audios: List<Track>) = _state.update { it.copy(audios = audios) }

    fun setSubtitles(subtitles: List<Track>) = _state.update { it.copy(subtitles = subtitles) }

    fun onAudioSeeMore() = Unit

    fun onSubtitleSeeMore() = Unit

    fun updateAudiosVisibleRange(first: Int, last: Int) = _state.update {
        it.copy(arrows = it.arrows.copy(audiosStartVisible = first > 0, audiosEndVisible = last in 0 until it.audios.lastIndex))
    }

    fun updateSubtitlesVisibleRange(first: Int, last: Int) = _state.update {
        it.copy(arrows = it.arrows.copy(subtitlesStartVisible = first > 0, subtitlesEndVisible = last in 0 until it.subtitles.lastIndex))
    }

    /** The view's content was hidden: the arrows start over when it shows again. */
    fun stop() = _state.update { it.copy(arrows = MediaTracksInternalState.Arrows()) }

    fun start() = Unit

    fun onDestroy() = Unit
}
