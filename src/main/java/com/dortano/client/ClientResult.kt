package com.dortano.client

/**
 * The outcome of a client call: the value it produced, or the failure it ended with. Callers
 * switch on it with `is ClientResult.Success` / `is ClientResult.Failure`.
 */
sealed class ClientResult<out T> {

    data class Success<out T>(val value: T) : ClientResult<T>()

    data class Failure(val error: Any?) : ClientResult<Nothing>()
}
