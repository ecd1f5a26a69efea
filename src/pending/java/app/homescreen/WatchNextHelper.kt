package app.homescreen

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaCrypto
import android.media.MediaFormat
import android.media.tv.TvContentRating
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import com.fenrario.dortano.R
import com.fenrario.dortano.recs.AssetData
import com.fenrario.dortano.recs.Attributes
import com.fenrario.dortano.recs.Url
import com.fenrario.dortano.util.Logger
import g0.H_2
import g0.T_2
import io.ktor.client.HttpClient
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Home screen watch next helpers, combined with codec, loader, database and client callbacks
 * whose behaviour is selected by [variant].
 */
class WatchNextHelper(@JvmField val variant: Int) : D0.z_2, D0.m_2, b4.a_2, L0.w_2, I0.i_2, I1.c_2,
    K5.a_2<WatchNextHelper, K5.f_2>, L3.g_2, N0.t_2, N0.x_2, N0.w_2, N0.v_2 {

    /**
     * This constructor builds the variant 13 helper.
     */
    constructor(marker: f6.k_2) : this(13)

    /**
     * Current time in milliseconds; variant 7 uses the time since boot
     */
    fun now(): Long {
        // Variant 7 uses time since boot, which does not jump when the wall clock is changed. Its
        // values cannot be compared with wall-clock milliseconds from other variants.
        return when (variant) {
            7 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    /**
     * Input 7 maps to 6, and every other input maps to 3.
     */
    override fun G(i: Int): Int {
        if (i == 7) {
            return 6
        }
        return 3
    }

    override fun a(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * Initialise the shared time state once
     */
    override fun b() {
        // The outer lock on O0.c_2.a makes one caller do the setup while others wait. After that,
        // the flag check returns early for everyone.
        synchronized(O0.c_2.a) {
            val lock = O0.c_2.b
            synchronized(lock) {
                if (O0.c_2.c) {
                    return
                }
            }
            // The time is read outside the inner lock but inside the outer one. It is stored
            // together with the flag, so c is never true without d having been set.
            val time = O0.c_2.a()
            synchronized(lock) {
                SystemClock.elapsedRealtime()
                O0.c_2.d = time
                O0.c_2.c = true
            }
        }
    }

    override fun c(configuration: I1.b_2): I1.d_2 {
        val name = configuration.b
        val callback = configuration.c
        val context = configuration.a
        val useNoBackup = configuration.d
        val allowDataLoss = configuration.e
        return J1.i_2(context, name, callback, useNoBackup, allowDataLoss)
    }

    override fun d(
        inputs: Array<L0.v_2?>,
        meter: N0.g_2,
        periodId: H0.D_2,
        timeline: T_2
    ): Array<L0.x_2?> {
        // The output has one slot per input at the same index. A null input gives a null
        // selection.
        val selections = arrayOfNulls<L0.x_2>(inputs.size)
        for (i in inputs.indices) {
            val input = inputs[i]
            selections[i] = if (input == null) null else F0.f_2(input.a, input.b)
        }
        return selections
    }

    override fun e(): Long {
        // This always throws, because there is no element to return.
        throw NoSuchElementException()
    }

    override fun f(): Int {
        return 0
    }

    override fun g(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        // capabilities is ignored. Only the pair secure-playback with video/avc matches.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun getKey(): Q5.a_2<K5.f_2> {
        return K5.f_2.c
    }

    override fun h(): m0.l_2 {
        throw NoSuchElementException()
    }

    override fun i(): Long {
        throw NoSuchElementException()
    }

    override fun j(plugin: K5.f_2, scope: HttpClient) {
        scope.requestPipeline.t(L5.c_2.a, D6.E(plugin, scope, null))
    }

    /**
     * Retry delay for a failed load; errors that will not go away on retry are not retried
     */
    override fun k(info: j0.o_2): Long {
        // info.d must be an IOException, or this cast throws. Errors of type H_2,
        // FileNotFoundException, m0.v_2 or N0.z_2 are never retried.
        var error: Throwable? = info.d as IOException
        if (error !is H_2 && error !is FileNotFoundException && error !is m0.v_2 && error !is N0.z_2) {
            while (error != null) {
                // The whole cause chain is checked, so an m0.i_2 with code 2008 anywhere below the
                // top error also stops retrying.
                if (error is m0.i_2 && error.c == 2008) {
                    // -9223372036854775807 is one above Long.MIN_VALUE. It is returned whenever
                    // the error is treated as permanent.
                    return -9223372036854775807L
                }
                error = error.cause
            }
            // The delay grows by one second per attempt and is capped at five seconds. For info.a
            // = 1 it is 0 ms, for 3 it is 2000 ms, and for 8 it is min(7000, 5000) = 5000 ms.
            return Math.min((info.a - 1) * 1000, 5000).toLong()
        }
        return -9223372036854775807L
    }

    @Throws(IOException::class)
    override fun l(configuration: D0.l_2): D0.n_2 {
        // codec is declared outside the try, so a codec that was created but failed to configure
        // or start can still be released below.
        var codec: MediaCodec? = null
        val error: Exception = try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.s as Surface?
            val flags = if (surface == null && (configuration.c as D0.q_2).h && j0.z_2.a >= 35) 8 else 0
            // flags is 8 only when there is no surface, configuration.c's h is set and j0.z_2.a is
            // at least 35. Otherwise it is 0.
            codec.configure(configuration.q as MediaFormat?, surface, configuration.t as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return Y1.e_2(codec, configuration.u as H3.k_2?)
        } catch (e: IOException) {
            e
        } catch (e: RuntimeException) {
            e
        }
        // On failure the codec, if one was created, is released before the original exception is
        // rethrown. A failure inside createCodec leaves codec null.
        codec?.release()
        throw error
    }

    override fun m(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun n(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun next(): Boolean {
        return false
    }

    override fun o(name: String): N0.A_2 {
        val threadName = "ExoPlayer:DefaultLoader:" + name
        // Every call builds a new single-thread executor, so each loader runs its work in order on
        // its own named thread.
        val service: ExecutorService = Executors.newSingleThreadExecutor(j0.x_2(threadName))
        val release = A3.f_2(11)
        val executor = O0.b_2(service, release)
        return N0.o_2(executor)
    }

    override fun p(value: J3.k_2): Any? {
        return null
    }

    override fun q() {}

    override fun r(): N0.x_2 {
        // Each call returns a new helper with variant 27.
        return WatchNextHelper(27)
    }

    override fun s(block: p6.l_2<WatchNextHelper, Unit>): K5.f_2 {
        // The block runs against a new variant 21 helper before a fresh K5.f_2 is returned.
        block.invoke(WatchNextHelper(21))
        return K5.f_2()
    }

    /**
     * Exclude the failing location or track for server errors that may persist
     */
    override fun t(options: N0.r_2, info: j0.o_2): N0.s_2? {
        val error = info.d as IOException
        if (error is m0.z_2) {
            val responseCode = error.t
            // Only these HTTP codes lead to an exclusion. Any other code, or a non-m0.z_2 error,
            // returns null.
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 ||
                responseCode == 500 || responseCode == 503
            ) {
                // Type 1 is preferred and excluded for 300000 ms (five minutes). Type 2 is used
                // only when options rejects type 1, and is excluded for 60000 ms (one minute).
                if (options.a(1)) {
                    return N0.s_2(1, 300000L)
                }
                if (options.a(2)) {
                    return N0.s_2(2, 60000L)
                }
            }
        }
        return null
    }

    override fun u(): Boolean {
        return false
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
        fun getPreviewPrograms(context: Context, id: Long?): ArrayList<M1.c_2> {
            val previewPrograms = ArrayList<M1.c_2>()
            try {
                val uri = M1.j_2.a
                val cursor = context.contentResolver.query(uri, M1.h.d, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // Because this is a do-while, continue still goes through moveToNext and the
                    // cursor keeps advancing past skipped programs.
                    do {
                        val program = M1.h.e(cursor)
                        if (id != null) {
                            // A program without channel_id counts as channel -1.
                            val channelId: Long = program.a.getAsLong("channel_id") ?: -1L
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
                val token = q4.t_2()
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
                    token.g("type", type)
                }
                when (data.type) {
                    "ASSET/PROGRAMME",
                    "ASSET/EPISODE" -> {
                        token.g("pvid", data.attributes?.pvid)
                        token.g("action", "PLAY")
                    }
                    "REFDATA/vod_channel",
                    "REFDATA/linear_channel" -> {
                        token.g("serviceKey", data.attributes?.serviceKey)
                        token.g("action", "PLAY")
                    }
                    "ASSET/SLE" -> {
                        token.g("pvid", data.attributes?.pvid)
                        token.g("action", "PDP")
                    }
                    "CATALOGUE/SERIES" -> {
                        token.g("providerSeriesId", data.attributes?.providerSeriesId)
                    }
                    "ASSET/SHORTFORM/CLIP", "ASSET/SHORTFORM/THEATRICAL" -> {
                        token.g("pvid", data.attributes?.pvid)
                        token.g("action", "PLAY")
                    }
                    "CATALOGUE/COLLECTION" -> {
                        token.g("slugId", data.attributes?.slugId)
                    }
                }
                // source is added after this check, so it never makes an otherwise empty token
                // pass. If the check fails, the bare link is returned.
                if (token.c.s != 0) {
                    token.g("source", "googlePartnerRow")
                    // The equals sign is encoded together with the token, so the link carries it
                    // as %3D.
                    return deeplink + URLEncoder.encode("=$token", "utf-8")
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
        fun updateWatchNextProgram(watchNextProgram: M1.n_2, context: Context, data: AssetData) {
            val contentType = getContentType(data)
            val builder = M1.m_2()
            // Starting from a copy of the stored values keeps every column this method does not
            // overwrite.
            builder.c = ContentValues(watchNextProgram.a)
            val time = System.currentTimeMillis()
            (builder.c as ContentValues).put("last_engagement_time_utc_millis", time)
            val watchNextType = getWatchNextType(data)
            (builder.c as ContentValues).put("watch_next_type", watchNextType)
            val title = buildTitle(contentType, data.attributes)
            (builder.c as ContentValues).put("title", title)
            val shortDescription = data.attributes?.shortDescription ?: data.attributes?.longDescription
            (builder.c as ContentValues).put("short_description", shortDescription)
            builder.l0(data.attributes?.duration ?: 0)
            // progress is in seconds and is stored in milliseconds, so 90 becomes 90000. A missing
            // progress stores 0.
            val playPosition = data.progress?.times(1000) ?: 0
            (builder.c as ContentValues).put("last_playback_position_millis", playPosition)
            builder.m0(Uri.parse(buildDeeplink(data, context)))
            val posterArtUri = if (contentType == 1) {
                getTitleArtUri(data.attributes?.images)
            } else {
                getPosterArtUri(data.attributes?.images)
            }
            builder.j0(posterArtUri)
            val seasonNumber: Int = data.attributes?.seasonNumber ?: 0
            val sdk = Build.VERSION.SDK_INT
            // From API 24 the display-number text columns are written. Below that, the integer
            // columns are written. needsUpdate reads the same columns.
            if (sdk >= 24) {
                (builder.c as ContentValues).put("season_display_number", seasonNumber.toString())
            } else {
                (builder.c as ContentValues).put("season_number", seasonNumber)
            }
            val episodeNumber: Int = data.attributes?.episodeNumber ?: 0
            if (sdk >= 24) {
                (builder.c as ContentValues).put("episode_display_number", episodeNumber.toString())
            } else {
                (builder.c as ContentValues).put("episode_number", episodeNumber)
            }
            (builder.c as ContentValues).put("episode_title", data.attributes?.episodeTitle)
            builder.i0(getContentRatings(contentType, data.attributes?.rating))
            val genres = joinGenres(data.attributes?.genres)
            (builder.c as ContentValues).put("genre", genres)
            val releaseDate = data.attributes?.releaseDate.toString()
            (builder.c as ContentValues).put("release_date", releaseDate)
            val w = M1.n_2()
            w.a = builder.c as ContentValues
            try {
                val r = context.contentResolver
                val id = w.a()
                r.update(ContentUris.withAppendedId(M1.l_2.a, id), w.f(), null, null)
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
        fun deleteWatchNextProgram(watchNextProgram: M1.n_2, context: Context) {
            try {
                val r = context.contentResolver
                val watchNextProgramUri =
                    ContentUris.withAppendedId(M1.l_2.a, watchNextProgram.a())
                // The id goes into a uri and is parsed back out, so the delete targets the same
                // row id given by watchNextProgram.
                r.delete(
                    ContentUris.withAppendedId(
                        M1.l_2.a,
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
        fun getWatchNextPrograms(context: Context): ArrayList<M1.n_2> {
            val watchNextPrograms = ArrayList<M1.n_2>()
            try {
                val uri = M1.l_2.a
                val cursor = context.contentResolver.query(
                    uri,
                    M1.n_2.d, null, null, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val w = M1.n_2.e(cursor)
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
                if (x6.m_2.X(maturityRating, "NC17", false)) ratingName = "US_MV_NC17" else if (x6.m_2.X(
                        maturityRating, "PG13", false
                    )
                ) ratingName = "US_MV_PG13" else if (x6.m_2.X(maturityRating, "PG", false)) ratingName =
                    "US_MV_PG" else if (x6.m_2.X(maturityRating, "G", false)) ratingName =
                    "US_MV_G" else if (x6.m_2.X(maturityRating, "R", false)) ratingName = "US_MV_R"
            } else {
                if (x6.m_2.X(maturityRating, "Y7", false)) ratingName = "US_TV_Y7" else if (x6.m_2.X(
                        maturityRating,
                        "PG",
                        false
                    )
                ) ratingName = "US_TV_PG" else if (x6.m_2.X(maturityRating, "MA", false)) ratingName =
                    "US_TV_MA" else if (x6.m_2.X(maturityRating, "14", false)) ratingName =
                    "US_TV_14" else if (x6.m_2.X(maturityRating, "G", false)) ratingName =
                    "US_TV_G" else if (x6.m_2.X(maturityRating, "Y", false)) ratingName = "US_TV_Y"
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
            val builder = M1.m_2()
            (builder.c as ContentValues).put("type", contentType)
            val watchNextType = getWatchNextType(data)
            (builder.c as ContentValues).put("watch_next_type", watchNextType)
            val time = System.currentTimeMillis()
            (builder.c as ContentValues).put("last_engagement_time_utc_millis", time)
            builder.l0(data.attributes?.duration ?: 0)
            val playPosition = data.progress?.times(1000) ?: 0
            (builder.c as ContentValues).put("last_playback_position_millis", playPosition)
            val title = buildTitle(contentType, data.attributes)
            (builder.c as ContentValues).put("title", title)
            val shortDescription = data.attributes?.shortDescription ?: data.attributes?.longDescription
            (builder.c as ContentValues).put("short_description", shortDescription)
            (builder.c as ContentValues).put("long_description", data.attributes?.longDescription)
            builder.m0(Uri.parse(buildDeeplink(data, context)))
            val posterArtUri = if (contentType == 1) {
                getTitleArtUri(data.attributes?.images)
            } else {
                getPosterArtUri(data.attributes?.images)
            }
            builder.j0(posterArtUri)
            val seriesContentId = data.attributes?.seriesContentId
            val assetContentId = data.attributes?.contentId
            // For content type 1 the series content id wins when present. Otherwise the asset
            // content id is used, or an empty string.
            val contentId =
                if (contentType == 1 && seriesContentId != null) seriesContentId else assetContentId ?: ""
            (builder.c as ContentValues).put("content_id", contentId)
            builder.l0(data.attributes?.duration ?: 0)
            val seasonNumber: Int = data.attributes?.seasonNumber ?: 0
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 24) {
                (builder.c as ContentValues).put("season_display_number", seasonNumber.toString())
            } else {
                (builder.c as ContentValues).put("season_number", seasonNumber)
            }
            val episodeNumber: Int = data.attributes?.episodeNumber ?: 0
            if (sdk >= 24) {
                (builder.c as ContentValues).put("episode_display_number", episodeNumber.toString())
            } else {
                (builder.c as ContentValues).put("episode_number", episodeNumber)
            }
            (builder.c as ContentValues).put("episode_title", data.attributes?.episodeTitle)
            builder.i0(getContentRatings(contentType, data.attributes?.rating))
            val genres = joinGenres(data.attributes?.genres)
            (builder.c as ContentValues).put("genre", genres)
            val releaseDate = data.attributes?.releaseDate.toString()
            (builder.c as ContentValues).put("release_date", releaseDate)
            val w = M1.n_2()
            w.a = builder.c as ContentValues
            val values = w.f()
            // Any insert failure is logged and reported as null.
            return try {
                context.contentResolver.insert(M1.l_2.a, values)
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
        fun needsUpdate(watchNextProgram: M1.n_2, context: Context, data: AssetData): Boolean {
            val contentType = getContentType(data)
            // A missing progress or missing attributes always counts as needing an update.
            val progress = data.progress ?: return true
            // A stored position that is absent reads as -1. For example, progress 30 is compared
            // with 30000.
            if (progress * 1000 != (watchNextProgram.a.getAsInteger("last_playback_position_millis") ?: -1)) {
                return true
            }
            if (buildTitle(contentType, data.attributes) != watchNextProgram.a.getAsString("title")) return true
            val attributes = data.attributes ?: return true
            if (attributes.duration != (watchNextProgram.a.getAsInteger("duration_millis") ?: -1)) return true
            // Numbers are compared as text. Below API 24, getAsString turns the stored integer
            // into text, so 2 matches "2".
            val updatedEpisodeNumber = data.attributes!!.episodeNumber.toString()
            val currentEpisodeNumber: String? =
                if (Build.VERSION.SDK_INT >= 24) watchNextProgram.a.getAsString(
                    "episode_display_number"
                ) else watchNextProgram.a.getAsString("episode_number")
            if (updatedEpisodeNumber != currentEpisodeNumber) return true
            val updatedSeasonNumber = data.attributes!!.seasonNumber.toString()
            val currentSeasonNumber: String? =
                if (Build.VERSION.SDK_INT >= 24) watchNextProgram.a.getAsString(
                    "season_display_number"
                ) else watchNextProgram.a.getAsString("season_number")
            if (updatedSeasonNumber != currentSeasonNumber) return true
            // The stored art may be either the poster or the title art
            val updatePosterArtUri = getPosterArtUri(data.attributes!!.images)
            // The stored art matches when it equals either the poster art or the title art. Which
            // one was stored depends on content type.
            if (updatePosterArtUri != watchNextProgram.a.getAsString("poster_art_uri")?.let { Uri.parse(it) }) {
                val updateTitleArtUri = getTitleArtUri(data.attributes!!.images)
                if (updateTitleArtUri != watchNextProgram.a.getAsString("poster_art_uri")?.let { Uri.parse(it) }) {
                    return true
                }
            }
            // The deeplink is checked last because it has to be built in full before it can be
            // compared.
            return Uri.parse(buildDeeplink(data, context)) !=
                    watchNextProgram.a.getAsString("intent_uri")?.let { Uri.parse(it) }
        }

        /**
         * Create the codec named by the configuration
         */
        @Throws(IOException::class)
        @JvmStatic
        fun createCodec(configuration: D0.l_2): MediaCodec {
            val name = (configuration.c as D0.q_2).a
            Trace.beginSection("createCodec:" + name)
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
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
