package app.analytics

import android.net.Uri
import androidx.media3.exoplayer.dash.manifest.DashManifest

/**
 * Signals extraction start manifest analytics event
 */
data class SignalsExtractionStartEvent(
    val uri: Uri?,
    val manifest: DashManifest
) : AnalyticsEvent()
