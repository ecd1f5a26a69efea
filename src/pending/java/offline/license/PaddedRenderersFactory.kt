package offline.license

import E0.b_2
import K0.d_2
import P0.A_2
import android.content.Context
import android.os.Handler
import q0.e_2
import q0.l_2
import app.tasks.p_2

class PaddedRenderersFactory(context: Context) : l_2(context) {
    override fun a(
        eventHandler: Handler,
        videoListener: A_2,
        audioListener: p_2,
        textOutput: d_2,
        metadataOutput: b_2
    ): Array<e_2> {

        val renderers: Array<e_2> =
            super.a(eventHandler, videoListener, audioListener, textOutput, metadataOutput)

        // Keeps the base renderers in order and appends one ThumbnailRenderer last. For example,
        // four base renderers give an array of five.
        return Array(renderers.size + 1) { index ->
            if (index in renderers.indices)
                renderers[index]
            else ThumbnailRenderer(10001)
        }
    }
}
