/*
 * Appends firstLine, then one indented line per track with its index, class name and toString,
 * then a newline. An empty list adds only firstLine and the newline.
 */
package app.tracks

import com.sky.core.player.sdk.common.downloads.Track

object TrackListDumper {
    fun appendTrackList(sb: StringBuilder, trackList: ArrayList<Track>, firstLine: String) {
        with(sb) {
            append(firstLine)

            trackList.withIndex().forEach { indexedTrack: IndexedValue<Track> ->
                append("\n    [${indexedTrack.index}] ${indexedTrack.value::class.java.simpleName}: ${indexedTrack.value}")
            }

            appendLine()
        }
    }
}
