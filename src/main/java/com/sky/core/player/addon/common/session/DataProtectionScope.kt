package com.sky.core.player.addon.common.session

/** The areas for which the user gave or refused consent, each with its details by [DetailKey]. */
enum class DataProtectionScope {
    Analytics,
    Advertising;

    enum class DetailKey {
        ConsentGiven,
        ConsentString,
    }
}
