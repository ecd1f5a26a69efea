package app.homescreen

import android.content.ContentUris
import android.content.Context
import android.media.tv.TvContentRating
import android.net.Uri
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import com.fenrario.dortano.App
import com.fenrario.dortano.R
import com.fenrario.dortano.recs.AssetData
import com.fenrario.dortano.recs.Attributes
import com.fenrario.dortano.recs.Url
import com.fenrario.dortano.util.Logger
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList

/**
 * Home screen watch next helpers: the TV home screen's watch next row kept to the web app's feed.
 * The codec, loader, database and client variants this class was merged with wait in
 * src/pending/java/app/homescreen/WatchNextHelper.kt.
 */
class WatchNextHelper(@JvmField val variant: Int) {

    /**
     * Keeps the watch next row to the web app's [programFeed] (a JSON object of assets, see
     * [AssetData]): a program of an asset in the feed is updated when it changed, or removed when
     * the asset cannot be played on this device; an asset not on the row is added when it is
     * playable (not a first episode watched under two minutes, not a programme watched under two
     * minutes or 3% of its length); the row's other continue, next and new programs are removed.
     * Any failure is logged and leaves the rest undone. The row is the application's.
     */
    fun onWatchNextCallback(programFeed: String?) {
        val context = App.context
        try {
            val root = Gson().fromJson(programFeed, JsonObject::class.java)
            val programs = getWatchNextPrograms(context)
            val kept = ArrayList<WatchNextProgram>()
            // Elements are handled in the reverse of the order they appear in the JSON object.
            for (element in root.entrySet().map { it.value }.reversed()) {
                val data = Gson().fromJson(element, AssetData::class.java)
                // A program already on the rail is refreshed or removed instead of added again.
                val known = programs.any { program ->
                    if (program.contentId != data.attributes?.contentId && program.contentId != data.attributes?.seriesContentId) {
                        return@any false
                    }
                    if (data.attributes?.deviceAvailability?.available == true) {
                        kept.add(program)
                        if (needsUpdate(program, context, data)) updateWatchNextProgram(program, context, data)
                    } else {
                        deleteWatchNextProgram(program, context)
                    }
                    true
                }
                if (known) continue
                val type = getContentType(data)
                // streamPosition is in seconds, compared in milliseconds against two minutes.
                val positionMs = (data.progress ?: 0) * 1000
                if (type == 3 && positionMs < 120000 && data.attributes?.seasonNumber == 1 && data.attributes.episodeNumber == 1) {
                    continue
                }
                if (type == 0 && (positionMs < 120000 || positionMs < data.attributes!!.duration * 0.03)) {
                    continue
                }
                if (data.attributes?.deviceAvailability?.available == true) {
                    insertWatchNextProgram(data, type, context)
                }
            }
            // Matched, available programs are collected in kept; anything else on the rail is
            // removed here, but only when its watch_next_type is 0, 1 or 2.
            if (kept.size != programs.size) {
                for (program in programs) {
                    if (!kept.contains(program) && program.watchNextType in 0..2) {
                        deleteWatchNextProgram(program, context)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error("HomeScreenChannelRail", "There has been an error adding data to Watch Next...", e)
        }
    }

    companion object {
        @JvmField
        var instance: WatchNextHelper? = null

        /**
         * Retrieve the set of preview programs, limited to a given channel when one is passed
         *
         * @param id is the channel identifier
         * @return the preview programs found
         */
        @JvmStatic
        fun getPreviewPrograms(context: Context, id: Long?): ArrayList<PreviewProgram> {
            val previewPrograms = ArrayList<PreviewProgram>()
            try {
                val uri = TvContractCompat.PreviewPrograms.CONTENT_URI
                val cursor = context.contentResolver.query(uri, PreviewProgram.PROJECTION, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // Because this is a do-while, continue still goes through moveToNext and the
                    // cursor keeps advancing past skipped programs.
                    do {
                        val program = PreviewProgram.fromCursor(cursor)
                        if (id != null) {
                            // A program without channel_id counts as channel -1.
                            val channelId: Long = program.channelId
                            if (id != channelId) continue
                        }
                        previewPrograms.add(program)
                    } while (cursor.moveToNext())
                }
                cursor?.close()
            } catch (e: Exception) {
                // Any failure is logged and the programs collected so far are returned.
                Logger.error("HomeScreenChannelRail", "Error retrieving preview programs...", e)
            }
            return previewPrograms
        }

        /**
         * Build the deeplink for the asset, with its data JSON-encoded after the deeplinkData parameter
         *
         * @param data contains the deeplink data
         */
        @Throws(UnsupportedEncodingException::class)
        @JvmStatic
        fun buildDeeplink(data: AssetData?, context: Context): String {
            // The base already ends with the deeplinkData parameter name. The encoded token is
            // appended straight after it.
            val deeplink = "https://" + context.getString(R.string.config_tp_app_id) + "/deeplink?deeplinkData"
            if (data?.type != null) {
                val token = JsonObject()
                // Types not listed map to an empty string, and then no type entry is added.
                val type = when (data.type) {
                    "ASSET/PROGRAMME" -> "PROGRAMME"
                    "ASSET/EPISODE" -> "EPISODE"
                    "REFDATA/vod_channel" -> "VOD_CHANNEL"
                    "ASSET/SLE" -> "SLE"
                    "CATALOGUE/SERIES" -> "SERIES"
                    "REFDATA/linear_channel" -> "LINEAR_CHANNEL"
                    "ASSET/SHORTFORM/CLIP" -> "CLIP"
                    "ASSET/SHORTFORM/THEATRICAL" -> "TRAILER"
                    "CATALOGUE/COLLECTION" -> "COLLECTION"
                    else -> ""
                }
                if (type.length > 0) {
                    token.addProperty("type", type)
                }
                when (data.type) {
                    "ASSET/PROGRAMME",
                    "ASSET/EPISODE" -> {
                        token.addProperty("pvid", data.attributes?.pvid)
                        token.addProperty("action", "PLAY")
                    }
                    "REFDATA/vod_channel",
                    "REFDATA/linear_channel" -> {
                        token.addProperty("serviceKey", data.attributes?.serviceKey)
                        token.addProperty("action", "PLAY")
                    }
                    "ASSET/SLE" -> {
                        token.addProperty("pvid", data.attributes?.pvid)
                        token.addProperty("action", "PDP")
                    }
                    "CATALOGUE/SERIES" -> {
                        token.addProperty("providerSeriesId", data.attributes?.providerSeriesId)
                    }
                    "ASSET/SHORTFORM/CLIP", "ASSET/SHORTFORM/THEATRICAL" -> {
                        token.addProperty("pvid", data.attributes?.pvid)
                        token.addProperty("action", "PLAY")
                    }
                    "CATALOGUE/COLLECTION" -> {
                        token.addProperty("slugId", data.attributes?.slugId)
                    }
                }
                // source is added after this check, so it never makes an otherwise empty token
                // pass. If the check fails, the bare link is returned.
                if (token.size() != 0) {
                    token.addProperty("source", "googlePartnerRow")
                    // The equals sign stays plain and only the token is encoded, so the
                    // deeplinkData parameter carries the token as its value.
                    return deeplink + "=" + URLEncoder.encode(token.toString(), "utf-8")
                }
            }
            return deeplink
        }

        /**
         * Update an existing watch next asset with new information for it
         *
         * @param data contains the asset data
         */
        @Throws(UnsupportedEncodingException::class)
        @JvmStatic
        fun updateWatchNextProgram(watchNextProgram: WatchNextProgram, context: Context, data: AssetData) {
            val contentType = getContentType(data)
            // Starting from a copy of the stored values keeps every column this method does not
            // overwrite.
            val builder = WatchNextProgram.Builder(watchNextProgram)
            val time = System.currentTimeMillis()
            builder.setLastEngagementTimeUtcMillis(time)
            val watchNextType = getWatchNextType(data)
            builder.setWatchNextType(watchNextType)
            val title = buildTitle(contentType, data.attributes)
            builder.setTitle(title)
            val shortDescription = data.attributes?.shortDescription ?: data.attributes?.longDescription
            builder.setDescription(shortDescription)
            builder.setDurationMillis(data.attributes?.duration ?: 0)
            // progress is in seconds and is stored in milliseconds, so 90 becomes 90000. A missing
            // progress stores 0.
            val playPosition = data.progress?.times(1000) ?: 0
            builder.setLastPlaybackPositionMillis(playPosition)
            builder.setIntentUri(Uri.parse(buildDeeplink(data, context)))
            val posterArtUri = if (contentType == 1) {
                getTitleArtUri(data.attributes?.images)
            } else {
                getPosterArtUri(data.attributes?.images)
            }
            builder.setPosterArtUri(posterArtUri)
            val seasonNumber: Int = data.attributes?.seasonNumber ?: 0
            // From API 24 the builder writes the display-number text columns. Below that, the integer
            // columns are written. needsUpdate reads the same columns.
            builder.setSeasonNumber(seasonNumber)
            val episodeNumber: Int = data.attributes?.episodeNumber ?: 0
            builder.setEpisodeNumber(episodeNumber)
            builder.setEpisodeTitle(data.attributes?.episodeTitle)
            builder.setContentRatings(getContentRatings(contentType, data.attributes?.rating))
            val genres = joinGenres(data.attributes?.genres)
            builder.setGenre(genres)
            val releaseDate = data.attributes?.releaseDate?.toString()
            builder.setReleaseDate(releaseDate)
            val w = builder.build()
            try {
                val r = context.contentResolver
                val id = w.id
                r.update(ContentUris.withAppendedId(TvContractCompat.WatchNextPrograms.CONTENT_URI, id), w.toContentValues(), null, null)
            } catch (e: Exception) {
                Logger.error(
                    "HomeScreenChannelRail",
                    "Error updating existing Watch Next asset... Exception: ",
                    e
                )
            }
        }

        /**
         * Delete an existing watch next asset
         */
        @JvmStatic
        fun deleteWatchNextProgram(watchNextProgram: WatchNextProgram, context: Context) {
            try {
                val r = context.contentResolver
                val watchNextProgramUri =
                    ContentUris.withAppendedId(TvContractCompat.WatchNextPrograms.CONTENT_URI, watchNextProgram.id)
                // The id goes into a uri and is parsed back out, so the delete targets the same
                // row id given by watchNextProgram.
                r.delete(
                    ContentUris.withAppendedId(
                        TvContractCompat.WatchNextPrograms.CONTENT_URI,
                        ContentUris.parseId(watchNextProgramUri)
                    ), null, null
                )
            } catch (e: Exception) {
                Logger.error(
                    "HomeScreenChannelRail",
                    "Error deleting existing Watch Next asset... Exception: ",
                    e
                )
            }
        }

        /**
         * Retrieve the set of watch next programs associated with this device
         *
         * @return the watch next programs found
         */
        @JvmStatic
        fun getWatchNextPrograms(context: Context): ArrayList<WatchNextProgram> {
            val watchNextPrograms = ArrayList<WatchNextProgram>()
            try {
                val uri = TvContractCompat.WatchNextPrograms.CONTENT_URI
                val cursor = context.contentResolver.query(
                    uri,
                    WatchNextProgram.PROJECTION, null, null, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val w = WatchNextProgram.fromCursor(cursor)
                        watchNextPrograms.add(w)
                    } while (cursor.moveToNext())
                }
                cursor?.close()
            } catch (e: IllegalArgumentException) {
                Logger.error("HomeScreenChannelRail", "Error retrieving Watch Next programs", e)
            }
            return watchNextPrograms
        }

        /**
         * Join a list of genres together into a string
         *
         * String will have an associated comma between each genre that is present in the list
         *
         * @param collection is the set of genres of the asset
         * @return the value, joined together as a string
         */
        @JvmStatic
        fun joinGenres(collection: List<String>?): String {
            // For ["Drama", "Comedy"] the loop builds "Drama, Comedy, ", and the final two
            // characters are cut off to give "Drama, Comedy".
            if (collection == null || collection.isEmpty()) return ""
            var value = ""
            for (s in collection) value = value + s + ", "
            if (value == "") return value
            return value.substring(0, value.length - 2)
        }

        /**
         * Map the maturity rating of the asset onto a US movie rating for content type 0, else a US TV rating
         *
         * @return the matching rating, or null when none matches
         */
        @JvmStatic
        fun getContentRatings(contentType: Int, maturityRating: String?): Array<TvContentRating>? {
            var ratingName = ""
            // A null or empty rating yields null rather than an empty array.
            if (maturityRating == null || maturityRating.length == 0) return null
            // The checks run in order and the first match sets the name. For example, NC17 is
            // tested before PG13, PG and G.
            if (contentType == 0) {
                if (maturityRating.contains("NC17")) ratingName = "US_MV_NC17" else if (maturityRating.contains("PG13")
                ) ratingName = "US_MV_PG13" else if (maturityRating.contains("PG")) ratingName =
                    "US_MV_PG" else if (maturityRating.contains("G")) ratingName =
                    "US_MV_G" else if (maturityRating.contains("R")) ratingName = "US_MV_R"
            } else {
                if (maturityRating.contains("Y7")) ratingName = "US_TV_Y7" else if (maturityRating.contains("PG")
                ) ratingName = "US_TV_PG" else if (maturityRating.contains("MA")) ratingName =
                    "US_TV_MA" else if (maturityRating.contains("14")) ratingName =
                    "US_TV_14" else if (maturityRating.contains("G")) ratingName =
                    "US_TV_G" else if (maturityRating.contains("Y")) ratingName = "US_TV_Y"
            }
            // null is also returned when no rating name matched.
            if (ratingName == "") return null
            return arrayOf(
                TvContentRating.createRating(
                    "com.android.tv",
                    if (contentType == 0) "US_MV" else "US_TV",
                    ratingName
                )
            )
        }

        /**
         * Retrieve the landscape art uri of the asset, falling back to its first image
         */
        @JvmStatic
        fun getPosterArtUri(values: List<Url>?): Uri {
            // A null or empty list gives a parsed empty uri. Otherwise landscape art is preferred
            // and the first image is the fallback.
            if (values == null || values.isEmpty()) return Uri.parse("")
            for (u in values) if (u.type == "landscape") return Uri.parse(u.url)
            return Uri.parse(values[0].url)
        }

        /**
         * Retrieve the 16x9 title art uri of the asset, falling back to the poster art uri
         */
        @JvmStatic
        fun getTitleArtUri(values: List<Url>?): Uri {
            if (values == null || values.isEmpty()) return Uri.parse("")
            // titleArt169 is preferred. When there is none, the poster rule is used on the same
            // list.
            for (u in values) if (u.type == "titleArt169") return Uri.parse(u.url)
            return getPosterArtUri(values)
        }

        /**
         * Determine the watch next type associated with the recommendation
         *
         * @param data contains the asset data
         */
        @JvmStatic
        fun getWatchNextType(data: AssetData): Int {
            // Both rules apply only when progress is 0. Episode 1 gives 2, a later episode gives
            // 1, and everything else gives 0.
            if (data.progress == 0 && data.attributes?.episodeNumber == 1) return 2
            // When progress is 0 and the first check fails, attributes must be present, or the !!
            // throws.
            return if (data.progress == 0 && data.attributes?.episodeNumber!! > 1) 1 else 0
        }

        /**
         * Insert a new watch next asset
         *
         * @param data contains the asset data
         * @return the uri of the inserted program, or null when it could not be inserted
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun insertWatchNextProgram(data: AssetData, contentType: Int, context: Context): Uri? {
            val builder = WatchNextProgram.Builder()
            builder.setType(contentType)
            val watchNextType = getWatchNextType(data)
            builder.setWatchNextType(watchNextType)
            val time = System.currentTimeMillis()
            builder.setLastEngagementTimeUtcMillis(time)
            builder.setDurationMillis(data.attributes?.duration ?: 0)
            val playPosition = data.progress?.times(1000) ?: 0
            builder.setLastPlaybackPositionMillis(playPosition)
            val title = buildTitle(contentType, data.attributes)
            builder.setTitle(title)
            val shortDescription = data.attributes?.shortDescription ?: data.attributes?.longDescription
            builder.setDescription(shortDescription)
            builder.setLongDescription(data.attributes?.longDescription)
            builder.setIntentUri(Uri.parse(buildDeeplink(data, context)))
            val posterArtUri = if (contentType == 1) {
                getTitleArtUri(data.attributes?.images)
            } else {
                getPosterArtUri(data.attributes?.images)
            }
            builder.setPosterArtUri(posterArtUri)
            val seriesContentId = data.attributes?.seriesContentId
            val assetContentId = data.attributes?.contentId
            // For content type 1 the series content id wins when present. Otherwise the asset
            // content id is used, or an empty string.
            val contentId =
                if (contentType == 1 && seriesContentId != null) seriesContentId else assetContentId ?: ""
            builder.setContentId(contentId)
            builder.setDurationMillis(data.attributes?.duration ?: 0)
            val seasonNumber: Int = data.attributes?.seasonNumber ?: 0
            builder.setSeasonNumber(seasonNumber)
            val episodeNumber: Int = data.attributes?.episodeNumber ?: 0
            builder.setEpisodeNumber(episodeNumber)
            builder.setEpisodeTitle(data.attributes?.episodeTitle)
            builder.setContentRatings(getContentRatings(contentType, data.attributes?.rating))
            val genres = joinGenres(data.attributes?.genres)
            builder.setGenre(genres)
            val releaseDate = data.attributes?.releaseDate?.toString()
            builder.setReleaseDate(releaseDate)
            val values = builder.build().toContentValues()
            // Any insert failure is logged and reported as null.
            return try {
                context.contentResolver.insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, values)
            } catch (e: Exception) {
                Logger.error(
                    "HomeScreenChannelRail",
                    "Error creating new Watch Next asset... Exception: ",
                    e
                )
                null
            }
        }

        /**
         * Determine if program needs to be updated based on any changes in the asset
         *
         * @param watchNextProgram contains the program stored in the watch next row
         * @param data contains the asset data used for comparison purposes
         * @return true if the stored program differs from the asset, false otherwise
         */
        @Throws(UnsupportedEncodingException::class)
        @JvmStatic
        fun needsUpdate(watchNextProgram: WatchNextProgram, context: Context, data: AssetData): Boolean {
            val contentType = getContentType(data)
            // A missing progress or missing attributes always counts as needing an update.
            val progress = data.progress ?: return true
            // A stored position that is absent reads as -1. For example, progress 30 is compared
            // with 30000.
            if (progress * 1000 != watchNextProgram.lastPlaybackPositionMillis) {
                return true
            }
            if (buildTitle(contentType, data.attributes) != watchNextProgram.title) return true
            val attributes = data.attributes ?: return true
            if (attributes.duration != watchNextProgram.durationMillis) return true
            // Numbers are compared as text. Below API 24, getAsString turns the stored integer
            // into text, so 2 matches "2".
            val updatedEpisodeNumber = data.attributes!!.episodeNumber.toString()
            val currentEpisodeNumber: String? = watchNextProgram.episodeNumber
            if (updatedEpisodeNumber != currentEpisodeNumber) return true
            val updatedSeasonNumber = data.attributes!!.seasonNumber.toString()
            val currentSeasonNumber: String? = watchNextProgram.seasonNumber
            if (updatedSeasonNumber != currentSeasonNumber) return true
            // The stored art may be either the poster or the title art
            val updatePosterArtUri = getPosterArtUri(data.attributes!!.images)
            // The stored art matches when it equals either the poster art or the title art. Which
            // one was stored depends on content type.
            if (updatePosterArtUri != watchNextProgram.posterArtUri) {
                val updateTitleArtUri = getTitleArtUri(data.attributes!!.images)
                if (updateTitleArtUri != watchNextProgram.posterArtUri) {
                    return true
                }
            }
            // The deeplink is checked last because it has to be built in full before it can be
            // compared.
            return Uri.parse(buildDeeplink(data, context)) !=
                    watchNextProgram.intentUri
        }

        /**
         * Retrieve the watch next content type associated with the asset
         *
         * @param data contains the asset data
         * @return the content type, or -1 for unsupported assets
         */
        @JvmStatic
        fun getContentType(data: AssetData): Int {
            // Content types 0, 1, 3 and 5 map the supported asset types. Any other type gives -1.
            return when (data.type) {
                "ASSET/PROGRAMME" -> 0
                "CATALOGUE/SERIES" -> 1
                "ASSET/EPISODE" -> 3
                "ASSET/SLE" -> 5
                else -> -1
            }
        }

        /**
         * Build the title for the watch next asset
         *
         * Episodes with a season and episode number get the format:
         *
         * [title] S[season] E[episode]
         */
        @JvmStatic
        fun buildTitle(contentType: Int, attributes: Attributes?): String {
            // The title preference is title, then alternateTitle, then fallbackTitle.
            var title = if (attributes?.title != null) {
                attributes.title
            } else if (attributes?.alternateTitle != null) {
                attributes.alternateTitle
            } else attributes?.fallbackTitle
            if (contentType == 3) {
                // For content type 3, attributes must be present, or the !! throws. The suffix is
                // added only when both numbers are positive and a title or alternateTitle is
                // non-empty, for example "Show S2 E5".
                if (attributes?.seasonNumber!! > 0 && attributes!!.episodeNumber > 0) {
                    if (!attributes.title.isNullOrEmpty() || !attributes.alternateTitle.isNullOrEmpty()) title =
                        "$title S${attributes.seasonNumber} E${attributes.episodeNumber}"
                }
            }
            return title.toString()
        }
    }
}
