package app.track

/**
 * Any track reported to a track listener; video and text tracks narrow it further.
 */
interface Track2 : TrackInfo
