package integrityclient

import com.fenrario.dortano.integrity.server.ServerRequestData

/** What Play Integrity answered a request: a token to have judged, or a failure. */
sealed class IntegrityResult

/** Play Integrity gave a token: [requestData] asks the verdict server about it. */
class IntegrityResponse(val requestData: ServerRequestData) : IntegrityResult()

/** Play Integrity failed with [response]; [retryable] when trying again later may succeed. */
class IntegrityFailure(val response: IntegrityError, val retryable: Boolean) : IntegrityResult()

/** Play Integrity's error: its code and message, and the error screen's title and message (none: the defaults). */
data class IntegrityError(
    val errorCode: Int,
    val errorMessage: String?,
    val titleId: Int? = null,
    val messageId: Int? = null,
)
