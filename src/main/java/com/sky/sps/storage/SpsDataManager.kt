package com.sky.sps.storage

import android.content.Context
import android.os.Build
import com.sky.sps.api.play.payload.SpsDevicePlatform
import com.sky.sps.api.play.payload.SpsDeviceType
import com.sky.sps.client.InitParams
import com.sky.sps.client.SpsProposition

/**
 * The library's settings for one client: what InitParams fixed, and what setClientParams sets.
 */
internal class SpsDataManager(params: InitParams) {
    val context: Context = params.context
    val deviceType: SpsDeviceType = params.deviceType
    val devicePlatform: SpsDevicePlatform = SpsDevicePlatform.ANDROID
    val territory: String = params.territory
    val proposition: SpsProposition = params.spsProposition
    val deviceInfo: DeviceInfo = DeviceInfo(deviceType.name, devicePlatform.name)

    /**
     * Sent as x-skyott-agent: proposition, device model and Android release.
     */
    val agentString: String = "${proposition.name}.${deviceType.name}.${Build.MODEL}.Android${Build.VERSION.RELEASE}"

    private var serverUrl: String? = null
    private var trafficBalancementServerUrl: String? = null
    private var clientDeviceId: String? = null
    private var clientDrmDeviceId: String? = null
    private var requestRetries: Int = 0
    private var readTimeout: Long? = null
    private var silenceTimeoutMillis: Int = 0

    /**
     * Retrofit needs a base URL ending in "/"; one is added when the configured URL lacks it.
     */
    val baseUrl: String
        get() = requireNotNull(serverUrl) { "SPS server URL not set" }.let { if (it.endsWith("/")) it else "$it/" }

    val trafficBalancementUrl: String?
        get() = trafficBalancementServerUrl?.let { if (it.endsWith("/")) it else "$it/" }

    val deviceId: String
        get() = clientDeviceId.orEmpty()

    val drmDeviceId: String
        get() = clientDrmDeviceId.orEmpty()

    val networkRequestRetries: Int
        get() = requestRetries

    val readTimeoutMillis: Long?
        get() = readTimeout

    val networkSilenceTimeoutMillis: Int
        get() = silenceTimeoutMillis

    fun setServerUrl(url: String?) {
        serverUrl = url
    }

    fun setTrafficBalancementUrl(url: String?) {
        trafficBalancementServerUrl = url
    }

    fun setDeviceId(id: String?) {
        clientDeviceId = id
    }

    fun setDrmDeviceId(id: String?) {
        clientDrmDeviceId = id
    }

    fun setNetworkRequestRetries(retries: Int) {
        requestRetries = retries
    }

    fun setReadTimeoutMillis(millis: Long?) {
        readTimeout = millis
    }

    fun setNetworkSilenceTimeoutMillis(millis: Int) {
        silenceTimeoutMillis = millis
    }

    data class DeviceInfo(val type: String, val platform: String)
}
