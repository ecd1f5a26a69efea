package drm

/** The DRM system a stream is licensed by. */
enum class DrmSystem {
    Widevine,
    PlayReady,
}
