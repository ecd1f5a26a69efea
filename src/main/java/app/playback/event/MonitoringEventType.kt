package app.playback.event

/**
 * Startup monitoring stops while paused (for example waiting for user input) and starts again when resumed. The first constant starts a milestone span and the last one ends it.
 */
enum class MonitoringEventType {
    Paused,
    Resumed,
}
