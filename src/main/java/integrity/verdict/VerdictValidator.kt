package integrity.verdict

import com.fenrario.dortano.R
import com.fenrario.dortano.integrity.server.ServerRequestData
import com.fenrario.dortano.integrity.server.ServerValidationResponse
import com.fenrario.dortano.util.Logger
import integrityclient.IntegrityResponse
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException

/**
 * Has the verdict server ([api]) judge an integrity token. Only HTTP 200 is [Success]; another 2xx
 * code is the server's refusal (its body names why, e.g. "E1001"); any other answer or a failed
 * call is a [Failed] that may be asked again with the same token (none for a failed certificate
 * check); a cancelled call is rethrown, so the coroutine ends as cancelled.
 */
class VerdictValidator(private val api: IntegrityVerdictApi) {

    suspend fun validate(nonce: String, request: ServerRequestData, apiKey: String): RemoteService = try {
        val response = api.fetchVerdict(request, apiKey)
        val body = response.body()
        val code = response.code()
        when {
            response.isSuccessful && code == 200 -> Success(ServerValidationResponse(status = body))
            response.isSuccessful -> {
                val resources = getErrorResources(body.toString())
                Failed(ServerValidationResponse(body, code.toString(), resources["header"], resources["message"]))
            }
            else -> Failed(ServerValidationResponse(response.message(), code.toString()), IntegrityResponse(request))
        }
    } catch (e: Throwable) {
        Logger.error("VerdictValidator", "Integrity Server HTTP Exception ($nonce)", e)
        when (e) {
            is CancellationException -> throw e
            is SSLHandshakeException -> {
                val resources = getErrorResources("SSL")
                Failed(ServerValidationResponse("SSLHandshakeException: Pin verification failed. ${e.localizedMessage}", "SSL_ERROR", resources["header"], resources["message"]))
            }
            else -> Failed(ServerValidationResponse(e.localizedMessage, SERVER_ERROR), IntegrityResponse(request))
        }
    }

    companion object {
        private const val SERVER_ERROR = "SERVER_ERROR"

        /** The error screen's title and message for the server's [errorCode] (or "SSL"). */
        fun getErrorResources(errorCode: String): Map<String, Int> = when (errorCode) {
            "SSL" -> mapOf("header" to R.string.integrity_error_title, "message" to R.string.integrity_error_message_ssl)
            else -> mapOf("header" to R.string.integrity_error_title, "message" to R.string.integrity_error_message)
        }
    }
}
