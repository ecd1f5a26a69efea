package com.sky.core.player.sdk.addon.networkLayer

import io.ktor.http.HttpMethod

/** One call of the add-ons: [timeout] in milliseconds. */
data class Request(
    val url: String,
    val httpMethod: HttpMethod,
    val headers: Map<String, String> = emptyMap(),
    val parameters: Map<String, String>? = null,
    val timeout: Long = DEFAULT_TIMEOUT_MS,
) {
    companion object {
        const val DEFAULT_TIMEOUT_MS = 10_000L

        fun get(url: String, headers: Map<String, String> = emptyMap(), timeout: Long = DEFAULT_TIMEOUT_MS) =
            Request(url, HttpMethod.Get, headers, timeout = timeout)
    }
}
