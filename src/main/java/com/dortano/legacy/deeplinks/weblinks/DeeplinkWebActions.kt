/*
 * Classifies a web deeplink path as one of a fixed set of product-page (asset) or playback
 * actions, then extracts the action type, data type and identifiers from the URI. fromAction tries
 * asset paths first and playback paths second, matching by substring. Each extractor then picks a
 * path segment or query parameter according to which case the instance is.
 */
package com.dortano.legacy.deeplinks.weblinks

import android.net.Uri
import com.dortano.legacy.deeplinks.models.DeeplinkActionType
import com.dortano.legacy.deeplinks.models.DeeplinkDataType

sealed class DeeplinkWebActions(
    private val path: String
) {

    /**
     * The private constructor keeps the nested objects as the only asset actions, so the when
     * blocks below stay exhaustive without an else.
     */
    sealed class AssetAction private constructor(
        open val path: String
    ) : DeeplinkWebActions(path) {
        data object Programme : AssetAction("/watch/asset/movies")
        data object Series : AssetAction("/watch/asset/tv")
        data object Sle : AssetAction("/watch/asset/sports")

        companion object {
            /**
             * Matching is by substring, so "/en/watch/asset/tv/abc" resolves to Series; the first
             * matching branch wins.
             */
            fun fromPath(path: String): AssetAction? = when {
                path.contains(Programme.path) -> Programme
                path.contains(Series.path) -> Series
                path.contains(Sle.path) -> Sle
                else -> null
            }
        }
    }

    sealed class PlaybackAction private constructor(
        open val path: String
    ) : DeeplinkWebActions(path) {
        data object Clip : PlaybackAction("/watch/playback/clip")
        data object Event : PlaybackAction("/watch/playback/event") {
            /**
             * Event renders as "Sle" here, while the other data objects render their own names.
             */
            override fun toString(): String = "Sle"
        }
        data object Linear : PlaybackAction("/watch/playback/live")
        data object Trailer : PlaybackAction("/watch/playback/preview")
        data object Vod : PlaybackAction("/watch/playback/vod")

        companion object {
            fun fromPath(path: String): PlaybackAction? = when {
                path.contains(Linear.path) -> Linear
                path.contains(Vod.path) -> Vod
                path.contains(Clip.path) -> Clip
                path.contains(Trailer.path) -> Trailer
                path.contains(Event.path) -> Event
                else -> null
            }
        }
    }

    /**
     * An asset link switches from Pdp to PdpAddWatchlist only when its action query parameter
     * equals that type's value; every playback link maps to Play.
     */
    fun getAction(uri: Uri): DeeplinkActionType = when (this) {
        is AssetAction -> if (hasPdpAddWatchlistAction(uri)) {
            DeeplinkActionType.PdpAddWatchlist
        } else {
            DeeplinkActionType.Pdp
        }
        is PlaybackAction -> {
            DeeplinkActionType.Play
        }
    }

    fun getDataType(): DeeplinkDataType {
        return when (this) {
            is AssetAction.Series -> DeeplinkDataType.SERIES
            is AssetAction.Sle, is PlaybackAction.Event -> DeeplinkDataType.SLE
            is AssetAction.Programme -> DeeplinkDataType.PROGRAMME
            is PlaybackAction.Clip -> DeeplinkDataType.CLIP
            is PlaybackAction.Linear -> DeeplinkDataType.LINEAR_CHANNEL
            is PlaybackAction.Trailer -> DeeplinkDataType.TRAILER
            is PlaybackAction.Vod -> DeeplinkDataType.WEB_VOD_PLAYBACK
        }
    }

    /**
     * Only series links yield a series id, taken from the last segment: ".../watch/asset/tv/abc"
     * gives "abc".
     */
    fun getProviderSeriesId(uri: Uri): String? {
        return when (this) {
            is AssetAction.Series -> uri.lastPathSegment
            else -> null
        }
    }

    /**
     * A trailer takes the segment before the last, so "/watch/playback/preview/v1/x" gives "v1";
     * linear and series links yield null.
     */
    fun getProviderVariantId(uri: Uri): String? {
        return when (this) {
            is PlaybackAction.Linear, is AssetAction.Series -> null
            is PlaybackAction.Trailer -> secondToLastPathSegment(uri)
            else -> uri.lastPathSegment
        }
    }

    /**
     * Only linear channel links carry a service key, read from the last path segment.
     */
    fun getServiceKey(uri: Uri): String? {
        return when (this) {
            is PlaybackAction.Linear -> uri.lastPathSegment
            else -> null
        }
    }

    companion object {
        /**
         * Returns null when the string contains neither an asset path nor a playback path.
         */
        fun fromAction(action: String): DeeplinkWebActions? {
            return AssetAction.fromPath(action)
                ?: PlaybackAction.fromPath(action)
        }
    }

    private fun hasPdpAddWatchlistAction(uri: Uri): Boolean {
        val action = uri.getQueryParameter("action")
        return action == DeeplinkActionType.PdpAddWatchlist.value
    }

    private fun secondToLastPathSegment(uri: Uri): String? {
        // This splits the whole URI string, not just its path. A trailing slash leaves an empty
        // last piece, so "a/b/" gives "b", and the result is null only when the string has no
        // slash at all.
        val path = uri.toString()
        return path.split("/").let {
            if (it.size < 2) return@secondToLastPathSegment null
            it[it.size - 2]
        }
    }
}
