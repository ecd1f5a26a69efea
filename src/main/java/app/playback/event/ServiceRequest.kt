package app.playback.event

/**
 * The stages of a request to a service (OVP, DRM, VAC): first sent, then answered. The first constant starts a milestone span and the last one ends it.
 */
enum class ServiceRequest {
    Requesting,
    Responded,
}
