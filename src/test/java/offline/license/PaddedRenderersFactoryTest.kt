package offline.license

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.RendererCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaddedRenderersFactoryTest {
    @Test
    fun thumbnailRendererComesLastAndClaimsOnlyThumbnailImageTracks() {
        val renderers = PaddedRenderersFactory(RuntimeEnvironment.getApplication())
            .createRenderers(Handler(Looper.getMainLooper()), object : androidx.media3.exoplayer.video.VideoRendererEventListener {},
                object : androidx.media3.exoplayer.audio.AudioRendererEventListener {}, { }, { })

        val thumbnails = renderers.last() as ThumbnailRenderer
        assertTrue(renderers.dropLast(1).none { it is ThumbnailRenderer })
        assertEquals(10001, thumbnails.trackType)
        val tiles = Format.Builder().setId("thumbnails_1").setContainerMimeType(MimeTypes.IMAGE_JPEG).build()
        assertEquals(C.FORMAT_HANDLED, RendererCapabilities.getFormatSupport(thumbnails.supportsFormat(tiles)))
        // An image track that is not the thumbnails one, and a thumbnails id on a video track, are refused.
        assertEquals(C.FORMAT_UNSUPPORTED_TYPE, RendererCapabilities.getFormatSupport(thumbnails.supportsFormat(tiles.buildUpon().setId("poster").build())))
        assertEquals(
            C.FORMAT_UNSUPPORTED_TYPE,
            RendererCapabilities.getFormatSupport(thumbnails.supportsFormat(tiles.buildUpon().setContainerMimeType(MimeTypes.VIDEO_MP4).build())),
        )
    }
}
