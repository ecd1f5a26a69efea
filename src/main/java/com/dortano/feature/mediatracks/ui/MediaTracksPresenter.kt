package com.dortano.feature.mediatracks.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import tracks.Track

/**
 * Presenter of a [MediaTracksView]: the tracks it lists and, from the range of each list in sight,
 * whether its arrows show (an arrow where tracks are out of sight). A list of more than
 * [SHOWN_TRACKS] shows its first ones and a "see more", which shows the rest.
 */
internal class MediaTracksPresenter @Inject constructor() {
    private val _state = MutableStateFlow(MediaTracksInternalState())
    val state: StateFlow<MediaTracksInternalState> = _state.asStateFlow()

    private var audios = emptyList<Track>()
    private var subtitles = emptyList<Track>()
    private var allAudios = false
    private var allSubtitles = false

    fun setAudios(audios: List<Track>) {
        this.audios = audios
        _state.update { it.copy(audios = items(audios, allAudios)) }
    }

    fun setSubtitles(subtitles: List<Track>) {
        this.subtitles = subtitles
        _state.update { it.copy(subtitles = items(subtitles, allSubtitles)) }
    }

    fun onAudioSeeMore() {
        allAudios = true
        setAudios(audios)
    }

    fun onSubtitleSeeMore() {
        allSubtitles = true
        setSubtitles(subtitles)
    }

    private fun items(tracks: List<Track>, all: Boolean): List<MediaTracksItem> =
        if (all || tracks.size <= SHOWN_TRACKS) tracks.map(MediaTracksItem::TrackItem)
        else tracks.take(SHOWN_TRACKS).map(MediaTracksItem::TrackItem) + MediaTracksItem.SeeMore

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

    private companion object {
        const val SHOWN_TRACKS = 3
    }
}
