/*
 * Runs HTTP requests through a Ktor client and reports outcomes through callbacks rather than
 * return values. A Request becomes a builder carrying the device user agent, and a 2xx body is
 * handed as a NativeStream to a guarded success task. Any error that task returns, a non-2xx
 * status, a response exception, a timeout or an IO failure reaches onError as a
 * NetworkApiException or NetworkApiTimeoutException. serializedCall adds JSON decoding on top of
 * call.
 */
package com.sky.core.player.sdk.addon.networkLayer

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.serialization.NativeStream
import com.sky.core.player.addon.common.serialization.decodeStream
import com.sky.core.player.addon.common.util.ResourcePool
import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.takeFrom
import java.io.IOException
import kotlinx.serialization.KSerializer
import org.kodein.di.DI
import org.kodein.di.instance

open class KtorNetworkApi(
    private val kodein: DI,
    val client: HttpClient
) : NetworkApi {
    private val deviceContext: DeviceContext by kodein.instance()
    private val requestManager: HttpRequestBuilderFactory = HttpRequestBuilderFactory()

    private val SUCCESS: IntRange = 200..299

    override suspend fun call(
        request: Request,
        onSuccessFailableCallback: NetworkApi.OnSuccessGuardedTask?,
        onError: OnErrorCallback?
    ) { try {
        val httpRequestBuilder = makeHttpRequestBuilder(request)

        val response = HttpStatement(httpRequestBuilder, client).execute()
        val statusCode: Int = response.status.value

        if (isSuccess(statusCode)) {
            val channel = response.bodyAsChannel()
            val nativeStream = NativeStream.fromByteReadChannel(channel)

            // The guarded task returns an error value instead of throwing, and a non-null result
            // is forwarded to onError.
            onSuccessFailableCallback?.invoke(nativeStream)
                ?.also { error -> onError?.invoke(error) }

            // The stream is closed once the task returns, so the task must finish reading before
            // then.
            nativeStream.close()
        } else {
            // A status outside 200..299, such as 304, reports the code with an empty message.
            onError?.invoke(NetworkApiException(message = "", statusCode = statusCode))
        }
    } catch (e: ResponseException) {
        val statusCode = e.response.status
        onError?.invoke(
            NetworkApiException(
                message = e.response.bodyAsText(),
                statusCode = statusCode.value
            )
        )
    } catch (exception: HttpRequestTimeoutException) {
        onError?.invoke(exception.makeNetworkApiTimeoutException())
    } catch (exception: SocketTimeoutException) {
        // This catch comes before the IOException one because Ktor's SocketTimeoutException is an
        // IOException, so it would otherwise be reported as a plain network error.
        onError?.invoke(exception.makeNetworkApiTimeoutException())
    } catch (exception: IOException) {
        // Other IO failures carry no status code.
        onError?.invoke(exception.makeNetworkApiException())
    } }


    private fun makeHttpRequestBuilder(request: Request): HttpRequestBuilder {
        val headersWithContext =
            request.headers.toMutableMap().apply {
                // This replaces any caller value stored under exactly "User-Agent", but a key
                // spelled with different case stays as a separate entry.
                this["User-Agent"] = deviceContext.userAgent
            }.toMap()

        return requestManager.builder(request).apply {
            url.takeFrom(request.url)

            method = request.httpMethod

            headersWithContext.forEach { (key, value) ->
                header(key, value)
            }

            // When parameters is null, no query parameters are added.
            request.parameters?.forEach { (key, value) ->
                parameter(key, value)
            }
        }
    }


    open suspend fun <Response> serializedCall(
        request: Request,
        serializer: KSerializer<Response>,
        onSuccess: ((Response) -> Unit)?,
        onError: OnErrorCallback?
    ) {

        call(
            request = request,
            onSuccessFailableCallback = NetworkApi.OnSuccessGuardedTask {
                // The body is decoded with the shared JSON parser from ResourcePool, and the
                // result goes to onSuccess.
                decodeStream(ResourcePool.jsonParser(), serializer, it).let { decoded -> onSuccess?.invoke(decoded) }
            },
            onError = onError
        )
    }

    private fun isSuccess(statusCode: Int) = statusCode in SUCCESS

    private fun Throwable.makeNetworkApiException() = NetworkApiException(
        message = this.message ?: this.toString(),
        statusCode = null
    )

    private fun Throwable.makeNetworkApiTimeoutException() = NetworkApiTimeoutException(
        message = this.message ?: this.toString()
    )
}
