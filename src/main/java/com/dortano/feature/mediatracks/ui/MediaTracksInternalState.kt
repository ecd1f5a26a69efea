package com.dortano.feature.mediatracks.ui

import tracks.Track

/** What a media tracks view shows: its audio and subtitle rows, and which of its scroll arrows. */
internal data class MediaTracksInternalState(
    val audios: List<MediaTracksItem> = emptyList(),
    val subtitles: List<MediaTracksItem> = emptyList(),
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

/** A cell of a row: a track, or the "see more" that shows the rest of the row's tracks. */
internal sealed interface MediaTracksItem {
    data class TrackItem(val track: Track) : MediaTracksItem
    data object SeeMore : MediaTracksItem
}
