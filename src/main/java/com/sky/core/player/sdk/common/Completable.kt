package com.sky.core.player.sdk.common

/**
 * The two outcomes of an asynchronous call: [onComplete] with its value, or [onError] with the
 * failure. Exactly one of them is called, once, by the party that finishes the call.
 */
open class Completable<in T, in E>(
    private val complete: (T) -> Unit,
    private val error: (E) -> Unit,
) {
    fun onComplete(value: T) = complete(value)

    fun onError(error: E) = this.error(error)
}
