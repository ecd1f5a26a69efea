package com.dortano.core.network

import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * GETs JSON documents from the backend at [BackendSettings.baseUrl] and reads them with Moshi.
 * A failed call, a non-2xx answer or an unreadable body throws [IOException].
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
                if (!response.isSuccessful) throw IOException("GET $url: HTTP ${response.code}")
                val body = response.body?.string() ?: throw IOException("GET $url: no body")
                moshi.adapter(type).fromJson(body) ?: throw IOException("GET $url: empty document")
            }
        }
}
