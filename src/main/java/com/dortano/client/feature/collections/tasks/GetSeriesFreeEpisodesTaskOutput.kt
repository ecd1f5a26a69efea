/*
 * Moshi-serializable output that wraps a required, non-null list of Episode values stored under
 * the JSON key freeEpisodes.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Episode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSeriesFreeEpisodesTaskOutput(@Json(name = "freeEpisodes") val freeEpisodes: List<Episode>) {
    override fun toString(): String = "Output(freeEpisodes=$freeEpisodes)"
}
