/*
 * Extends media3's DASH manifest parser so that audio and video representations whose single base
 * URL matches one of the configured CDN URLs get the whole CDN list as their base URLs.
 * buildRepresentation calls switchToAlternateCdn before handing the result to the superclass.
 * switchToAlternateCdn reads media3's non-public segment base fields by reflection, rewrites
 * absolute initialization, index and segment URLs as paths relative to the matched CDN with
 * remainingPath, and rebuilds a SingleSegmentBase or SegmentList with every other field copied.
 * Any case it cannot rewrite, and any exception, leaves the representation as the manifest gave
 * it.
 */
package app.dash.manifest

import android.annotation.SuppressLint
import android.net.Uri
import androidx.media3.common.DrmInitData
import androidx.media3.common.Label
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Log
import androidx.media3.common.util.UriUtil
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.dash.manifest.Descriptor
import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.dash.manifest.SegmentBase

/**
 * Abstract, so it is used through a subclass; the CDN list is fixed at construction and is
 * consulted for every representation the parser builds.
 */
@SuppressLint("UnsafeOptInUsageError")
abstract class CdnSwitchingManifestParser(manifestCdnUrls: List<String>) : DashManifestParser() {

    /**
     * Each CDN URL becomes a BaseUrl holding the URL twice, then index + 1 and 1; for example, the
     * third URL gets 3.
     */
    private val cdnUrls = manifestCdnUrls.mapIndexed { index, it ->
        val resolvedUrl = UriUtil.resolve(it, ".")
        // Resolving against "." drops a final file segment and keeps the directory, so a URL
        // ending in /live/manifest.mpd becomes its /live/ directory; the URL doubles as the
        // service location, so each CDN is tracked on its own, and the first URL gets priority 1,
        // which DASH treats as most preferred.
        BaseUrl(
            resolvedUrl,
            resolvedUrl,
            index + 1,
            1
        )
    }

    // Puts the CDN base URLs on a representation that has a single base URL and rewrites
    // absolute segment URLs as paths relative to it.
    @Throws(IllegalAccessException::class)
    protected fun switchToAlternateCdn(
        representationInfo: DashManifestParser.RepresentationInfo
    ): DashManifestParser.RepresentationInfo {
        // Representations that already carry several base URLs are left untouched.
        if (representationInfo.baseUrls.size == 1) {
            // The base URL is cut to its directory in the same way as cdnUrls, so the exact string
            // comparison below can match.
            val uri = Uri.parse(UriUtil.resolve(representationInfo.baseUrls[0].url, "."))
            if (cdnUrls.isNotEmpty() && cdnUrls.any{ x -> x.url == uri.toString() }) {

                val representation = when (representationInfo.segmentBase) {
                    is SegmentBase.SingleSegmentBase -> {
                        var segmentBase = representationInfo.segmentBase as SegmentBase.SingleSegmentBase
                        // getDeclaredField only sees fields declared on the named class itself,
                        // which is why each read names SegmentBase, SingleSegmentBase or
                        // MultiSegmentBase as the owner.
                        val initialization = segmentBase.hidden<RangedUri?>(SegmentBase::class.java, "initialization")
                        val index = segmentBase.index
                        val initialUri = initialization?.resolveUriString("")?.let { Uri.parse(it) }
                        val indexUri = index?.resolveUriString("")?.let { Uri.parse(it) }

                        // Without both an initialization and an index URI there is nothing to
                        // rewrite consistently.
                        if (initialUri == null || indexUri == null) {
                            return representationInfo
                        }

                        // A mix of absolute and relative references is not rewritten.
                        if (initialUri.hasAuthority() != indexUri.hasAuthority()) {
                            return representationInfo
                        }

                        // Both URIs are absolute here; when both are relative they already resolve
                        // against whichever base URL media3 picks, so the segment base is kept as
                        // it is.
                        if (initialUri.hasAuthority() || indexUri.hasAuthority()) {
                            // media3 resolves the index range against the base URL, so the index
                            // path is only checked.
                            remainingPath(indexUri, uri) ?: return representationInfo
                            // For example, with the CDN directory /live/ and an initialization URI
                            // at /live/v1/init.mp4 on the same host, initPath becomes v1/init.mp4.
                            val initPath = remainingPath(initialUri, uri) ?: return representationInfo
                            // Only the initialization URI changes; timescale, offset and the index
                            // byte range are copied from the original by reflection.
                            segmentBase = SegmentBase.SingleSegmentBase(
                                RangedUri(initPath, initialization!!.start, initialization.length),
                                segmentBase.hidden(SegmentBase::class.java, "timescale"),
                                segmentBase.hidden(SegmentBase::class.java, "presentationTimeOffset"),
                                segmentBase.hidden(SegmentBase.SingleSegmentBase::class.java, "indexStart"),
                                segmentBase.hidden(SegmentBase.SingleSegmentBase::class.java, "indexLength"),
                            )
                        }

                        segmentBase
                    }

                    is SegmentBase.SegmentList -> {
                        val multiSegmentBase = representationInfo.segmentBase as SegmentBase.SegmentList
                        // A list without initialization makes the let return null, and the elvis
                        // after it returns the representation unchanged.
                        multiSegmentBase.hidden<RangedUri?>(SegmentBase::class.java, "initialization")?.let { initializationUrl ->
                            val initUri = initializationUrl.resolveUri("") ?: return@let null
                            val segments = multiSegmentBase.hidden<List<RangedUri>?>(SegmentBase.SegmentList::class.java, "mediaSegments") ?: return@let null
                            // resolveUri can return null, which the not-null assertions below
                            // treat as an error caught in buildRepresentation.
                            val urls = segments.map { it.resolveUri("") }
                            // The initialization URI goes last, so the authority checks cover it
                            // together with every segment.
                            val allUris = urls.asSequence() + initUri
                            // Without any URL carrying an authority the segment list stays as it is
                            if (allUris.none { url -> url!!.hasAuthority() }) {
                                return@let multiSegmentBase
                            }
                            // Some absolute and some relative URLs: no consistent rewrite is
                            // possible.
                            if (!allUris.all { url -> url!!.hasAuthority() }) {
                                return@let null
                            }
                            val initPath = remainingPath(initUri, uri) ?: return@let null
                            val remainingPaths = urls.mapNotNull { url ->
                                remainingPath(url!!, uri)
                            }
                            // mapNotNull drops segments outside the CDN path, so a shorter result
                            // means at least one segment cannot move; for example, 10 segments
                            // with 9 paths keeps the original.
                            if (remainingPaths.size != urls.size) {
                                return@let null
                            }
                            val key = RangedUri(
                                initPath,
                                initializationUrl.start,
                                initializationUrl.length
                            )
                            // Each new RangedUri keeps its segment's byte start and length and
                            // replaces only the URI.
                            val ranges = segments.zip(remainingPaths) { fs, path ->
                                RangedUri(path, fs.start, fs.length)
                            }
                            // Arguments follow the order of media3's SegmentList constructor, with
                            // the timing fields copied unchanged from the original.
                            SegmentBase.SegmentList(
                                key,
                                multiSegmentBase.hidden(SegmentBase::class.java, "timescale"),
                                multiSegmentBase.hidden(SegmentBase::class.java, "presentationTimeOffset"),
                                multiSegmentBase.hidden(SegmentBase.MultiSegmentBase::class.java, "startNumber"),
                                multiSegmentBase.hidden(SegmentBase.MultiSegmentBase::class.java, "duration"),
                                multiSegmentBase.hidden(SegmentBase.MultiSegmentBase::class.java, "segmentTimeline"),
                                multiSegmentBase.hidden(SegmentBase.MultiSegmentBase::class.java, "availabilityTimeOffsetUs"),
                                ranges,
                                multiSegmentBase.hidden(SegmentBase.MultiSegmentBase::class.java, "timeShiftBufferDepthUs"),
                                multiSegmentBase.hidden(SegmentBase.MultiSegmentBase::class.java, "periodStartUnixTimeUs")
                            )
                        } ?: return representationInfo
                    }

                    else -> return representationInfo
                }
                // A single-segment representation's media is its base URL itself, so each CDN URL
                // gets that file's path below it.
                val file = if (representation is SegmentBase.SingleSegmentBase) remainingPath(Uri.parse(representationInfo.baseUrls[0].url), uri) else null
                // For a single file at /live/video.mp4 the path is video.mp4, and each CDN
                // directory gets video.mp4 appended with its priority and weight kept; segment
                // lists use the CDN directories as they are.
                val baseUrls = file?.let { path -> cdnUrls.map { BaseUrl(UriUtil.resolve(it.url, path), it.serviceLocation, it.priority, it.weight) } } ?: cdnUrls
                with(representationInfo) {
                    // All fields other than the base URLs and segment base are passed through from
                    // the original.
                    return DashManifestParser.RepresentationInfo(
                        format,
                        baseUrls,
                        representation,
                        drmSchemeType,
                        drmSchemeDatas,
                        inbandEventStreams,
                        essentialProperties,
                        supplementalProperties,
                        revisionId
                    )
                }
            }
        }
        // Reached when there are several base URLs or when none of the CDN URLs matches.
        return representationInfo
    }

    override fun buildRepresentation(representationInfo: DashManifestParser.RepresentationInfo, str: String?, list: List<Label>, str2: String?, map: ArrayList<DrmInitData.SchemeData>, list2: ArrayList<Descriptor>): Representation {
        var manifestBase = representationInfo
        // Switching runs only for audio (1) and video (2) representations.
        val shouldSwitchCdns = MimeTypes.getTrackType(manifestBase.format.sampleMimeType).let { it == 2 || it == 1 }
        // manifestBase is reassigned only on success, so a reflection or assertion failure logs
        // the error and builds from the unmodified representation.
        if (cdnUrls.isNotEmpty() && shouldSwitchCdns) {
            try {
                manifestBase = switchToAlternateCdn(manifestBase)
            } catch (e: Exception) {
                Log.e(TAG, "Error setting up mid stream CDN switching", e)
            }
        }

        return super.buildRepresentation(manifestBase, str, list, str2, map, list2)
    }

    companion object {
        private const val TAG = "CdnSwitchingManifestParser"

        /** Reads a field that media3 keeps package-private or private on its segment bases. */
        @Suppress("UNCHECKED_CAST")
        private fun <T> SegmentBase.hidden(owner: Class<*>, name: String): T =
            owner.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

        /**
         * Counts a URI as carrying an authority when it has a scheme or a non-empty authority, so
         * a protocol-relative reference such as //host/path counts too.
         */
        private fun Uri.hasAuthority() = isAbsolute || (authority?.length ?: 0) > 0

        // Path, query and fragment of [uri] below the path of [cdn], or null when [uri] is not under it.
        internal fun remainingPath(uri: Uri, cdn: Uri): String? {
            // Only hosts are compared, and a CDN at the bare root of a host, with no path
            // segments, never matches.
            if (uri.host != cdn.host || cdn.pathSegments.isEmpty()) return null
            // Every CDN path segment must equal the same segment of uri; for example, CDN segments
            // [live] match uri segments [live, v1, seg1.m4s].
            cdn.pathSegments.indices.forEach { i ->
                if (i < 0 || i >= uri.pathSegments.size || uri.pathSegments[i] != cdn.pathSegments[i])
                    return null
            }

            // Segments after the CDN prefix are appended one by one, and the builder's leading
            // slash is removed at the end, turning /v1/seg1.m4s?t=1 into v1/seg1.m4s?t=1.
            val uriBuilder = Uri.Builder()
            uri.pathSegments.drop(cdn.pathSegments.size)
                .forEach{ segment -> uriBuilder.appendPath(segment) }

            val pathAndQueryParams = uriBuilder.encodedQuery(uri.encodedQuery)
                .encodedFragment(uri.encodedFragment)
                .build()
                .toString()
                .removePrefix("/")

            return pathAndQueryParams
        }
    }
}
