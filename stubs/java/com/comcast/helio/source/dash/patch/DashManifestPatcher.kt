package com.comcast.helio.source.dash.patch

import android.net.Uri
import androidx.media3.exoplayer.dash.manifest.DashManifest
import java.io.InputStream

/**
 * Stand-in for the player library's manifest-patcher hook (the library is not served): the
 * manifest loader hands each loaded DASH manifest to [patch] with the default parser as [def], asks
 * [resolve] for the URI to load, and [scheduleManifestRefreshAfterInitialRefreshMs] for how soon to
 * refresh after the first load (C.TIME_UNSET for the manifest's own schedule).
 */
interface DashManifestPatcher {
    fun patch(uri: Uri, data: InputStream, def: (Uri) -> DashManifest): DashManifest

    fun reset(disablePatching: Boolean)

    fun resolve(uri: Uri): Uri

    fun scheduleManifestRefreshAfterInitialRefreshMs(): Long
}
