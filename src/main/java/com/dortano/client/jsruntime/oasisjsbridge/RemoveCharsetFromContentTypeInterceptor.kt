/*
 * Strips a trailing lowercase charset=utf-8 from application/ Content-Type headers before each
 * request proceeds, and leaves other requests as they are.
 */
package com.dortano.client.jsruntime.oasisjsbridge

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that removes the charset directive from Content-Type headers that have "application/" prefix.
 */
class RemoveCharsetFromContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request().removeCharsetFromContentType())
}

fun Request.removeCharsetFromContentType(): Request {
    val currentHeaderValue = header(ContentTypeHeader)

    return if (currentHeaderValue != null && currentHeaderValue.startsWith("application/") && currentHeaderValue.endsWith("charset=utf-8")) {
        // For example, application/json; charset=utf-8 becomes application/json; after
        // removeSuffix, then trimEnd drops the space and semicolon. A header ending in
        // charset=UTF-8 fails the check.
        newBuilder().header(ContentTypeHeader, currentHeaderValue.removeSuffix("charset=utf-8").trimEnd { it == ';' || it.isWhitespace() }).build()
    } else {
        this
    }
}

private const val ContentTypeHeader = "Content-Type"
