package com.sky.core.player.addon.common.error

/** A request for ad breaks (or for the configuration they are asked with) failed; [statusCode] is the HTTP status if one came. */
class AdBreakRequestError(override val message: String?, val statusCode: Int?) : Exception(message)
