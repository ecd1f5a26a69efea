/*
 * Parses a URL in init into scheme, host, path and query, each derived from the previous part;
 * appending builds a new instance.
 */
package com.sky.core.player.addon.common.internal.util

import com.sky.core.player.addon.common.InternalCoreAddonApi

/**
 * Represent the components of a singular URL
 *
 * @param url The URL in the form of a string.
 */
@InternalCoreAddonApi
data class URLComponents(
    val url: String
) {

    val scheme: String?
    val host: String?
    val path: String?
    val queryString: String?

    init {
        scheme = url.takeIf { it.contains("://") }
            ?.let { str ->
                val schemeSeparator = "://"
                str.takeIf { it.substringAfter(schemeSeparator, it).isNotEmpty() }
                    ?.substringBefore(schemeSeparator)
                    ?.takeIf { it.isNotEmpty() }
            }

        // Continuing the example: host 'a.com', path 'p' with no leading slash, queryString 'x=1'.
        host = scheme
            ?.let { url }?.substringAfter("://", url)
            ?.substringBefore("?",)
            ?.substringBefore("/",)

        path = host
            ?.let { hostValue ->
                url.substringAfter(hostValue, url)
            }
            ?.let { it.substringAfter("/", it) }
            ?.substringBefore("?")

        // Null when host is null; empty when url ends in '?'.
        queryString = url
            .takeIf { '?' in it }
            ?.takeIf { host != null }
            ?.substringAfter("?", url)

    }

    fun appendingQueryString(queryString: String): URLComponents {
        if (queryString.isEmpty()) return this

        // Joins with '&' after existing parameters, nothing after a bare trailing '?', else '?'.
        val separator = this.queryString?.let { existingQuery ->
            if (existingQuery.isEmpty()) "" else "&"
        } ?: "?"

        return URLComponents(url + separator + queryString)
    }
}
