/*
 * Returns each parsed manifest unchanged, keeps no cache, leaves URIs as they are, and reports
 * C.TIME_UNSET as the refresh delay after the initial refresh.
 */
package dash.manifest.patch

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.comcast.helio.source.dash.patch.DashManifestPatcher
import java.io.InputStream

class PassThroughDashManifestPatcher : DashManifestPatcher {
    override fun patch(
        uri: Uri,
        data: InputStream,
        def: (Uri) -> DashManifest
    ): DashManifest = def(uri)

    override fun reset(disablePatching: Boolean) {
        // no-op
    }

    override fun resolve(uri: Uri): Uri = uri

    override fun scheduleManifestRefreshAfterInitialRefreshMs() = C.TIME_UNSET
}
