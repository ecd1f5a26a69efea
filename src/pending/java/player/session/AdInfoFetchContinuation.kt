/*
 * Suspending extension that asks sessionAdManager for ad info about a playout response, using the
 * session's item, options and active flag, and passes the result unchanged to the callback.
 */
package player.session

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

internal suspend fun PrecursorSession.fetchAdInfo(
    playoutResponse: PlayoutResponse,
    callback: SessionContentManager,
) {
    val result = sessionAdManager.fetchAdInfo(
        playoutResponse = playoutResponse,
        sessionItem = sessionItem,
        derivedAdInfo = sessionOptions.deriveAdInfoFromManifest,
        isCachedAsset = active,
        callback = SessionEventHandler(this, 3),
    )
    callback.invoke(result)
}
