/*
 * Retrofit interface with one suspending POST to /verdict that sends the request data as the body
 * and the proposition as a header, and returns the string body wrapped in a Response.
 */
package integrity.verdict

import com.fenrario.dortano.integrity.server.ServerRequestData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface IntegrityVerdictApi {

    @POST("/verdict")
    suspend fun fetchVerdict(
        @Body requestData: ServerRequestData,
        @Header("X-SkyOTT-Proposition") proposition: String,
    ): Response<String>
}
