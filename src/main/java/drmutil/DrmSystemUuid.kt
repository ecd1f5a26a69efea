package drmutil

import androidx.media3.common.C
import drm.DrmSystem
import java.util.UUID

/** The media3 scheme UUID of this DRM system. */
fun DrmSystem.toUuid(): UUID = when (this) {
    DrmSystem.Widevine -> C.WIDEVINE_UUID
    DrmSystem.PlayReady -> C.PLAYREADY_UUID
}
