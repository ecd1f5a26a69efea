/*
 * Creates a new ktor HttpRequestBuilder for each Request, setting only the request timeout, in
 * milliseconds, from that Request.
 */
package com.sky.core.player.sdk.addon.networkLayer

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder

class HttpRequestBuilderFactory {
    fun builder(request: Request) = HttpRequestBuilder().apply {
        timeout {
            requestTimeoutMillis = request.timeout
        }
    }
}
