/*
 * Helpers that build an https Uri.Builder from a host, optional path and query map, copy another
 * Uri's query parameters onto a builder, and turn a builder into its string form.
 */
package com.sky.core.player.sdk.addon.mediaTailor.utils

import android.net.Uri

internal fun Uri.Builder.appendParameters(streamURLComponents: Uri) {
    streamURLComponents.queryParameterNames.forEach {
        // Each distinct name is appended once with only its first value, so later repeats of a
        // parameter are dropped.
        this.appendQueryParameter(it, streamURLComponents.getQueryParameter(it))
    }
}

internal fun buildUrlWithParameters(
    host: String,
    playbackPath: String? = null,
    query: Map<String, String> = emptyMap()
): Uri.Builder {
    val url = Uri.Builder()
        .scheme("https")
        .authority(host)
        .path(playbackPath)
    if(!query.isEmpty()) {
        query.forEach { (key, value) -> url.appendQueryParameter(key, value) }
    }

    return url
}

/**
 * Convert the Uri.Builder to a string format.
 */
internal fun Uri.Builder.uriToString(): String {
    return build().toString()
}
