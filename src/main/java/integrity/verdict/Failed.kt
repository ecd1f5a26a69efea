/*
 * Data class holding a server validation error and an optional integrity response, null by
 * default, as a RemoteService subtype.
 */
package integrity.verdict

import com.fenrario.dortano.integrity.server.ServerValidationResponse
import integrityclient.IntegrityResponse

data class Failed(
    val error: ServerValidationResponse,
    val retryIntegrityResponse: IntegrityResponse? = null,
) : RemoteService()
