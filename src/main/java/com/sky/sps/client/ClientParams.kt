/*
 * Client network and DRM settings: server URL, timeouts, retries, protection type and offline
 * mode, plus an optional caller-supplied OkHttp client.
 */
package com.sky.sps.client

import com.sky.sps.api.play.payload.OvpProtectionType
import okhttp3.OkHttpClient

/**
 * The silence timeout defaults to 10,000 ms and retries to 0, while read timeout and OkHttp client
 * stay null unless given.
 */
data class ClientParams(val serverUrl: String,
                        val trafficBalancementUrl: String? = null,
                        val networkSilenceTimeoutMillis: Int = 10_000,
                        val numberOfNetworkRequestRetries: Int = 0,
                        val readTimeoutMillis: Long? = null,
                        val drmDeviceId: String,
                        val protectionType: OvpProtectionType,
                        val isOfflineMode: Boolean,
                        val okHttpClient: OkHttpClient? = null)
