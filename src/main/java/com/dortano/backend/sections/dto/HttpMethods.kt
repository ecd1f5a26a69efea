package com.dortano.backend.sections.dto

/**
 * The HTTP method a hypermedia link is fetched with.
 */
enum class HttpMethods(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    PATCH("PATCH"),
    DELETE("DELETE");

    companion object {
        fun fromValue(value: String): HttpMethods = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
            ?: throw IllegalArgumentException("Unknown HttpMethods: $value")
    }
}
