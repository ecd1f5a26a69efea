/*
 * Holds skip-intro, recap and credits markers read through Moshi, with -1 meaning a marker is
 * absent.
 */
package com.dortano.player.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SkipIntroMarkers(
    val hideSkipRecap: Int = -1,
    val startOfRecap: Int = -1,
    val seekPointRecap: Int = -1,
    val startOfIntro: Int = -1,
    val startOfCredits: Int = -1,
    val seekPointIntro: Int = -1,
    val hideSkipIntro: Int = -1
) : Serializable {

    /**
     * True only when all three intro markers are set; any one left at -1 makes it false.
     */
    val hasIntroMarkers: Boolean
        get() =
            startOfIntro != -1 && hideSkipIntro != -1 && seekPointIntro != -1
    val hasRecapMarkers: Boolean
        get() =
            startOfRecap != -1 && hideSkipRecap != -1 && seekPointRecap != -1

    companion object
}
