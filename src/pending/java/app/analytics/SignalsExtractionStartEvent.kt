package app.analytics

import android.net.Uri
import dash.manifest.DashPeriodManifest

/**
 * Signals extraction start manifest analytics event
 */
data class SignalsExtractionStartEvent(
    val uri: Uri?,
    val manifest: DashPeriodManifest
) : AnalyticsEvent()
