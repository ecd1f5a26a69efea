/*
 * Builds a pending ad source for each ad of the given break and, if the ad player can take them,
 * loads them into it. The break is first stored in the wrapper's adBreakState. Each playback URL
 * then becomes a media source through the wrapper's mediaSourceFactory. Each source's first URI is
 * appended to the shared dataSources list, which clearAdState later empties. The session is then
 * refreshed and moved to its next index before prepare is called.
 */
package app.player2

import android.net.Uri
import ads.AdBreak
import ads.source.PendingAdSource
import app.mediaitem.MediaItemFactory
import app.util.ChannelMaskUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the ads of an ad break into the ad player and prepares it when the player
 * is idle or has ended.
 */
class AdBreakLoader(
    private val adBreak: AdBreak,
    val wrapper: PlayerItemWrapper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        adBreak.let {
            val startUs = it.nonZeroStartTimeUs
            val sdkInt = ChannelMaskUtil.SDK_INT
            val item = wrapper
            item.adBreakState.delegate = it
            val uris = item.adBreakState.delegate?.ads?.map { ad -> Uri.parse(ad.playbackUrl) }
                ?: emptyList()
            val list = uris.map { uri ->
                PendingAdSource(item.mediaSourceFactory.createMediaSource(MediaItemFactory.fromUri(uri)))
            }
            val size = list.size
            val engine = item.player
            val state = engine.playbackState()
            // Loading happens only in playback states 1 and 4; in any other state, or when the
            // break has no ads, the built sources are dropped and nothing is prepared.
            if (!list.isEmpty() && (engine.playbackState() == 1 || engine.playbackState() == 4)) {
                val dataSource = item.loadErrorPolicy
                list.forEach { pendingAdSource: PendingAdSource ->
                    pendingAdSource.uri().firstOrNull()?.also {
                        dataSource.dataSources.add(it)
                    }
                }
                with(engine.session) {
                    refresh()
                    refresh()
                    val message = timeline.getNextIndex(
                        queue.index,
                        false
                    )
                    setIndex(message, if (message == -1) 2 else 1, false)
                }
                engine.prepare(dataSource, null, -9223372036854775807L)
            }
        }
    }
}
