/*
 * Passes the response through the addon manager's sessionDidStart and awaits the result. It casts
 * that back to PlayoutResponse and hands it to the callback, paired with the original second
 * value.
 */
package player.session

import com.sky.core.player.sdk.common.ovp.PlayoutResponse

internal suspend fun PrecursorSession.sessionDidStartSuspend(responseHolder: Pair<PlayoutResponse, Any?>, autoplay: Boolean, callback: SessionEventHandler) {
    callback(
        Pair(
            addonManager2.sessionDidStart(responseHolder.first, sessionMetadata.assetMetadata, sessionOptions, autoplay).await() as PlayoutResponse,
            responseHolder.second
        )
    )
}
