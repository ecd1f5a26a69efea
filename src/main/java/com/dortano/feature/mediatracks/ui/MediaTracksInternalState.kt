package com.dortano.feature.mediatracks.ui

import tracks.Track

/** What a media tracks view shows: its audio and subtitle tracks, and which of its scroll arrows. */
internal data class MediaTracksInternalState(
    val audios: List<Track> = emptyList(),
    val subtitles: List<Track> = emptyList(),
    val arrows: Arrows = Arrows(),
) {
    /** An arrow shows where its list has tracks out of sight. */
    data class Arrows(
        val audiosStartVisible: Boolean = false,
        val audiosEndVisible: Boolean = false,
        val subtitlesStartVisible: Boolean = false,
        val subtitlesEndVisible: Boolean = false,
    )
}
