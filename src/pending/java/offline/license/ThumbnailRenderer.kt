package offline.license

import common.TrackRenderer
import media.MediaUtil
import media.MimeTypeUtil
import media.TrackFormat

/**
 * Renderer that accepts thumbnail image tracks and renders nothing.
 */
class ThumbnailRenderer(trackType: Int) : TrackRenderer(trackType) {

    override fun getName(): String? {
        return ThumbnailRenderer::class.java.simpleName
    }

    override fun render(positionUs: Long, elapsedRealtimeUs: Long) {
        // Do nothing.
    }

    /**
     * isEnded and isReady always return false, and render does nothing.
     */
    override fun isEnded(): Boolean {
        return false
    }

    override fun isReady(): Boolean {
        return false
    }

    /**
     * Claims only formats whose id contains "thumbnails", matched case-sensitively, and whose
     * container MIME type is an image. Every other format gets 0 in all capability fields.
     */
    override fun supportsFormat(format: TrackFormat): Int {
        val id = format.id
        return if (id != null && id.contains("thumbnails", false) && MimeTypeUtil.isImage(
                format.containerMimeType
            )
        ) {
            MediaUtil.capabilities(
                4,
                0,
                0,
                0
            )
        } else {
            MediaUtil.capabilities(
                0,
                0,
                0,
                0
            )
        }
    }
}
