/*
 * Presents a playlist URL as a MediaIdentity: resolvedUrl returns the playlist URL unchanged and
 * guid is set to an empty string, while the factory, cache and CDN list are only held.
 */
package app.dash.manifest

import app.media.MediaIdentity
import app.player.settings.PlayerComponentFactory
import androidx.media3.datasource.cache.Cache

internal class CachedPlaylistMedia(private val playerComponentFactory: PlayerComponentFactory, private val cache: Cache, private val cdnUrls: List<String>?, private val playlistUrl: String) : MediaIdentity {
    override val resolvedUrl = playlistUrl
    override val guid = ""
}
