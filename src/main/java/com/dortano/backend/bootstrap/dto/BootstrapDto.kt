/*
 * Models a bootstrap response whose single data object holds a label map, a menu and app logos.
 * All three are declared as non-null types.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BootstrapDto(
    @Json(name = "data")
    val data: Data,
) {
    /**
     * The labels map goes from string keys to string values. Logos reuse AppLogosDto, so all of
     * its optional fields apply here as well.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "labels")
        val labels: Map<String, String>,
        @Json(name = "menu")
        val menu: MenuDto,
        @Json(name = "logos")
        val logos: AppLogosDto,
    )
}
