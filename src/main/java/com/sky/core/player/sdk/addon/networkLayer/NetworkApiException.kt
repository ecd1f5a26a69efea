package com.sky.core.player.sdk.addon.networkLayer

/** A failed call: the status it got ([statusCode], null if none came) and what went wrong. */
open class NetworkApiException(override val message: String, val statusCode: Int?) : Exception(message)

/** A call that timed out. */
class NetworkApiTimeoutException(message: String) : NetworkApiException(message, null)
