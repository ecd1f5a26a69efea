/*
 * Pairs optional session data with a status that defaults to Unknown.
 */
package com.dortano.feature.chromecast.entity

data class CastPlaybackItemStatus(
    val castSessionData: CastSessionData? = null,
    val mediaStatus: CastMediaStatus = CastMediaStatus.Unknown,
)
