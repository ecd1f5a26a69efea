package stubs.ktor

// Stand-in for ktor's OkHttp client engine (io.ktor:ktor-client-okhttp), which is not served at the
// ktor version the build uses (2.3.12): a ktor client engine that hands each request on to OkHttp.

import io.ktor.client.engine.HttpClientEngineBase
import io.ktor.client.engine.HttpClientEngineCapability
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.callContext
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object OkHttpStandIn : HttpClientEngineFactory<HttpClientEngineConfig> {
    override fun create(block: HttpClientEngineConfig.() -> Unit): OkHttpEngineStandIn =
        OkHttpEngineStandIn(HttpClientEngineConfig().apply(block))
}

class OkHttpEngineStandIn(override val config: HttpClientEngineConfig) : HttpClientEngineBase("okhttp-stand-in") {
    private val client = OkHttpClient()

    override val supportedCapabilities: Set<HttpClientEngineCapability<*>> = setOf(HttpTimeout)

    @OptIn(InternalAPI::class)
    override suspend fun execute(data: HttpRequestData): HttpResponseData {
        val context = callContext()
        val requestTime = GMTDate()
        val timeout = data.getCapabilityOrNull(HttpTimeout)?.requestTimeoutMillis
        val call = client.newBuilder()
            .apply { if (timeout != null) callTimeout(timeout, TimeUnit.MILLISECONDS) }
            .build()
            .newCall(data.toOkHttpRequest())
        return withContext(Dispatchers.IO) {
            call.execute().use { response ->
                val headers = Headers.build { response.headers.forEach { (name, value) -> append(name, value) } }
                HttpResponseData(
                    HttpStatusCode(response.code, response.message),
                    requestTime,
                    headers,
                    HttpProtocolVersion.HTTP_1_1,
                    ByteReadChannel(response.body?.bytes() ?: ByteArray(0)),
                    context,
                )
            }
        }
    }

    private fun HttpRequestData.toOkHttpRequest(): Request {
        val content = body
        val mediaType = content.contentType?.toString()?.toMediaTypeOrNull()
        val requestBody = when (content) {
            is OutgoingContent.ByteArrayContent -> content.bytes().toRequestBody(mediaType)
            is OutgoingContent.NoContent -> if (method.value in listOf("POST", "PUT", "PATCH")) ByteArray(0).toRequestBody(mediaType) else null
            else -> error("Request body ${content::class.simpleName} not supported")
        }
        return Request.Builder().url(url.toString()).apply {
            headers.forEach { name, values -> values.forEach { addHeader(name, it) } }
        }.method(method.value, requestBody).build()
    }
}
