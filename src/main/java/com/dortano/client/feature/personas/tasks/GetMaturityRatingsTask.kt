/*
 * Declares only the request shape for maturity ratings: an Input of named Link entries with a
 * generated Moshi adapter.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetMaturityRatingsTask {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "links") val links: Map<String, Link>
    )
}
