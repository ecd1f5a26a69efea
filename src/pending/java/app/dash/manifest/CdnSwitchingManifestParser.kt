package app.dash.manifest

import android.annotation.SuppressLint
import android.net.Uri
import g0.G_2
import dash.manifest.e_2
import dash.manifest.f_2
import dash.manifest.o_2
import dash.manifest.r_2
import dash.manifest.s_2

@SuppressLint("UnsafeOptInUsageError")
abstract class CdnSwitchingManifestParser(manifestCdnUrls: List<String>) : f_2() {

    /**
     * Each CDN URL becomes a u0.b_2 holding the URL twice, then index + 1 and 1; for example, the
     * third URL gets 3.
     */
    private val cdnUrls = manifestCdnUrls.mapIndexed { index, it ->
        val resolvedUrl = j0.l_2.x(it, ".")
        u0.b_2(
            resolvedUrl,
            resolvedUrl,
            index + 1,
            1
        )
    }

    // Puts the CDN base URLs on a representation that has a single base URL and rewrites
    // absolute segment URLs as paths relative to it.
    @Throws(IllegalAccessException::class)
    fun switchToAlternateCdn(
        representationInfo: e_2
    ): e_2 {
        // Only representations with exactly one base URL are rewritten; any other count returns
        // the input unchanged.
        if (representationInfo.b.size == 1) {
            val uri = Uri.parse(j0.l_2.x(representationInfo.b[0].a, "."))
            // The single base URL must match one of the CDN URLs, or nothing changes.
            if (cdnUrls.isNotEmpty() && cdnUrls.any{ x -> x.a == uri.toString() }) {

                val representation = when (representationInfo.c) {
                    is s_2 -> {
                        val segmentBase = representationInfo.c as s_2
                        val initialUri = segmentBase.k?.q?.get(0)?.let { Uri.parse(it) }
                        val indexUri = segmentBase.j?.q?.get(0)?.let { Uri.parse(it) }

                        // Without both an initialization URL and an index URL, nothing is
                        // rewritten.
                        if (initialUri == null || indexUri == null) {
                            return representationInfo
                        }

                        // Both URLs must be absolute or both relative; a mix is left unchanged.
                        if (initialUri.hasAuthority() != indexUri.hasAuthority()) {
                            return representationInfo
                        }

                        // Relative URLs are kept as they are, since they resolve against whichever
                        // base URL is in use.
                        if (initialUri.hasAuthority() || indexUri.hasAuthority()) {
                            val indexPath = remainingPath(indexUri, uri) ?: return representationInfo
                            segmentBase.j?.q?.set(0, indexPath)
                            val initPath = remainingPath(initialUri, uri) ?: return representationInfo
                            segmentBase.k?.q?.set(0, initPath)
                        }

                        segmentBase
                    }

                    is r_2 -> {
                        val multiSegmentBase = representationInfo.c as r_2
                        // A missing initialization URL, or a null from this block, returns the
                        // representation unchanged.
                        multiSegmentBase.a?.let { initializationUrl ->
                            val initUri = j0.l_2.y("", initializationUrl.c) ?: return@let null
                            val segments = multiSegmentBase.j ?: return@let null
                            val urls = segments.map { j0.l_2.y("", it.c) }
                            val allUris = urls.asSequence() + initUri
                            // Without any URL carrying an authority the segment list stays as it is
                            if (allUris.none { url -> url!!.hasAuthority() }) {
                                return@let multiSegmentBase
                            }
                            // A mix of absolute and relative segment URLs cancels the rewrite.
                            if (!allUris.all { url -> url!!.hasAuthority() }) {
                                return@let null
                            }
                            val initPath = remainingPath(initUri, uri) ?: return@let null
                            val remainingPaths = urls.mapNotNull { url ->
                                remainingPath(url!!, uri)
                            }
                            // If any segment URL lies outside the CDN path, the whole list is left
                            // unchanged.
                            if (remainingPaths.size != urls.size) {
                                return@let null
                            }
                            val key = u0.l_2(
                                initPath,
                                initializationUrl.a,
                                initializationUrl.b
                            )
                            val ranges = segments.zip(remainingPaths) { fs, path ->
                                u0.l_2(path, fs.a, fs.b)
                            }
                            // Builds a new segment list with rewritten URLs; each entry keeps its
                            // other two values, and the remaining fields are copied.
                            r_2(
                                key,
                                multiSegmentBase.b,
                                multiSegmentBase.c,
                                multiSegmentBase.d,
                                multiSegmentBase.e,
                                multiSegmentBase.f,
                                multiSegmentBase.i,
                                ranges,
                                u0.d_2.f(multiSegmentBase),
                                u0.d_2.d(multiSegmentBase)
                            )
                        } ?: return representationInfo
                    }

                    else -> return representationInfo
                }
                // Only the base URL list and the segment base change; every other field is copied.
                with(representationInfo) {
                    return e_2(
                        a,
                        cdnUrls,
                        representation,
                        d,
                        e,
                        f,
                        h,
                        i,
                        j,
                        g
                    )
                }
            }
        }
        return representationInfo
    }

    override fun d(representationInfo: e_2, str: String?, list: ArrayList<*>, str2: String?, map: ArrayList<*>, list2: ArrayList<*>): o_2 {
        var manifestBase = representationInfo
        // Switching runs only when G_2.i returns 1 or 2 for the manifest's a.p.
        val shouldSwitchCdns = G_2.i(manifestBase.a.p).let { it == 2 || it == 1 }
        if (cdnUrls.isNotEmpty() && shouldSwitchCdns) {
            // Any failure is logged, and parsing continues with the representation as it was
            // before the switch.
            try {
                manifestBase = switchToAlternateCdn(manifestBase)
            } catch (e: Exception) {
                j0.l_2.B("Error setting up mid stream CDN switching", e)
            }
        }

        return super.d(manifestBase, str, list, str2, map, list2)
    }

    companion object {

        /**
         * True for absolute URIs and for those with a non-empty authority, such as "//host/path".
         */
        private fun Uri.hasAuthority() = isAbsolute || (authority?.length ?: 0) > 0

        // Path, query and fragment of [uri] below the path of [cdn], or null when [uri] is not under it.
        internal fun remainingPath(uri: Uri, cdn: Uri): String? {
            // Hosts must match and the CDN URI must have a path, so a CDN URI with only a host
            // never matches.
            if (uri.host != cdn.host || cdn.pathSegments.isEmpty()) return null
            // Each CDN path segment must equal the URI's segment at the same position.
            cdn.pathSegments.indices.forEach { i ->
                if (i < 0 || i >= uri.pathSegments.size || uri.pathSegments[i] != cdn.pathSegments[i])
                    return null
            }

            // For example, a CDN path "/live/ch1" and a URI path "/live/ch1/seg/5.m4s" with query
            // "t=1" give "seg/5.m4s?t=1".
            val uriBuilder = Uri.Builder()
            uri.pathSegments.drop(cdn.pathSegments.size)
                .forEach{ segment -> uriBuilder.appendPath(segment) }

            // The builder adds a leading slash before the first appended segment; it is removed so
            // the result stays relative.
            val pathAndQueryParams = uriBuilder.query(uri.query)
                .fragment(uri.fragment)
                .build()
                .toString()
                .removePrefix("/")

            return pathAndQueryParams
        }
    }
}
