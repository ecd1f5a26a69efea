package com.dortano.client.feature.ab.tasks

import com.dortano.client.feature.ab.models.AbExperience
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The AB task - getExperience.
 */
public class GetExperienceV2Task {
    /**
     * The task input.
     */
    @JsonClass(generateAdapter = true)
    public data class Input(@Json(name = "abProfileId") val abProfileId: String)

    /**
     * The task output.
     */
    @JsonClass(generateAdapter = true)
    public data class Output internal constructor(@Json(name = "abExperience") val abExperience: AbExperience)
}
