/*
 * Moshi-serializable result holding one required, non-null Series under the JSON key series.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Series
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSeriesTaskOutput(@Json(name = "series") val series: Series) {
    override fun toString(): String = "Output(series=$series)"
}
