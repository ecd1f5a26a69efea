/*
 * Pairs each video experience with its type string, e.g. BINGE_TRAILER with "Binge-Trailer".
 */
package com.dortano.feature.chromecast.entity

enum class CastVideoExperience(val type: String) {
    PLAYLIST("Playlist"),
    CHANNELS("Channels"),
    BINGE_TRAILER("Binge-Trailer"),
}
