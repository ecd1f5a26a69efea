/*
 * Presents a DASH manifest URL as a MediaIdentity with an optional guid.
 */
package app.dash.manifest

import app.media.MediaIdentity

internal data class DashUrlMedia(private val manifestUrl: String, override val guid: String = "") : MediaIdentity {
    override val resolvedUrl = manifestUrl
}
