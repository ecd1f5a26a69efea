/*
 * Produces or reuses a nonce. For one manufacturer value it files a NON_GOOGLE_DEVICE report and
 * stops. Otherwise it resets retryCount, files a CALL_GOOGLE_PLAY_SERVICE report, sends the same
 * nonce to integrityClient, and passes the response and nonce on to handleIntegrityResult.
 */
package app.coroutines2

import android.os.Build
import android.util.Base64
import com.fenrario.dortano.util.Logger
import common.IntegrityReporter
import java.security.SecureRandom

class IntegrityCheckTask(
    private val integrityManager: IntegrityChecker,
    private val initialNonce: String?
) {

    suspend fun run() {

        // Only a null initialNonce triggers generation; any supplied value goes into the reports
        // and the request unchanged.
        var nonce = initialNonce
        if (nonce == null) {
            // 24 random bytes followed by the current time, encoded as URL-safe Base64 without line breaks
            val timestamp = "" + System.currentTimeMillis()
            val randomBytes = ByteArray(24)
            SecureRandom().nextBytes(randomBytes)
            // A 13-digit millisecond time makes the input 37 bytes. Padding is not turned off, so
            // that encodes to 52 characters ending in two '=' characters.
            nonce = Base64.encodeToString(
                randomBytes + timestamp.toByteArray(Charsets.UTF_8),
                Base64.URL_SAFE or Base64.NO_WRAP
            )
        }

        if ("Amazon" == Build.MANUFACTURER) {
            IntegrityReporter.report(
                "NON_GOOGLE_DEVICE",
                mapOf<String, String?>(
                    "NONCE" to nonce,
                    "Device ID" to integrityManager.analytics.store as String?,
                    "Request Timestamp" to System.currentTimeMillis().toString(),
                    "installerName" to integrityManager.analytics.backing as String?
                )
            )
            return
        }

        integrityManager.retryCount = 0
        IntegrityReporter.report(
            "CALL_GOOGLE_PLAY_SERVICE",
            mapOf<String, String?>(
                "NONCE" to nonce,
                "Device ID" to integrityManager.analytics.store as String?,
                "Request Timestamp" to System.currentTimeMillis().toString()
            )
        )

        // Any throwable, cancellation included, is logged below, and run still returns normally.
        try {
            val response = integrityManager.integrityClient.request(nonce)
            integrityManager.handleIntegrityResult(response, nonce)
        } catch (throwable: Throwable) {
            Logger.error("Integrity", "failed to perform integrity check", throwable)
        }
    }

}
