package app.playback.event

/**
 * The stages of loading the add-ons. The first constant starts a milestone span and the last one ends it.
 */
enum class AddonEventType {
    Loading,
    Loaded,
}
