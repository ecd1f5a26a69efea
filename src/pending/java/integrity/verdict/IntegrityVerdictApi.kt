package integrity.verdict

import com.fenrario.dortano.integrity.server.ServerRequestData
import p7.O_2
import r7.a_2
import r7.i_2
import r7.o_2

/**
 * A verdict request takes only the request data and a proposition string sent as a header.
 */
interface IntegrityVerdictApi {

    @o_2("/verdict")
    suspend fun fetchVerdict(
        @a_2 requestData: ServerRequestData,
        @i_2("X-SkyOTT-Proposition") proposition: String,
    ): O_2<String>
}
