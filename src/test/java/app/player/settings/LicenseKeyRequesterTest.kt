package app.player.settings

import androidx.media3.common.C
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import app.io.KeyDelegate
import java.io.IOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseKeyRequesterTest {
    private val licenceUrl = "http://127.0.0.1:8080/licence"
    private val provisioned = byteArrayOf(9)
    private val provisioner = object : MediaDrmCallback {
        override fun executeProvisionRequest(uuid: java.util.UUID, request: ExoMediaDrm.ProvisionRequest) = provisioned
        override fun executeKeyRequest(uuid: java.util.UUID, request: ExoMediaDrm.KeyRequest) = error("keys go to the key delegate")
    }

    @Test
    fun keyRequestsGoToTheDelegateAndProvisioningToTheProvisioner() {
        val seen = ArrayList<Pair<String, ByteArray>>()
        val requester = LicenseKeyRequester(object : KeyDelegate {
            override suspend fun request(url: String, data: ByteArray): ByteArray {
                seen += url to data
                return data.reversedArray()
            }
        }, licenceUrl, provisioner)

        // The DRM's own request names no server: the key still goes to the licence server given.
        val licence = requester.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(1, 2), ""))
        assertArrayEquals(byteArrayOf(2, 1), licence)
        assertEquals(licenceUrl, seen.single().first)
        assertSame(provisioned, requester.executeProvisionRequest(C.WIDEVINE_UUID, ExoMediaDrm.ProvisionRequest(byteArrayOf(), "http://127.0.0.1:8080/provision")))
    }

    @Test
    fun aFailedLicenceRequestBecomesAMediaDrmCallbackException() {
        val refused = IOException("licence refused")
        val requester = LicenseKeyRequester(object : KeyDelegate {
            override suspend fun request(url: String, data: ByteArray): ByteArray = throw refused
        }, licenceUrl, provisioner)
        try {
            requester.executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(1), licenceUrl))
            fail("expected the request to fail")
        } catch (e: MediaDrmCallbackException) {
            assertSame(refused, e.cause)
            assertEquals(licenceUrl, e.dataSpec.uri.toString())
            assertEquals(-1L, e.bytesLoaded)
        }
    }
}
