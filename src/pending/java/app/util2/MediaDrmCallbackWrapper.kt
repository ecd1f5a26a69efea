package app.util2

import java.util.UUID
import w0.C_2
import w0.D_2
import w0.s_2
import w0.u_2

/**
 * Delegates DRM key and provisioning requests to [delegate].
 */
internal class MediaDrmCallbackWrapper(private val delegate: C_2) : C_2 {
    @Throws(D_2::class)
    override fun a(uuid: UUID, request: s_2): ByteArray {
        // Key request data and key response are passed through the codec; the results are unused
        val codec = n6.c_2.c
        // The codec sees the key request data before the delegate runs and the response after it;
        // the response is returned unchanged.
        n6.c_2.a(codec, request.a)
        // If the delegate throws, the response-side codec call is skipped.
        val result = delegate.a(uuid, request)
        n6.c_2.a(codec, result)
        return result
    }

    @Throws(D_2::class)
    override fun b(uuid: UUID, request: u_2): ByteArray =
        delegate.b(uuid, request)
}
