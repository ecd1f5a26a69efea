/*
 * Models skip-intro, skip-recap and watch-from-start show or hide actions; only the two show-skip
 * variants carry a time and are marked for Moshi adapters, while the others are stateless objects.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed class ProgressControlActionData {

    @JsonClass(generateAdapter = true)
    data class ShowSkipIntro(@Json(name = "time") val time: Float) : ProgressControlActionData()

    @JsonClass(generateAdapter = true)
    data class ShowSkipRecap(@Json(name = "time") val time: Float) : ProgressControlActionData()

    object HideSkipIntro : ProgressControlActionData()
    object HideSkipRecap : ProgressControlActionData()

    object ShowWatchFromStart : ProgressControlActionData()

    object HideWatchFromStart : ProgressControlActionData()
}
