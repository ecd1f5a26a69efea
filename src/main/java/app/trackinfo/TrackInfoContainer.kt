package app.trackinfo

import app.track.TrackInfo
import app.track.TrackType2
import java.util.concurrent.ConcurrentHashMap

/**
 * The tracks last reported by the player, by id, and the selected one of each type. A track
 * listener refills it on every tracks change; readers may be on other threads.
 */
class TrackInfoContainer {
    val tracksByType = ConcurrentHashMap<TrackType2, TrackInfo>()
    val videoTracks = ConcurrentHashMap<String, TrackInfo>()
    val textTracks = ConcurrentHashMap<String, TrackInfo>()
    val otherTracks = ConcurrentHashMap<String, TrackInfo>()

    @Volatile
    var selectedAudioTrack: TrackInfo? = null
}
