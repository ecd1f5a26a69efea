/*
 * Declares the JSON request and response shapes nested in GetBingeUpNextTask: Input has a required
 * id and an optional segment list that defaults to null, and Output wraps one required Asset.
 */
package com.dortano.client.feature.binge.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.Asset

class GetBingeUpNextTask {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "id") val id: String,
        @Json(name = "userContentSegments") val userContentSegments: List<String>? = null
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "asset") val asset: Asset
    )
}
