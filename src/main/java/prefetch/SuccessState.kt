/*
 * PlaylistItem bundling a playout response, its ad break data and the PlaylistController kept as
 * playoutRules; toString lists all three under the Success label.
 */
package prefetch

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import player.session.PlaylistController

internal data class SuccessState(
    val playoutResponse: PlayoutResponse,
    val adBreakDataHolder: AdBreakDataHolder,
    val playoutRules: PlaylistController,
) : PlaylistItem() {
    override fun toString(): String =
        "Success(playoutResponse=$playoutResponse, adBreakDataHolder=$adBreakDataHolder, playoutRules=$playoutRules)"
}
