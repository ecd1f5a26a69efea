/*
 * Holds the shapes for GetAvatarsV2Task: the Input carries string-keyed Link values under links,
 * and the Output returns AvatarV2 items under avatars.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AvatarV2
import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetAvatarsV2Task {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "links") val links: Map<String, Link>
    )

    @JsonClass(generateAdapter = true)
    data class Output(
        @Json(name = "avatars") val avatars: List<AvatarV2>
    )
}
