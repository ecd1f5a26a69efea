package com.sky.core.player.sdk.common

import java.util.EnumSet

/** Features of the adaptive bitrate strategy, each a bit (its ordinal) of the page's flags; none is named. */
enum class AdaptiveBitrateStrategyFeatureFlags {
    ;

    companion object {
        fun none(): EnumSet<AdaptiveBitrateStrategyFeatureFlags> = EnumSet.noneOf(AdaptiveBitrateStrategyFeatureFlags::class.java)

        /** Adds to [flags] each feature whose bit is set in [bits]. */
        fun bitwise(flags: EnumSet<AdaptiveBitrateStrategyFeatureFlags>, bits: Int) {
            entries.filterTo(flags) { bits and (1 shl it.ordinal) != 0 }
        }
    }
}
