/*
 * Declares the request body for the second persona-edit call: a map of Link values keyed by
 * string, plus the persona fields to change.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class EditPersonaV2Task {

    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "links")
        val links: Map<String, Link>,
        @Json(name = "persona")
        val persona: EditPersonaV2
    ) {
        /**
         * All three fields are nullable, so any of them may be absent.
         */
        @JsonClass(generateAdapter = true)
        data class EditPersonaV2(
            @Json(name = "displayName")
            val displayName: String?,
            @Json(name = "avatarId")
            val avatarId: String?,
            @Json(name = "displayLanguage")
            val displayLanguage: String?
        )
    }
}
