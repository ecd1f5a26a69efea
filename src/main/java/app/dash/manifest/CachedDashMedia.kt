/*
 * Presents a possibly null media URL as a MediaIdentity whose resolved URL is that string and
 * whose guid is an empty string.
 */
package app.dash.manifest

import app.media.MediaIdentity
import app.player.settings.PlayerComponentFactory
import androidx.media3.datasource.cache.Cache

internal class CachedDashMedia(val playerComponentFactory: PlayerComponentFactory?, private val cache: Cache, private val mediaUrl: String?) : MediaIdentity {
    override val resolvedUrl = mediaUrl
    override val guid = ""
}
