/*
 * Installs a list of ad breaks on an AdPlaybackEngine and then seeks the player to a position
 * resolved against them. run() returns early when the engine already holds the same non-empty ids.
 * Otherwise it rebuilds the engine's ids, state holder and timeline first, because
 * resolveSeekPosition reads that timeline.
 */
package ads.dash

import C2.c_2
import ads.AdBreak
import app.audio.selection.OfflineDrmSessionBuilder
import app.core.MultiPurposeHolder
import q0.A_2

class AdGroupUpdateJob(private val adGroups: List<AdBreak>, private val owner: AdPlaybackEngine, private val adsId: String, private val startPosition: Long) {

    fun run() {
        val adIds = adGroups.map { it.id }
        if (owner.adIds == adIds && owner.adIds.isNotEmpty()) {
            return // the same ad groups are already set up
        }
        owner.adIds.clear()
        owner.adIds.addAll(adIds)
        val adFormats = adGroups.map { s -> s.ads.map { it.id } }
        owner.adStateHolder = OfflineDrmSessionBuilder(owner.eventSubscriptionManager, adIds, adFormats, mutableSetOf(), mutableSetOf(), mutableSetOf())
        owner.adTimeline = MultiPurposeHolder(adsId, adGroups)

        var newPosition = owner.resolveSeekPosition(startPosition, false)

        val originalContentPosition = (owner.player as A_2?)?.t0() ?: owner.getTotalDuration()
        // If resolving left the start unchanged or repeats the last seek, the player's value (or
        // the total duration with no player) is resolved and sought instead, but only when it is
        // positive and differs.
        if (startPosition == newPosition || newPosition == owner.lastSeekPosition) {
            if (originalContentPosition > 0 && originalContentPosition != newPosition) {
                newPosition = owner.resolveSeekPosition(originalContentPosition, false)
                owner.player?.let { (it as c_2).h0((it as A_2).s0(), originalContentPosition) }
            }
        } else {
            owner.player?.let { (it as c_2).h0((it as A_2).s0(), newPosition) }
        }

        owner.lastSeekPosition = newPosition
        owner.adTimeline?.postUpdate(owner.adListener)
    }

}
