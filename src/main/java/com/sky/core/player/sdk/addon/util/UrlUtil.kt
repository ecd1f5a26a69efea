/*
 * Builds a playback URL by adding query parameters to a given URI string. The caller's map is
 * extended in place with fixed entries for forced narrative, audio, subtitle and, when given,
 * audio codecs. Only entries whose keys the URI does not already hold are then URL-encoded. They
 * are joined after the URI's own query, so values already in the URI win.
 */
package com.sky.core.player.sdk.addon.util

import android.net.Uri
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class UrlUtil {
    fun uriParser(uriString: String): Uri = Uri.parse(uriString)

    fun addParamsToUrl(
        uriString: String,
        queryString: String?,
        audioCodecs: Set<String>,
        queryParams: MutableMap<String, String>,
    ): String {
        val uri = Uri.parse(uriString)
        val builder = uri.buildUpon()

        val uniqueQueryParams =
            queryParams.filter {
                uri.getQueryParameter(it.key) == null
            }

        uniqueQueryParams.forEach {
            builder.appendQueryParameter(it.key, it.value)
        }

        // These helpers write into the caller's map, replacing any caller values for these keys,
        // and the caller sees the added entries after the call returns.
        appendForcedNarrativeParam(queryParams)
        enableAllAudioLanguages(queryParams)
        enableAllSubtitleLanguages(queryParams)
        addAudioCodecs(audioCodecs, queryParams)

        // The URI's own query is kept, followed by the map's entries for keys it does not hold.
        val encodedQuery = queryParams.entries.filter { uri.getQueryParameter(it.key) == null }.joinToString("&") {
            "${URLEncoder.encode(it.key, StandardCharsets.UTF_8.name())}=" +
                    URLEncoder.encode(it.value, StandardCharsets.UTF_8.name())
        }

        // Replaces the whole query with the original encoded query followed by the new pairs,
        // dropping empty parts so no stray '&' appears; for "h/p?audio=en" with codecs
        // {"ec-3","mp4a"}, audio stays "en" and "audioCodec=ec-3%2Cmp4a" is added.
        builder.encodedQuery(listOf(uri.encodedQuery.orEmpty(), encodedQuery).filter { it.isNotEmpty() }.joinToString("&"))

        val newUrl = builder.build().toString()

        return newUrl
    }

    private fun appendForcedNarrativeParam(queryParams: MutableMap<String, String>) {
        queryParams[QUERY_PARAM_FORCED_NARRATIVE] = QUERY_PARAM_VALUE_TRUE
    }

    private fun enableAllAudioLanguages(queryParams: MutableMap<String, String>) {
        queryParams[QUERY_PARAM_AUDIO] = QUERY_PARAM_VALUE_ALL
    }

    private fun enableAllSubtitleLanguages(queryParams: MutableMap<String, String>) {
        queryParams[QUERY_PARAM_SUBTITLE] = QUERY_PARAM_VALUE_ALL
    }

    private fun addAudioCodecs(audioCodecTypes: Set<String>, queryParams: MutableMap<String, String>) {
        // With an empty set, no codec key is written, so the key appears only if the caller
        // supplied it.
        if (audioCodecTypes.isNotEmpty()) {
            queryParams[QUERY_PARAM_AUDIO_CODECS] = audioCodecTypes.joinToString(",")
        }
    }

    companion object {
        const val QUERY_PARAM_FORCED_NARRATIVE = "forcedNarrative"
        const val QUERY_PARAM_AUDIO = "audio"
        const val QUERY_PARAM_AUDIO_CODECS = "audioCodec"
        const val QUERY_PARAM_SUBTITLE = "subtitle"
        const val QUERY_PARAM_VALUE_TRUE = "true"
        const val QUERY_PARAM_VALUE_ALL = "all"
    }

}
