package com.dortano.client.feature.ab.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The AB task - getExperience.
 */
public class GetExperienceTask {
    /**
     * The task output.
     *
     * @property abProfileId The AB profile identifier.
     * @property variant The variant.
     * @property experiment The experiment.
     * @property features The features.
     */
    @JsonClass(generateAdapter = true)
    public data class Output internal constructor(
        @Json(name = "abProfileId") val abProfileId: String,
        @Json(name = "variant") val variant: String?,
        @Json(name = "experiment") val experiment: String?,
        @Json(name = "features") val features: List<Feature>
    ) {

        /**
         * The feature.
         *
         * @property name The name.
         * @property enabled Whether the feature is enabled or not.
         */
        @JsonClass(generateAdapter = true)
        public data class Feature internal constructor(
            @Json(name = "name") val name: String,
            @Json(name = "enabled") val enabled: Boolean
        )

    }
}
