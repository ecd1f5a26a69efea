/*
 * Data class wrapping one server validation response as a RemoteService subtype.
 */
package integrity.verdict

import com.fenrario.dortano.integrity.server.ServerValidationResponse

data class Success(
    val response: ServerValidationResponse,
) : RemoteService()
