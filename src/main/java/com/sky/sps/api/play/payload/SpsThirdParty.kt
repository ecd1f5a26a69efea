package com.sky.sps.api.play.payload

/**
 * Third parties the client integrates with, sent in the play request's capabilities.
 */
enum class SpsThirdParty {
    FREEWHEEL,
    CONVIVA,
    COMSCORE,
    NIELSEN,
    MEDIATAILOR,
    ADOBE
}
