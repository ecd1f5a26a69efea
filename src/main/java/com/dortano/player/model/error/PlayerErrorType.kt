package com.dortano.player.model.error

/** What kind of failure a playback error is. */
enum class PlayerErrorType {
    /** The account's subscription does not cover the content. */
    PremiumContent,

    /** The profile's maturity rating does not allow the content. */
    MaturityRating,

    Other,
}
