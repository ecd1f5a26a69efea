package com.dortano.player.legacy.model.error

import com.dortano.player.model.error.PlayerErrorType

/** A playback error as the play server's error code names it. */
data class LegacyPlayerError(val code: String, val type: PlayerErrorType) {
    companion object {
        /** The play server's codes for content the account is not entitled to, and for content above the profile's rating. */
        private val TYPES = mapOf(
            "OVP_00024" to PlayerErrorType.PremiumContent,
            "OVP_00104" to PlayerErrorType.MaturityRating,
        )

        fun fromCode(code: String): LegacyPlayerError = LegacyPlayerError(code, TYPES[code] ?: PlayerErrorType.Other)
    }
}
