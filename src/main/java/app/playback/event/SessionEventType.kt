package app.playback.event

/**
 * The stages of a playback session from its start until it plays. The first constant starts a milestone span and the last one ends it.
 */
enum class SessionEventType {
    Started,
    AdvertisingReady,
    Playing,
}
