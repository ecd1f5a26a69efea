/*
 * Declares the persona-setting task, with a JSON-mapped Input holding an optional persona id and
 * an Error that wraps a Throwable.
 */
package com.dortano.client.feature.personas.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dortano.client.tasks.Task

interface SetPersonaTask : Task<SetPersonaTask.Input, Unit, SetPersonaTask.Error> {
    @JsonClass(generateAdapter = true)
    data class Input(
        @Json(name = "personaId")
        val personaId: String?,
    )

    data class Error(val exception: Throwable)
}
