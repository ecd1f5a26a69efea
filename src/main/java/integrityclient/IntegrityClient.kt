package integrityclient

import android.content.Context
import com.fenrario.dortano.integrity.server.ServerRequestData
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.model.IntegrityErrorCode
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks Google Play Integrity (its library) for an integrity token of this device and app, bound to
 * a nonce; the token then goes to the verdict server.
 */
class IntegrityClient(context: Context) {
    private val manager = IntegrityManagerFactory.create(context.applicationContext)

    /** The build the verdict server judges for: the application id's last part when it names one, else DEFAULT. */
    private val buildType = context.packageName.substringAfterLast('.').let { if (it in BUILD_TYPES) it.uppercase(Locale.ROOT) else "DEFAULT" }

    suspend fun request(nonce: String): IntegrityResult = suspendCancellableCoroutine { continuation ->
        manager.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
            .addOnSuccessListener { response ->
                continuation.resume(IntegrityResponse(ServerRequestData(response.token(), nonce, buildType)))
            }
            .addOnFailureListener { e ->
                val code = (e as? IntegrityServiceException)?.errorCode ?: IntegrityErrorCode.INTERNAL_ERROR
                continuation.resume(IntegrityFailure(IntegrityError(code, e.message), code in RETRYABLE))
            }
    }

    private companion object {
        val BUILD_TYPES = setOf("stage", "performance", "proton")

        /** The errors Play Integrity says may pass when asked again later. */
        val RETRYABLE = setOf(
            IntegrityErrorCode.NETWORK_ERROR,
            IntegrityErrorCode.TOO_MANY_REQUESTS,
            IntegrityErrorCode.GOOGLE_SERVER_UNAVAILABLE,
            IntegrityErrorCode.CLIENT_TRANSIENT_ERROR,
            IntegrityErrorCode.INTERNAL_ERROR,
        )
    }
}
