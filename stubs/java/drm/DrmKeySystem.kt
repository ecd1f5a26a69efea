package drm

import androidx.media3.common.C
import java.util.UUID

/**
 * Stand-in for the player library's DRM key system (the library is not served): the DRM schemes a
 * helio Asset can name, each with the scheme UUID media3 uses for it.
 */
enum class DrmKeySystem(val uuid: UUID) {
    WIDEVINE(C.WIDEVINE_UUID),
    PLAYREADY(C.PLAYREADY_UUID),
}
