package com.dortano.core.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * GETs JSON documents from the backend at [BackendSettings.baseUrl] and reads them with Moshi.
 * A failed call or an unreadable body throws [IOException], a non-2xx answer [HttpException] (an
 * [IOException] too) with its status and body.
 */
@Singleton
class BackendApi @Inject constructor(
    private val settings: BackendSettings,
    private val client: OkHttpClient,
    private val moshi: Moshi,
) {

    suspend fun <T : Any> get(path: String, type: Class<T>, query: Map<String, String> = emptyMap()): T =
        withContext(Dispatchers.IO) {
            val url = settings.baseUrl.toHttpUrl().newBuilder().addPathSegments(path).apply {
                query.forEach { (name, value) -> addQueryParameter(name, value) }
            }.build()
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) throw HttpException(response.code, response.body?.string().orEmpty())
                val body = response.body?.string() ?: throw IOException("GET $url: no body")
                read(type, body, "GET $url")
            }
        }

    /**
     * POSTs [body] as JSON to [path] and reads the answer as [type]. A non-2xx answer throws
     * [HttpException] with its status and body; a failed call or an unreadable body throws
     * [IOException].
     */
    suspend fun <B : Any, T : Any> post(path: String, body: B, bodyType: Class<B>, type: Class<T>): T =
        withContext(Dispatchers.IO) {
            val url = settings.baseUrl.toHttpUrl().newBuilder().addPathSegments(path).build()
            val json = moshi.adapter(bodyType).toJson(body).toRequestBody(JSON)
            client.newCall(Request.Builder().url(url).post(json).build()).execute().use { response ->
                val answer = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw HttpException(response.code, answer)
                read(type, answer, "POST $url")
            }
        }

    /** PUTs [body] as JSON to [path] and reads the answer as [type]; fails as [post] does. */
    suspend fun <B : Any, T : Any> put(path: String, body: B, bodyType: Class<B>, type: Class<T>): T =
        withContext(Dispatchers.IO) {
            val url = settings.baseUrl.toHttpUrl().newBuilder().addPathSegments(path).build()
            val json = moshi.adapter(bodyType).toJson(body).toRequestBody(JSON)
            client.newCall(Request.Builder().url(url).put(json).build()).execute().use { response ->
                val answer = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw HttpException(response.code, answer)
                read(type, answer, "PUT $url")
            }
        }

    /** DELETEs [path]; a non-2xx answer throws [HttpException], a failed call [IOException]. */
    suspend fun delete(path: String): Unit =
        withContext(Dispatchers.IO) {
            val url = settings.baseUrl.toHttpUrl().newBuilder().addPathSegments(path).build()
            client.newCall(Request.Builder().url(url).delete().build()).execute().use { response ->
                if (!response.isSuccessful) throw HttpException(response.code, response.body?.string().orEmpty())
            }
        }

    /** Reads [json] as [type]; a document of the wrong shape throws [IOException] as an unreadable one does. */
    private fun <T : Any> read(type: Class<T>, json: String, call: String): T =
        try {
            moshi.adapter(type).fromJson(json)
        } catch (e: JsonDataException) {
            throw IOException("$call: ${e.message}", e)
        } ?: throw IOException("$call: empty document")

    /** A non-2xx answer: its HTTP [code] and [body] (the backend's error document). */
    class HttpException(val code: Int, val body: String) : IOException("HTTP $code")

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
