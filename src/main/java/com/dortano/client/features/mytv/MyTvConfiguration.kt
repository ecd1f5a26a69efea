/*
 * Holds one apiVersion string that is read from and written to JSON.
 */
package com.dortano.client.features.mytv

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyTvConfiguration(
    @Json(name = "apiVersion") val apiVersion: String
)
