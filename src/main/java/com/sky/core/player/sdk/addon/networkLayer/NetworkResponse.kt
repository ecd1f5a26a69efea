package com.sky.core.player.sdk.addon.networkLayer

/** A successful call's body. */
data class NetworkResponse<T>(val response: T)
