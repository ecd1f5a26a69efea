/*
 * Media3 renderer that claims image tracks whose format id mentions thumbnails, so the player
 * routes those tracks to a renderer that renders nothing.
 */
package offline.license

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.BaseRenderer
import androidx.media3.exoplayer.RendererCapabilities

/**
 * Renderer that accepts thumbnail image tracks and renders nothing.
 */
class ThumbnailRenderer(trackType: Int) : BaseRenderer(trackType) {

    override fun getName(): String {
        return ThumbnailRenderer::class.java.simpleName
    }

    /**
     * Every call returns at once, so thumbnail samples are never read or shown here.
     */
    override fun render(positionUs: Long, elapsedRealtimeUs: Long) {
        // Do nothing.
    }

    override fun isEnded(): Boolean {
        return false
    }

    override fun isReady(): Boolean {
        return false
    }

    /**
     * Checks only the format id and the container MIME type; the sample MIME type is never looked
     * at.
     */
    override fun supportsFormat(format: Format): Int {
        val id = format.id
        // The contains check is case-sensitive: id "thumbnails-1" with container image/jpeg is
        // handled, while "Thumbnails-1" or a null id is reported unsupported.
        return if (id != null && id.contains("thumbnails", false) && MimeTypes.isImage(
                format.containerMimeType
            )
        ) {
            // All support flags other than format support are 0.
            RendererCapabilities.create(
                C.FORMAT_HANDLED,
                0,
                0,
                0
            )
        } else {
            RendererCapabilities.create(
                C.FORMAT_UNSUPPORTED_TYPE,
                0,
                0,
                0
            )
        }
    }
}
