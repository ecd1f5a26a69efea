/*
 * Extends the default media3 renderer set with one extra ThumbnailRenderer, built with the
 * argument 10001, and appends it after every renderer the base factory creates.
 */
package offline.license

import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener

class PaddedRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    override fun createRenderers(
        eventHandler: Handler,
        videoListener: VideoRendererEventListener,
        audioListener: AudioRendererEventListener,
        textOutput: TextOutput,
        metadataOutput: MetadataOutput
    ): Array<Renderer> {

        val renderers: Array<Renderer> =
            super.createRenderers(eventHandler, videoListener, audioListener, textOutput, metadataOutput)

        // The new array is one longer: the indices the base array covers keep their renderers in
        // the same order, and only the final slot gets the ThumbnailRenderer.
        return Array(renderers.size + 1) { index ->
            if (index in renderers.indices)
                renderers[index]
            else ThumbnailRenderer(10001)
        }
    }
}
