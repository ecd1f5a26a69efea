package app.track

/**
 * A track found in the player's tracks, keyed by id and backed by the group and index it came from.
 */
interface TrackInfo {
    val id: String

    fun getTrackData(): TrackData
}
