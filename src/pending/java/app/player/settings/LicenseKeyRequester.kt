package app.player.settings

import android.net.Uri
import app.io.KeyDelegate
import kotlinx.coroutines.runBlocking
import w0.A_2
import w0.C_2
import w0.D_2
import w0.s_2
import w0.u_2
import java.util.Collections
import java.util.UUID

class LicenseKeyRequester(
    private val keyDelegate: KeyDelegate,
    private val licenseServerUrl: String,
    private val provisionRequester: A_2
) : C_2 {
    /**
     * Any exception from keyDelegate is rethrown as D_2, carrying a data spec built from
     * licenseServerUrl and the original cause.
     */
    @Throws(D_2::class)
    override fun a(uuid: UUID, request: s_2): ByteArray {
        try {
            // runBlocking holds the calling thread until the key request finishes.
            return runBlocking {
                keyDelegate.request(licenseServerUrl, request.a)
            }
        } catch (e: Exception) {
            val uri = Uri.parse(licenseServerUrl)
            j0.l_2.l(uri, "The uri must be set.")
            val dataSpec = m0.l_2(
                uri, 0L, 1, null, Collections.emptyMap<String, String>(), 0L, -1L, null, 0
            )
            throw D_2(
                dataSpec,
                dataSpec.a,
                emptyMap<String, List<String>>(),
                 -1L,
                e
            )
        }
    }

    @Throws(D_2::class)
    override fun b(uuid: UUID, request: u_2):ByteArray {
        // Provisioning requests pass to provisionRequester unchanged; only key requests use
        // keyDelegate.
        return provisionRequester.b(uuid, request)
    }
}
