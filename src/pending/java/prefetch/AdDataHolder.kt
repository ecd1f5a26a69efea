/*
 * Carries ad break data together with the SSAI source it came from as an
 * AddonManagerDelegateEvent. Two holders are equal only when both fields are equal.
 */
package prefetch

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.SSAIAdBreakSource
import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent

internal class AdDataHolder(val adBreakDataHolder: AdBreakDataHolder, val adbreakSource: SSAIAdBreakSource) : AddonManagerDelegateEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdDataHolder) return false

        if (adBreakDataHolder != other.adBreakDataHolder) return false

        return adbreakSource == other.adbreakSource
    }

    override fun hashCode(): Int {
        // Combines both hashes, so holders equal under equals get equal hashes; for example,
        // hashes 2 and 5 give 2*31+5 = 67, and large values wrap in Int arithmetic.
        return adBreakDataHolder.hashCode() * 31 + adbreakSource.hashCode()
    }

    override fun toString(): String {
        return "AdDataHolder(adBreakDataHolder=$adBreakDataHolder, adbreakSource=$adbreakSource)"
    }
}
