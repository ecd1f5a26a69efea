/*
 * Fetches DRM licenses and passes provisioning on. Key requests run the suspending keyDelegate
 * call on the calling thread and turn any failure into the exception type the DRM session expects.
 * Provision requests go unchanged to provisionRequester.
 */
package app.player.settings

import android.net.Uri
import app.io.KeyDelegate
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import kotlinx.coroutines.runBlocking
import java.util.Collections
import java.util.UUID

class LicenseKeyRequester(
    private val keyDelegate: KeyDelegate,
    private val licenseServerUrl: String,
    private val provisionRequester: MediaDrmCallback
) : MediaDrmCallback {
    /**
     * Any exception from keyDelegate is rethrown as MediaDrmCallbackException, carrying a data spec built from
     * licenseServerUrl and the original cause.
     */
    @Throws(MediaDrmCallbackException::class)
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        try {
            // runBlocking holds the calling thread until keyDelegate.request returns, so the
            // suspending call fits the blocking return that MediaDrmCallback requires.
            return runBlocking {
                keyDelegate.request(licenseServerUrl, request.data)
            }
        } catch (e: Exception) {
            val uri = Uri.parse(licenseServerUrl)
            Assertions.checkStateNotNull(uri, "The uri must be set.")
            val dataSpec = DataSpec.Builder()
                .setUri(uri).setHttpMethod(1).setHttpRequestHeaders(Collections.emptyMap<String, String>())
                .build()
            // The exception gets no response headers and -1 for bytes loaded, because no HTTP
            // response exists when keyDelegate fails.
            throw MediaDrmCallbackException(
                dataSpec,
                dataSpec.uri,
                emptyMap<String, List<String>>(),
                 -1L,
                e
            )
        }
    }

    @Throws(MediaDrmCallbackException::class)
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest):ByteArray {
        // Provisioning does not use licenseServerUrl or keyDelegate; the result comes entirely
        // from the injected callback.
        return provisionRequester.executeProvisionRequest(uuid, request)
    }
}
