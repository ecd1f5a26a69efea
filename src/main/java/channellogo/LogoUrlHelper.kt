package channellogo

import android.net.Uri

/**
 * Builds the image service URL of a logo at a given size.
 */
object LogoUrlHelper {
    /** [baseUrl] with its height and width (pixels) asked for as query parameters. */
    fun buildUrl(baseUrl: String, height: Int, width: Int): String =
        Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("height", height.toString())
            .appendQueryParameter("width", width.toString())
            .build()
            .toString()
}
