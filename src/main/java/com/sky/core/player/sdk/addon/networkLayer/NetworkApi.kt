package com.sky.core.player.sdk.addon.networkLayer

import com.sky.core.player.addon.common.serialization.NativeStream
import com.sky.core.player.addon.common.serialization.decodeStream
import com.sky.core.player.addon.common.util.ResourcePool
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.serializer

typealias OnErrorCallback = (NetworkApiException) -> Unit

/** The add-ons' HTTP calls. */
interface NetworkApi {

    /**
     * Makes [request]; a 2xx body goes to [onSuccessFailableCallback], any failure (status,
     * timeout, I/O, or the callback's own) to [onError].
     */
    suspend fun call(
        request: Request,
        onSuccessFailableCallback: OnSuccessGuardedTask?,
        onError: OnErrorCallback?,
    )

    /** Reads a successful body; what it throws is returned as the call's error instead. */
    class OnSuccessGuardedTask(private val task: suspend (NativeStream) -> Unit) {
        suspend operator fun invoke(stream: NativeStream): NetworkApiException? = try {
            task(stream)
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkApiException(message = e.message ?: e.toString(), statusCode = null)
        }
    }
}

/** [request]'s body as text ([T] String) or decoded from JSON, or the call's error. */
suspend inline fun <reified T> NetworkApi.call(request: Request): Result<NetworkResponse<T>> {
    var result: Result<NetworkResponse<T>> = Result.failure(NetworkApiException(message = "No response", statusCode = null))
    call(
        request,
        NetworkApi.OnSuccessGuardedTask { stream ->
            val body = if (T::class == String::class) stream.readText() as T else decodeStream(ResourcePool.jsonParser(), serializer<T>(), stream)
            result = Result.success(NetworkResponse(body))
        },
    ) { error -> result = Result.failure(error) }
    return result
}
