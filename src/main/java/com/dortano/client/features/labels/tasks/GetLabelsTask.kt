/*
 * Pairs the labels request, a language string, with its response, a map of label keys to strings.
 */
package com.dortano.client.features.labels.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetLabelsTask {

    @JsonClass(generateAdapter = true)
    data class Input(@Json(name = "language") val language: String)

    @JsonClass(generateAdapter = true)
    data class Output(@Json(name = "labels") val labels: Map<String, String>)
}
