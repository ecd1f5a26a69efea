package app.util2

import java.util.UUID
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Delegates DRM key and provisioning requests to [delegate].
 */
@OptIn(ExperimentalEncodingApi::class)
internal class MediaDrmCallbackWrapper(private val delegate: MediaDrmCallback) : MediaDrmCallback {
    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        // Key request data and key response are passed through the codec; the results are unused
        val codec = Base64.Default
        // The codec sees the key request data before the delegate runs and the response after it;
        // the response is returned unchanged.
        codec.encode(request.data)
        // If the delegate throws, the response-side codec call is skipped.
        val result = delegate.executeKeyRequest(uuid, request)
        codec.encode(result)
        return result
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray =
        delegate.executeProvisionRequest(uuid, request)
}
